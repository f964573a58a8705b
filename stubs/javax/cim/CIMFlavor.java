// Stand-in for the JSR-48 class javax.cim.CIMFlavor, written from this project's callers.
package javax.cim;

public final class CIMFlavor
{
    public static final int DISABLEOVERRIDE = 1;
    public static final int RESTRICTED = 2;
    public static final int TRANSLATE = 4;

    private CIMFlavor()
    {
    }
}
