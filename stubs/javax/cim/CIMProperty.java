// Stand-in for the JSR-48 class javax.cim.CIMProperty, written from this project's callers.
package javax.cim;

/**
 * Uses identity equals, unlike the library class, which compares properties by their content.
 */
public class CIMProperty<E>
{
    private final String mName;
    private final CIMDataType mType;
    private final E mValue;
    private final boolean mKey;
    private final boolean mPropagated;
    private final String mOriginClass;

    public CIMProperty(String name, CIMDataType type, E value, boolean key, boolean propagated, String originClass)
    {
        mName = name;
        mType = type;
        mValue = value;
        mKey = key;
        mPropagated = propagated;
        mOriginClass = originClass;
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

    public boolean isKey()
    {
        return mKey;
    }

    public boolean isPropagated()
    {
        return mPropagated;
    }

    public String getOriginClass()
    {
        return mOriginClass;
    }
}
