// Stand-in for the JSR-48 class javax.cim.CIMQualifier, written from this project's callers.
package javax.cim;

public class CIMQualifier<E>
{
    private final E mValue;

    /**
     * name, type and flavor are accepted for the callers but not kept: nothing reads them back.
     */
    public CIMQualifier(String name, CIMDataType type, E value, int flavor)
    {
        mValue = value;
    }

    public E getValue()
    {
        return mValue;
    }
}
