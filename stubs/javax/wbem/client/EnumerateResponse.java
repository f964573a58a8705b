// Stand-in for the JSR-48 class javax.wbem.client.EnumerateResponse; it only appears in WBEMClient signatures here.
package javax.wbem.client;

public class EnumerateResponse<E>
{
}
