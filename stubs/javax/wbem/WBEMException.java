// Stand-in for the JSR-48 class javax.wbem.WBEMException, written from this project's callers.
package javax.wbem;

import javax.cim.CIMInstance;

public class WBEMException extends Exception
{
    public static final int CIM_ERR_FAILED = 1;
    public static final int CIM_ERR_INVALID_NAMESPACE = 3;
    public static final int CIM_ERR_INVALID_PARAMETER = 4;
    public static final int CIM_ERR_INVALID_CLASS = 5;
    public static final int CIM_ERR_NOT_FOUND = 6;
    public static final int CIM_ERR_NOT_SUPPORTED = 7;
    public static final int CIM_ERR_INVALID_SUPERCLASS = 10;
    public static final int CIM_ERR_ALREADY_EXISTS = 11;

    private final int mId;

    public WBEMException(int id, String msg)
    {
        this(id, msg, null, null);
    }

    /**
     * The errors are accepted for the callers but not kept.
     */
    public WBEMException(int id, String msg, CIMInstance[] errors, Throwable cause)
    {
        super(msg, cause);
        mId = id;
    }

    public int getID()
    {
        return mId;
    }

    @Override
    public String toString()
    {
        String name;
        switch (mId)
        {
            case CIM_ERR_FAILED:             name = "CIM_ERR_FAILED"; break;
            case CIM_ERR_INVALID_NAMESPACE:  name = "CIM_ERR_INVALID_NAMESPACE"; break;
            case CIM_ERR_INVALID_PARAMETER:  name = "CIM_ERR_INVALID_PARAMETER"; break;
            case CIM_ERR_INVALID_CLASS:      name = "CIM_ERR_INVALID_CLASS"; break;
            case CIM_ERR_NOT_FOUND:          name = "CIM_ERR_NOT_FOUND"; break;
            case CIM_ERR_NOT_SUPPORTED:      name = "CIM_ERR_NOT_SUPPORTED"; break;
            case CIM_ERR_INVALID_SUPERCLASS: name = "CIM_ERR_INVALID_SUPERCLASS"; break;
            case CIM_ERR_ALREADY_EXISTS:     name = "CIM_ERR_ALREADY_EXISTS"; break;
            // Codes without a constant here, such as the standard 2 or 8, print as "CIM error 2"
            // and so on. The JSR-48 class also has constants for these codes.
            default:                         name = "CIM error " + mId; break;
        }
        return getMessage() == null ? name : name + ": " + getMessage();
    }
}
