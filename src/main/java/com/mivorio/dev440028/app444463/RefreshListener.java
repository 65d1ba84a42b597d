/*
 * Declares a public interface that adds nothing to ClassNamesProvider.
 */
package com.mivorio.dev440028.app444463;

public interface RefreshListener extends ClassNamesProvider {
}
