/*
 * An input stream wrapper whose skip keeps going until n bytes are skipped or the stream ends.
 * When the wrapped skip moves nothing, one byte is read to tell a stall apart from the end of the
 * stream.
 */
package com.mivorio.dev440028.app444463;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStream extends FilterInputStream {

    public SkipFullyInputStream(final InputStream stream) {
        super(stream);
    }

    @Override
    public long skip(final long n) throws IOException {
        long remaining = n;
        while (remaining > 0) {
            final long current = in.skip(remaining);
            if (current == 0) {
                final int read = read();
                if (read < 0) {
                    break;
                }
                remaining--;
            } else {
                remaining -= current;
            }
        }
        // For example, n = 10 with 4 bytes left returns 4. Any n of zero or less returns 0.
        return n - remaining;
    }
    
}
