/*
 * An abstract OutputStream whose single-byte write drops its argument without throwing.
 */
package dradanor;

import java.io.IOException;
import java.io.OutputStream;

public abstract class NullOutputStream extends OutputStream {
    /**
     * Discards the given byte.
     */
    @Override
    public void write(final int b) throws IOException {
    }
}
