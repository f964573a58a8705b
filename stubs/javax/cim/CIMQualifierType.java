// Stand-in for the JSR-48 class javax.cim.CIMQualifierType, written from this project's callers.
package javax.cim;

public class CIMQualifierType<E>
{
    private final CIMObjectPath mPath;
    private final CIMDataType mType;
    private final int mFlavor;

    /**
     * value and scope are accepted for the callers but not kept: nothing reads them back.
     */
    public CIMQualifierType(CIMObjectPath path, CIMDataType type, E value, int scope, int flavor)
    {
        mPath = path;
        mType = type;
        mFlavor = flavor;
    }

    public CIMObjectPath getObjectPath()
    {
        return mPath;
    }

    public String getName()
    {
        return mPath.getObjectName();
    }

    public CIMDataType getDataType()
    {
        return mType;
    }

    public int getFlavor()
    {
        return mFlavor;
    }
}
