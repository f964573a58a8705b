// Stand-in for the JSR-48 class javax.wbem.client.UserPrincipal, written from this project's callers.
package javax.wbem.client;

import java.security.Principal;

public class UserPrincipal implements Principal
{
    private final String mName;

    public UserPrincipal(String name)
    {
        mName = name;
    }

    @Override
    public String getName()
    {
        return mName;
    }
}
