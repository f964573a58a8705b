/*
 * Wraps one WBEMClient held in a static field and forwards every WBEMClient call to it unchanged,
 * so all instances share a single delegate. The constructor chooses that delegate: a non-null
 * argument replaces it for every instance, while null keeps the one already set or, the first
 * time, loads the class named by CLIENT through reflection. Calls that create, modify, set
 * qualifier types or close are synchronized on the instance. Reads, enumerations, deletes and
 * configuration calls are not. Results, iterators and exceptions from the delegate come back as
 * they are, with no caching or conversion.
 */
package com.teltavex.cim.mof.compiler;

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
import javax.wbem.client.EnumerateResponse;
import javax.wbem.client.WBEMClient;

/**
 *  This class implements the WBEMClient interface by delegating every call to a
 *  shared client, which by default is an instance of the in-process provider client.
 */
public class MOFCompilerCIMClient implements WBEMClient
{
	/**
	 * Fully qualified name of the class loaded when no client is supplied. It must be on the
	 * classpath, have a public no-argument constructor and implement WBEMClient, or construction
	 * fails with WBEMException.
	 */
	private final static String CLIENT = "org.brileria.wbem.cimom.ProviderClient";
	/**
	 * Static lock that guards only the choice of mClient in the constructor, so two instances
	 * built at the same time cannot both load or set it.
	 */
	private static Object mSync = new Object();
	
	/**
	 * Once any constructor returns, this is non-null, and nothing sets it back to null, so the
	 * methods of a built instance always find a delegate.
	 */
	private static WBEMClient mClient = null;

	public MOFCompilerCIMClient( WBEMClient client )
	  throws WBEMException
	{
		synchronized( mSync )
		{
  		// With a null argument the existing delegate is reused if there is one, so only the first
  		// such construction goes through reflection.
  		if ( client == null )
  		{
  		  if ( mClient == null )
  		  {
  		    try
  		    {
  		      // Any failure is caught below. That includes a missing class, no accessible
  		      // no-argument constructor, a constructor that throws, or a class that fails the cast
  		      // to WBEMClient.
  		      Class<?> cl = Class.forName( CLIENT );
  		      mClient = (WBEMClient)cl.newInstance();
  		    }
  		    catch ( Exception e )
  		    {
  		      // The cause is wrapped with CIM_ERR_FAILED. mClient stays null, so the next
  		      // construction with a null argument tries the load again.
  		      throw new WBEMException( WBEMException.CIM_ERR_FAILED, e.getMessage(), null, e );
  		    }
  		  }
  		}
  		else
  		{
  		  // A supplied client replaces the shared delegate for every existing instance too. The
  		  // previous delegate is not closed here.
  		  mClient = client;
  		}
		}
	}

	@Override
	public synchronized void close()
	{
		// This closes the delegate that all instances share, not a per-wrapper connection.
		mClient.close();
	}

	/**
	 * Write calls lock this instance's monitor, not mSync. They are therefore ordered only against
	 * other synchronized calls made through the same wrapper, and a second wrapper can call the
	 * shared delegate at the same moment.
	 */
	@Override
	public synchronized void setQualifierType(CIMQualifierType<?> qualifierType)
	  throws WBEMException
	{
		mClient.setQualifierType(qualifierType);
	}

	@Override
	public synchronized void createClass(CIMClass cimClass)
	  throws WBEMException
	{
		mClient.createClass( cimClass );
	}

	@Override
	public synchronized void modifyClass(CIMClass cimClass)
	  throws WBEMException
	{
		mClient.modifyClass( cimClass );
	}

	@Override
	public synchronized CIMObjectPath createInstance(CIMInstance instance)
	  throws WBEMException
	{
		// Returns whatever path the delegate reports for the new instance.
		return mClient.createInstance( instance );
	}

	@Override
	public synchronized void modifyInstance(CIMInstance modifiedInstance, String[] propertyNames)
	  throws WBEMException
	{
		// propertyNames is passed through untouched, so its meaning, including null, is decided by
		// the delegate.
		mClient.modifyInstance( modifiedInstance, propertyNames );
	}

	/**
	 * Reads and enumerations are not synchronized. The CloseableIterator comes straight from the
	 * delegate, and closing it is left to the caller.
	 */
	@Override
	public CloseableIterator<CIMQualifierType<?>> enumerateQualifierTypes(CIMObjectPath objectPath)
	  throws WBEMException
	{
		return mClient.enumerateQualifierTypes( objectPath );
	}

	@Override
	public CloseableIterator<CIMInstance> execQuery(CIMObjectPath objectPath, String queryLanguage, String query)
	  throws WBEMException
	{
		return mClient.execQuery( objectPath, queryLanguage, query );
	}

	@Override
	public CIMInstance getInstance(CIMObjectPath objectPath, boolean localOnly, boolean includeQualifiers, String[] propertyList)
	  throws WBEMException
	{
		return mClient.getInstance( objectPath, localOnly, includeQualifiers, propertyList );
	}

	@Override
	public CIMClass getClass(CIMObjectPath objectPath, boolean localOnly, boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
	  throws WBEMException
	{
		// All flags and the property list are forwarded exactly as given. This wrapper applies no
		// defaults of its own.
		return mClient.getClass( objectPath, localOnly, includeQualifiers, includeClassOrigin, propertyList);
	}

	@Override
	public CloseableIterator<CIMObjectPath> enumerateClassNames(CIMObjectPath objectPath, boolean deep)
	  throws WBEMException
	{
		return mClient.enumerateClassNames(objectPath, deep);
	}

	@Override
	public CloseableIterator<CIMClass> enumerateClasses(CIMObjectPath objectPath, boolean deep, boolean localOnly, boolean includeQualifiers, boolean includeClassOrigin)
	  throws WBEMException
	{
		return mClient.enumerateClasses(objectPath, deep, localOnly, includeQualifiers, includeClassOrigin);
	}

	@Override
	public CloseableIterator<CIMInstance> enumerateInstances(CIMObjectPath objectPath, boolean deep, boolean localOnly, boolean includeQualifiers, String[] propertyList)
	  throws WBEMException
	{
		return mClient.enumerateInstances(objectPath, deep, localOnly, includeQualifiers, propertyList);
	}

	@Override
	public CloseableIterator<CIMObjectPath> enumerateInstanceNames(CIMObjectPath objectPath)
	  throws WBEMException
	{
		return mClient.enumerateInstanceNames(objectPath);
	}

	@Override
	public CloseableIterator<?> associators(CIMObjectPath objectName, String assocClass, String resultClass, String role, String resultRole, boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
	  throws WBEMException
	{
		return mClient.associators(objectName, assocClass, resultClass, role, resultRole, includeQualifiers, includeClassOrigin, propertyList );
	}

	@Override
	public CloseableIterator<CIMObjectPath> associatorNames(CIMObjectPath objectName, String assocClass, String resultClass, String role, String resultRole)
	  throws WBEMException
	{
		return mClient.associatorNames(objectName, assocClass, resultClass, role, resultRole);
	}

	@Override
	public CloseableIterator<?> references(CIMObjectPath objectName, String resultClass, String role, boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
	  throws WBEMException
	{
		return mClient.references(objectName, resultClass, role, includeQualifiers, includeClassOrigin, propertyList);
	}

	@Override
	public CloseableIterator<CIMObjectPath> referenceNames(CIMObjectPath objectName, String resultClass, String role)
	  throws WBEMException
	{
		return mClient.referenceNames(objectName, resultClass, role);
	}

	@Override
	public Object invokeMethod(CIMObjectPath objectPath, String methodName, CIMArgument<?>[] inParameters, CIMArgument<?>[] outResults)
	  throws WBEMException
	{
		// The caller's outResults array is passed on as the same reference, so anything the
		// delegate stores in it is visible to the caller.
		return mClient.invokeMethod(objectPath, methodName, inParameters, outResults);
	}

	/**
	 * Deletes, unlike creates and modifies, are not synchronized, so they can run while a
	 * synchronized write is in progress on this same instance.
	 */
	@Override
	public void deleteClass(CIMObjectPath objectName)
		throws WBEMException
	{
		mClient.deleteClass( objectName );
	}

	@Override
	public void deleteInstance(CIMObjectPath objectName)
		throws WBEMException
	{
		mClient.deleteInstance( objectName );
	}

	@Override
	public void deleteQualifierType(CIMObjectPath objectPath)
		throws WBEMException
	{
		mClient.deleteQualifierType( objectPath );
	}

	@Override
	public CIMQualifierType<?> getQualifierType(CIMObjectPath objectPath)
	  throws WBEMException
	{
		return mClient.getQualifierType( objectPath );
	}

	@Override
	public void initialize(CIMObjectPath serviceURL, Subject subject, Locale[] locales)
	  throws WBEMException
	{
		// This goes to the shared delegate, so it affects every wrapper, not only this one.
		mClient.initialize( serviceURL, subject, locales );
	}

	@Override
	public void setLocales(Locale[] locales)
	{
		// Like initialize, this changes state on the shared delegate and takes no lock.
		mClient.setLocales( locales );
	}

	@Override
	public void setProperty(String name, String value)
	{
		mClient.setProperty( name,  value );
	}

	@Override
	public String getProperty(String name)
	{
		return mClient.getProperty( name );
	}

	/**
	 * Pull-style operations return the delegate's EnumerateResponse unchanged. The enumeration
	 * context it carries is the value closeEnumeration and enumerationCount below take as
	 * enumerationContext.
	 */
	@Override
	public EnumerateResponse<CIMObjectPath> enumerateInstancePaths(CIMObjectPath path, String filterQueryLanguage, String filterQuery, UnsignedInteger32 operationTimeout, boolean continueOnError, UnsignedInteger32 maxObjectCount)
	  throws WBEMException
	{
		return mClient.enumerateInstancePaths( path, filterQueryLanguage, filterQuery, operationTimeout, continueOnError, maxObjectCount );
	}

	@Override
	public EnumerateResponse<CIMInstance> enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly, String[] propertyList, String filterQueryLanguage, String filterQuery, UnsignedInteger32 operationTimeout, boolean continueOnError, UnsignedInteger32 maxObjectCount)
	  throws WBEMException
	{
		return mClient.enumerateInstances( path, deep, localOnly, propertyList, filterQueryLanguage, filterQuery, operationTimeout, continueOnError, maxObjectCount );
	}

	@Override
	public EnumerateResponse<CIMObjectPath> associatorPaths(CIMObjectPath objectName, String assocClass, String resultClass, String role, String resultRole, String filterQueryLanguage, String filterQuery, UnsignedInteger32 operationTimeout, boolean continueOnError, UnsignedInteger32 maxObjectCount)
	  throws WBEMException
	{
		return mClient.associatorPaths( objectName, assocClass, resultClass, role, resultRole, filterQueryLanguage, filterQuery, operationTimeout, continueOnError, maxObjectCount );
	}

	@Override
	public EnumerateResponse<CIMInstance> associators(CIMObjectPath objectName, String assocClass, String resultClass, String role, String resultRole, boolean includeQualifiers, String[] propertyList, String filterQueryLanguage, String filterQuery, UnsignedInteger32 operationTimeout, boolean continueOnError, UnsignedInteger32 maxObjectCount)
	  throws WBEMException
	{
		return mClient.associators( objectName, assocClass, resultClass, role, resultRole, includeQualifiers, propertyList, filterQueryLanguage, filterQuery, operationTimeout, continueOnError, maxObjectCount );
	}

	@Override
	public EnumerateResponse<CIMObjectPath> referencePaths(
			CIMObjectPath path, String resultClass, String role,
			String filterQueryLanguage, String filterQuery,
			UnsignedInteger32 operationTimeout, boolean continueOnError,
			UnsignedInteger32 maxObjectCount) throws WBEMException
	{
		return mClient.referencePaths( path, resultClass, role, filterQueryLanguage, filterQuery, operationTimeout, continueOnError, maxObjectCount );
	}

	@Override
	public EnumerateResponse<CIMInstance> references(CIMObjectPath objectName,
			String resultClass, String role, boolean includeQualifiers,
			String[] propertyList, String filterQueryLanguage,
			String filterQuery, UnsignedInteger32 operationTimeout,
			boolean continueOnError, UnsignedInteger32 maxObjectCount)
			throws WBEMException
	{
		return mClient.references( objectName, resultClass, role, includeQualifiers, propertyList, filterQueryLanguage, filterQuery, operationTimeout, continueOnError, maxObjectCount );
	}

	@Override
	public EnumerateResponse<CIMObjectPath> getInstancePaths(CIMObjectPath path,
			String filterQuery, UnsignedInteger32 operationTimeout)
			throws WBEMException
	{
		return mClient.getInstancePaths( path, filterQuery, operationTimeout );
	}

	@Override
	public EnumerateResponse<CIMInstance> getInstancesWithPath(
			CIMObjectPath path, String filterQuery,
			UnsignedInteger32 operationTimeout) throws WBEMException
	{
		return mClient.getInstancesWithPath( path,  filterQuery, operationTimeout );
	}

	@Override
	public void closeEnumeration(CIMObjectPath path, String enumerationContext)
			throws WBEMException
	{
		// The context goes to whichever client is shared at the time of this call. If a
		// constructor replaced the delegate after the enumeration was opened, the call reaches the
		// new client.
		mClient.closeEnumeration( path, enumerationContext );
	}

	@Override
	public EnumerateResponse<CIMInstance> execQueryInstances(CIMObjectPath path,
	  		String queryLanguage, String query, boolean returnQueryResultClass,
	  		UnsignedInteger32 operationTimeout, boolean continueOnError,
	  		UnsignedInteger32 maxObjectCount, CIMClass queryResultClass)
			throws WBEMException
	{
		// queryResultClass and returnQueryResultClass are handed over as given. Any filling of the
		// result class happens in the delegate.
		return mClient.execQueryInstances( path, queryLanguage, query, returnQueryResultClass, operationTimeout, continueOnError, maxObjectCount, queryResultClass );
	}

	@Override
	public EnumerateResponse<CIMInstance> getInstances(CIMObjectPath path,
			String filterQuery, UnsignedInteger32 operationTimeout)
			throws WBEMException
	{
		return mClient.getInstances( path, filterQuery, operationTimeout );
	}

	@Override
	public UnsignedInteger64 enumerationCount(CIMObjectPath path,
			String enumerationContext) throws WBEMException
	{
		// The count is the delegate's own answer, with nothing counted locally.
		return mClient.enumerationCount( path, enumerationContext );
	}

	@Override
	public CloseableIterator<CIMClass> associatorClasses(CIMObjectPath objectName,
			String assocClass, String resultClass, String role,
			String resultRole, boolean includeQualifiers,
			boolean includeClassOrigin, String[] propertyList)
			throws WBEMException
	{
		// The class and instance forms of associators and references call separately named
		// delegate methods. Only the class forms carry includeClassOrigin.
		return mClient.associatorClasses( objectName, assocClass, resultClass,
			role, resultRole, includeQualifiers, includeClassOrigin, propertyList ); 
	}

	@Override
	public CloseableIterator<CIMInstance> associatorInstances(
			CIMObjectPath objectName, String assocClass, String resultClass,
			String role, String resultRole, boolean includeQualifiers,
			String[] propertyList) throws WBEMException
	{
		return mClient.associatorInstances( objectName, assocClass, resultClass,
			role, resultRole, includeQualifiers, propertyList );
	}

	@Override
	public CloseableIterator<CIMClass> referenceClasses(
			CIMObjectPath objectName, String resultClass, String role,
			boolean includeQualifiers, boolean includeClassOrigin,
			String[] propertyList) throws WBEMException
	{
		return mClient.referenceClasses( objectName, resultClass, role, includeQualifiers, includeClassOrigin, propertyList );
	}

	@Override
	public CloseableIterator<CIMInstance> referenceInstances(
			CIMObjectPath objectName, String resultClass, String role,
			boolean includeQualifiers, String[] propertyList)
			throws WBEMException
	{
		// This is the last forwarder. Like the other read calls, it is not synchronized.
		return mClient.referenceInstances( objectName, resultClass, role, includeQualifiers, propertyList );
	}
}
