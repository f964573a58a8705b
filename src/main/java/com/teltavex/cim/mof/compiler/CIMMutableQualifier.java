package com.teltavex.cim.mof.compiler;

import com.teltavex.utilities.wbem.ValueHelper;

import java.util.ArrayList;

import javax.cim.CIMDataType;
import javax.cim.CIMQualifier;

/**
 * This is a Java representation of a CIM Qualifier that
 * is built for the mof compiler. The difference between this class
 * and the CIMQualifier used in the CIM library is that this class 
 * object is muted and partially built as it's parsed.
 */
public class CIMMutableQualifier 
{
    /**
     * Name of qualifier.
     */
    private String mName;
    
    /**
     * Qualifier value. May be a CIMMutableValue or an array of CIMMutableValue(s).
     */
    private Object mValue;
    
    /**
     * Anticipated CIM Type.
     */
    private CIMDataType mType;
    
    /**
     * Flavor list.
     */
    private int mFlavorList;
    
    /**
     * Associated comment.
     */
    private String mComment;

    /**
     * Constructor.
     */
    public CIMMutableQualifier()
    {
        // No flavor bits are set initially.
        mFlavorList = 0;
        mComment = "";
        return;
    }

    public void addComment(String c)
    {
        if (null != c)
        {
            mComment = mComment + c;
        }
    }

    public void addFlavor(int flavor)
    {
        // Flavors combine by bitwise OR, so adding the same flavor twice has no further effect. No
        // method clears a flavor.
        mFlavorList |= flavor;
    }

    /**
     * @return This qualifier as a CIMQualifier.
     */
    public CIMQualifier<?> getCIMQualifier()
    {
        CIMQualifier qualifier = null;
        // getValue runs before the type test. When no value was set, it changes mType to boolean,
        // which sends a bare qualifier down the scalar branch.
        Object value = getValue();
        
        // The array branch is taken when the declared type is an array, or when the value is an
        // array even if no type was declared.
        if ((null != mType && mType.isArray()) || (null != value && value instanceof CIMMutableValue[]))
        {
            CIMMutableValue values[] = (CIMMutableValue[])mValue;
            Object arr_values[] = null;
           
            ArrayList arrlist = new ArrayList();
            
            for (CIMMutableValue qv : values)
            {
                arrlist.add(qv.getValue());
            }
            
            if (null != mType)
            {
                // With a declared type, the raw values are converted to an array of that type.
                // Without one, a plain Object array is used.
                arr_values =  ValueHelper.arrayConvert(mType.getType(), arrlist);
            } else
            {
                arr_values = arrlist.toArray(new Object[arrlist.size()]);
            }
                
            qualifier = new CIMQualifier(mName, mType, arr_values, mFlavorList);
        } else
        {
            // Unwraps the single CIMMutableValue to its raw value.
            Object expected_object = ((CIMMutableValue) getValue()).getValue();
            qualifier = new CIMQualifier(mName, mType, expected_object, mFlavorList);
        }
        
        return qualifier;
    }

    public String getComment() 
    {
        return mComment;
    }

    /**
     * @return The type as CIMDataType.
     */
    public CIMDataType getDataType()
    {
        return mType;
    }

    /**
     * @see javax.cim.CIMQualifier#getName()
     */
    public String getName()
    {
        return mName;
    }

    /**
     * @see javax.cim.CIMQualifier#getValue()
     */
    public Object getValue()
    {
        // A qualifier written with no value, such as [Key], stands for Boolean.TRUE. This
        // overwrites any declared type with boolean and returns a new wrapper each time, while
        // mValue stays null.
        if (null == mValue)
        {
            /**
             * In this case a qualifier with no body of the form '[key]'
             * is true, basically.
             */
            mType = CIMDataType.BOOLEAN_T;
            
            CIMMutableValue mv = new CIMMutableValue();
            mv.setValue(Boolean.TRUE);
            
            return mv;
        } else
        {
            return mValue;
        }
    }

    /**
     * @param name Name of the qualifer.
     */
    public void setName(String name)
    {
        mName = name;
        return;
    }

    /**
     * Set the type for the qualifier.
     * 
     * @param type
     */
    public void setType(CIMDataType type)
    {
        mType = type;
        return;
    }

    /**
     * @param value This may be a CIMMutableValue or array of CIMMutableValues
     */
    public void setValue(Object value)
    {
        // Any other type, including null, throws IllegalArgumentException. So mValue is null only
        // when setValue has never been called.
        if (value instanceof CIMMutableValue || value instanceof CIMMutableValue[])
        {
            mValue = value;
        } else
        {
            throw new IllegalArgumentException("Must be of type CIMMutableValue");
        }
        return;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Performs a full conversion, so it can throw on bad values. For a qualifier with no
        // value, it also sets the type to boolean.
        return (getCIMQualifier().toString());
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object)
    {
        // Equality compares only names, ignoring case. Value, type and flavor are not compared.
        // removeQualifier relies on this through ArrayList.remove.
        if (object instanceof CIMMutableQualifier)
        {
            CIMMutableQualifier cimq = (CIMMutableQualifier)object;
            if (cimq.getName().equalsIgnoreCase(getName()))
            {
                return true;
            }
        }
        return false;
    }
}
