package com.teltavex.wbem.apps.mofcompiler;

import com.teltavex.cim.mof.compiler.MOFParser;
import com.teltavex.cim.mof.compiler.MOFParserHandler;
import com.teltavex.utilities.WSIStandardMessages;
import com.teltavex.utilities.cli.CLIOption;
import com.teltavex.wbem.apps.common.WSICommandLine;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Hashtable;

import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

/**
 * Command line MOF compiler.
 *
 */
public class MOFCompiler {
    private static final String CMD_MOFFILE = "MOFFILE";
    private static final String CLI_NAMESPACE = "namespace";
    private static final int NORMALMODE = 0;
    private static WSICommandLine mCLI;

    /**
     * Parse the provided MOF file.
     *
     * @param iPassedArgs Arguments passed from CLI
     * @param isInvoked True indicates that this function was invoked as a method.
     *                  False implies it was invoked from the CLI.
     * @throws WBEMException
     */
    
    public static void parseMOF(String[] iPassedArgs, boolean isInvoked, int iParseMode, WBEMClient apiTarget) 
                                throws Exception {     
	    // Same as the five-argument form with no parser callback.
	    parseMOF(iPassedArgs, isInvoked, iParseMode, apiTarget, null);
    }
        
    public static void parseMOF(String[] iPassedArgs, boolean isInvoked, int iParseMode, WBEMClient apiTarget, MOFParserHandler iCB) 
                                throws Exception {     

        // Figure out what the user passed in and check the status of the command line.
        Hashtable hValues = parseCLI(iPassedArgs, isInvoked);
        
        // See if error retrieving the file.
        String lstrFileName = (String)hValues.get("filename");
        if (null == lstrFileName) {
            String strError = WSIStandardMessages.getMessage("ERROR_MOFCOMP_FILE_NOT_SPECIFIED", null);
            System.err.println(strError);
            if ( isInvoked  ) 
               throw new WBEMException(WBEMException.CIM_ERR_NOT_FOUND,strError);
            else
               System.exit(1);
        }
        lstrFileName = new File(lstrFileName).getAbsolutePath();
        // set up the handler based on the quiet option
        boolean bIsVerbose = true;
        // Quiet mode is honoured only from the command line. An invoked call is always silent (see
        // below).
        if (null != hValues.get("-q") && !isInvoked){
            bIsVerbose = false;
        }
        if ( isInvoked ) {
           bIsVerbose = false;
        }
        int bIn_ParserMode = NORMALMODE;
        // -c gives parse-only mode. A success run then prints the syntax message instead of the
        // full success message and the stats.
        if (null != hValues.get("-c")) {
            // means only parseonly
            bIn_ParserMode = 1;
        }

        try {
            MOFCompilerHandler myHandler = new MOFCompilerHandler(hValues, 
                       apiTarget, bIsVerbose, iParseMode, isInvoked, iCB);
            // The parser object is not kept. Success is reported once its constructor returns, and
            // any parse failure surfaces as an exception from it.
            new MOFParser(myHandler, lstrFileName, isInvoked);
            if (bIn_ParserMode != NORMALMODE) {
                if (bIsVerbose)
                    System.out.println(WSIStandardMessages.getMessage("MESSAGE_SYN_SUCCESS", null));
            }
            else {
                if (bIsVerbose){
                    System.out.println(WSIStandardMessages.getMessage("MESSAGE_SUCCESS", null));
                    printStats(myHandler);                        
                }
            } 
        }
        catch(FileNotFoundException fnfEx) {
            if ( ! isInvoked ) {
                Object args[] = new Object[1];
                args[0] = lstrFileName ;
                System.err.println(WSIStandardMessages.getMessage("ERROR_FILE_NOT_FOUND", args));
                System.exit(1);
            } else {
                throw fnfEx;
            }
        } 
        catch(Exception ex)  {
            if ( isInvoked ) {
                throw ex;
            } else {
                System.err.println(ex);
                System.exit(-1);
            }
        } 
        catch(Error er) {
            if ( isInvoked ) {
                throw er;
            } else {
                System.err.println(er.getLocalizedMessage());
                System.exit(-1);
            }
        } 
       
    }

    /**
     * Builds the value table read by MOFCompilerHandler. Each key is present only when its option
     * was given, except "protocol", "username" and "password", which are always set.
     * The static mCLI is replaced on every call.
     */
    private static Hashtable parseCLI(String[] iPassedArgs, boolean isInvoked) 
                            throws WBEMException {
        
        // Set the name of the Compiler as required for inclusion in the output.
        mCLI = new WSICommandLine(WSIStandardMessages.getMessage("MOFCOMP_NAME", null));
        
        // Add the options.
        String[] options = { "d",
                "h",            // Help
                "i",            // Interop namespace
                "kf",
                "kp",
                "l",            // The locale with which to compile MOF.
                "n",            // Namespace
                "o",            // Log directory; compiles standalone without a CIMOM
                "p",            // Password
                "q",            // Quiet mode (do not display output)
                "s",            // CIM host
                "tf",
                "u",            // User name
                "v",
                "wp"            // WBEM protocol
        };
     
        // Create the CLIOption for the syntax checking option. Add it to the variable-length
        // argument list for allowable options.
        CLIOption copt = new CLIOption("c","\t\tSyntax Checking Only",false);
        mCLI.addOption(copt);
        mCLI.setOptions(options);
        // Create the CLIOption for the modify option. Add it to the CLI.
        CLIOption moptm = new CLIOption("m","\t\tAllow modification of elements "+
                                        "(Qualifier Type, Classes, Instances, ...) if they exist.",false);
        mCLI.addOption(moptm);
        
        // The MOF file name is the only command.
        String[] commands = { CMD_MOFFILE };
        mCLI.setCommands(commands);
        
        // Example lines for the command line help.
        mCLI.addExample(WSIStandardMessages.getMessage("MOFCOMP_EXAMPLE1", null));
        mCLI.addExample(WSIStandardMessages.getMessage("MOFCOMP_EXAMPLE2", null));
        mCLI.addExample(WSIStandardMessages.getMessage("MOFCOMP_EXAMPLE3", null));
        
        // Parse the options that were passed in on the command line and throw the results in a hashtable.
        mCLI.parse(iPassedArgs);
        Hashtable hValues = new Hashtable();
        // Default protocol, overwritten below when -wp is given.
        hValues.put("protocol", "cim-xml");
                             
        if (mCLI.isOptionSelected("c") ) {
            hValues.put("-c", "-c");
        }

        if (mCLI.isOptionSelected("q") ) {
            hValues.put("-q", "-q");
        }
        
        if (mCLI.isOptionSelected("i") ) {
            hValues.put("-i", mCLI.getOptionValue("i"));
        }
        
        if (mCLI.isOptionSelected("l") ) {
            hValues.put("-l", mCLI.getOptionValue("l"));
        }
        
        if (mCLI.isOptionSelected("n") ) {
            hValues.put(CLI_NAMESPACE, mCLI.getOptionValue("n"));
        }
        
        if (mCLI.isOptionSelected("s") ) {
            hValues.put("cimhost", mCLI.getOptionValue("s"));
        }
        
        if (mCLI.isOptionSelected("u") ) {
            hValues.put("username", mCLI.getOptionValue("u"));
        }
        if (mCLI.isOptionSelected("p") ) {
            hValues.put("password", mCLI.getOptionValue("p"));
        }
        
        if (mCLI.isOptionSelected("o") ) {
            hValues.put("logdir", mCLI.getOptionValue("o"));
            // -o implies standalone. The handler then skips the CIMOM connection and uses the log
            // directory.
            hValues.put("standalone", "true");
        }
        
        if (mCLI.isOptionSelected("wp") ) {
            hValues.put("protocol", mCLI.getOptionValue("wp"));
        }

        if (mCLI.isOptionSelected("m") ) {
            // -m turns on modify mode for classes (-C), instances (-I) and qualifier types (-Q)
            // together. The handler reads each flag separately.
            hValues.put("-C", "-C");
            hValues.put("-I", "-I");
            hValues.put("-Q", "-Q");
        }
        
        // A Hashtable takes no null value, so "filename" is left out when no file was given.
        if (mCLI.getCommandValue(CMD_MOFFILE) != null)
            hValues.put("filename", mCLI.getCommandValue(CMD_MOFFILE));

        // Username and password always end up in the table. When the option is absent, a fixed
        // default replaces it, overwriting anything put in earlier.
        String pwd = mCLI.getOptionValue("p");
        if (pwd == null)
            pwd = "guest";
        hValues.put ("password", pwd);
            
        String user = mCLI.getOptionValue("u");
        if (user == null)
            user = "guest";
        hValues.put ("username", user);

        return hValues;
    }
    /** 
     * After creating all the objects print some stats
     *
     */
    private static void printStats(MOFCompilerHandler aHandler){
        // Zero counts are not printed. The counters are static in the handler, so several compiles
        // in one JVM add up.
        if (aHandler.getQualifierTypeStats() > 0){
            System.out.println(aHandler.getQualifierTypeStats() + " Qualifier Types.");
        }
        
        if (aHandler.getClassStats() > 0){
            System.out.println(aHandler.getClassStats() + " Classes.");
        }
        
        if (aHandler.getInstanceStats() > 0){
            System.out.println(aHandler.getInstanceStats() + " Instances.");
        }
    }
    /**
     * Main method to handle CLI compiles. For testing or internal compiling use
     * the corresponding API method.
     */
    public static void main (String[] iPassedArgs) throws Exception {
           // Command-line entry: not invoked, normal parse mode and no client, so the handler connects
           // to a CIMOM unless -o is given.
           parseMOF(iPassedArgs,false, NORMALMODE, null);
    }     
}
