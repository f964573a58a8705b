package com.teltavex.cim.mof.compiler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.cim.CIMClass;
import javax.cim.CIMClassProperty;
import javax.cim.CIMMethod;
import javax.cim.CIMObjectPath;
import javax.cim.CIMQualifier;

/**
 * This is a Java representation of a CIM Class that
 * is built for the mof compiler. The difference between
 * this class and the CIMClass in the CIM library
 * is that this class object is muted and partially
 * built as it's parsed.
 */
public class CIMMutableClass 
{
    /**
     * Class name, used with the namespace to build the CIMObjectPath of the Class object.
     */
    private String mName;
    /**
     * Namespace to which this class belongs.
     */
    private String mNamespace; 
    /**
     * Branch in hierarchy of classes below which this
     * object resides.
     */
    private String mSuperClass;
    /**
     * All parsed qualifiers for this class.
     */
    private CIMMutableQualifier[] mQualifiers;
    /**
     * All parsed properties for this class.
     */
    private CIMMutableClassProperty[] mProperties;
    /**
     * All parsed methods for this class.
     */
    private CIMMutableMethod[] mMethods;
    /**
     * Class comments.
     */
    private String mClassComments;
    /**
     * Comments if any seen before qualifier list.
     */
    private String mQualifierComments;
    /**
     * Class end comments.
     */
    private String mClassEndComments;
    /**
     * True if this class is an association.
     */
    private boolean mIsAssociation;
    /**
     * True if this class is keyed. 
     * Keys are unique within dynamic instances of the class type.
     */
    private boolean mIsKeyedClass;

    /**
     * Constructor.
     */
    public CIMMutableClass()
    {
        // Comment fields start as empty strings, not null, so the add methods can append with +
        // and getters never return null.
        mClassEndComments = "";
        mClassComments = "";
        mQualifierComments = "";
        return;
    }

    /**
     * Appends rather than replaces, so comment text seen over several tokens builds up in parse
     * order. A null argument is ignored.
     */
    public void addComment(String c)
    {
        if (null != c)
        {
            mClassComments = mClassComments + c;
        }
        return;
    }

    /**
     * Builds up the text seen after the class body in the same way, ignoring null.
     */
    public void addEndComment(String c)
    {
        if (null != c)
        {
            mClassEndComments = mClassEndComments + c;
        }
        return;
    }

    /**
     * @param method
     */
    public void addMethod(CIMMutableMethod method)
    {
        // The field is a fixed-size array, so it is copied into a growable list and back. Each
        // call installs a new array, so an array returned earlier by getMethods keeps its old
        // contents. Arrays.asList needs a non-null array, so the methods must have been set, even
        // if empty, before the first add. Names are not checked for duplicates; getMethod then
        // finds the first.
        List list = Arrays.asList(mMethods);
        ArrayList array = new ArrayList(list);
        array.add(method);
        mMethods = (CIMMutableMethod[])array.toArray(new CIMMutableMethod[array.size()]);
        return;
    }

    /**
     * @param property
     */
    public void addProperty(CIMMutableClassProperty property)
    {
        // Same copy-and-replace pattern as addMethod. The property array must be set first, and
        // duplicate names are kept.
        List list = Arrays.asList(mProperties);
        ArrayList array = new ArrayList(list);
        array.add(property);
        mProperties = (CIMMutableClassProperty[])array.toArray(new CIMMutableClassProperty[array.size()]);
        return;
    }

    /**
     * @param qualifier
     */
    public void addQualifier(CIMMutableQualifier qualifier)
    {
        // Same copy-and-replace pattern as addMethod. The qualifier array must be set first, and
        // duplicate names are kept.
        List list = Arrays.asList(mQualifiers);
        ArrayList array = new ArrayList(list);
        array.add(qualifier);
        mQualifiers = (CIMMutableQualifier[])array.toArray(new CIMMutableQualifier[array.size()]);
        return;
    }

    /**
     * Builds up comments seen before the qualifier list, ignoring null.
     */
    public void addQualifierComments(String c)
    {
        if (null != c)
        {
            mQualifierComments = mQualifierComments + c;
        }
        return;
    }

    /**
     * @return This class as a CIMClass object.
     */
    public CIMClass getCIMClass()
    {
        // Builds a complete CIMClass from the current state, so call it only after parsing
        // finishes. The object path holds only the class name and namespace, with no keys. Every
        // element is converted here, so a conversion error in any one of them surfaces from this
        // call.
        return new CIMClass(new CIMObjectPath(mName, mNamespace), mSuperClass, getCIMQualifiers(), getCIMClassProperties(), getCIMMethods(), mIsAssociation, mIsKeyedClass);
    }

    /**
     * @return All CIMMutableClassProperty's as CIMClassProperty's.
     */
    public CIMClassProperty<?>[] getCIMClassProperties()
    {
        // Conversion keeps array order. mProperties must be non-null here, so a class with no
        // properties needs an empty array.
        ArrayList props = new ArrayList();
        for (CIMMutableClassProperty property : mProperties)
        {
            props.add(property.getCIMProperty());
        }
        return (CIMClassProperty[])props.toArray(new CIMClassProperty[props.size()]);
    }

    /**
     * @return All CIMMutableMethod's as CIMMethod's.
     */
    public CIMMethod<?>[] getCIMMethods()
    {
        // Conversion keeps array order. mMethods must be non-null here, so a class with no methods
        // needs an empty array.
        ArrayList methods = new ArrayList();
        for (CIMMutableMethod method : mMethods)
        {
            methods.add(method.getMethod());
        }
        return (CIMMethod[])methods.toArray(new CIMMethod[methods.size()]);
    }

    /**
     * @return All CIMMutableQualifier's as CIMQualifier's.
     */
    public CIMQualifier<?>[] getCIMQualifiers()
    {
        ArrayList list = new ArrayList();
        
        // A class with no qualifier array converts to an empty qualifier list.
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
     * @return The class objects comments.
     */
    public String getClassComments()
    {
        return mClassComments;
    }

    /**
     * @return The class end comments.
     */
    public String getClassEndComments()
    {
        return mClassEndComments;
    }

    /**
     * @param name
     * @return The named CIMMutableMethod object  if it exists otherwise null.
     */
    public CIMMutableMethod getMethod(String name)
    {
        // Linear search with case-sensitive equals. The first match wins, and null is returned
        // when none matches. Every stored method needs a non-null name.
        CIMMutableMethod m = null;
        for (CIMMutableMethod mm : mMethods)
        {
            if (!mm.getName().equals(name))
                continue;
            m = mm;
            break;
        }

        return (m);
    }

    /**
     * @return All CIMMutableMethod objects.
     */
    public CIMMutableMethod[] getMethods()
    {
        return mMethods;
    }

    /**
     * @return The class name.
     */
    public String getName()
    {
        return mName;
    }

    /**
     * @param name
     * @return The named property as a CIMMutableClassProperty.
     */
    public CIMMutableClassProperty getProperty(String name)
    {
        // Linear, case-sensitive search. The first match wins, and null is returned when none
        // matches.
        CIMMutableClassProperty prop = null;
        for (CIMMutableClassProperty m : mProperties)
        {
            if (!m.getName().equals(name))
            {
                continue;
            }
            
            prop = m;
            break;
        }

        return (prop);
    }

    /**
     * @return All properties as CIMMutableClassProperties.
     */
    public CIMMutableClassProperty[] getProperties()
    {
        return mProperties;
    }

    /**
     * @return The qualifier comments.
     */
    public String getQualifierListComments()
    {
        return mQualifierComments;
    }

    /**
     * @param name
     * @return The named CIMMutableQualifier type if it exists otherwise
     *         null.
     */
    public CIMMutableQualifier getQualifier(String name)
    {
        // Linear, case-sensitive search over a non-null array. The first match wins, and null is
        // returned when none matches.
        CIMMutableQualifier m = null;
        for (CIMMutableQualifier qual : mQualifiers)
        {
            if (!qual.getName().equals(name))
            {
                continue;
            }
            
            m = qual;
            break;
        }

        return (m);
    }

    /**
     * @return All qualifiers as CIMMutableQualifier.
     */
    public CIMMutableQualifier[] getQualifiers()
    {
        return mQualifiers;
    }

    /**
     * @return The super class.
     */
    public String getSuperClass()
    {
        return mSuperClass;
    }

    /**
     * @param property
     */
    public void removeProperty(CIMMutableClassProperty property)
    {
        // ArrayList.remove drops only the first element equal to the argument.
        // CIMMutableClassProperty does not override equals, so this matches the same object, not
        // the same name. An absent argument leaves the contents unchanged but still installs a new
        // array.
        List list = Arrays.asList(mProperties);
        ArrayList array = new ArrayList(list);
        array.remove(property);
        mProperties = (CIMMutableClassProperty[])array.toArray(new CIMMutableClassProperty[array.size()]);
        return;
    }

    /**
     * @param method
     */
    public void removeMethod(CIMMutableMethod method)
    {
        // Matches by object identity, because equals is not overridden in the method hierarchy.
        // Only the first occurrence is removed.
        List list = Arrays.asList(mMethods);
        ArrayList array = new ArrayList(list);
        array.remove(method);
        mMethods = (CIMMutableMethod[])array.toArray(new CIMMutableMethod[array.size()]);
        return;
    }

    /**
     * @param qualifier
     */
    public void removeQualifier(CIMMutableQualifier qualifier)
    {
        List list = Arrays.asList(mQualifiers);
        ArrayList array = new ArrayList(list);
        // CIMMutableQualifier.equals compares names ignoring case. So this removes the first
        // qualifier whose name matches, even if it is a different object.
        array.remove(qualifier);
        mQualifiers = (CIMMutableQualifier[])array.toArray(new CIMMutableQualifier[array.size()]);
        return;
    }

    /**
     * @param method
     */
    public void replaceMethod(CIMMutableMethod method)
    {
        // Replaces the first method with exactly the same name, in place. An array obtained
        // earlier from getMethods sees the change. If no name matches, nothing is added.
        int i = 0;
        do
        {
            if (i >= mMethods.length)
            {
                break;
            }
            
            if (mMethods[i].getName().equals(method.getName()))
            {
                mMethods[i] = method;
                break;
            }
            
            i++;
        } while (true);
        
        return;
    }

    /**
     * @param property
     */
    public void replaceProperty(CIMMutableClassProperty property)
    {
        // Replaces the first property with exactly the same name, in place. If no name matches,
        // nothing is added.
        int i = 0;
        do
        {
            if (i >= mProperties.length)
            {
                break;
            }
            
            if (mProperties[i].getName().equals(property.getName()))
            {
                mProperties[i] = property;
                break;
            }
            
            i++;
        } while (true);
        
        return;
    }

    /**
     * @param qualifier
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
            // A null entry, a null name or a null argument ends the scan without replacing, even
            // if a later entry would match.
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
     * @param is_association
     */
    public void setIsAssociation(boolean is_association)
    {
        mIsAssociation = is_association;
        return;
    }
    

    /**
     * @param mark_Keyed
     */
    public void setIsKeyed(boolean mark_Keyed)
    {
        mIsKeyedClass = mark_Keyed;
        return;
    }

    /**
     * @param methods
     */
    public void setMethods(CIMMutableMethod[] methods)
    {
        // Keeps the caller's array itself. The replace methods write into it, while add and remove
        // swap in a new array.
        mMethods = methods;
        return;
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
    public void setProperties(CIMMutableClassProperty[] properties)
    {
        mProperties = properties;
        return;
    }

    /**
     * @param comments
     */
    public void setQualifierComments(String comments)
    {
        mQualifierComments = comments;
        return;
    }

    /**
     * @param qualifiers
     */
    public void setQualifiers(CIMMutableQualifier[] qualifiers)
    {
        mQualifiers = qualifiers;
        return;
    }

    public void setSuperClass(String super_class)
    {
        mSuperClass = super_class;
        return;
    }
}
