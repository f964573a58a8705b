/*
 * Holds one raw parsed value together with the comment text gathered for it. Comments start as an
 * empty string and the value starts as null.
 */
package com.teltavex.cim.mof.compiler;

/**
* Value class.
* 
*/
public class CIMMutableValue
{
  private String mComments;
  private Object mValue;

  public CIMMutableValue()
  {
    mComments = "";
    mValue = null;
  }
  
  
  public Object getValue()
  {
    return mValue;
  }


  public String getComments()
  {
    return mComments;
  }


  /**
   * A null argument is skipped, and any other text is appended with no separator.
   */
  public void addComments(String comments)
  {
    if(comments != null)
    {
      mComments += comments;
    }
  }


  public void setValue(Object value)
  {
    mValue = value;
  }
}
