// Stand-in for the JSR-48 class javax.cim.UnsignedInteger16, written from this project's callers.
package javax.cim;

public class UnsignedInteger16 extends Number
{
    private final int mValue;

    public UnsignedInteger16(int value)
    {
        if (value < 0 || value > 0xFFFF)
            throw new NumberFormatException("Out of range for uint16: " + value);
        mValue = value;
    }

    @Override
    public int intValue()
    {
        return mValue;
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
        return o instanceof UnsignedInteger16 && ((UnsignedInteger16)o).mValue == mValue;
    }

    @Override
    public int hashCode()
    {
        return Integer.hashCode(mValue);
    }

    @Override
    public String toString()
    {
        return String.valueOf(mValue);
    }
}
