/*
 * Enumerates three link-handling choices: RSS content, in-app, or browser.
 */
package com.mivorio.dev440028.app444463;

public enum LinkAction {
	SHOW_RSS_CONTENT,
	OPEN_LINK_IN_APP,
	OPEN_LINK_IN_BROWSER
}
