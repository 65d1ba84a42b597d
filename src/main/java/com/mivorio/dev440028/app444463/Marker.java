/*
 * Declares an empty public marker interface with no methods.
 */
package com.mivorio.dev440028.app444463;

public interface Marker {}
