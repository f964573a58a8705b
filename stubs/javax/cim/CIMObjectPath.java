// Stand-in for the JSR-48 class javax.cim.CIMObjectPath, written from this project's callers.
package javax.cim;

import java.util.Locale;
import java.util.Objects;

public class CIMObjectPath
{
    private String mScheme;
    private String mHost;
    private String mPort;
    private String mNamespace;
    private String mObjectName;
    private CIMProperty<?>[] mKeys = new CIMProperty<?>[0];

    /**
     * A URL such as "https://host:5989/root/cimv2" gives the scheme, host, port and namespace;
     * a string without "://" is the object name.
     */
    public CIMObjectPath(String s)
    {
        // Only the URL form is split here. Any other string, such as
        // "root/cimv2:CIM_Foo.Name=\"x\"", becomes the object name whole, with no namespace or
        // keys. The JSR-48 class instead parses an object path string into its namespace, class
        // name and keys.
        int i = s == null ? -1 : s.indexOf("://");
        if (i < 0)
        {
            mObjectName = s;
            return;
        }
        mScheme = s.substring(0, i);
        String rest = s.substring(i + 3);
        int slash = rest.indexOf('/');
        String hostPort = slash < 0 ? rest : rest.substring(0, slash);
        if (slash >= 0 && slash + 1 < rest.length())
            mNamespace = rest.substring(slash + 1);
        int colon = hostPort.lastIndexOf(':');
        if (colon > hostPort.lastIndexOf(']'))
        {
            mPort = colon + 1 < hostPort.length() ? hostPort.substring(colon + 1) : null;
            hostPort = hostPort.substring(0, colon);
        }
        mHost = hostPort;
    }

    public CIMObjectPath(String objectName, String namespace)
    {
        this(objectName, namespace, null);
    }

    public CIMObjectPath(String objectName, String namespace, CIMProperty<?>[] keys)
    {
        mObjectName = objectName;
        mNamespace = namespace;
        if (keys != null)
            mKeys = keys;
    }

    public CIMObjectPath(String scheme, String host, String port, String namespace, String objectName, CIMProperty<?>[] keys)
    {
        this(objectName, namespace, keys);
        if (host == null || host.isEmpty())
            throw new IllegalArgumentException("The host must be given");
        mScheme = scheme;
        mHost = host;
        mPort = port;
    }

    public String getScheme()
    {
        return mScheme;
    }

    public String getHost()
    {
        return mHost;
    }

    public String getPort()
    {
        return mPort;
    }

    public String getNamespace()
    {
        return mNamespace;
    }

    public String getObjectName()
    {
        return mObjectName;
    }

    public CIMProperty<?>[] getKeys()
    {
        return mKeys;
    }

    public CIMProperty<?> getKey(String name)
    {
        for (CIMProperty<?> k : mKeys)
        {
            if (k.getName().equalsIgnoreCase(name))
                return k;
        }
        return null;
    }

    /**
     * Namespace and object name compare ignoring case; keys by name (ignoring case) and value, in any order.
     */
    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof CIMObjectPath))
            return false;
        CIMObjectPath p = (CIMObjectPath)o;
        if (!Objects.equals(lower(mNamespace), lower(p.mNamespace)) || !Objects.equals(lower(mObjectName), lower(p.mObjectName))
            || mKeys.length != p.mKeys.length)
            return false;
        for (CIMProperty<?> k : mKeys)
        {
            CIMProperty<?> other = p.getKey(k.getName());
            if (other == null || !Objects.equals(k.getValue(), other.getValue()))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        int h = Objects.hash(lower(mNamespace), lower(mObjectName));
        for (CIMProperty<?> k : mKeys)
            h += lower(k.getName()).hashCode() ^ Objects.hashCode(k.getValue());
        return h;
    }

    /**
     * Like [scheme:]//host[:port]/namespace:ClassName.Key="value",Key2=3, leaving out the parts not set.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        if (mHost != null)
        {
            sb.append(mScheme == null ? "" : mScheme + ":").append("//").append(mHost);
            sb.append(mPort == null ? "" : ":" + mPort).append(mNamespace == null ? "" : "/");
        }
        if (mNamespace != null)
            sb.append(mNamespace);
        if (mObjectName != null && !mObjectName.isEmpty())
        {
            sb.append(mNamespace == null ? "" : ":").append(mObjectName);
            for (int i = 0; i < mKeys.length; i++)
            {
                Object v = mKeys[i].getValue();
                sb.append(i == 0 ? "." : ",").append(mKeys[i].getName()).append('=');
                if (v == null || v instanceof Number || v instanceof Boolean)
                    sb.append(v);
                else
                    sb.append('"').append(v.toString().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            }
        }
        return sb.toString();
    }

    private static String lower(String s)
    {
        return s == null ? null : s.toLowerCase(Locale.ROOT);
    }
}
