// Stand-in for the JSR-48 class javax.cim.CIMQualifier, written from this project's callers.
package javax.cim;

public class CIMQualifier<E>
{
    private final String mName;
    private final CIMDataType mType;
    private final E mValue;
    private final int mFlavor;

    public CIMQualifier(String name, CIMDataType type, E value, int flavor)
    {
        mName = name;
        mType = type;
        mValue = value;
        mFlavor = flavor;
    }

    public String getName()
    {
        return mName;
    }

    public CIMDataType getDataType()
    {
        return mType;
    }

    public E getValue()
    {
        return mValue;
    }

    public int getFlavor()
    {
        return mFlavor;
    }
}
