// Stand-in for the JSR-48 class javax.cim.CIMQualifierType, written from this project's callers.
package javax.cim;

public class CIMQualifierType<E>
{
    private final CIMObjectPath mPath;
    private final CIMDataType mType;
    private final E mValue;
    private final int mScope;
    private final int mFlavor;

    public CIMQualifierType(CIMObjectPath path, CIMDataType type, E value, int scope, int flavor)
    {
        mPath = path;
        mType = type;
        mValue = value;
        mScope = scope;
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

    public E getValue()
    {
        return mValue;
    }

    public int getScope()
    {
        return mScope;
    }

    public int getFlavor()
    {
        return mFlavor;
    }
}
