// Stand-in for the JSR-48 class javax.cim.UnsignedInteger8, written from this project's callers.
package javax.cim;

import java.math.BigInteger;

public class UnsignedInteger8 extends UnsignedNumber
{
    public UnsignedInteger8(short value)
    {
        super(BigInteger.valueOf(value), 8, "uint8");
    }
}
