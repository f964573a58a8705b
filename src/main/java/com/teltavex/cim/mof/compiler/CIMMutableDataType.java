package com.teltavex.cim.mof.compiler;

import javax.cim.CIMDataType;

/**
 * Supplements the CIMDataType to capture 
 * the entire type semantics in the mof compiler.
 */
public class CIMMutableDataType 
{
    /**
     * CIM data type.
     */
    private CIMDataType type;
    /**
     * 0 for scalar ops other for arrays.
     */
    private int size;
    /**
     * Name of reference from mof (if any).
     */
    private String mReferenceName;

    /**
     * A size of 0 marks a scalar, and getCIMDataType then returns the stored type unchanged.
     */
    public CIMMutableDataType()
    {
        size = 0;
        
        mReferenceName = null;
        
        return;
    }

    public String getReferenceName()
    {
        return mReferenceName;
    }
    
    public int getSize()
    {
        return size;
    }
    
    /**
     * Returns -1 when no type has been set, so callers can test for an unset type without a null
     * check.
     */
    public int getType()
    {
        if (type == null)
            return -1;
        return type.getType();
    }
    
    /**
     * @param size
     */
    public void setSize(int size)
    {
        this.size = size;
        return;
    }
    
    /**
     * @param type
     */
    public void setDataType(CIMDataType type)
    {
        this.type = type;
        return;
    }
    
    /**
     * This value may be non-null to override the type in the embedded CIMDataType
     * for arrays. It represents the name of the referenced class.
     *
     * @param referenceName
     */
    public void setReferenceName(String referenceName)
    {
        // This overrides the type item inside CIMDataType.
        mReferenceName = referenceName;
        return;
    }

    /**
     * @return native CIMDataType object.
     */
    public CIMDataType getCIMDataType()
    {
        // A non-zero size builds an array type. A reference name takes precedence, so the stored
        // type may be null in that case. For example, size 3 with reference name "X" gives new
        // CIMDataType("X", 3). Without a reference name, the stored type must be set.
        CIMDataType cimdt = type;
        
        if (0 != size)
        {
            if (null != mReferenceName)
            {
                cimdt =  new CIMDataType(mReferenceName, size);
            } else
            {
                cimdt = new CIMDataType(type.getType(), size);
            }
        }
        
        return (cimdt);
    }
}
