package com.teltavex.wbem.apps.mofcompiler;

import com.teltavex.cim.mof.compiler.CIMMutableClass;
import com.teltavex.cim.mof.compiler.CIMMutableInstance;
import com.teltavex.cim.mof.compiler.CIMMutablePragma;
import com.teltavex.cim.mof.compiler.CIMMutableProperty;
import com.teltavex.cim.mof.compiler.CIMMutableQualifierType;
import com.teltavex.cim.mof.compiler.ClassCache;
import com.teltavex.cim.mof.compiler.MOFCompilerCIMClient;
import com.teltavex.cim.mof.compiler.MOFParserHandler;
import com.teltavex.cim.mof.compiler.QualifierTypeCache;
import com.teltavex.utilities.WSIStandardMessages;
import com.teltavex.utilities.wbem.client.LocaleHelper;

import java.util.Hashtable;
import java.util.Locale;

import javax.cim.CIMClass;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.CIMQualifierType;
import javax.cim.UnsignedInteger16;
import javax.security.auth.Subject;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;
import javax.wbem.client.WBEMClient;
import javax.wbem.client.WBEMClientFactory;

/**
 * Parser handler that sends the compiled MOF elements to a CIMOM. 
 *
 */
public class MOFCompilerHandler implements MOFParserHandler{

    /**
     * Printed with the namespace path after connect calls createNamespace in verbose mode, even
     * when deleteMode made that call delete the namespace.
     */
    private static final String CREATED_NAMESPACE = "Created namespace: ";
    private static final String NSDELETEMODE = "__delete";
    private static final String NSCREATEMODE = "__create";
    private static final String NSMODIFYMODE = "__modify";
    /**
     * Class of the instances that createNamespace creates or deletes in the interop namespace to
     * stand for a namespace.
     */
    private static final String NAMESPACE_CLASS = "CIM_Namespace";
    private static final String  NAME = "Name";  
  
    private boolean mIsVerbose;
    private int mParserMode;
    /**
     * Client wrapped by MOFCompilerCIMClient when connect does not open its own CIMOM connection.
     */
    private WBEMClient mCallBack;
    private boolean isInvoked = false;
    private Locale[] mLocales; 
   
    private WBEMClient clientAPI = null;
    private UserPrincipal  up = null;
    private PasswordCredential pc = null;
    /**
     * False when the table has -c; then nothing is sent and no namespace is created or deleted,
     * though connect still builds a client.
     */
    private Boolean mCompile ;
    private boolean setQual = false ;
    private boolean setClass = false;
    private boolean setInstance = false;
    private boolean deleteMode = false;
    /**
     * False in standalone mode or when invoked as a method; connect then wraps mCallBack instead
     * of opening a protocol client.
     */
    private boolean connectToCimom = true;


    /**
     * Scheme, host and port of the CIMOM plus the namespace that elements go to; replaced on each
     * namespace switch.
     */
    private CIMObjectPath curNameSpace;
    /**
     * Namespace holding the CIM_Namespace instances; the -i option overrides it.
     */
    private String interopNamespace = "interop";
    
    /**
     * Overwritten in the constructor by the table's protocol value, which connect passes to
     * WBEMClientFactory.getClient.
     */
    private String mProtocol = "CIM-XML";

    /**
     * Static and rebuilt on each connect, so they follow the latest client of any handler. The
     * qualifier type cache's map is itself static, so its entries outlive the rebuild.
     */
    private static QualifierTypeCache mQualifierTypeCache;
    private static ClassCache mClassCache;
    
    /**
     * Static counters that are only ever incremented, so totals accumulate over every handler in
     * the same JVM.
     */
    private static int mInt_NumQTStat = 0;
    private static int mInt_NumClassStats = 0;
    private static int mInt_NumInstStats = 0;

    /**
     * Optional handler that gets each qualifier type, class and instance after it succeeds or its
     * error is downgraded to a warning.
     */
    private MOFParserHandler mParseCallBack;

    
    /* Done parsing a pragma statement. If it is the #pragma namespace
     * ("xxx") switch to that namespace.<BR><BR>
     *
     *
     */
    public boolean processPragma(CIMMutablePragma iPragma) throws WBEMException{
        if (iPragma == null || iPragma.getName() == null)
            return true;
         
        String pragmaName = iPragma.getName();
            
        // Need to switch namespace.
        if (pragmaName.equalsIgnoreCase("namespace")){
            // Example in parse mode 1, compiling: __delete then namespace root/x sets deleteMode,
            // and the reconnect makes createNamespace delete the root/x CIM_Namespace instance
            // instead of creating it.
            switchNamespace(iPragma.getValue());

        }
        // include and locale pragmas are not handled here.
        else if (pragmaName.equalsIgnoreCase("include")){
        } else if (pragmaName.equalsIgnoreCase("locale")){
        }
        return true;
    }

    /**
     * Downgraded errors are printed only in verbose mode and are otherwise silent.
     */
    private void reportWarning(String msg){
        if (mIsVerbose)
            System.err.println(msg);
    }    
    /*
     * Create the namespace. If deleteMode is true delete the namespace.
     *
     */
    private void createNamespace() throws WBEMException {
        // Name and CreationClassName are the two keys; the same array serves as both the path keys
        // and the instance properties.
        CIMProperty props[] = new CIMProperty[4];
            
        props[0] = new CIMProperty(NAME, CIMDataType.STRING_T , 
                                   curNameSpace.getNamespace(), true, false, "");
        props[1]= new CIMProperty("CreationClassName", CIMDataType.STRING_T, 
                                  NAMESPACE_CLASS, true, false , "");
        props[2] = new CIMProperty("ClassType", CIMDataType.UINT16_T, 
                                   new UnsignedInteger16(0), false, false, "");
        props[3] = new CIMProperty("ClassInfo", CIMDataType.UINT16_T, 
                                   new UnsignedInteger16(0), false, false, "");
            
        
        // Create a namespace instance to define the object path.
        CIMInstance ns = new CIMInstance(new CIMObjectPath( NAMESPACE_CLASS,interopNamespace, props), props);  
        
        // Get the list of instances, if there is a namespace of the same name as curNameSpace
        // blow it away. curNameSpace is the global var for the last-most namespace that was 
        // found in the MOF file.
        if ( deleteMode ) { 
            // Loop through the instance names and check for an instance
            // with a 'name' key that matches the name space - delete if match.
            CloseableIterator<CIMObjectPath> instances = clientAPI.enumerateInstanceNames(new CIMObjectPath(NAMESPACE_CLASS, 
                                                       interopNamespace));
            while ( instances.hasNext() ) {
                CIMObjectPath op = instances.next();
                // Only the first instance whose name key equals the current namespace is deleted;
                // if none matches, nothing is deleted.
                if ( op.getKey("name").getValue().equals(curNameSpace.getNamespace())) {
                    clientAPI.deleteInstance(op);
                    break;
                }
            }
            instances.close();
        } else { 
            // When the namespace already exists this fails with CIM_ERR_ALREADY_EXISTS, which
            // connect ignores.
            clientAPI.createInstance(ns);
        }
    
    } 
            

    public MOFCompilerHandler(Hashtable<String, String> hVals, WBEMClient mCallBackObj, 
                                boolean bIsVerbose, int iParseMode, 
                                boolean isInvoked, 
                                MOFParserHandler iCB) throws Exception {

        // Keys read from the table: -c, -l, protocol, -i, standalone, logdir, username, password,
        // cimhost, -Q, -C, -I and namespace; an absent key keeps the field's default.
        this.isInvoked = isInvoked;
        mIsVerbose = bIsVerbose;
        mParserMode = iParseMode;
        mCallBack = mCallBackObj;
        
        //-c means don't compile
        if (hVals.get("-c") != null){
            mCompile = false;
        }
        else {
            mCompile = true;
        }
          
        // Grab the locale options and set them.
        String lLocale = hVals.get("-l");
        // These locales are handed to initialize when a protocol client is opened.
        mLocales = LocaleHelper.getLocaleArray(lLocale);
        
        mProtocol = hVals.get("protocol");
        
        if (hVals.get("-i") != null){
            interopNamespace = hVals.get("-i");
        }

        String lStandalone = hVals.get("standalone");
        if (lStandalone != null){
            // Any standalone value other than true, in any case, keeps the CIMOM connection: TRUE
            // disables it, yes does not.
            connectToCimom = lStandalone.compareToIgnoreCase("true") != 0 ;
            if (!connectToCimom){
                // Standalone mode passes the log directory and a provider-check switch as JVM
                // system properties, which stay set after this handler.
                System.setProperty("com.teltavex.jserver.logdir", hVals.get("logdir") );
                System.setProperty("passAllProviderCheck", "true");
            }
        }
        // A method invocation never opens its own connection, whatever the standalone option says.
        if ( isInvoked ) {
          connectToCimom = false ;
        }

        // Grab the commonly used values and connect to the CIMOM.
        String user = hVals.get("username");
        String pwd = hVals.get("password");
        
        up =  new UserPrincipal(user);
        pc = new PasswordCredential(pwd);
        
        CIMObjectPath cimHostPath;
        String cimHost = hVals.get("cimhost");
        if (cimHost != null && cimHost.length() != 0){
            cimHostPath = new CIMObjectPath(cimHost);
        }
        else {
            // Default host path when -s is absent or empty; its namespace part is used only if -n
            // is also absent.
            cimHostPath = new CIMObjectPath("https://localhost/interop");
        }
        
        if (hVals.get("-Q") != null)
            setQual = true;
        if (hVals.get("-C") != null)
            setClass = true;
        if (hVals.get("-I") != null)
            setInstance = true;
        
        // -n takes precedence over the namespace inside the -s path.
        String namespace = hVals.get("namespace");
        if (namespace == null){
            namespace = cimHostPath.getNamespace();
        }
        
        if (namespace == null || namespace.length() == 0){
            throw new WBEMException(WBEMException.CIM_ERR_FAILED,"The namespace was not specified. " +
                                    "The namespace must be specified using either the -n" +
                                    " option or as part of the -s option");
        }
        try {
           // Only scheme, host and port are kept from the host path; the namespace is replaced and
           // the class name is empty.
           curNameSpace =  new CIMObjectPath (cimHostPath.getScheme(), cimHostPath.getHost(), cimHostPath.getPort(), namespace, "", null);
        } catch (Exception e) {
          // A malformed -s throws when invoked, but from the command line it ends the process with
          // status -1.
          if ( this.isInvoked ) {
             throw new WBEMException( WBEMException.CIM_ERR_FAILED, "Invalid Command Line: the -s argument is not formatted correctly");
          }
         System.err.println("The -s argument is not formatted correctly: " + cimHost); 
         System.exit(-1);
        }
        this.mParseCallBack  = iCB;
        // Constructing the handler already opens the client and may create the namespace.
        connect();
        return;
    }
    
    private void connect() throws WBEMException {
     // Get the Subject set up and connect to the CIMOM.
        Subject subject = new Subject();
        // The subject carries the user and password from the constructor; only a protocol client
        // receives it.
        subject.getPrincipals().add(up);
        subject.getPrivateCredentials().add(pc);

        try {
            // A client this handler opened itself is closed before the next one replaces it.
            if (connectToCimom && clientAPI != null) {
                // Only a protocol client is closed; a wrapper over mCallBack is just dropped.
                clientAPI.close();
            }
            clientAPI = null;
            if (connectToCimom) {
                clientAPI = WBEMClientFactory.getClient(mProtocol);
                clientAPI.initialize(curNameSpace,subject, mLocales);
            }
            else {
                clientAPI = new MOFCompilerCIMClient(mCallBack);
            }

            // Caches are rebound to the new client, so cache misses in fixInstanceProperty and
            // qualifier lookups go to it.
            mQualifierTypeCache = new QualifierTypeCache(clientAPI);
            mClassCache = new ClassCache(clientAPI);
            // Parse mode 2 and -c skip this step; with deleteMode set, createNamespace deletes
            // instead.
            if ( mParserMode != 2 && mCompile ) {
               createNamespace();
               if (mIsVerbose) {
                  System.out.println(CREATED_NAMESPACE + curNameSpace);
               }
            }
        } catch (WBEMException we){
            // An existing namespace is not an error, but then the message above is not printed.
            // Any non-WBEM exception becomes CIM_ERR_FAILED.
            if (we.getID() != WBEMException.CIM_ERR_ALREADY_EXISTS)
                throw we;
        } catch (Exception e){
            throw new WBEMException(WBEMException.CIM_ERR_FAILED,e.toString()) ;
        }

    }
    /**
     * This method is used to switch namespaces on the CIMOM.
     * 
     */
    private void switchNamespace(String newNamespace) throws WBEMException{
        // The three special names act as mode switches only in parse modes 1 and 2 and leave the
        // namespace unchanged. Any other name, or any name in other modes, replaces the namespace
        // in curNameSpace and reconnects only when compiling. With -c the client and caches keep
        // the old namespace.
        if ( mParserMode == 1 ||
             mParserMode == 2 ) {  
           // process pragma namespace calls  
           if (newNamespace.equals(NSCREATEMODE)){
               // __create turns off all modify flags and delete mode, so later elements are only
               // created.
               setQual = false;
               setClass = false;
               setInstance = false;
               deleteMode = false;
               return;
           }
           else if (newNamespace.equals(NSMODIFYMODE)){
               // __modify turns on all three modify flags: existing elements are modified and
               // missing ones created.
               setQual = true;
               setClass = true;
               setInstance = true;
               deleteMode = false;
               return;
           }
           else if (newNamespace.equals(NSDELETEMODE)){
               // __delete leaves the modify flags as they were.
               deleteMode = true;
               return;
           }
        }
        // Switch the namespace.
        curNameSpace = new CIMObjectPath(curNameSpace.getScheme(), 
                                          curNameSpace.getHost(),curNameSpace.getPort(), newNamespace, "", null);
        // Reconnect to the new namespace.
        if ( mCompile )
          connect();
    }
    

    /**
     * Process the Qualifier Type declaration.
     * 
     * 
     */
    public void processQualifierType(CIMMutableQualifierType iCMQT)  throws WBEMException {
        // Cached before the send and even with -c, so later data type lookups for this name skip
        // the client.
        addQualifierTypeToCache (iCMQT.getCIMQualifierType());
        try {
            if (mIsVerbose){
               Object[] args = new Object[1];
               args[0] = iCMQT.getName();
               System.out.println(WSIStandardMessages.getMessage("MESSAGE_ADDING_QUALIFIERTYPE", args));
            }
            // The type is moved to the current namespace before it is sent. deleteMode is never
            // consulted, so qualifier types are still set after __delete.
            iCMQT.setNamespace(curNameSpace.getNamespace());
            if ( mCompile ) {
                clientAPI.setQualifierType(iCMQT.getCIMQualifierType());
            }
            
        } catch (WBEMException wbe){
            //If this is alreadyexsits and modify is not set. Don't report the exception 
            //because we will be allowing if if we're in modifymode and it exists(no data loss)
            if ((wbe.getID() == WBEMException.CIM_ERR_ALREADY_EXISTS && !setQual) ||
                (wbe.getID() == WBEMException.CIM_ERR_NOT_FOUND && setQual)){
                // Reached for CIM_ERR_ALREADY_EXISTS when not modifying, or CIM_ERR_NOT_FOUND when
                // modifying. Any other error is rethrown, skipping the count and callback.
                reportWarning(wbe.getMessage());
            }
            else {
                throw wbe;
            } 
        }      
        // Counted also when the send was downgraded or skipped by -c.
        mInt_NumQTStat++;
        if ( mParseCallBack != null ) {
           mParseCallBack.processQualifierType(iCMQT);
        }
    }

    /**
     * Process The class.
     * 
     * 
     */
    public void processClass(CIMMutableClass iCmc)  throws WBEMException {        
        // Means that we're processing a class as a delete statement.
        if (mParserMode == 1 && deleteMode){
            // Because deleteMode can only turn on in modes 1 and 2, classes are deleted only in
            // parse mode 2.
            throw new WBEMException(WBEMException.CIM_ERR_INVALID_PARAMETER, NSDELETEMODE);
        }

        if (mIsVerbose){
            Object[] args = new Object[1];
            args[0] = iCmc.getName();
            if (deleteMode)
                System.out.println(WSIStandardMessages.getMessage("MESSAGE_DELETE_CLASS", args));
            else if (setClass){
                System.out.println(WSIStandardMessages.getMessage("MESSAGE_MODIFY_CLASS", args));
            }
            else {
                System.out.println(WSIStandardMessages.getMessage("MESSAGE_CREATE_CLASS", args));
            }
        }

        
        if (mCompile) {
            try {
                if (deleteMode){
                    // Deletion needs only the class name and the current namespace.
                    CIMObjectPath op =  new CIMObjectPath(iCmc.getName(), curNameSpace.getNamespace());
                    clientAPI.deleteClass(op);
                }
                else {
                    iCmc.setNamespace(curNameSpace.getNamespace());
                    // In modify mode try to modify the class first and create it if it is not found.
                    CIMClass cd = null ;
                    // Modify is tried first and CIM_ERR_NOT_FOUND falls back to createClass; other
                    // modify errors reach the outer handler.
                    if ( setClass ) {
                    cd = iCmc.getCIMClass() ;
                      try {
                        clientAPI.modifyClass( cd );
                      } catch ( WBEMException wbE) { 
                        if ( wbE.getID() == WBEMException.CIM_ERR_NOT_FOUND )  
                          clientAPI.createClass( cd );
                        else 
                          throw wbE;
                      }
                    } else {
                      cd = iCmc.getCIMClass() ;
                      clientAPI.createClass( cd );
                    }
                }
            }catch (WBEMException wbe){
                //If this is alreadyexsits and modify is not set. Don't report the exception because we will be allowing
                //if if we're in modifymode and it exists(no data loss)
                if ((wbe.getID() == WBEMException.CIM_ERR_ALREADY_EXISTS && !setClass)||
                    (wbe.getID() == WBEMException.CIM_ERR_NOT_FOUND && deleteMode)){
                    // Warning for an existing class when not modifying, or a missing class when
                    // deleting. An ALREADY_EXISTS from the create fallback in modify mode is
                    // rethrown.
                    reportWarning(wbe.getMessage());
                }
                else {
                    throw wbe;
                }
            } 
        }
        // Counted also with -c, where nothing is sent.
        mInt_NumClassStats++;
        if ( mParseCallBack != null )
          mParseCallBack.processClass(iCmc);
        return;
    }



    /*
     * Populate the key values and data type for the instance.
     */
    public void fixInstanceProperty(String iClassName, CIMMutableProperty iProp) throws WBEMException {
        CIMClass cim = null ;
        if ( mCompile ) {
               // The class comes through the cache bound to the current client; with -c the parsed
               // property is left untouched.
               cim = mClassCache.get(new CIMObjectPath(iClassName,
                                      curNameSpace.getNamespace()));
              CIMProperty prop = cim.getProperty( iProp.getName() );
              if ( prop == null ) {
                String[] args = new String[2] ;
                args[0] =  iProp.getName() ;
                args[1] =  iClassName ;
                String err = WSIStandardMessages.getMessage("MOFCOMP_ERROR_INVALID_PROPERTY_INSTANCE", args) ;
                // A property the class does not declare fails the instance with CIM_ERR_FAILED.
                throw new WBEMException( WBEMException.CIM_ERR_FAILED, err) ;
              } else {
                // The parsed property takes the declared data type and key flag.
                iProp.setType( prop.getDataType() );
                iProp.setKey ( prop.isKey() );
              }
        }
        /* We do not need to populate the quals of the property since
           They are not needed for instance creation
        */
        return;
    }
    
    public void processInstance(CIMMutableInstance iCmi) throws WBEMException {
        // Send off the instance to the CIMOM to create on its end.
        if (mIsVerbose){
            Object[] args = new Object[1];
            args[0] = iCmi.getObjectPath();
            
            if (deleteMode)
                System.out.println(WSIStandardMessages.getMessage("MESSAGE_DELETE_INSTANCE", args));
            else if (setInstance)
                System.out.println(WSIStandardMessages.getMessage("MESSAGE_MODIFY_INSTANCE", args));
            else 
                System.out.println(WSIStandardMessages.getMessage("MESSAGE_CREATE_INSTANCE", args));
        }

        if (mCompile) {
            try {
               CIMInstance ci = null;
                if (deleteMode){
                    // Addressed by class, current namespace and the parsed keys. Unlike classes,
                    // instances are also deleted in parse mode 1.
                    CIMObjectPath op =  new CIMObjectPath(iCmi.getClassName(), curNameSpace.getNamespace(), iCmi.getKeys());
                    clientAPI.deleteInstance(op);
                }
                else if (setInstance){
                    ci = iCmi.getCIMInstance();
                    try {
                      // Modify first, create on CIM_ERR_NOT_FOUND; other errors go to the outer
                      // handler.
                      clientAPI.modifyInstance(ci, null);
                    } catch ( WBEMException wbE ) {
                      if  ( wbE.getID() == WBEMException.CIM_ERR_NOT_FOUND ) 
                        clientAPI.createInstance( ci ); 
                      else
                        throw wbE ;
                    }
                }
                else {
                    ci = iCmi.getCIMInstance();
                    clientAPI.createInstance(ci);
                }
            }catch (WBEMException wbe){
                //If this is alreadyexsits and modify is not set. Don't report the exception because we will be allowing
                //if if we're in modifymode and it exists(no data loss)
                if ((wbe.getID() == WBEMException.CIM_ERR_ALREADY_EXISTS && !setInstance) ||
                    (wbe.getID() == WBEMException.CIM_ERR_NOT_FOUND && deleteMode)){
                    // Same downgrade rule as for classes, using setInstance.
                    reportWarning(wbe.getMessage());
                }
                else {
                    throw wbe;
                }
            } 
        }
        // Counted also with -c.
        mInt_NumInstStats++;
        if ( mParseCallBack != null ) 
          mParseCallBack.processInstance(iCmi);
        return;

    }

    /**
     * Get the current namespace.
     */
    public String getNamespace(String alias){
        // The alias argument is ignored.
        return curNameSpace.getNamespace( );
    }
    
    
    private CIMQualifierType getQualifierType(CIMObjectPath objectPath) throws WBEMException {
        // On a miss the cache asks the current client and stores what it gets.
        return mQualifierTypeCache.get(objectPath);
    }
    private void addQualifierTypeToCache (CIMQualifierType qual){
        mQualifierTypeCache.putType( qual );
    }


    /**
     * Get the data type of a qualifier type in the current namespace.
     */
    public CIMDataType getQualifierTypeDataType(String qualifierName) throws WBEMException{
        try {
            if (curNameSpace == null)
                return null;

            // The cache key leaves out the namespace, so a type cached earlier under another
            // namespace is returned here.
            CIMQualifierType td = getQualifierType(new CIMObjectPath (qualifierName, curNameSpace.getNamespace()) );
            if (td == null)
                return null;
            return td.getDataType();
        }
        catch (WBEMException wbe) {
            // A lookup failure is an error only when compiling; with -c it yields null, as an
            // unknown type does.
            if ( mCompile ) {
              Object[] args = new Object[2] ;
              args[0] = qualifierName;
              args[1] = curNameSpace.getNamespace() ;
              String err = WSIStandardMessages.getMessage("MOFCOMP.ERROR_QUALIFIER_TYPE_NOT_EXIST", args) ;
              throw new WBEMException(WBEMException.CIM_ERR_NOT_FOUND, err);
            }
            else 
              return null ;
        }
    }    

    /**
     * Cumulative totals over all handlers in the JVM.
     */
    protected int getQualifierTypeStats(){
        return mInt_NumQTStat;
    }
    
    protected int getClassStats(){
        return mInt_NumClassStats;
    }
    
    protected int getInstanceStats(){
        return mInt_NumInstStats;
    }
    
}
