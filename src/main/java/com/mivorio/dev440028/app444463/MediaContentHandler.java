/*
 * Reads a media element's URL (index 0) and type (index 1) into the RssEntry given as parser
 * state. The URL is held in a field until the type arrives, so the URL must be reported first. An
 * image type then stores the URL as the media link.
 */
package com.mivorio.dev440028.app444463;

import com.parser.xml.handler.AttributeHandler;
import com.parser.xml.handler.ElementHandler;

final class MediaContentHandler extends AttributeHandler {
	private String url = "";
	private String mimeType = "";
	
	final RssFeedParser owner;
	
	MediaContentHandler(RssFeedParser owner, ElementHandler successor, String elementName, String... attributeNames) {
		super(successor, elementName, attributeNames);
		
		this.owner = owner;
	}

	@Override
	public void onAttribute(int index, String value, final Object state) {
		RssEntry entry = (RssEntry) state;

		switch(index)
		{
    		case 0:
    		{
    			url = value;
    		}
    		break;
    		case 1:
    		{
    			mimeType = value;
				if(mimeType != null && mimeType.indexOf("image") != -1)
				{
		            // The URL becomes the thumbnail only when none is set yet, so a thumbnail
		            // stored earlier for this entry is kept.
		            if("".equals(entry.thumbnail))
		            {
		            	entry.put("thumb", url);
		            }
		            entry.put("media_link", url);
				}
    		}
    		break;
		}
	}
}
