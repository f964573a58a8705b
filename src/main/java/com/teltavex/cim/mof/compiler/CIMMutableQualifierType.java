/*
 * Collects a qualifier type's name, namespace, data type, value, scopes and flavors through
 * setters, then builds a CIMQualifierType from them. The value is kept as CIMMutableValue holders
 * and is converted by CIMValue to the data type's Java form only when getCIMQualifierType runs.
 */
package com.teltavex.cim.mof.compiler;

import javax.cim.CIMDataType;
import javax.cim.CIMObjectPath;
import javax.cim.CIMQualifierType;

/**
 *  Mutable qualifier type class
 */
@SuppressWarnings("serial")
public class CIMMutableQualifierType extends CIMMutableElement
{
	/**
	 * Scope and flavor bits are OR-ed in, so adding one twice changes nothing: adding 2 then 8
	 * gives 10, and adding 2 again keeps 10. Both masks start at 0.
	 */
	private int scopeList = 0;
	private int flavorList = 0;
	private String mName;
	private Object mValue;
	private CIMDataType mType;
	private String mNamespace;

	public CIMDataType getDataType()
	{
		return mType;
	}

	public String getName()
	{
		return mName;
	}

	public Object getValue()
	{
		return mValue;
	}

	public void setName( String name )
	{
		mName = name;
	}
	
	public void setNamespace( String namespace )
	{
		mNamespace = namespace;
	}
	
	public void setType( CIMDataType type )
	{
		mType = type;
	}
	
	public void setValue( Object value )
	{
		// A null value fails both instanceof tests, so it is rejected here as well.
		if ( value instanceof CIMMutableValue || value instanceof CIMMutableValue[])
		{
			mValue = value;
		}
		else
		{
			throw new IllegalArgumentException( "Type must be CIMMutableValue" );
		}
	}
	
	public void addFlavor( int flavor )
	{
		flavorList |= flavor;
	}
	
	public void addScope( int scope )
	{
		scopeList |= scope;
	}
	
	public CIMQualifierType<?> getCIMQualifierType ()
	{
		CIMQualifierType<?> ret;
		// An array data type needs an array of holders in mValue, and a scalar type needs a single
		// holder, or the cast below throws ClassCastException. mType must be set before this call.
		if ( mType.isArray() )
		{
			Object[] arrayValue = CIMValue.getArrayValueFromMutableValue( mType.getType(), (CIMMutableValue[]) mValue );
			ret = new CIMQualifierType<>(new CIMObjectPath(mName, mNamespace), mType, arrayValue, scopeList, flavorList);
		}
		else
		{
			Object value = CIMValue.getValueFromMutableValue( mType.getType(), (CIMMutableValue) mValue );
			ret = new CIMQualifierType<>(new CIMObjectPath(mName, mNamespace), mType, value, scopeList, flavorList);
		}
		return ret;
	}
}
