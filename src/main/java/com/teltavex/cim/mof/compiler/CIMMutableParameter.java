package com.teltavex.cim.mof.compiler;

import java.util.ArrayList;

import javax.cim.CIMDataType;
import javax.cim.CIMParameter;
import javax.cim.CIMQualifier;

/**
 * This is akin to a CIMParameter object that is built for the 
 * mof compiler.
 */
public class CIMMutableParameter extends CIMMutableElement
{
    /**
     * String name of parameter.
     */
    private String mName;
    /**
     * CIMDataType of parameter.
     */
    private CIMDataType mType;
    /**
     * Array of qualifiers.
     */
    private CIMMutableQualifier mQualifiers[];

    /**
     * Constructor.
     */
    public CIMMutableParameter()
    {
        // The name starts as an empty string. The type and qualifiers stay null until set.
        mName = "";
        mType = null;
        mQualifiers = null;
        return;
    }

    /**
     * @return The qualifiers as CIMQualifier's.
     */
    public CIMQualifier<?>[] getCIMQualifiers()
    {
        ArrayList list = new ArrayList();
        // mQualifiers must be non-null. getParameter always converts it, so a parameter with no
        // qualifiers needs an empty array.
        for (CIMMutableQualifier qualifier : mQualifiers)
        {
            list.add(qualifier.getCIMQualifier());
        }

        return (CIMQualifier[])list.toArray(new CIMQualifier[list.size()]);
    }

    /**
     * @return CIMDataType of parameter.
     */
    public CIMDataType getDataType()
    {
        return mType;
    }

    /**
     * @return String name of parameter.
     */
    public String getName()
    {
        return mName;
    }

    /**
     * @return Mutable parameter as a CIMParameter.
     */
    public CIMParameter<?> getParameter()
    {
        // Builds a new CIMParameter on each call from the current name, type and qualifiers.
        return new CIMParameter(mName, mType, getCIMQualifiers());
    }

    /**
     * @return Array of mutable qualifiers.
     */
    public CIMMutableQualifier[] getQualifiers()
    {
        return mQualifiers;
    }

    /**
     * @param name
     */
    public void setName(String name)
    {
        mName = name;
        return;
    }

    /**
     * @param qualifiers
     */
    public void setQualifiers(CIMMutableQualifier qualifiers[])
    {
        mQualifiers = qualifiers;
        return;
    }

    /**
     * @param type
     */
    public void setType(CIMDataType type)
    {
        mType = type;
        return;
    }
}
