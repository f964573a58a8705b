// Stand-in for the JSR-48 class javax.cim.CIMClassProperty, written from this project's callers.
package javax.cim;

/**
 * Identity equals here, unlike the library's content-based comparison.
 */
public class CIMClassProperty<E> extends CIMProperty<E>
{
    private final CIMQualifier<?>[] mQualifiers;

    public CIMClassProperty(String name, CIMDataType type, E value, CIMQualifier<?>[] qualifiers,
        boolean key, boolean propagated, String originClass)
    {
        super(name, type, value, key, propagated, originClass);
        mQualifiers = qualifiers == null ? new CIMQualifier<?>[0] : qualifiers;
    }

    public CIMQualifier<?>[] getQualifiers()
    {
        return mQualifiers;
    }
}
