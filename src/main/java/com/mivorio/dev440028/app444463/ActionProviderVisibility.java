/*
 * A single query: whether an action item should be shown.
 */
package com.mivorio.dev440028.app444463;

public interface ActionProviderVisibility {
	boolean isVisible();
}
