package com.teltavex.wbem.apps.common;

import com.teltavex.utilities.cli.CLIOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.wbem.WBEMException;

/**
 * The command line of a WBEM tool: its options, its commands (the arguments that are not options,
 * in order) and the examples that the usage shows.
 */
public class WSICommandLine
{
    /**
     * The standard options: name, usage text, and whether a value follows.
     */
    private static final Object[][] STANDARD_OPTIONS = {
        { "d",  "\t\tDebug", false },
        { "h",  "\t\tPrint this usage", false },
        { "i",  " ns\t\tInterop namespace (default interop)", true },
        { "kf", " file\tKey store file", true },
        { "kp", " pwd\tKey store password", true },
        { "l",  " list\tLocales, such as en_US,de", true },
        { "n",  " ns\t\tNamespace", true },
        { "o",  " dir\tLog directory; work standalone, without a CIMOM", true },
        { "p",  " pwd\tPassword", true },
        { "q",  "\t\tQuiet: print nothing on success", false },
        { "s",  " url\tCIM server, such as https://host:5989/root/cimv2", true },
        { "tf", " file\tTrust store file", true },
        { "u",  " user\tUser name", true },
        { "v",  "\t\tVerbose", false },
        { "wp", " protocol\tWBEM protocol (default CIM-XML)", true },
    };

    private String mName;
    private LinkedHashMap<String, CLIOption> mOptions = new LinkedHashMap<String, CLIOption>();
    private String[] mCommands = new String[0];
    private ArrayList<String> mExamples = new ArrayList<String>();
    private HashMap<String, String> mSelected = new HashMap<String, String>();
    private HashMap<String, String> mCommandValues = new HashMap<String, String>();

    public WSICommandLine(String name)
    {
        mName = name;
    }

    public void addOption(CLIOption option)
    {
        mOptions.put(option.getName(), option);
    }

    /**
     * Adds the named standard options, keeping the options added before.
     */
    public void setOptions(String[] names)
    {
        for (String name : names)
        {
            for (Object[] o : STANDARD_OPTIONS)
            {
                if (o[0].equals(name))
                    addOption(new CLIOption(name, (String)o[1], (Boolean)o[2]));
            }
        }
    }

    public void setCommands(String[] commands)
    {
        mCommands = commands;
    }

    public void addExample(String example)
    {
        mExamples.add(example);
    }

    /**
     * Reads the arguments. -h prints the usage and exits. An unknown option, an option without
     * its value or an argument beyond the commands throws WBEMException.
     */
    public void parse(String[] args) throws WBEMException
    {
        int command = 0;
        for (int i = 0; i < args.length; i++)
        {
            String arg = args[i];
            if (arg.startsWith("-") && arg.length() > 1)
            {
                CLIOption option = mOptions.get(arg.substring(1));
                if (option == null)
                    throw new WBEMException(WBEMException.CIM_ERR_INVALID_PARAMETER, "Unknown option: " + arg);
                if ("h".equals(option.getName()))
                {
                    printUsage();
                    System.exit(0);
                }
                String value = arg;
                if (option.takesValue())
                {
                    if (++i == args.length)
                        throw new WBEMException(WBEMException.CIM_ERR_INVALID_PARAMETER, "The option " + arg + " needs a value");
                    value = args[i];
                }
                mSelected.put(option.getName(), value);
            }
            else if (command < mCommands.length)
            {
                mCommandValues.put(mCommands[command++], arg);
            }
            else
            {
                throw new WBEMException(WBEMException.CIM_ERR_INVALID_PARAMETER, "Unexpected argument: " + arg);
            }
        }
    }

    public boolean isOptionSelected(String name)
    {
        return mSelected.containsKey(name);
    }

    /**
     * @return The value given to the option, or null when it was not given.
     */
    public String getOptionValue(String name)
    {
        CLIOption option = mOptions.get(name);
        return (option != null && option.takesValue()) ? mSelected.get(name) : null;
    }

    /**
     * @return The argument given for the command, or null when it was not given.
     */
    public String getCommandValue(String name)
    {
        return mCommandValues.get(name);
    }

    private void printUsage()
    {
        System.out.println("Usage: " + mName + " [options] " + String.join(" ", mCommands));
        System.out.println("Options:");
        for (CLIOption option : mOptions.values())
        {
            System.out.println("  -" + option.getName() + option.getDescription());
        }
        System.out.println("Commands:");
        for (String command : mCommands)
        {
            System.out.println("  " + command);
        }
        System.out.println("Examples:");
        for (String example : mExamples)
        {
            System.out.println("  " + example);
        }
    }
}
