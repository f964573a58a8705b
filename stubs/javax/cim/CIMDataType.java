// Stand-in for the JSR-48 class javax.cim.CIMDataType, written from this project's callers.
package javax.cim;

import java.util.Locale;
import java.util.Objects;

public class CIMDataType
{
    public static final int UINT8 = 0;
    public static final int SINT8 = 1;
    public static final int UINT16 = 2;
    public static final int SINT16 = 3;
    public static final int UINT32 = 4;
    public static final int SINT32 = 5;
    public static final int UINT64 = 6;
    public static final int SINT64 = 7;
    public static final int STRING = 8;
    public static final int BOOLEAN = 9;
    public static final int REAL32 = 10;
    public static final int REAL64 = 11;
    public static final int DATETIME = 12;
    public static final int CHAR16 = 13;
    public static final int REFERENCE = 14;

    private static final String[] NAMES = { "uint8", "sint8", "uint16", "sint16", "uint32", "sint32", "uint64",
        "sint64", "string", "boolean", "real32", "real64", "datetime", "char16", "ref" };

    public static final CIMDataType UINT8_T = new CIMDataType(UINT8, false, 0, null);
    public static final CIMDataType SINT8_T = new CIMDataType(SINT8, false, 0, null);
    public static final CIMDataType UINT16_T = new CIMDataType(UINT16, false, 0, null);
    public static final CIMDataType SINT16_T = new CIMDataType(SINT16, false, 0, null);
    public static final CIMDataType UINT32_T = new CIMDataType(UINT32, false, 0, null);
    public static final CIMDataType SINT32_T = new CIMDataType(SINT32, false, 0, null);
    public static final CIMDataType UINT64_T = new CIMDataType(UINT64, false, 0, null);
    public static final CIMDataType SINT64_T = new CIMDataType(SINT64, false, 0, null);
    public static final CIMDataType STRING_T = new CIMDataType(STRING, false, 0, null);
    public static final CIMDataType BOOLEAN_T = new CIMDataType(BOOLEAN, false, 0, null);
    public static final CIMDataType REAL32_T = new CIMDataType(REAL32, false, 0, null);
    public static final CIMDataType REAL64_T = new CIMDataType(REAL64, false, 0, null);
    public static final CIMDataType DATETIME_T = new CIMDataType(DATETIME, false, 0, null);
    public static final CIMDataType CHAR16_T = new CIMDataType(CHAR16, false, 0, null);

    /**
     * mSize and mRefClassName are only read by equals, hashCode and toString. This stub has no
     * getSize or getReferenceClassName, which the JSR-48 class offers.
     */
    private final int mType;
    private final boolean mIsArray;
    private final int mSize;
    private final String mRefClassName;

    /**
     * A scalar reference to the class refClassName.
     */
    public CIMDataType(String refClassName)
    {
        this(REFERENCE, false, 0, refClassName);
    }

    /**
     * An array of the type: size 0 is unbounded, a positive size bounded; a negative size is refused.
     */
    public CIMDataType(int type, int size)
    {
        this(type, true, size, null);
    }

    /**
     * An array of references to the class refClassName; size as for CIMDataType(int, int).
     */
    public CIMDataType(String refClassName, int size)
    {
        this(REFERENCE, true, size, refClassName);
    }

    private CIMDataType(int type, boolean isArray, int size, String refClassName)
    {
        // Types above REFERENCE are refused, so this stub has no embedded-object type, though the
        // JSR-48 class also defines OBJECT.
        if (type < UINT8 || type > REFERENCE)
            throw new IllegalArgumentException("Unknown CIM data type: " + type);
        if (size < 0)
            throw new IllegalArgumentException("The array size must not be negative: " + size);
        mType = type;
        mIsArray = isArray;
        mSize = size;
        mRefClassName = refClassName;
    }

    public int getType()
    {
        return mType;
    }

    public boolean isArray()
    {
        return mIsArray;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof CIMDataType))
            return false;
        CIMDataType t = (CIMDataType)o;
        return mType == t.mType && mIsArray == t.mIsArray && mSize == t.mSize
            && (mRefClassName == null ? t.mRefClassName == null : mRefClassName.equalsIgnoreCase(t.mRefClassName));
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(mType, mIsArray, mSize, mRefClassName == null ? null : mRefClassName.toLowerCase(Locale.ROOT));
    }

    @Override
    public String toString()
    {
        String s = mType == REFERENCE ? mRefClassName + " REF" : NAMES[mType];
        if (!mIsArray)
            return s;
        return mSize > 0 ? s + "[" + mSize + "]" : s + "[]";
    }
}
