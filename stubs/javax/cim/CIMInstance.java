// Stand-in for the JSR-48 class javax.cim.CIMInstance, written from this project's callers.
package javax.cim;

/**
 * Keeps Object's equals, unlike the library's value-based comparison.
 */
public class CIMInstance
{
    private final CIMObjectPath mPath;
    private final CIMProperty<?>[] mProperties;

    public CIMInstance(CIMObjectPath path, CIMProperty<?>[] props)
    {
        mPath = path;
        mProperties = props == null ? new CIMProperty<?>[0] : props;
    }

    public CIMObjectPath getObjectPath()
    {
        return mPath;
    }

    public String getClassName()
    {
        return mPath.getObjectName();
    }

    public CIMProperty<?>[] getProperties()
    {
        return mProperties;
    }
}
