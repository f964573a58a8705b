package com.teltavex.cim.mof.compiler;

import java.util.ArrayList;

import javax.cim.CIMClassProperty;
import javax.cim.CIMDataType;
import javax.cim.CIMQualifier;

/**
 * This is a Java representation of a CIM ClassProperty that
 * is built for the mof compiler. The difference between this class
 * and the CIMClassProperty used in the CIM library is that this class 
 * object is muted and partially built as it's parsed.
 */
public class CIMMutableClassProperty 
{
    /**
     * mQualifiers has no default: getQualifier and replaceQualifier need it set, while
     * getCIMQualifiers accepts null.
     */
    private String mName;
    private CIMDataType mType;
    private Object mValue;
    private boolean mIsKey;
    private CIMMutableQualifier mQualifiers[];
    private String mComment;
    private String mOriginClass;

    /**
     * Constructor.
     */
    public CIMMutableClassProperty()
    {
        // The comment starts empty so addComment can append without a null check.
        mIsKey = false;
        mComment = "";
        return;
    }

    /**
     * Appends in parse order. A null argument is ignored.
     */
    public void addComment(String c)
    {
        if (null != c)
        {
            mComment = mComment + c;
        }
    }

    /**
     * @return All CIMMutableQualifier types as CIMQualifier types.
     */
    public CIMQualifier<?>[] getCIMQualifiers()
    {
        ArrayList list = new ArrayList();
        
        // A property without a qualifier array converts to an empty qualifier list.
        if (null != mQualifiers)
        {
            for (CIMMutableQualifier qualifier : mQualifiers)
            {
                list.add(qualifier.getCIMQualifier());
            }
        }
        return (CIMQualifier[])list.toArray(new CIMQualifier[list.size()]);
        
    }

    /**
     * @return The comment.
     */
    public String getComment()
    {
        return mComment;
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
     * @param name
     * @return Returns the named CIMMutableQualifier type if it exists 
     *         otherwise null.
     */
    public CIMMutableQualifier getQualifier(String name)
    {
        // Name matching here ignores case, unlike the lookups in CIMMutableClass. The first match
        // is returned.
        for (int i = 0; i < mQualifiers.length; i++)
        {
            if (mQualifiers[i].getName().equalsIgnoreCase(name))
                return mQualifiers[i];
        }

        return (null);
    }

    /**
     * @return Returns the CIMMutableQualifier array.
     */
    public CIMMutableQualifier[] getQualifiers()
    {
        return mQualifiers;
    }

    /**
     * @param originClass
     */
    public void setOriginClass(String originClass)
    {
        // Passed unchanged into the CIMClassProperty built by getCIMProperty. It may remain null.
        mOriginClass = originClass;
    }

    /**
     * Replace the existing qualifier with the same name.
     */
    public void replaceQualifier(CIMMutableQualifier qualifier)
    {
        int i = 0;
        do
        {
            if (i >= mQualifiers.length)
            {
                break;
            }
            
            CIMMutableQualifier cimq = mQualifiers[i];
            
            // A null entry, a null name or a null argument stops the scan with nothing replaced.
            if (null == cimq || null == cimq.getName() || null == qualifier || null == qualifier.getName())
            {
                break;
            }
            
            if (cimq.getName().equals(qualifier.getName()))
            {
                mQualifiers[i] = qualifier;
                break;
            }
            
            ++i;
        } while (true);
        
        return;
    }

    /**
     * @param mutable_qualifiers
     */
    public void setQualifiers(CIMMutableQualifier mutable_qualifiers[])
    {
        mQualifiers = mutable_qualifiers;
        return;
    }

    /**
     * @return The property values.
     */
    public CIMClassProperty<?> getCIMProperty()
    {
        CIMClassProperty property = null;
        
        // mType must be set before conversion. An array type expects mValue to be a
        // CIMMutableValue array, and any other type expects a single CIMMutableValue. A mismatch
        // throws ClassCastException. The propagated flag is always false.
        if (mType.isArray())
        {
            Object array_values[] = CIMValue.getArrayValueFromMutableValue(mType.getType(), (CIMMutableValue[])mValue);
            property = new CIMClassProperty(getName(), getDataType(), array_values, getCIMQualifiers(), mIsKey, false, mOriginClass);
        } else
        {
            Object value = CIMValue.getValueFromMutableValue(mType.getType(), (CIMMutableValue)mValue);
            property = new CIMClassProperty(getName(), getDataType(), value, getCIMQualifiers(), mIsKey, false, mOriginClass);
        }
        
        return (property);
    }
}
