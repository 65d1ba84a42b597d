/*
 * Walks the XML events once, filling one reusable RssEntry for the current item or entry. It turns
 * the entry into a ContentValues row when the element ends, so rows come out in document order.
 * Outside items only the channel image text is kept. Inside items, elements with attributes go to
 * a handler chain built in the constructor, with the link handler first. Row keys are
 * FeedProvider's column names.
 */
package com.mivorio.dev440028.app444463;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.util.Xml;

import com.parser.xml.handler.ElementHandler;

import org.jsoup.Jsoup;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Parses an RSS 2.0 or Atom stream into the rows of one feed. Elements with attributes inside an
 * item go through the chain of attribute handlers; text elements go to RssEntry.put.
 */
final class RssFeedParser {
	final RssEntry entry;
	final ElementHandler handlers;

	RssFeedParser(ContentResolver resolver, long feedId) {
		// One RssEntry serves every item; reset clears it at the start of each one.
		entry = new RssEntry(resolver, feedId, true, false);
		// The chain is built from its end backwards, each handler taking the next one and null
		// ending it.
		ElementHandler thumbnailUrl = new ThumbnailUrlHandler(this, null, "thumbnail", "url");
		ElementHandler thumbnail = new ThumbnailHandler(this, thumbnailUrl, "media:thumbnail", "url");
		ElementHandler mediaContent = new MediaContentHandler(this, thumbnail, "media:content", "url", "type");
		handlers = new AtomLinkHandler(this, mediaContent, "link", "type", "rel", "href");
	}

	/**
	 * The RssEntry key for an element's text, or null for an element whose text is not kept.
	 */
	private static String textKey(String element, boolean inItem) {
		// Outside items, url and logo text both become the channel image, covering an RSS image
		// url and an Atom logo.
		if (!inItem) {
			return element.equals("url") || element.equals("logo") ? "channel_image" : null;
		}
		switch (element) {
		case "title": return "title";
		// RSS and Atom names map to one key, so guid and Atom id both become guid.
		case "guid": case "id": return "guid";
		case "link": return "link";
		case "description": case "summary": return "description";
		case "content": return "content";
		case "content:encoded": return "encoded";
		case "pubDate": case "published": case "dc:date": return "pubdate";
		case "updated": return "updated";
		default: return null;
		}
	}

	ArrayList<ContentValues> parse(InputStream in) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		// Prefixed names stay whole, e.g. "media:content", as the handlers name them.
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		// A null encoding lets the parser take it from the XML declaration.
		parser.setInput(in, null);
		ArrayList<ContentValues> rows = new ArrayList<ContentValues>();
		boolean inItem = false;
		// getName is null for text events, so itemTag is false for them.
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			String name = parser.getName();
			boolean itemTag = "item".equals(name) || "entry".equals(name);
			if (event == XmlPullParser.START_TAG) {
				if (itemTag) {
					entry.reset();
					inItem = true;
				}
				// The literal name xml:base can be looked up because namespace processing is off.
				String base = parser.getAttributeValue(null, "xml:base");
				if (base != null) {
					entry.put(inItem ? "xmlbase" : "feed_xmlbase", base);
				}
				// Handlers run before nextText, which moves the parser past this start tag and its
				// attributes.
				if (inItem && parser.getAttributeCount() > 0) {
					handlers.handleElement(parser, entry);
				}
				String key = textKey(name, inItem);
				if (key != null) {
					// nextText reads through the matching end tag, so that END_TAG never reaches
					// the loop, and it throws if the element has child elements.
					String text = parser.nextText().trim();
					// Blank text is not stored; an Atom link that carries only an href leaves the
					// link to the handler.
					if (!text.equals("")) {
						entry.put(key, text);
					}
				}
			} else if (event == XmlPullParser.END_TAG && itemTag) {
				inItem = false;
				rows.add(toValues());
			}
		}
		return rows;
	}

	private ContentValues toValues() {
		// content:encoded takes precedence over plain content when it is present.
		String content = entry.encoded.equals("") ? entry.content : entry.encoded;
		// A thumbnail is searched for in the body first and in the description only when none is
		// found there.
		if (!entry.findThumbnail(content)) {
			entry.findThumbnail(entry.description);
		}
		ContentValues v = new ContentValues();
		v.put("feed_id", entry.feedId);
		// Items with no guid are keyed by their link, and FeedProvider uses that key together with
		// feed_id to find rows to update.
		v.put("guid", entry.guid.equals("") ? entry.link : entry.guid);
		v.put("title", entry.title);
		// The summary stores the description with its HTML stripped by Jsoup.
		v.put("summary", Jsoup.parse(entry.description).text());
		v.put("link", entry.link);
		v.put("content", content);
		// An Atom entry with only an updated date is dated by it, not by the fetch time.
		boolean fetchDate = entry.pubDate.equals(entry.fetchedDate) && !entry.updated.equals("");
		v.put("pubdate", fetchDate ? entry.updated : entry.pubDate);
		v.put("thumb", entry.thumbnail);
		v.put("media_link", entry.mediaLink);
		return v;
	}
}
