/*
 * Holds one Sentinel instance, created when this class is initialized.
 */
package com.mivorio.dev440028.app444463;

final class SentinelHolder {
	public static final Sentinel INSTANCE = new Sentinel((byte) 0);
}
