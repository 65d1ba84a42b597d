/*
 * Only two directions exist, so code that switches on this needs no other case.
 */
package com.mivorio.dev440028.app444463;

/**
 * The edge that a shown panel slides off through.
 */
public enum AdLoadOptions {
	UP,
	DOWN
}
