/*
 * Stores each attribute it is given as the thumbnail of the RssEntry passed as parser state,
 * ignoring the index. Because each put overwrites the last, when several attributes are reported
 * the last one wins.
 */
package com.mivorio.dev440028.app444463;

import com.parser.xml.handler.AttributeHandler;
import com.parser.xml.handler.ElementHandler;

final class ThumbnailHandler extends AttributeHandler {
	
	final RssFeedParser owner;
	
	ThumbnailHandler(RssFeedParser owner, ElementHandler successor, String elementName, String... attributeNames) {
		super(successor, elementName, attributeNames);
		
		this.owner = owner;
	}

	@Override
	public void onAttribute(int index, String value, final Object state) {
		RssEntry entry = (RssEntry) state;
		entry.put("thumb", value);
	}
}
