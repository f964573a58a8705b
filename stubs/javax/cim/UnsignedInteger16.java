// Stand-in for the JSR-48 class javax.cim.UnsignedInteger16, written from this project's callers.
package javax.cim;

import java.math.BigInteger;

public class UnsignedInteger16 extends UnsignedNumber
{
    public UnsignedInteger16(int value)
    {
        super(BigInteger.valueOf(value), 16, "uint16");
    }
}
