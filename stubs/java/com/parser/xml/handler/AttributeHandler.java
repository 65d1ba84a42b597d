/*
 * Stand-in for the outside XML handler library that no registry serves: a small working
 * replacement with the members that the app calls, written from its callers.
 */
package com.parser.xml.handler;

import org.xmlpull.v1.XmlPullParser;

/**
 * Takes the elements named elementName and hands each named attribute to onAttribute, in the
 * order given, with null for an absent one. Any other element goes to the successor.
 */
public abstract class AttributeHandler extends ElementHandler {
	private final String elementName;
	private final String[] attributeNames;

	protected AttributeHandler(ElementHandler successor, String elementName, String... attributeNames) {
		super(successor);
		this.elementName = elementName;
		this.attributeNames = attributeNames;
	}

	@Override
	public void handleElement(XmlPullParser parser, Object state) {
		if (elementName.equals(parser.getName())) {
			for (int i = 0; i < attributeNames.length; i++) {
				onAttribute(i, parser.getAttributeValue(null, attributeNames[i]), state);
			}
		} else if (successor != null) {
			successor.handleElement(parser, state);
		}
	}

	public abstract void onAttribute(int index, String value, Object state);
}
