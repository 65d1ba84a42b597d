/*
 * Binds feed-entry cursor rows to list rows and keeps the list's scroll anchored when the data
 * changes. newView inflates the row layout and stores an EntryViewHolder in the view's tag.
 * bindView fills in the title, summary and date. In the thumbnail variant it also sets an image,
 * taken from a static soft-reference cache or loaded by a ThumbnailLoadTask whose identity is kept
 * in the ImageView's tag. Column indexes are resolved once, in the constructors. onContentChanged
 * records the entry id at the top of the list before requerying and scrolls back to it afterwards.
 */
package com.mivorio.dev440028.app444463;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RssEntryAdapter extends CursorAdapter {

    /**
     * When true, media_link is preferred over thumb, and only a null or empty media_link falls
     * back to thumb. The chosen URL decides only whether a load starts; the load itself reads the
     * entry's content URI.
     */
    protected boolean useMediaLinks = false;
    protected boolean hasThumbnail = false;
    /**
     * When true, list position 0 is a header, so onContentChanged subtracts one to turn list
     * positions into cursor rows.
     */
    protected boolean hasHeaderView;
    /**
     * Read in newView. When true, the date view is hidden and dropped from the holder, so bindView
     * skips it.
     */
    protected boolean hideDates;
    protected Context context;
    protected final LayoutInflater inflater;
    protected int layoutResId;
    protected int idColumn;
    protected int titleColumn;
    protected int summaryColumn;
    protected int linkColumn;
    protected int contentColumn;
    protected int dateColumn;
    protected int thumbColumn;
    protected int mediaLinkColumn;
    /**
     * Width and height must both be nonzero for newView to resize the thumbnail and its overlay.
     */
    protected int thumbWidth = 0;
    protected int thumbHeight = 0;
    protected int thumbGravity = Gravity.CENTER;
    protected int titleViewId;
    protected int descriptionViewId;
    protected int dateViewId;
    protected int thumbnailViewId;
    protected ListView listView;
    /**
     * A transparent (color 0) drawable shared by every instance; PlaceholderImageGetter returns it
     * for every inline image in titles.
     */
    protected static ColorDrawable placeholderDrawable = new ColorDrawable(0);
    /**
     * Shared by all adapters and keyed by the entry content URI string. Values are soft
     * references, and bindView removes an entry whose bitmap has been reclaimed the next time it
     * looks the entry up.
     */
    protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> imageCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);

    /**
     * Passed to Html.fromHtml for titles, so img tags render as the placeholder and no image is
     * fetched.
     */
    static Html.ImageGetter imageGetter = new PlaceholderImageGetter();

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException if any required column is missing.
     * This form leaves hasThumbnail false, so no thumbnails are bound.
     */
    public RssEntryAdapter(Context ctx, Cursor c, ListView lv, int layoutResId) {
        // With autoRequery true, content notifications reach onContentChanged, and its super call
        // requeries the cursor.
        super(ctx, c, true);
        this.context = ctx;
        this.inflater = LayoutInflater.from(ctx);
        this.layoutResId = layoutResId;
        idColumn = c.getColumnIndexOrThrow("_id");
        titleColumn = c.getColumnIndexOrThrow("title");
        summaryColumn = c.getColumnIndexOrThrow("summary");
        linkColumn = c.getColumnIndexOrThrow("link");
        contentColumn = c.getColumnIndexOrThrow("content");
        dateColumn = c.getColumnIndexOrThrow("pubdate");
        thumbColumn = c.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = c.getColumnIndexOrThrow("media_link");
        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        listView = lv;
        hasHeaderView = false;
        hideDates = false;
    }

    // Variant that also binds thumbnails; the byte argument only selects this overload.
    public RssEntryAdapter(Context ctx, Cursor c, ListView lv, int layoutResId, byte thumbnailVariant) {
        super(ctx, c, true);
        this.context = ctx;
        this.inflater = LayoutInflater.from(ctx);
        this.layoutResId = layoutResId;
        idColumn = c.getColumnIndexOrThrow("_id");
        titleColumn = c.getColumnIndexOrThrow("title");
        summaryColumn = c.getColumnIndexOrThrow("summary");
        linkColumn = c.getColumnIndexOrThrow("link");
        contentColumn = c.getColumnIndexOrThrow("content");
        dateColumn = c.getColumnIndexOrThrow("pubdate");
        thumbColumn = c.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = c.getColumnIndexOrThrow("media_link");
        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        // thumbnailViewId is set only in this constructor, so newView looks up thumbnails only in
        // this variant.
        thumbnailViewId = R.id.thumbnail;
        hasThumbnail = true;
        listView = lv;
        hasHeaderView = false;
        hideDates = false;
    }

    @Override
    protected void onContentChanged() {
        // -1 means no anchor was found; ids are compared as ints.
        int anchorId = -1;
        int currentPos = 0;
        Cursor c;

        if (listView != null) {
            // This is the first visible list position. With a header, one less gives the cursor
            // row, and a negative result means the header is on top, so no anchor is taken.
            currentPos = listView.getFirstVisiblePosition();
            if (hasHeaderView) {
                currentPos--;
            }
            if (currentPos >= 0) {
                View topView = listView.getChildAt(0);
                if (topView != null) {
                    // The holder carries the id bound into that row, and the id still identifies
                    // the entry after the requery, even if rows have shifted.
                    EntryViewHolder holder = (EntryViewHolder) topView.getTag();
                    if (holder != null) {
                        anchorId = holder.entryId;
                    }
                }
            }
        }

        // Requeries the cursor and can move rows, which is why the anchor id was captured
        // beforehand.
        super.onContentChanged();

        if (anchorId != -1 && listView != null && (c = getCursor()) != null && !c.isClosed()) {
            if (c.moveToFirst()) {
                int newPos = 0;
                // Scans linearly for the anchor id, with newPos counting cursor rows from 0.
                do {
                    if (c.getInt(idColumn) == anchorId) {
                        if (newPos != currentPos) {
                            // Example: the anchor sat at row 5 with first visible 5, and new rows
                            // move it to row 8, giving 8 - 5 + 5 = 8. With a header, first visible
                            // is currentPos + 1, so row 8 maps to list position 9.
                            int newPosRow = newPos - currentPos + listView.getFirstVisiblePosition();
                            View view = listView.getChildAt(0);
                            // Reusing the current top offset keeps the anchored row at the same
                            // pixel position.
                            int top = view != null ? view.getTop() : 0;
                            listView.setSelectionFromTop(newPosRow, top);
                        }
                        // Stops at the first match. If the id is not found, the list stays
                        // wherever the requery left it.
                        return;
                    }
                    newPos++;
                } while (c.moveToNext());
            }
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Views without a holder did not come from newView and are left untouched.
        if (view == null || cursor == null) {
            return;
        }
        EntryViewHolder holder = (EntryViewHolder) view.getTag();
        if (holder == null) {
            return;
        }

        // Stored first, so onContentChanged can read the id of whichever row is on top.
        holder.entryId = cursor.getInt(idColumn);

        if (hasThumbnail && holder.thumbnailView != null) {
            ImageView iv = holder.thumbnailView;
            if (iv != null && cursor != null) {
                // Clearing the tag detaches any earlier load task, so when that task finishes it
                // no longer matches the tag and leaves this row alone.
                iv.setTag(null);
                try {
                    // The cache key and the load source are both this entry's content URI. A null
                    // URI jumps to the empty catch and leaves the image as it was.
                    Uri entryUri = ContentUris.withAppendedId(FeedUris.CONTENT_URI, cursor.getInt(idColumn));
                    if (entryUri == null) {
                        throw new Exception();
                    }
                    String key = entryUri.toString();
                    SoftReference<Bitmap> ref = imageCache.get(key);
                    Bitmap bm = null;
                    if (ref != null) {
                        // A cleared soft reference means the bitmap was reclaimed, so the stale
                        // entry is removed and the image is loaded again.
                        bm = ref.get();
                        if (bm == null) {
                            imageCache.remove(key);
                        }
                    }
                    if (bm != null) {
                        iv.setImageBitmap(bm);
                        iv.setTag(null);
                    } else {
                        String thumbUrl = null;
                        if (useMediaLinks) {
                            thumbUrl = cursor.getString(mediaLinkColumn);
                            // For example, with useMediaLinks set, an empty media_link falls back
                            // to the thumb column.
                            if (thumbUrl == null || thumbUrl.equals("")) {
                                thumbUrl = cursor.getString(thumbColumn);
                            }
                        } else {
                            thumbUrl = cursor.getString(thumbColumn);
                        }
                        // With no URL in either column, the default feed icon is shown and nothing
                        // is loaded.
                        if (thumbUrl == null || thumbUrl.equals("")) {
                            iv.setImageResource(R.drawable.rss_feed_default);
                        } else {
                            // Blanking the view hides a recycled row's old thumbnail during the
                            // load. The tag lets the task check, when it finishes, that this view
                            // still wants its result.
                            iv.setImageBitmap(null);
                            ThumbnailLoadTask loadTask = new ThumbnailLoadTask(this, iv);
                            iv.setTag(loadTask);
                            loadTask.execute(new Uri[]{entryUri});
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        if (holder.titleView != null) {
            String title = cursor.getString(titleColumn);
            if (title != null) {
                // The title is parsed as HTML, and inline images become the placeholder through
                // imageGetter.
                holder.titleView.setText(Html.fromHtml(title, imageGetter, null));
            } else {
                holder.titleView.setText("");
            }
        }

        if (holder.descriptionView != null) {
            String description = cursor.getString(summaryColumn);
            // The summary is hidden when it is null, empty, or identical to the title, so a row
            // never shows the title twice.
            if (description == null || description.equals(cursor.getString(titleColumn)) || description.equals("")) {
                holder.descriptionView.setVisibility(TextView.GONE);
            } else {
                // Only leading whitespace is stripped; for example, a summary that starts with a
                // newline and spaces shows from its first visible character.
                holder.descriptionView.setText(description.replaceAll("^\\s+", ""));
                if (holder.descriptionView.getVisibility() != TextView.VISIBLE) {
                    holder.descriptionView.setVisibility(TextView.VISIBLE);
                }
            }
        }

        if (holder.dateView != null) {
            String pubDate = cursor.getString(dateColumn);
            if (pubDate != null && !pubDate.equals("")) {
                // An unparseable date clears the text but keeps the view's current visibility.
                Date d = DateFormatter.parseDate(pubDate);
                Date now = new Date();
                if (d != null) {
                    holder.dateView.setText(DateFormatter.formatRelative(d, now));
                    holder.dateView.setVisibility(TextView.VISIBLE);
                } else {
                    holder.dateView.setText("");
                }
            } else {
                holder.dateView.setText("");
            }
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params, and the list attaches
        // the row itself.
        View view = inflater.inflate(layoutResId, parent, false);
        if (view != null) {
            EntryViewHolder holder = new EntryViewHolder();
            holder.titleView = (TextView) view.findViewById(titleViewId);
            holder.descriptionView = (TextView) view.findViewById(descriptionViewId);
            holder.dateView = (TextView) view.findViewById(dateViewId);
            // Nulling the holder's reference makes bindView skip dates for every later bind of
            // this row.
            if (hideDates) {
                if (holder.dateView != null) {
                    holder.dateView.setVisibility(View.GONE);
                }
                holder.dateView = null;
            }
            if (hasThumbnail) {
                holder.thumbnailView = (ImageView) view.findViewById(thumbnailViewId);
            } else {
                holder.thumbnailView = null;
            }
            // The thumbnail and its selector overlay get the same fixed, centered size, using
            // FrameLayout params.
            if (thumbWidth != 0 && thumbHeight != 0) {
                if (holder.thumbnailView != null) {
                    holder.thumbnailView.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));    
                    ImageView overlay = (ImageView) view.findViewById(R.id.thumbnail_selector);
                    if (overlay != null) {
                        overlay.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));    
                    }
                }
            }
            // bindView and onContentChanged both read this holder back from the tag.
            view.setTag(holder);
        }
        return view;
    }

}
