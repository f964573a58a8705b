// Stand-in for the JSR-48 interface javax.wbem.client.WBEMClient: exactly the methods that this
// project's MOFCompilerCIMClient overrides.
package javax.wbem.client;

import java.util.Locale;

import javax.cim.CIMArgument;
import javax.cim.CIMClass;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMQualifierType;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.security.auth.Subject;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

public interface WBEMClient
{
    void close();

    void setQualifierType(CIMQualifierType<?> qualifierType) throws WBEMException;

    void createClass(CIMClass cimClass) throws WBEMException;

    void modifyClass(CIMClass cimClass) throws WBEMException;

    CIMObjectPath createInstance(CIMInstance instance) throws WBEMException;

    void modifyInstance(CIMInstance modifiedInstance, String[] propertyNames) throws WBEMException;

    CloseableIterator<CIMQualifierType<?>> enumerateQualifierTypes(CIMObjectPath objectPath) throws WBEMException;

    CloseableIterator<CIMInstance> execQuery(CIMObjectPath objectPath, String queryLanguage,
        String query) throws WBEMException;

    CIMInstance getInstance(CIMObjectPath objectPath, boolean localOnly, boolean includeQualifiers,
        String[] propertyList) throws WBEMException;

    CIMClass getClass(CIMObjectPath objectPath, boolean localOnly, boolean includeQualifiers,
        boolean includeClassOrigin, String[] propertyList) throws WBEMException;

    CloseableIterator<CIMObjectPath> enumerateClassNames(CIMObjectPath objectPath,
        boolean deep) throws WBEMException;

    CloseableIterator<CIMClass> enumerateClasses(CIMObjectPath objectPath, boolean deep, boolean localOnly,
        boolean includeQualifiers, boolean includeClassOrigin) throws WBEMException;

    CloseableIterator<CIMInstance> enumerateInstances(CIMObjectPath objectPath, boolean deep, boolean localOnly,
        boolean includeQualifiers, String[] propertyList) throws WBEMException;

    CloseableIterator<CIMObjectPath> enumerateInstanceNames(CIMObjectPath objectPath) throws WBEMException;

    CloseableIterator<?> associators(CIMObjectPath objectName, String assocClass, String resultClass, String role,
        String resultRole, boolean includeQualifiers, boolean includeClassOrigin,
        String[] propertyList) throws WBEMException;

    CloseableIterator<CIMObjectPath> associatorNames(CIMObjectPath objectName, String assocClass,
        String resultClass, String role, String resultRole) throws WBEMException;

    CloseableIterator<?> references(CIMObjectPath objectName, String resultClass, String role,
        boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList) throws WBEMException;

    CloseableIterator<CIMObjectPath> referenceNames(CIMObjectPath objectName, String resultClass,
        String role) throws WBEMException;

    Object invokeMethod(CIMObjectPath objectPath, String methodName, CIMArgument<?>[] inParameters,
        CIMArgument<?>[] outResults) throws WBEMException;

    void deleteClass(CIMObjectPath objectName) throws WBEMException;

    void deleteInstance(CIMObjectPath objectName) throws WBEMException;

    void deleteQualifierType(CIMObjectPath objectPath) throws WBEMException;

    CIMQualifierType<?> getQualifierType(CIMObjectPath objectPath) throws WBEMException;

    void initialize(CIMObjectPath serviceURL, Subject subject, Locale[] locales) throws WBEMException;

    void setLocales(Locale[] locales);

    void setProperty(String name, String value);

    String getProperty(String name);

    EnumerateResponse<CIMObjectPath> enumerateInstancePaths(CIMObjectPath path, String filterQueryLanguage,
        String filterQuery, UnsignedInteger32 operationTimeout, boolean continueOnError,
        UnsignedInteger32 maxObjectCount) throws WBEMException;

    EnumerateResponse<CIMInstance> enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly,
        String[] propertyList, String filterQueryLanguage, String filterQuery, UnsignedInteger32 operationTimeout,
        boolean continueOnError, UnsignedInteger32 maxObjectCount) throws WBEMException;

    EnumerateResponse<CIMObjectPath> associatorPaths(CIMObjectPath objectName, String assocClass,
        String resultClass, String role, String resultRole, String filterQueryLanguage, String filterQuery,
        UnsignedInteger32 operationTimeout, boolean continueOnError,
        UnsignedInteger32 maxObjectCount) throws WBEMException;

    EnumerateResponse<CIMInstance> associators(CIMObjectPath objectName, String assocClass, String resultClass,
        String role, String resultRole, boolean includeQualifiers, String[] propertyList,
        String filterQueryLanguage, String filterQuery, UnsignedInteger32 operationTimeout, boolean continueOnError,
        UnsignedInteger32 maxObjectCount) throws WBEMException;

    EnumerateResponse<CIMObjectPath> referencePaths(CIMObjectPath path, String resultClass, String role,
        String filterQueryLanguage, String filterQuery, UnsignedInteger32 operationTimeout, boolean continueOnError,
        UnsignedInteger32 maxObjectCount) throws WBEMException;

    EnumerateResponse<CIMInstance> references(CIMObjectPath objectName, String resultClass, String role,
        boolean includeQualifiers, String[] propertyList, String filterQueryLanguage, String filterQuery,
        UnsignedInteger32 operationTimeout, boolean continueOnError,
        UnsignedInteger32 maxObjectCount) throws WBEMException;

    EnumerateResponse<CIMObjectPath> getInstancePaths(CIMObjectPath path, String filterQuery,
        UnsignedInteger32 operationTimeout) throws WBEMException;

    EnumerateResponse<CIMInstance> getInstancesWithPath(CIMObjectPath path, String filterQuery,
        UnsignedInteger32 operationTimeout) throws WBEMException;

    void closeEnumeration(CIMObjectPath path, String enumerationContext) throws WBEMException;

    EnumerateResponse<CIMInstance> execQueryInstances(CIMObjectPath path, String queryLanguage, String query,
        boolean returnQueryResultClass, UnsignedInteger32 operationTimeout, boolean continueOnError,
        UnsignedInteger32 maxObjectCount, CIMClass queryResultClass) throws WBEMException;

    EnumerateResponse<CIMInstance> getInstances(CIMObjectPath path, String filterQuery,
        UnsignedInteger32 operationTimeout) throws WBEMException;

    UnsignedInteger64 enumerationCount(CIMObjectPath path, String enumerationContext) throws WBEMException;

    CloseableIterator<CIMClass> associatorClasses(CIMObjectPath objectName, String assocClass, String resultClass,
        String role, String resultRole, boolean includeQualifiers, boolean includeClassOrigin,
        String[] propertyList) throws WBEMException;

    CloseableIterator<CIMInstance> associatorInstances(CIMObjectPath objectName, String assocClass,
        String resultClass, String role, String resultRole, boolean includeQualifiers,
        String[] propertyList) throws WBEMException;

    CloseableIterator<CIMClass> referenceClasses(CIMObjectPath objectName, String resultClass, String role,
        boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList) throws WBEMException;

    CloseableIterator<CIMInstance> referenceInstances(CIMObjectPath objectName, String resultClass, String role,
        boolean includeQualifiers, String[] propertyList) throws WBEMException;
}
