// Stand-in for the JSR-48 class javax.cim.CIMScope, written from this project's callers.
package javax.cim;

public final class CIMScope
{
    public static final int SCHEMA = 1;
    public static final int CLASS = 2;
    public static final int ASSOCIATION = 4;
    public static final int INDICATION = 8;
    public static final int PROPERTY = 16;
    public static final int REFERENCE = 32;
    public static final int METHOD = 64;
    public static final int PARAMETER = 128;
    public static final int ANY = SCHEMA | CLASS | ASSOCIATION | INDICATION | PROPERTY | REFERENCE | METHOD | PARAMETER;

    private CIMScope()
    {
    }
}
