// Stand-in for the JSR-48 class javax.wbem.client.PasswordCredential, written from this project's callers.
package javax.wbem.client;

public class PasswordCredential
{
    private final String mPassword;

    public PasswordCredential(String password)
    {
        mPassword = password;
    }
}
