// Stand-in for the JSR-48 class javax.cim.CIMParameter, written from this project's callers.
package javax.cim;

public class CIMParameter<E>
{
    /**
     * The arguments are accepted for the callers but not kept: nothing reads a parameter back.
     */
    public CIMParameter(String name, CIMDataType type, CIMQualifier<?>[] qualifiers)
    {
    }
}
