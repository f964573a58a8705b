package com.teltavex.cim.mof.compiler;

import javax.cim.CIMDataType;
import javax.cim.CIMProperty;

/**
 * This is a Java representation of a CIM Property that
 * is built for the mof compiler. The difference between this class
 * and the CIMProperty used in the CIM library is that this class 
 * object is muted and partially built as it's parsed.
 */
public class CIMMutableProperty extends CIMMutableElement
{
    private String mName;
    private CIMDataType mType;
    private Object mValue;
    private boolean mIsKey;

    /**
     * Constructor.
     */
    public CIMMutableProperty()
    {
        // The comment comes from CIMMutableElement and starts empty.
        mIsKey = false;
        return;
    }

    /**
     * @return the property name.
     */
    public String getName()
    {
        return mName;
    }

    /**
     * @return The CIMDataType.
     */
    public CIMDataType getDataType()
    {
        return mType;
    }

    /**
     * @return The value which may be either a CIMMutableValue object or
     *             an array of CIMMutableValue objects.
     */
    public Object getValue()
    {
        return mValue;
    }

    /**
     * @see javax.cim.CIMClassProperty#isKey()
     */
    public boolean isKey()
    {
        return mIsKey;
    }

    /**
     * @param name Name of the CIM Property.
     */
    public void setName(String name)
    {
        mName = name;
        return;
    }

    /**
     * @param is_key True if this is a key value.
     */
    public void setKey(boolean is_key)
    {
        mIsKey = is_key;
        return;
    }

    /**
     * Set the value type.
     * 
     * @param type  A CIMDataType value type.
     */
    public void setType(CIMDataType type)
    {
        mType = type;
        return;
    }

    /**
     * @param value May either be a CIMMutableValue or array of CIMMutableValues.
     */
    public void setValue(Object value)
    {
        mValue = value;
        return;
    }

    /**
     * @return The property values.
     */
    public CIMProperty<?> getCIMProperty()
    {
        CIMProperty property = null;
        
        // The type must be set. An array type expects a CIMMutableValue array, and any other type
        // expects a single CIMMutableValue. The result always has a null origin class, the
        // propagated flag false, and no qualifiers or comment.
        if (mType.isArray())
        {
            Object array_values[] = CIMValue.getArrayValueFromMutableValue(mType.getType(), (CIMMutableValue[])mValue);
            property = new CIMProperty(mName, mType, array_values, mIsKey, false, null);
        } else
        {
            Object value = CIMValue.getValueFromMutableValue(mType.getType(), (CIMMutableValue)mValue);
            property = new CIMProperty(mName, mType, value, mIsKey, false, null);
        }
        
        return (property);
    }
}
