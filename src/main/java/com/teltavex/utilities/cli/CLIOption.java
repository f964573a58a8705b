package com.teltavex.utilities.cli;

/**
 * One option of a command line, such as -n, with its usage text.
 */
public class CLIOption
{
    private String mName;
    private String mDescription;
    private boolean mTakesValue;

    /**
     * @param name The option name without the leading '-'.
     * @param description The usage text printed after the option name.
     * @param takesValue True when the next argument is the option's value.
     */
    public CLIOption(String name, String description, boolean takesValue)
    {
        mName = name;
        mDescription = description;
        mTakesValue = takesValue;
    }

    public String getName()
    {
        return mName;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public boolean takesValue()
    {
        return mTakesValue;
    }
}
