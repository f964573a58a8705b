// Stand-in for the JSR-48 class javax.cim.CIMMethod, written from this project's callers.
package javax.cim;

public class CIMMethod<E>
{
    /**
     * The arguments are accepted for the callers but not kept: nothing reads a method back.
     */
    public CIMMethod(String name, CIMDataType returnType, CIMQualifier<?>[] qualifiers, CIMParameter<?>[] parameters,
        boolean propagated, String originClass)
    {
    }
}
