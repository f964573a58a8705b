// Stand-in for the JSR-48 class javax.cim.CIMParameter, written from this project's callers.
package javax.cim;

public class CIMParameter<E>
{
    private final String mName;
    private final CIMDataType mType;
    private final CIMQualifier<?>[] mQualifiers;

    public CIMParameter(String name, CIMDataType type, CIMQualifier<?>[] qualifiers)
    {
        mName = name;
        mType = type;
        mQualifiers = qualifiers == null ? new CIMQualifier<?>[0] : qualifiers;
    }

    public String getName()
    {
        return mName;
    }

    public CIMDataType getDataType()
    {
        return mType;
    }

    public CIMQualifier<?>[] getQualifiers()
    {
        return mQualifiers;
    }
}
