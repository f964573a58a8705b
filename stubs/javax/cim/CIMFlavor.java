// Stand-in for the JSR-48 class javax.cim.CIMFlavor, written from this project's callers.
package javax.cim;

public final class CIMFlavor
{
    public static final int ENABLEOVERRIDE = 1;
    public static final int DISABLEOVERRIDE = 2;
    public static final int TOSUBCLASS = 4;
    public static final int RESTRICTED = 8;
    public static final int TRANSLATE = 16;

    private CIMFlavor()
    {
    }
}
