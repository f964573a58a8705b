package com.teltavex.cim.mof.compiler;

import java.util.ArrayList;

import javax.cim.CIMDataType;
import javax.cim.CIMMethod;
import javax.cim.CIMParameter;
import javax.cim.CIMQualifier;

/**
 * This is a Java representation of a CIMMethod object that
 * is built for the mof compiler. The difference between a CIMMethod
 * and this object is that this object is mutable and may be
 * added to incrementally while building.
 */
public class CIMMutableMethod extends CIMMutableElement
{
    /**
     * The method name.
     */
    private String mName;
    /**
     * Array of parameters for the method.
     */
    private CIMMutableParameter[] mParameters;
    /**
     * Array of qualifiers for the method.
     */
    private CIMMutableQualifier[] mQualifiers;
    /**
     * Method return type.
     */
    private CIMDataType mType;
    /**
     * Origin class.
     */
    private String mOriginClass;

    /**
     * Constructor.
     */
    public CIMMutableMethod()
    {
        // All three start null. getCIMParameters accepts null parameters, while getCIMQualifiers
        // requires the qualifiers to be set.
        mParameters = null;
        mQualifiers = null;
        mOriginClass = null;
        return;
    }

    /**
     * @return The parameters as CIMParameter's, empty if none were set.
     */
    public CIMParameter<?>[] getCIMParameters()
    {
        ArrayList list = new ArrayList();
        
        // A method without a parameter array converts to an empty parameter list.
        if (null == mParameters)
        {
            return (CIMParameter[])list.toArray(new CIMParameter[list.size()]);
        }
        
        for (CIMMutableParameter parameter : mParameters)
        {
            list.add(parameter.getParameter());
        }

        return (CIMParameter[])list.toArray(new CIMParameter[list.size()]);
    }

    /**
     * @return The qualifiers as CIMQualifier's.
     */
    public CIMQualifier<?>[] getCIMQualifiers()
    {
        ArrayList list = new ArrayList();
        // mQualifiers must be non-null here. getMethod always converts it, so a method with no
        // qualifiers needs an empty array.
        for (CIMMutableQualifier qualifier : mQualifiers)
        {
            list.add(qualifier.getCIMQualifier());
        }

        return (CIMQualifier[])list.toArray(new CIMQualifier[list.size()]);
    }

    /**
     * @return Method data type.
     */
    public CIMDataType getDataType()
    {
        return mType;
    }

    /**
     * @return A CIMMethod object.
     */
    public CIMMethod<?> getMethod()
    {
        // Converts qualifiers and parameters on every call. The propagated flag is always false,
        // and the origin class may be null.
        return new CIMMethod(mName, mType, getCIMQualifiers(), getCIMParameters(), false, mOriginClass);
    }

    /**
     * @return Method name.
     */
    public String getName()
    {
        return mName;
    }

    /**
     * @return The array of mutable parameters added to this
     *         object.
     */
    public CIMMutableParameter[] getParameters()
    {
        return mParameters;
    }


    /**
     * @return The array of mutable qualifiers added to this
     *         object.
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
     * @param originClass
     */
    public void setOriginClass(String originClass)
    {
        mOriginClass  = originClass;
        return;
    }

    /**
     * @param parameters
     */
    public void setParameters(CIMMutableParameter parameters[])
    {
        mParameters = parameters;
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

    public void setType(CIMDataType type)
    {
        mType = type;
        return;
    }
}
