/*
 * Fetches CIM classes through a WBEM client and stores them by object name. Each name is fetched
 * from the client only once, and later lookups return the stored copy.
 */
package com.teltavex.cim.mof.compiler;

import java.util.HashMap;

import javax.cim.CIMClass;
import javax.cim.CIMObjectPath;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

public class ClassCache
{
	/**
	 * The map is static, so every ClassCache shares its entries whatever client it holds. The key
	 * leaves out the namespace.
	 */
	private static HashMap<String, CIMClass> mCache = new HashMap();
	private WBEMClient mClient;

	public ClassCache( WBEMClient client )
	{
		mClient = client;
	}

	public CIMClass get( CIMObjectPath path )
	  throws WBEMException
	{
		String key = path.getObjectName();
		CIMClass cl = mCache.get( key );
		if ( cl == null )
      cl = add( path );
		return cl;
	}
	
	private CIMClass add( CIMObjectPath path )
	  throws WBEMException
	{
    CIMClass cl = mClient.getClass( path, false, true, true, null );
		mCache.put( path.getObjectName(), cl );
		return cl;
	}
}
