// Stand-in for the JSR-48 class javax.cim.CIMArgument; it only appears in WBEMClient signatures here.
package javax.cim;

public class CIMArgument<E>
{
}
