/*
 * Caches CIM qualifier types under their lower-cased object name, so lookups ignore case. get
 * checks the map first. On a miss it fetches the type through the client and stores it. putType
 * stores a type directly.
 */
package com.teltavex.cim.mof.compiler;

import java.util.HashMap;

import javax.cim.CIMObjectPath;
import javax.cim.CIMQualifierType;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

public class QualifierTypeCache {

   /**
    * Static, so every instance shares one map; the key leaves out the namespace.
    */
   private static HashMap<String,CIMQualifierType<?>> qtCache = new HashMap<String,CIMQualifierType<?>>();
   private WBEMClient mClient;

  public QualifierTypeCache(WBEMClient client) {
      mClient = client;
  }

   public CIMQualifierType<?> get(CIMObjectPath op) throws WBEMException {
       String opName = op.getObjectName();
       CIMQualifierType<?> ret = qtCache.get(opName.toLowerCase());
       if (ret == null)
           ret = add(op);
                       
       return ret;
   } 

   public void putType(CIMQualifierType<?> tmpQT) {
       qtCache.put(tmpQT.getObjectPath().getObjectName().toLowerCase(), tmpQT);
   }
    
   private CIMQualifierType<?> add(CIMObjectPath op) throws WBEMException {
       // With no client, a miss returns null and nothing is cached.
       if (mClient == null)
           return null;
            
       CIMQualifierType ret = mClient.getQualifierType(op);
       if (ret != null)
           putType(ret);
                
       return ret ;
   }
}
