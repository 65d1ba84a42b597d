/*
 * Builds one content fragment per cursor row for a pager. It reads the row's title, link and
 * pubdate columns and gets the body through the host activity's static getContent. A parseable
 * date becomes a relative string measured against the current time. Everything, plus the host's
 * contentOptions, goes to RSSContentFragment.newInstance.
 */
package com.mivorio.dev440028.app444463;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class FragmentFactory extends CursorPagerAdapter {
    final RSSClassicContentActivity hostActivity;
    
    public FragmentFactory(RSSClassicContentActivity activity, Context context, FragmentManager fm, Cursor cursor) {
        super(context, fm, cursor);
        hostActivity = activity;
    }

    @Override
    public Fragment createFragment(Cursor cursor) {
        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        String content = RSSClassicContentActivity.getContent(cursor);
        // The date stays empty when pubdate is null, empty or unparseable.
        String date = "";
        String pubDate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
        if (pubDate != null && !pubDate.equals("")) {
            Date d = DateFormatter.parseDate(pubDate);
            Date now = new Date();
            if (d != null) {
                date = DateFormatter.formatRelative(d, now);
            }
        }
        return RSSContentFragment.newInstance(title, link, content, date, hostActivity.contentOptions);
    }
}
