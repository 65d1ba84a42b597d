/*
 * The four playback states: stopped, preparing, playing and paused.
 */
package com.mivorio.dev440028.app444463;

enum PlaybackState {
	Stopped,
	Preparing,
	Playing,
	Paused;
}
