/*
 * Reads the attributes at indexes 0, 1 and 2 of a link element (type, rel and href) into the
 * RssEntry passed as parser state. Type and rel are held in fields until href arrives, so the
 * decision made at index 2 relies on the earlier indexes being reported first.
 */
package com.mivorio.dev440028.app444463;

import com.parser.xml.handler.AttributeHandler;
import com.parser.xml.handler.ElementHandler;

final class AtomLinkHandler extends AttributeHandler {
	private String mimeType = "";
	private String rel = "";
	private String href = "";
	
	final RssFeedParser owner;
	
	AtomLinkHandler(RssFeedParser owner, ElementHandler successor, String elementName, String... attributeNames) {
		super(successor, elementName, attributeNames);
		
		this.owner = owner;
	}

	@Override
	public void onAttribute(int index, String value, final Object state) {
		RssEntry entry = (RssEntry) state;

		switch (index)
		{
		    case 0: // link mimetype
		        mimeType = value;
		        break;
		    case 1: // link rel
		        rel = value;
		        break;
		    case 2: /* href */
		    {
		        href = value;

		        // For example, type image/jpeg with rel enclosure stores href as both the media
		        // link and the thumbnail.
		        if(mimeType != null && (mimeType.indexOf("image") != -1) && rel != null && rel.equals("enclosure"))
		        {
					entry.put("media_link", href);
					entry.put("thumb", href);
		        }
		        // Add support for the 'link' element to get the URL attribute inside it
		        if(mimeType == null || mimeType.equals("text/html"))
		        {
			        if(rel == null || rel.equals("self") || rel.equals("alternate"))
			        {
				        entry.put("link", value);
			        }
		        }
		    }
		    
			break;
		}
	}
}
