/*
 * Row titles come from one string array and page class names from a parallel one. Each bind
 * inflates a row or reuses one, clears its icon and tags it with the position. It then queues a
 * LoadRequest on the shared IconLoader and starts a worker thread that drains the queue.
 */
package com.mivorio.dev440028.app444463;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The launcher's rows: one per page, with its title and its icon by index, loaded by IconLoader.
 */
public class ContextListAdapter extends BaseAdapter implements ClassNamesProvider {
	private final Context context;
	private final String[] titles;
	final IconLoader iconLoader;

	public ContextListAdapter(Context context) {
		this.context = context;
		titles = context.getResources().getStringArray(R.array.activity_000_titles);
		iconLoader = new IconLoader(new LruDrawableCache(context), context);
	}

	@Override
	public String[] getClassNamesArray(Context context) {
		return context.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.activity_000_row, parent, false);
		((TextView) view.findViewById(R.id.activity_000_title)).setText(titles[position]);
		ImageView icon = (ImageView) view.findViewById(R.id.activity_000_icon);
		// Without this, a recycled row would show the previous position's icon until the new load
		// ends.
		icon.setImageDrawable(null);
		icon.setTag(position);
		LoadRequest request = new LoadRequest(iconLoader, (byte) 0);
		// The row index selects the icon, not a drawable resource id.
		request.resId = position;
		request.callback = new ImageViewTarget(icon, position);
		// The queue is shared with the worker threads, so it is changed only while holding the
		// worker's lock.
		synchronized (iconLoader.worker) {
			iconLoader.pending.add(request);
		}
		// A worker that has just found the queue empty may still be alive, so each request starts
		// one; the workers take turns on the queue.
		iconLoader.workerThread = new Thread(iconLoader.worker);
		iconLoader.workerThread.start();
		return view;
	}
}
