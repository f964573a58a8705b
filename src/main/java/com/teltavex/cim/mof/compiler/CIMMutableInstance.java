package com.teltavex.cim.mof.compiler;

import java.util.ArrayList;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

/**
 * This is a Java representation of a CIM Instance that
 * is built for the mof compiler. The difference between 
 * this class object  and the CIMInstance in the cim 
 * library is that this class object is muted and partially 
 * built as it's parsed.
 */
public class CIMMutableInstance 
{
    /**
     * String class name.
     */
    private String mClassName;
    /**
     * Local String namespace.
     */
    private String mNamespace;
    /**
     * Object path.
     */
    private CIMObjectPath mObjectPath;
    /**
     * Array mutable properties.
     */
    private CIMMutableProperty[] mProperties;
    /**
     * Associated alias.
     */
    private String mAlias;

    /**
     * Constructor.
     */
    public CIMMutableInstance()
    {
        // The path stays null until setClassName supplies one.
        mObjectPath = null;
        return;
    }

    /**
     * @return Name of the alias.
     */
    public String getAlias()
    {
        return mAlias;
    }

    /**
     * @return This instance as a CIMInstance object.
     */
    public CIMInstance getCIMInstance()
    {
        // Rebuilds the path on every call from the current class name, namespace and key
        // properties. This replaces the path set by setClassName.
        mObjectPath = new CIMObjectPath(mClassName, mNamespace, getKeys());
        return new CIMInstance(mObjectPath, getCIMProperties());
    }

    /**
     * @return The class associated with the instance.
     */
    public String getClassName()
    {
        return (mClassName);
    }

    /**
     * @return The key properties as CIMProperty's.
     */
    public CIMProperty<?>[] getKeys()
    {
        // Short circuit when there are no properties.
        if(mProperties == null)
          return new CIMProperty[0];
            
        // Only properties flagged as keys are included, in array order. Each key is converted
        // again, so the path and the property list hold separate objects for the same value.
        ArrayList list = new ArrayList();
        for (int i = 0; i < mProperties.length; i++)
        {
            if (!mProperties[i].isKey())
                continue;
            
            list.add(mProperties[i].getCIMProperty());
        }

        return (CIMProperty[])list.toArray(new CIMProperty[list.size()]);
    }

    /**
     * @return Array of mutable objects.
     */
    public CIMProperty<?>[] getCIMProperties()
    {
        // Short circuit when there are no properties.
        if (mProperties == null) return new CIMProperty[0];
         // A property with an unset type or a mismatched value fails during this conversion.
         ArrayList list = new ArrayList();

        for (CIMMutableProperty property : mProperties)
        {
            list.add(property.getCIMProperty());
        }

        return (CIMProperty[])list.toArray(new CIMProperty[list.size()]);
    }

    /**
     * @return Return the CIM ObjectPath.
     */
    public CIMObjectPath getObjectPath()
    {
        // Builds a new path on each call without storing it, unlike getCIMInstance.
        return new CIMObjectPath(mClassName,mNamespace,getKeys());
    }

    public CIMMutableProperty[] getProperties()
    {
        return mProperties;
    }

    /**
     * @param alias
     */
    public void setAlias(String alias)
    {
        mAlias = alias;
        return;
    }

    /**
     * @param class_name
     */
    public void setClassName(String class_name)
    {
        mClassName = class_name;
        
        // Only the first class name creates a path, so a later rename does not change it until
        // getCIMInstance rebuilds it.
        if (null == mObjectPath)
        {
            mObjectPath = new CIMObjectPath(class_name);
        }
        return;
    }

    /**
     * @param namespace
     */
    public void setNamespace(String namespace)
    {
        mNamespace = namespace;
        return;
    }

    /**
     * @param properties
     */
    public void setProperties(CIMMutableProperty properties[])
    {
        // Stored as given. Null is allowed and is treated as having no properties.
        mProperties = properties;
        return;
    }
}
