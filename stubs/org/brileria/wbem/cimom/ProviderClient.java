// Stand-in for the CIMOM client org.brileria.wbem.cimom.ProviderClient: an in-process CIMOM stand-in,
// an in-memory repository shared per JVM (qualifier types, classes and instances per namespace).
package org.brileria.wbem.cimom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.cim.CIMArgument;
import javax.cim.CIMClass;
import javax.cim.CIMClassProperty;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.CIMQualifierType;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.security.auth.Subject;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.EnumerateResponse;
import javax.wbem.client.WBEMClient;

public class ProviderClient implements WBEMClient
{
    private static final String NAMESPACE_CLASS = "CIM_Namespace";

    /**
     * Lowercased namespace name to its contents, shared by every ProviderClient in the JVM.
     */
    private static final Map<String, Repository> REPOSITORY = new ConcurrentHashMap<>();

    private String mNamespace;

    /**
     * The contents of one namespace. Qualifier types and classes are keyed by lowercased name,
     * instances by their path (class and keys).
     */
    private static final class Repository
    {
        private final String mName;
        private final Map<String, CIMQualifierType<?>> mQualifierTypes = new ConcurrentHashMap<>();
        private final Map<String, CIMClass> mClasses = new ConcurrentHashMap<>();
        private final Map<CIMObjectPath, CIMInstance> mInstances = new ConcurrentHashMap<>();

        private Repository(String name)
        {
            mName = name;
        }
    }

    @Override
    public void initialize(CIMObjectPath serviceURL, Subject subject, Locale[] locales) throws WBEMException
    {
        // Only the URL's namespace is kept. The subject and locales are ignored, so no connection
        // is made and no one is authenticated, whereas a JSR-48 client uses the subject as the
        // principal and credential pair of its connection.
        mNamespace = serviceURL == null ? null : serviceURL.getNamespace();
    }

    @Override
    public void close()
    {
    }

    @Override
    public void setLocales(Locale[] locales)
    {
    }

    /**
     * No client property is supported.
     */
    @Override
    public void setProperty(String name, String value)
    {
        throw new IllegalArgumentException("The property " + name + " is not supported by the in-memory CIMOM");
    }

    @Override
    public String getProperty(String name)
    {
        return null;
    }

    @Override
    public void setQualifierType(CIMQualifierType<?> qualifierType) throws WBEMException
    {
        repository(qualifierType.getObjectPath()).mQualifierTypes.put(lower(qualifierType.getName()), qualifierType);
    }

    @Override
    public CIMQualifierType<?> getQualifierType(CIMObjectPath objectPath) throws WBEMException
    {
        Repository r = repository(objectPath);
        CIMQualifierType<?> qualifierType = r.mQualifierTypes.get(lower(objectPath.getObjectName()));
        if (qualifierType == null)
            throw error(WBEMException.CIM_ERR_NOT_FOUND, r, "The qualifier type " + objectPath.getObjectName() + " was not found");
        return qualifierType;
    }

    @Override
    public void createClass(CIMClass cimClass) throws WBEMException
    {
        Repository r = repository(cimClass.getObjectPath());
        checkSuperClass(r, cimClass);
        if (r.mClasses.putIfAbsent(lower(cimClass.getName()), cimClass) != null)
            throw error(WBEMException.CIM_ERR_ALREADY_EXISTS, r, "The class " + cimClass.getName() + " already exists");
    }

    @Override
    public void modifyClass(CIMClass cimClass) throws WBEMException
    {
        Repository r = repository(cimClass.getObjectPath());
        findClass(r, cimClass.getName());
        checkSuperClass(r, cimClass);
        r.mClasses.put(lower(cimClass.getName()), cimClass);
    }

    /**
     * includeQualifiers, includeClassOrigin and propertyList are ignored: the class comes back whole.
     */
    @Override
    public CIMClass getClass(CIMObjectPath objectPath, boolean localOnly, boolean includeQualifiers,
        boolean includeClassOrigin, String[] propertyList) throws WBEMException
    {
        Repository r = repository(objectPath);
        CIMClass cimClass = findClass(r, objectPath.getObjectName());
        return localOnly ? cimClass : withInherited(r, cimClass);
    }

    @Override
    public void deleteClass(CIMObjectPath objectName) throws WBEMException
    {
        Repository r = repository(objectName);
        String name = findClass(r, objectName.getObjectName()).getName();
        r.mClasses.remove(lower(name));
        // Only instances whose path names exactly this class are removed. Subclasses and their
        // instances stay, unlike a CIM server, where DeleteClass also removes every subclass and
        // all their instances.
        r.mInstances.keySet().removeIf(path -> path.getObjectName().equalsIgnoreCase(name));
    }

    @Override
    public CIMObjectPath createInstance(CIMInstance instance) throws WBEMException
    {
        Repository r = repository(instance.getObjectPath());
        if (!NAMESPACE_CLASS.equalsIgnoreCase(instance.getClassName()) && !r.mClasses.containsKey(lower(instance.getClassName())))
            throw error(WBEMException.CIM_ERR_INVALID_CLASS, r, "The class " + instance.getClassName() + " was not found");
        CIMObjectPath path = instancePath(r, instance);
        if (r.mInstances.putIfAbsent(path, new CIMInstance(path, instance.getProperties())) != null)
            throw error(WBEMException.CIM_ERR_ALREADY_EXISTS, r, "The instance " + path + " already exists");
        return path;
    }

    /**
     * propertyNames is ignored: the instance is replaced whole.
     */
    @Override
    public void modifyInstance(CIMInstance modifiedInstance, String[] propertyNames) throws WBEMException
    {
        Repository r = repository(modifiedInstance.getObjectPath());
        CIMObjectPath path = instancePath(r, modifiedInstance);
        if (r.mInstances.replace(path, new CIMInstance(path, modifiedInstance.getProperties())) == null)
            throw error(WBEMException.CIM_ERR_NOT_FOUND, r, "The instance " + path + " was not found");
    }

    @Override
    public void deleteInstance(CIMObjectPath objectName) throws WBEMException
    {
        Repository r = repository(objectName);
        CIMObjectPath path = new CIMObjectPath(objectName.getObjectName(), r.mName, objectName.getKeys());
        if (r.mInstances.remove(path) == null)
            throw error(WBEMException.CIM_ERR_NOT_FOUND, r, "The instance " + path + " was not found");
    }

    @Override
    public CloseableIterator<CIMObjectPath> enumerateInstanceNames(CIMObjectPath objectPath) throws WBEMException
    {
        List<CIMObjectPath> paths = new ArrayList<>();
        for (CIMObjectPath path : repository(objectPath).mInstances.keySet())
        {
            // Only paths of exactly the named class match. A CIM server's EnumerateInstanceNames
            // also returns the names of instances of its subclasses.
            if (path.getObjectName().equalsIgnoreCase(objectPath.getObjectName()))
                paths.add(path);
        }
        final Iterator<CIMObjectPath> it = paths.iterator();
        return new CloseableIterator<CIMObjectPath>()
        {
            public boolean hasNext()
            {
                return it.hasNext();
            }

            public CIMObjectPath next()
            {
                return it.next();
            }

            public void close()
            {
            }
        };
    }

    /**
     * A path without a namespace uses the one given to initialize().
     */
    private Repository repository(CIMObjectPath path) throws WBEMException
    {
        String ns = path == null || empty(path.getNamespace()) ? mNamespace : path.getNamespace();
        if (empty(ns))
            throw new WBEMException(WBEMException.CIM_ERR_INVALID_NAMESPACE, "No namespace was given");
        return REPOSITORY.computeIfAbsent(lower(ns), key -> new Repository(ns));
    }

    private static CIMClass findClass(Repository r, String name) throws WBEMException
    {
        CIMClass cimClass = r.mClasses.get(lower(name));
        if (cimClass == null)
            throw error(WBEMException.CIM_ERR_NOT_FOUND, r, "The class " + name + " was not found");
        return cimClass;
    }

    private static void checkSuperClass(Repository r, CIMClass cimClass) throws WBEMException
    {
        String superClass = cimClass.getSuperClassName();
        if (!empty(superClass) && !r.mClasses.containsKey(lower(superClass)))
            throw error(WBEMException.CIM_ERR_INVALID_SUPERCLASS, r, "The superclass " + superClass + " of " + cimClass.getName() + " was not found");
    }

    /**
     * The class with its superclasses' properties added, marked propagated. A property the class
     * overrides stays a key if the inherited one was.
     */
    private static CIMClass withInherited(Repository r, CIMClass cimClass)
    {
        String superName = cimClass.getSuperClassName();
        CIMClass superClass = superName == null ? null : r.mClasses.get(lower(superName));
        if (superClass == null)
            return cimClass;
        superClass = withInherited(r, superClass);
        Map<String, CIMClassProperty<?>> props = new LinkedHashMap<>();
        for (CIMClassProperty<?> p : superClass.getProperties())
        {
            String origin = empty(p.getOriginClass()) ? superClass.getName() : p.getOriginClass();
            props.put(lower(p.getName()), copy(p, p.isKey(), true, origin));
        }
        for (CIMClassProperty<?> p : cimClass.getProperties())
        {
            CIMClassProperty<?> inherited = props.put(lower(p.getName()), p);
            if (inherited != null && inherited.isKey() && !p.isKey())
                props.put(lower(p.getName()), copy(p, true, p.isPropagated(), p.getOriginClass()));
        }
        return new CIMClass(cimClass.getObjectPath(), superName, cimClass.getQualifiers(),
            props.values().toArray(new CIMClassProperty<?>[0]), cimClass.getMethods(), cimClass.isAssociation(),
            cimClass.isKeyed() || superClass.isKeyed());
    }

    private static <E> CIMClassProperty<E> copy(CIMClassProperty<E> p, boolean key, boolean propagated, String origin)
    {
        return new CIMClassProperty<>(p.getName(), p.getDataType(), p.getValue(), p.getQualifiers(), key, propagated, origin);
    }

    /**
     * An instance is identified by its class and its properties flagged as keys.
     */
    private static CIMObjectPath instancePath(Repository r, CIMInstance instance)
    {
        List<CIMProperty<?>> keys = new ArrayList<>();
        for (CIMProperty<?> p : instance.getProperties())
        {
            if (p.isKey())
                keys.add(p);
        }
        return new CIMObjectPath(instance.getClassName(), r.mName, keys.toArray(new CIMProperty<?>[0]));
    }

    private static boolean empty(String s)
    {
        return s == null || s.isEmpty();
    }

    private static String lower(String s)
    {
        return s.toLowerCase(Locale.ROOT);
    }

    private static WBEMException error(int id, Repository r, String message)
    {
        return new WBEMException(id, message + " in namespace " + r.mName);
    }

    private static <T> T unsupported(String operation) throws WBEMException
    {
        throw new WBEMException(WBEMException.CIM_ERR_NOT_SUPPORTED, operation + " is not supported by the in-memory CIMOM");
    }

    // The other operations are not supported by this stand-in.
    public CloseableIterator<CIMQualifierType<?>> enumerateQualifierTypes(CIMObjectPath objectPath)
        throws WBEMException { return unsupported("enumerateQualifierTypes"); }
    public CloseableIterator<CIMInstance> execQuery(CIMObjectPath objectPath, String queryLanguage, String query)
        throws WBEMException { return unsupported("execQuery"); }
    public CIMInstance getInstance(CIMObjectPath objectPath, boolean localOnly, boolean includeQualifiers,
        String[] propertyList) throws WBEMException { return unsupported("getInstance"); }
    public CloseableIterator<CIMObjectPath> enumerateClassNames(CIMObjectPath objectPath, boolean deep)
        throws WBEMException { return unsupported("enumerateClassNames"); }
    public CloseableIterator<CIMClass> enumerateClasses(CIMObjectPath objectPath, boolean deep, boolean localOnly,
        boolean includeQualifiers, boolean includeClassOrigin)
        throws WBEMException { return unsupported("enumerateClasses"); }
    public CloseableIterator<CIMInstance> enumerateInstances(CIMObjectPath objectPath, boolean deep, boolean localOnly,
        boolean includeQualifiers, String[] propertyList)
        throws WBEMException { return unsupported("enumerateInstances"); }
    public CloseableIterator<?> associators(CIMObjectPath objectName, String assocClass, String resultClass,
        String role, String resultRole, boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
        throws WBEMException { return unsupported("associators"); }
    public CloseableIterator<CIMObjectPath> associatorNames(CIMObjectPath objectName, String assocClass,
        String resultClass, String role, String resultRole)
        throws WBEMException { return unsupported("associatorNames"); }
    public CloseableIterator<?> references(CIMObjectPath objectName, String resultClass, String role,
        boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
        throws WBEMException { return unsupported("references"); }
    public CloseableIterator<CIMObjectPath> referenceNames(CIMObjectPath objectName, String resultClass, String role)
        throws WBEMException { return unsupported("referenceNames"); }
    public Object invokeMethod(CIMObjectPath objectPath, String methodName, CIMArgument<?>[] inParameters,
        CIMArgument<?>[] outResults) throws WBEMException { return unsupported("invokeMethod"); }
    public void deleteQualifierType(CIMObjectPath objectPath)
        throws WBEMException { unsupported("deleteQualifierType"); }
    public EnumerateResponse<CIMObjectPath> enumerateInstancePaths(CIMObjectPath path, String filterQueryLanguage,
        String filterQuery, UnsignedInteger32 operationTimeout, boolean continueOnError,
        UnsignedInteger32 maxObjectCount) throws WBEMException { return unsupported("enumerateInstancePaths"); }
    public EnumerateResponse<CIMInstance> enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly,
        String[] propertyList, String filterQueryLanguage, String filterQuery, UnsignedInteger32 operationTimeout,
        boolean continueOnError, UnsignedInteger32 maxObjectCount)
        throws WBEMException { return unsupported("enumerateInstances"); }
    public EnumerateResponse<CIMObjectPath> associatorPaths(CIMObjectPath objectName, String assocClass,
        String resultClass, String role, String resultRole, String filterQueryLanguage, String filterQuery,
        UnsignedInteger32 operationTimeout, boolean continueOnError, UnsignedInteger32 maxObjectCount)
        throws WBEMException { return unsupported("associatorPaths"); }
    public EnumerateResponse<CIMInstance> associators(CIMObjectPath objectName, String assocClass, String resultClass,
        String role, String resultRole, boolean includeQualifiers, String[] propertyList, String filterQueryLanguage,
        String filterQuery, UnsignedInteger32 operationTimeout, boolean continueOnError,
        UnsignedInteger32 maxObjectCount) throws WBEMException { return unsupported("associators"); }
    public EnumerateResponse<CIMObjectPath> referencePaths(CIMObjectPath path, String resultClass, String role,
        String filterQueryLanguage, String filterQuery, UnsignedInteger32 operationTimeout, boolean continueOnError,
        UnsignedInteger32 maxObjectCount) throws WBEMException { return unsupported("referencePaths"); }
    public EnumerateResponse<CIMInstance> references(CIMObjectPath objectName, String resultClass, String role,
        boolean includeQualifiers, String[] propertyList, String filterQueryLanguage, String filterQuery,
        UnsignedInteger32 operationTimeout, boolean continueOnError, UnsignedInteger32 maxObjectCount)
        throws WBEMException { return unsupported("references"); }
    public EnumerateResponse<CIMObjectPath> getInstancePaths(CIMObjectPath path, String filterQuery,
        UnsignedInteger32 operationTimeout) throws WBEMException { return unsupported("getInstancePaths"); }
    public EnumerateResponse<CIMInstance> getInstancesWithPath(CIMObjectPath path, String filterQuery,
        UnsignedInteger32 operationTimeout) throws WBEMException { return unsupported("getInstancesWithPath"); }
    public void closeEnumeration(CIMObjectPath path, String enumerationContext)
        throws WBEMException { unsupported("closeEnumeration"); }
    public EnumerateResponse<CIMInstance> execQueryInstances(CIMObjectPath path, String queryLanguage, String query,
        boolean returnQueryResultClass, UnsignedInteger32 operationTimeout, boolean continueOnError,
        UnsignedInteger32 maxObjectCount, CIMClass queryResultClass)
        throws WBEMException { return unsupported("execQueryInstances"); }
    public EnumerateResponse<CIMInstance> getInstances(CIMObjectPath path, String filterQuery,
        UnsignedInteger32 operationTimeout) throws WBEMException { return unsupported("getInstances"); }
    public UnsignedInteger64 enumerationCount(CIMObjectPath path, String enumerationContext)
        throws WBEMException { return unsupported("enumerationCount"); }
    public CloseableIterator<CIMClass> associatorClasses(CIMObjectPath objectName, String assocClass,
        String resultClass, String role, String resultRole, boolean includeQualifiers, boolean includeClassOrigin,
        String[] propertyList) throws WBEMException { return unsupported("associatorClasses"); }
    public CloseableIterator<CIMInstance> associatorInstances(CIMObjectPath objectName, String assocClass,
        String resultClass, String role, String resultRole, boolean includeQualifiers, String[] propertyList)
        throws WBEMException { return unsupported("associatorInstances"); }
    public CloseableIterator<CIMClass> referenceClasses(CIMObjectPath objectName, String resultClass, String role,
        boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
        throws WBEMException { return unsupported("referenceClasses"); }
    public CloseableIterator<CIMInstance> referenceInstances(CIMObjectPath objectName, String resultClass, String role,
        boolean includeQualifiers, String[] propertyList)
        throws WBEMException { return unsupported("referenceInstances"); }
}
