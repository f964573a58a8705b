package com.teltavex.cim.mof.compiler;

import com.teltavex.utilities.wbem.ValueHelper;

import java.util.ArrayList;

/**
 *  A Property value parts of MOF files.
 */
public class CIMValue
{
	/**
	 * A null holder yields null rather than throwing. The raw value is converted to the given CIM
	 * type.
	 */
	protected static Object getValueFromMutableValue( int type, CIMMutableValue value )
	{
		Object ret = null;
		if ( value != null )
		{
			ArrayList<Object> objArray = new ArrayList<Object>();
			objArray.add( value.getValue() );
			ret = ValueHelper.arrayConvert( type, objArray )[0];
		}
		return ret;
	}

	/**
	 * A null array yields null. Elements must be non-null, and their raw values are converted to
	 * the given CIM type.
	 */
	public static Object[] getArrayValueFromMutableValue( int type, CIMMutableValue[] value )
	{
		Object[] ret = null;
		if ( value != null )
		{
			ArrayList<Object> objArray = new ArrayList<Object>();
			for ( CIMMutableValue v : value )
			{
				objArray.add( v.getValue() );
			}
			ret = ValueHelper.arrayConvert( type, objArray );
		}
		return ret;
	}
}
