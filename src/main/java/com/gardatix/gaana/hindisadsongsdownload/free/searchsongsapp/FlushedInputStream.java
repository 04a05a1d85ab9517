package com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Skips the full count asked for unless the stream ends: a slow network stream may skip nothing
 * before its end, which would cut an image short while it is decoded.
 */
public class FlushedInputStream extends FilterInputStream {

	public FlushedInputStream(InputStream inputStream) {
		super(inputStream);
	}

	@Override
	public long skip(long n) throws IOException {
		long totalBytesSkipped = 0L;
		while (totalBytesSkipped < n) {
			long bytesSkipped = in.skip(n - totalBytesSkipped);
			// When skip moves nothing, reading one byte tells a stall from the end, and a byte
			// read counts as one skipped.
			if (bytesSkipped == 0L) {
				if (read() < 0) {
					break;
				}
				bytesSkipped = 1;
			}
			totalBytesSkipped += bytesSkipped;
		}
		// Less than n only when the stream ended first.
		return totalBytesSkipped;
	}
}
