/*
 * An input stream wrapper whose skip repeats the wrapped skip until n bytes are covered. Whenever
 * skip returns 0 it reads one byte, and it stops early at the end of the stream. It returns the
 * bytes actually skipped, which is 0 for n of zero or less.
 */
package com.mivorio.dev440028.app444463;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStream2 extends FilterInputStream {

	public SkipFullyInputStream2(InputStream stream) {
		super(stream);
	}

	@Override
	public long skip(long n) throws IOException {
		long allBytesSkipped = 0;
		while (allBytesSkipped < n) {
			long bytesToSkip = n - allBytesSkipped;
			long lastBytesSkipped = in.skip(bytesToSkip);
			if(lastBytesSkipped == 0) {
				int read = read();
				if(read < 0) {
					return allBytesSkipped;
				}
				lastBytesSkipped = 1;
			}
			allBytesSkipped += lastBytesSkipped;
		}
		return allBytesSkipped;
	}
}
