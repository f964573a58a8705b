package com.teltavex.cim.mof.compiler;

/**
 * #pragmas contain directives to the implementation/toolkit so
 * these are modeled for the mof compiler
 */
public class CIMMutablePragma
{
    /**
     * Pragma name.
     */
    private String mName;
    
    /**
     * Pragma value.
     */
    private String mValue;
    
    /**
     * Associated comment if any.
     */
    private String mComment;

    /**
     * Constructor
     * 
     * @param name
     * @param value
     * @param comment
     */
    public CIMMutablePragma(String name, String value, String comment)
    {
        mName = name;
        mValue = value;
        
        // A null comment becomes an empty string, so getComment never returns null. The name and
        // value are stored as given and may be null.
        if (null == comment)
        {
            mComment = "";
        } else
        {
            mComment = comment;
        }

        return;
    }

    /**
     * @return The associated comment.
     */
    public String getComment()
    {
        return mComment;
    }

    /**
     * @return Name of the pragma.
     */
    public String getName()
    {
        return mName;
    }

    /**
     * @return Pragma value.
     */
    public String getValue()
    {
        return mValue;
    }
}
