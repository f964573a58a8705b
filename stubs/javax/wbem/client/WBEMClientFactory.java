// Stand-in for the JSR-48 class javax.wbem.client.WBEMClientFactory: "CIM-XML" gives the in-process
// CIMOM stand-in org.brileria.wbem.cimom.ProviderClient.
package javax.wbem.client;

import javax.wbem.WBEMException;

import org.brileria.wbem.cimom.ProviderClient;

public class WBEMClientFactory
{
    public static WBEMClient getClient(String protocol) throws WBEMException
    {
        if ("CIM-XML".equalsIgnoreCase(protocol))
            return new ProviderClient();
        throw new WBEMException(WBEMException.CIM_ERR_NOT_SUPPORTED, "Protocol not supported: " + protocol);
    }
}
