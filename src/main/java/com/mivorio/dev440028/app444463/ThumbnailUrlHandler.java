/*
 * Stores each attribute it is given as the thumbnail of the RssEntry passed as parser state,
 * whatever its index. Each put replaces the previous one, so if several attributes are reported
 * the final one wins.
 */
package com.mivorio.dev440028.app444463;

import com.parser.xml.handler.AttributeHandler;
import com.parser.xml.handler.ElementHandler;

final class ThumbnailUrlHandler extends AttributeHandler {
	
	final RssFeedParser owner;
	
	ThumbnailUrlHandler(RssFeedParser owner, ElementHandler successor, String elementName, String... attributeNames) {
		super(successor, elementName, attributeNames);
		
		this.owner = owner;
	}

	@Override
	public void onAttribute(int index, String value, final Object state) {
		RssEntry entry = (RssEntry) state;
		entry.put("thumb", value);
	}
}
