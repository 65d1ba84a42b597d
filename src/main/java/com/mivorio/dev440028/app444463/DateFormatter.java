/*
 * Converts feed dates to a single UTC text form, reads that form back and renders it relative to
 * now. Every call builds new SimpleDateFormat objects, so no formatter instance is ever shared
 * between threads.
 */
package com.mivorio.dev440028.app444463;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Feed dates (RFC 822, ISO 8601) become one stored form, "yyyy-MM-dd HH:mm:ss" in UTC, that sorts
 * as text and that parseDate reads back.
 */
public final class DateFormatter {
	private static final String STORED = "yyyy-MM-dd HH:mm:ss";
	private static final String[] FEED_FORMATS = {
		"EEE, d MMM yyyy HH:mm:ss Z", "d MMM yyyy HH:mm:ss Z",
		"EEE, d MMM yyyy HH:mm Z", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX"
	};

	private static SimpleDateFormat format(String pattern) {
		// The US locale keeps English day and month names parsing whatever the device language is.
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Strict parsing makes a value that does not match fail on this pattern, so the next
		// pattern is tried instead of the value rolling over into a wrong date.
		f.setLenient(false);
		return f;
	}

	public static String currentDate() {
		return format(STORED).format(new Date());
	}

	/**
	 * A value in none of the feed formats is returned as it is, so parseDate later gives null.
	 */
	public static String formatDate(String value) {
		String trimmed = value.trim();
		// The first pattern that parses wins; a value with an offset of +0200 is stored with its
		// clock time two hours earlier.
		for (String pattern : FEED_FORMATS) {
			try {
				return format(STORED).format(format(pattern).parse(trimmed));
			} catch (ParseException ignored) {
			}
		}
		return trimmed;
	}

	public static Date parseDate(String stored) {
		try {
			return format(STORED).parse(stored);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * The shown text, such as "5 minutes ago".
	 */
	public static String formatRelative(Date date, Date now) {
		// Minute resolution: no unit smaller than a minute is shown.
		return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(), DateUtils.MINUTE_IN_MILLIS).toString();
	}
}
