// Stand-in for the JSR-48 class javax.cim.UnsignedInteger64, written from this project's callers.
package javax.cim;

import java.math.BigInteger;

public class UnsignedInteger64 extends Number
{
    private static final BigInteger MAX = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);

    private final BigInteger mValue;

    public UnsignedInteger64(BigInteger value)
    {
        if (value == null || value.signum() < 0 || value.compareTo(MAX) > 0)
            throw new NumberFormatException("Out of range for uint64: " + value);
        mValue = value;
    }

    @Override
    public int intValue()
    {
        return mValue.intValue();
    }

    @Override
    public long longValue()
    {
        return mValue.longValue();
    }

    @Override
    public float floatValue()
    {
        return mValue.floatValue();
    }

    @Override
    public double doubleValue()
    {
        return mValue.doubleValue();
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof UnsignedInteger64 && ((UnsignedInteger64)o).mValue.equals(mValue);
    }

    @Override
    public int hashCode()
    {
        return mValue.hashCode();
    }

    @Override
    public String toString()
    {
        return mValue.toString();
    }
}
