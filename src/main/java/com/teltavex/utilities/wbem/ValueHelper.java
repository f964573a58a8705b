/*
 * Turns the raw values of a MOF array into a typed Java array for one CIM type code. arrayConvert
 * picks the element class through javaClass and converts each non-null element through convert.
 * The integer cases check their range in integer, which rejects floating values through integral.
 * number and kind check the runtime class and throw IllegalArgumentException; a range or parse
 * failure throws its subclass NumberFormatException.
 */
package com.teltavex.utilities.wbem;

import java.lang.reflect.Array;
import java.math.BigInteger;
import java.util.ArrayList;

import javax.cim.CIMDataType;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;

/**
 * Converts the raw values read from a MOF file to the Java types of their CIM types.
 */
public class ValueHelper
{
    /**
     * Converts each value to the Java type of the CIM type and returns them as an array of that
     * type. Null values stay null. A value out of range, or of the wrong kind, throws
     * IllegalArgumentException.
     */
    public static Object[] arrayConvert(int type, ArrayList<Object> values)
    {
        // javaClass returns only reference classes, so the cast to Object[] holds; an empty list
        // gives a zero-length array of that class.
        Object[] ret = (Object[])Array.newInstance(javaClass(type), values.size());
        for (int i = 0; i < ret.length; i++)
        {
            Object v = values.get(i);
            // Nulls are stored without conversion, so convert and kind never see a null from here.
            ret[i] = (v == null) ? null : convert(type, v);
        }
        return ret;
    }

    private static Class<?> javaClass(int type)
    {
        switch (type)
        {
            case CIMDataType.UINT8:     return UnsignedInteger8.class;
            case CIMDataType.SINT8:     return Byte.class;
            case CIMDataType.UINT16:    return UnsignedInteger16.class;
            case CIMDataType.SINT16:    return Short.class;
            case CIMDataType.UINT32:    return UnsignedInteger32.class;
            case CIMDataType.SINT32:    return Integer.class;
            case CIMDataType.UINT64:    return UnsignedInteger64.class;
            case CIMDataType.SINT64:    return Long.class;
            case CIMDataType.REAL32:    return Float.class;
            case CIMDataType.REAL64:    return Double.class;
            case CIMDataType.CHAR16:    return Character.class;
            case CIMDataType.BOOLEAN:   return Boolean.class;
            case CIMDataType.REFERENCE: return CIMObjectPath.class;
            // Every type code not listed, STRING among them, maps to String, which matches the
            // toString branch of convert.
            default:                    return String.class;
        }
    }

    /**
     * Each case returns an instance of the class javaClass gives for the same code, so the array
     * made in arrayConvert accepts it.
     */
    private static Object convert(int type, Object v)
    {
        switch (type)
        {
            // Example: 256 for UINT8 fails the [0, 255] check in integer and throws
            // NumberFormatException, while 255 becomes UnsignedInteger8 255.
            case CIMDataType.UINT8:     return new UnsignedInteger8((short)integer(v, 0, 0xFFL));
            case CIMDataType.SINT8:     return Byte.valueOf((byte)integer(v, Byte.MIN_VALUE, Byte.MAX_VALUE));
            case CIMDataType.UINT16:    return new UnsignedInteger16((int)integer(v, 0, 0xFFFFL));
            case CIMDataType.SINT16:    return Short.valueOf((short)integer(v, Short.MIN_VALUE, Short.MAX_VALUE));
            case CIMDataType.UINT32:    return new UnsignedInteger32(integer(v, 0, 0xFFFFFFFFL));
            case CIMDataType.SINT32:    return Integer.valueOf((int)integer(v, Integer.MIN_VALUE, Integer.MAX_VALUE));
            // Nothing is narrowed to long here, so a BigInteger of 18446744073709551615, above
            // Long.MAX_VALUE, reaches the constructor unchanged; integral still rejects Float and
            // Double.
            case CIMDataType.UINT64:    return new UnsignedInteger64(new BigInteger(integral(v).toString()));
            case CIMDataType.SINT64:    return Long.valueOf(integer(v, Long.MIN_VALUE, Long.MAX_VALUE));
            // Any Number is accepted, integral ones too, so 2 becomes 2.0f.
            case CIMDataType.REAL32:    return Float.valueOf(number(v).floatValue());
            case CIMDataType.REAL64:    return Double.valueOf(number(v).doubleValue());
            case CIMDataType.CHAR16:
                // A String of exactly one char becomes that Character; anything else must already
                // be a Character, or kind throws.
                if (v instanceof String && ((String)v).length() == 1)
                    return Character.valueOf(((String)v).charAt(0));
                return (Character)kind(v, Character.class);
            // Booleans are not parsed from text: only a Boolean passes.
            case CIMDataType.BOOLEAN:   return (Boolean)kind(v, Boolean.class);
            case CIMDataType.REFERENCE:
                // A String goes to the CIMObjectPath constructor; any other value must already be
                // a CIMObjectPath.
                return (v instanceof String) ? new CIMObjectPath((String)v) : (CIMObjectPath)kind(v, CIMObjectPath.class);
            default:                    return v.toString();
        }
    }

    /**
     * An integral value within [min, max].
     */
    private static long integer(Object v, long min, long max)
    {
        // Going through toString and BigInteger treats Integer, Long and BigInteger alike and
        // compares without overflow; for example, -12 for SINT8 lies within [-128, 127].
        BigInteger b = new BigInteger(integral(v).toString());
        if (b.compareTo(BigInteger.valueOf(min)) < 0 || b.compareTo(BigInteger.valueOf(max)) > 0)
            throw new NumberFormatException("Value out of range: " + v);
        // longValue is exact because every caller passes bounds that lie within long.
        return b.longValue();
    }

    private static Number integral(Object v)
    {
        Number n = number(v);
        // Only Double and Float are rejected, so 2.5 held as a Double fails even for a SINT64
        // property.
        if (n instanceof Double || n instanceof Float)
            throw new IllegalArgumentException("Not an integer: " + v);
        return n;
    }

    private static Number number(Object v)
    {
        return (Number)kind(v, Number.class);
    }

    private static Object kind(Object v, Class<?> c)
    {
        // isInstance is false for null, so a null that reaches this check throws with null in the
        // message.
        if (!c.isInstance(v))
            throw new IllegalArgumentException("Not a " + c.getSimpleName() + " value: " + v);
        return v;
    }
}
