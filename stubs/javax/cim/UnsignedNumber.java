// The common part of the stand-ins for the JSR-48 classes javax.cim.UnsignedInteger8, 16, 32 and 64.
package javax.cim;

import java.math.BigInteger;

abstract class UnsignedNumber extends Number
{
    private final BigInteger mValue;

    /**
     * Rejects a value that is negative or does not fit in the given number of bits.
     */
    UnsignedNumber(BigInteger value, int bits, String type)
    {
        if (value == null || value.signum() < 0 || value.bitLength() > bits)
            throw new NumberFormatException("Out of range for " + type + ": " + value);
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
        return o != null && o.getClass() == getClass() && ((UnsignedNumber)o).mValue.equals(mValue);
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
