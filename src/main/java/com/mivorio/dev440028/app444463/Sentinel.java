/*
 * A final class whose only non-private constructor takes an ignored byte.
 */
package com.mivorio.dev440028.app444463;

public final class Sentinel {
	/**
	 * Singleton declaration
	 */
	private Sentinel() {
	}

	Sentinel(byte unused) {
		this();
	}
}
