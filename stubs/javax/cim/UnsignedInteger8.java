// Stand-in for the JSR-48 class javax.cim.UnsignedInteger8, written from this project's callers.
package javax.cim;

public class UnsignedInteger8 extends Number
{
    private final short mValue;

    public UnsignedInteger8(short value)
    {
        if (value < 0 || value > 0xFF)
            throw new NumberFormatException("Out of range for uint8: " + value);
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
        return o instanceof UnsignedInteger8 && ((UnsignedInteger8)o).mValue == mValue;
    }

    @Override
    public int hashCode()
    {
        return Short.hashCode(mValue);
    }

    @Override
    public String toString()
    {
        return String.valueOf(mValue);
    }
}
