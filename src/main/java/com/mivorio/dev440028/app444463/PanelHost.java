package com.mivorio.dev440028.app444463;

/**
 * The screen that holds an AnimatedPanel; it declares no members.
 */
public interface PanelHost {
}
