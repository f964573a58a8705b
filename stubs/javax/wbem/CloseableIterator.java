// Stand-in for the JSR-48 interface javax.wbem.CloseableIterator, written from this project's callers.
package javax.wbem;

import java.util.Iterator;

public interface CloseableIterator<E> extends Iterator<E>
{
    void close();
}
