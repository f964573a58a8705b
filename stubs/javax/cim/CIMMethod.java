// Stand-in for the JSR-48 class javax.cim.CIMMethod, written from this project's callers.
package javax.cim;

public class CIMMethod<E>
{
    private final String mName;
    private final CIMDataType mReturnType;
    private final CIMQualifier<?>[] mQualifiers;
    private final CIMParameter<?>[] mParameters;

    /**
     * propagated and originClass are accepted for the callers but not kept.
     */
    public CIMMethod(String name, CIMDataType returnType, CIMQualifier<?>[] qualifiers, CIMParameter<?>[] parameters,
        boolean propagated, String originClass)
    {
        mName = name;
        mReturnType = returnType;
        mQualifiers = qualifiers == null ? new CIMQualifier<?>[0] : qualifiers;
        mParameters = parameters == null ? new CIMParameter<?>[0] : parameters;
    }

    public String getName()
    {
        return mName;
    }

    public CIMDataType getDataType()
    {
        return mReturnType;
    }

    public CIMQualifier<?>[] getQualifiers()
    {
        return mQualifiers;
    }

    public CIMParameter<?>[] getParameters()
    {
        return mParameters;
    }
}
