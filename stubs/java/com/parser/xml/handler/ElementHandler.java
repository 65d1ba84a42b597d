/*
 * Stand-in for the outside XML handler library that no registry serves: a small working
 * replacement with the members that the app calls, written from its callers.
 */
package com.parser.xml.handler;

import org.xmlpull.v1.XmlPullParser;

/**
 * One link of a chain: an element this handler does not take goes on to its successor.
 */
public abstract class ElementHandler {
	protected final ElementHandler successor;

	protected ElementHandler(ElementHandler successor) {
		this.successor = successor;
	}

	/**
	 * Called with the parser on a START_TAG; state is the caller's own object.
	 */
	public abstract void handleElement(XmlPullParser parser, Object state);
}
