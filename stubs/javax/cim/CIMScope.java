// Stand-in for the JSR-48 class javax.cim.CIMScope, written from this project's callers.
package javax.cim;

public final class CIMScope
{
    public static final int CLASS = 1;
    public static final int ASSOCIATION = 2;
    public static final int INDICATION = 4;
    public static final int PROPERTY = 8;
    public static final int REFERENCE = 16;
    public static final int METHOD = 32;
    public static final int PARAMETER = 64;
    public static final int ANY = CLASS | ASSOCIATION | INDICATION | PROPERTY | REFERENCE | METHOD | PARAMETER;

    private CIMScope()
    {
    }
}
