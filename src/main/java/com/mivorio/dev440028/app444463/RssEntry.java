/*
 * Collects one feed item's fields as a parser reports them through put, keyed by strings such as
 * title, link and pubdate. Relative link and media URLs are joined to a base built from xmlbase
 * values, and that base can itself sit on the feed-level base set by feed_xmlbase. reset clears
 * the per-item fields but keeps the feed base, channel image, fetch date and settings.
 * findThumbnail falls back to the first img tag in HTML when no thumbnail was supplied.
 */
package com.mivorio.dev440028.app444463;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class RssEntry {
	String title;
	String guid;
	String link;
	String mediaLink;
	boolean loadImages;
	String description;
	String content;
	String pubDate;
	String updated;
	String encoded;
	private String baseUrl;
	boolean valid;
	String thumbnail;
	ContentResolver resolver;
	long feedId;
	String fetchedDate;
	boolean hasDate;
	private String feedBaseUrl;
	String channelImage;
	
	boolean autoFetch = false;

	RssEntry(ContentResolver contentResolver, long feedId, boolean loadImages, boolean autoFetch) {
		this.loadImages = loadImages;
		this.resolver = contentResolver;
		this.feedId = feedId;
		this.autoFetch = autoFetch;
		this.fetchedDate = "";
		// This is set before reset because reset copies it into pubDate as the default date.
		this.fetchedDate = DateFormatter.currentDate();
		this.reset();
		this.feedBaseUrl = "";
		this.channelImage = "";
	}
	
	public final void reset() {
		title = "";
		guid = "";
		link = "";
		mediaLink = "";
		thumbnail = "";
		description = "";
		content = "";
		// An item without a pubdate keeps the fetch date. hasDate stays false until a pubdate or
		// updated value arrives.
		pubDate = this.fetchedDate;
		updated = "";
		encoded = "";
		baseUrl = "";
		valid = true;
		hasDate = false;
	}
	
	/**
	 * Keys are compared by identity, so a key matches only when it is the same interned string, as
	 * with the literals the handlers pass. Keys that match nothing are ignored.
	 */
	public final void put(String key, String value) {
		if(key == "title") {
			this.title = value;
		}
		else if(key == "guid") {
			this.guid = value;
		}
		else if(key == "link") {
			// One leading slash is dropped so that the join below adds the only separator.
			if(value.startsWith("/"))
				value = value.substring(1);
			if(value != null)
			{
				// For example, with baseUrl "site.org/news" the value "/a.html" becomes
				// "site.org/news/a.html". A value containing "://" is kept as is, and with no base
				// the value stays relative.
				if(!this.baseUrl.equals("") && value.indexOf("://") == -1)
					this.link = this.baseUrl + "/" + value;
				else
					this.link = value;
			}
			
			this.link = this.link.replaceAll("\0", "");
			this.link = this.link.trim();
		}
		else if(key == "media_link") {
			if(value.startsWith("/"))
				value = value.substring(1);
			if(value != null)
			{
				if(!this.baseUrl.equals("") && value.indexOf("://") == -1)
					this.mediaLink = this.baseUrl + "/" + value;
				else
					this.mediaLink = value;
			}

			// Media links have NUL characters removed but, unlike links, are not trimmed.
			this.mediaLink = this.mediaLink.replaceAll("\0", "");
		}
		else if(key == "description") {
			// Repeated description values are joined with one space, so "a" then "b" gives "a b".
			// Content below works the same way.
			if(!this.description.equals(""))
				this.description += " ";
			this.description += value;
		}
		else if(key == "content") {
			if(!this.content.equals(""))
				this.content += " ";
			this.content += value;
		}
		else if(key == "pubdate") {
			// pubdate and updated are formatted into separate fields, and either one marks the
			// item as dated.
			this.hasDate = true;
			this.pubDate = DateFormatter.formatDate(value);
		}
		else if(key == "updated") {
			this.hasDate = true;
			this.updated = DateFormatter.formatDate(value);
		}
		else if(key == "thumb") {
			this.thumbnail = value;
		}
		else if(key == "encoded") {
			this.encoded = value;
		}
		else if(key == "xmlbase") {
	        // Nested base values build up: the first joins feedBaseUrl, if there is one and the first
	        // is relative, and each later value is appended after a slash. For example, "site.org"
	        // plus "news/" plus "tech" gives "site.org/news/tech".
	        if(value.startsWith("/"))
	        	value = value.substring(1);
	        if(value.endsWith("/"))
	        	value = value.substring(0, value.length() - 1);
	        if(this.baseUrl.equals(""))
	        {
	        	if(!this.feedBaseUrl.equals("") && value.indexOf("://") == -1)
	        		this.baseUrl = this.feedBaseUrl + "/" + value;
	        	else
	        		this.baseUrl = value;
	        }
	        else
	        {
	        	this.baseUrl += "/" + value;
	        }
		}
		else if(key == "feed_xmlbase") {
			// Drop the last path segment when it looks like a file name; the "//" after a scheme
			// starts no segment
			final int lastSlashIndex = value.lastIndexOf("/");
			if(lastSlashIndex != -1 && !value.startsWith("//", lastSlashIndex - 1))
			{
				if(value.indexOf(".", lastSlashIndex) != -1)
				{
					value = value.substring(0, lastSlashIndex);
				}
			}

			// One trailing slash is removed because the xmlbase join adds its own.
			this.feedBaseUrl = value.endsWith("/") ? value.substring(0, value.length() - 1) : value;
		}
		else if(key == "channel_image") {
			this.channelImage = value;
		}
	}
	
	/**
	 * Searches only when no thumbnail is set. It returns true only if this call found a non-empty
	 * src, and false whenever a thumbnail already existed. The src is stored as written, without
	 * the base-URL joining that put applies.
	 */
	final boolean findThumbnail(String content)
	{
		if(this.thumbnail == null || this.thumbnail.equals(""))
		{
			Document entryDocument = Jsoup.parse(content);
	        if(entryDocument == null)
	        	entryDocument = Jsoup.parseBodyFragment(content);
	        if(entryDocument != null)
	        {
		        Elements imgs = entryDocument.select("img");
	        	Element firstImg = imgs.first();
	        	if(firstImg != null)
		        {
					this.thumbnail = firstImg.attr("src");
		        }
	        }
			return this.thumbnail != null && !this.thumbnail.equals("");
		}
		
		return false;
	}

}
