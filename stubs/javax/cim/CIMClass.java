// Stand-in for the JSR-48 class javax.cim.CIMClass, written from this project's callers.
package javax.cim;

/**
 * Two classes built from the same parts compare unequal in this stub, which keeps Object's equals,
 * unlike the library class with its value-based equals.
 */
public class CIMClass
{
    private final CIMObjectPath mPath;
    private final String mSuperClass;
    private final CIMQualifier<?>[] mQualifiers;
    private final CIMClassProperty<?>[] mProperties;
    private final CIMMethod<?>[] mMethods;
    private final boolean mAssociation;
    private final boolean mKeyed;

    public CIMClass(CIMObjectPath path, String superClass, CIMQualifier<?>[] qualifiers, CIMClassProperty<?>[] props,
        CIMMethod<?>[] methods, boolean isAssociation, boolean isKeyed)
    {
        mPath = path;
        mSuperClass = superClass;
        mQualifiers = qualifiers == null ? new CIMQualifier<?>[0] : qualifiers;
        mProperties = props == null ? new CIMClassProperty<?>[0] : props;
        mMethods = methods == null ? new CIMMethod<?>[0] : methods;
        mAssociation = isAssociation;
        mKeyed = isKeyed;
    }

    public CIMObjectPath getObjectPath()
    {
        return mPath;
    }

    public String getName()
    {
        return mPath.getObjectName();
    }

    public String getSuperClassName()
    {
        return mSuperClass;
    }

    public CIMQualifier<?>[] getQualifiers()
    {
        return mQualifiers;
    }

    public CIMClassProperty<?>[] getProperties()
    {
        return mProperties;
    }

    public CIMClassProperty<?> getProperty(String name)
    {
        for (CIMClassProperty<?> p : mProperties)
        {
            if (p.getName().equalsIgnoreCase(name))
                return p;
        }
        return null;
    }

    public CIMMethod<?>[] getMethods()
    {
        return mMethods;
    }

    public boolean isAssociation()
    {
        return mAssociation;
    }

    public boolean isKeyed()
    {
        return mKeyed;
    }
}
