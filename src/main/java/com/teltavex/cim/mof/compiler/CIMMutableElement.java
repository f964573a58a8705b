package com.teltavex.cim.mof.compiler;

/**
 * This is the base class for other objects in this package. It
 * functions as an abstract base class and contains code to
 * handle semantics that are common to all elements of the CIM.
 */
public abstract class CIMMutableElement
{
    private String mComment;
    
    /**
     * The constructor is given package access so it is
     * only accessible in the package.
     */
    CIMMutableElement()
    {
        // Starts empty. Because addComment ignores null, getComment never returns null.
        mComment = "";
        return;
    }

    public void addComment(String c)
    {
        if (null != c)
        {
            mComment = mComment + c;
        }
        return;
    }

    public String getComment() 
    {
        return mComment;
    }
}
