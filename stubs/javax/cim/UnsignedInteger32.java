// Stand-in for the JSR-48 class javax.cim.UnsignedInteger32, written from this project's callers.
package javax.cim;

import java.math.BigInteger;

public class UnsignedInteger32 extends UnsignedNumber
{
    public UnsignedInteger32(long value)
    {
        super(BigInteger.valueOf(value), 32, "uint32");
    }
}
