// Stand-in for the JSR-48 class javax.cim.UnsignedInteger32, written from this project's callers.
package javax.cim;

public class UnsignedInteger32 extends Number
{
    private final long mValue;

    public UnsignedInteger32(long value)
    {
        if (value < 0 || value > 0xFFFFFFFFL)
            throw new NumberFormatException("Out of range for uint32: " + value);
        mValue = value;
    }

    @Override
    public int intValue()
    {
        return (int)mValue;
    }

    @Override
    public long longValue()
    {
        return mValue;
    }

    @Override
    public float floatValue()
    {
        return mValue;
    }

    @Override
    public double doubleValue()
    {
        return mValue;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof UnsignedInteger32 && ((UnsignedInteger32)o).mValue == mValue;
    }

    @Override
    public int hashCode()
    {
        return Long.hashCode(mValue);
    }

    @Override
    public String toString()
    {
        return String.valueOf(mValue);
    }
}
