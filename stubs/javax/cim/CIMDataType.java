// Stand-in for the JSR-48 class javax.cim.CIMDataType, written from this project's callers.
package javax.cim;

import java.util.Locale;
import java.util.Objects;

public class CIMDataType
{
    public static final int UINT8 = 1;
    public static final int SINT8 = 2;
    public static final int UINT16 = 3;
    public static final int SINT16 = 4;
    public static final int UINT32 = 5;
    public static final int SINT32 = 6;
    public static final int UINT64 = 7;
    public static final int SINT64 = 8;
    public static final int STRING = 9;
    public static final int BOOLEAN = 10;
    public static final int REAL32 = 11;
    public static final int REAL64 = 12;
    public static final int DATETIME = 13;
    public static final int CHAR16 = 14;
    public static final int REFERENCE = 15;

    private static final String[] NAMES = { null, "uint8", "sint8", "uint16", "sint16", "uint32", "sint32",
        "uint64", "sint64", "string", "boolean", "real32", "real64", "datetime", "char16", "ref" };

    public static final CIMDataType STRING_T = new CIMDataType(STRING, 0);
    public static final CIMDataType UINT16_T = new CIMDataType(UINT16, 0);
    public static final CIMDataType BOOLEAN_T = new CIMDataType(BOOLEAN, 0);

    private final int mType;
    private final int mSize;
    private final String mRefClassName;

    /**
     * size 0 is a scalar; a negative size is an unbounded array, a positive one a bounded array.
     */
    public CIMDataType(int type, int size)
    {
        this(type, size, null);
    }

    public CIMDataType(String refClassName, int size)
    {
        this(REFERENCE, size, refClassName);
    }

    private CIMDataType(int type, int size, String refClassName)
    {
        if (type < UINT8 || type > REFERENCE)
            throw new IllegalArgumentException("Unknown CIM data type: " + type);
        mType = type;
        mSize = size < 0 ? -1 : size;
        mRefClassName = refClassName;
    }

    public int getType()
    {
        return mType;
    }

    public boolean isArray()
    {
        return mSize != 0;
    }

    public int getSize()
    {
        return mSize;
    }

    public String getRefClassName()
    {
        return mRefClassName;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof CIMDataType))
            return false;
        CIMDataType t = (CIMDataType)o;
        return mType == t.mType && mSize == t.mSize
            && (mRefClassName == null ? t.mRefClassName == null : mRefClassName.equalsIgnoreCase(t.mRefClassName));
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(mType, mSize, mRefClassName == null ? null : mRefClassName.toLowerCase(Locale.ROOT));
    }

    @Override
    public String toString()
    {
        String s = mType == REFERENCE ? mRefClassName + " REF" : NAMES[mType];
        if (mSize < 0)
            return s + "[]";
        return mSize > 0 ? s + "[" + mSize + "]" : s;
    }
}
