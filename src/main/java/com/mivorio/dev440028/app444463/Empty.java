/*
 * Declares a public final class with no members of its own.
 */
package com.mivorio.dev440028.app444463;

public final class Empty {
	/* empty */
}
