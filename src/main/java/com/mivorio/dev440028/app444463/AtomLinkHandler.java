package com.mivorio.dev440028.app444463;

import com.parser.xml.handler.AttributeHandler;
import com.parser.xml.handler.ElementHandler;

/**
 * Attributes 0 and 1 are only stored, and every decision is made when the href at index 2 arrives,
 * so both must come before it.
 */
final class AtomLinkHandler extends AttributeHandler {
	private String mimeType = "";
	private String elementName = "";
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
		        elementName = value;
		        break;
		    case 2: /* href */
		    {
		        href = value;
		        String msg = " Thumbnail link href: " + href;

		        // An image enclosure link becomes both the media link and the thumbnail.
		        if(mimeType != null && (mimeType.indexOf("image") != -1) && elementName != null && elementName.equals("enclosure"))
		        {
			        msg = "Media: " + href;
					entry.put("media_link", href);
					entry.put("thumb", href);
		        }
		        // Add support for the 'link' element to get the URL attribute inside it
		        if(mimeType == null || mimeType.equals("text/html"))
		        {
			        msg = "href time rel: " + elementName + " Value is: " + value;
			        // A missing rel counts as a page link, as do self and alternate.
			        if(elementName == null || elementName.equals("self") || elementName.equals("alternate"))
			        {
				        entry.put("link", value);
			        }
		        }
		    }
		    
			break;
		}
	}
}
