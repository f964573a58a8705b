// Stand-in for the JSR-48 class javax.cim.UnsignedInteger64, written from this project's callers.
package javax.cim;

import java.math.BigInteger;

public class UnsignedInteger64 extends UnsignedNumber
{
    public UnsignedInteger64(BigInteger value)
    {
        super(value, 64, "uint64");
    }
}
