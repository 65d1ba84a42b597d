/*
 * Checks the launcher list and its IconLoader: titles, icons, row backgrounds and launch intents,
 * then how the loader handles its queue when its worker is run by hand.
 */
package com.mivorio.dev440028.app444463;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	@Test
	public void listsThePagesWithIconsAndOpensTheTappedOne() throws InterruptedException {
		Activity000 activity = Robolectric.buildActivity(Activity000.class).setup().get();
		ListView list = activity.getListView();
		ListItemBackground adapter = (ListItemBackground) list.getAdapter();
		assertEquals(4, list.getChildCount());
		String[] titles = {"Headlines", "Gallery", "Web", "Links"};
		for (int i = 0; i < 4; i++) {
			assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.activity_000_title)).getText().toString());
		}
		IconLoader loader = adapter.iconLoader;
		// Icons decode on the loader's worker thread; the join waits up to five seconds and the
		// idle delivers the posted results.
		loader.workerThread.join(5000);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 4; i++) {
			ImageView icon = (ImageView) list.getChildAt(i).findViewById(R.id.activity_000_icon);
			assertNotNull("icon " + i, icon.getDrawable());
			// Each icon's tag is expected to be null once its drawable is in place.
			assertNull(icon.getTag());
			assertEquals(R.drawable.dash_list_selector_holo_light_000, shadowOf(list.getChildAt(i).getBackground()).getCreatedFromResId());
		}

		shadowOf(list).performItemClick(1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Rss65499.class.getName(), started.getComponent().getClassName());
		// Row 1 must start Rss65499 with FLAG_ACTIVITY_CLEAR_TOP set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// An unknown class name starts nothing and throws no exception.
		ActivityLauncher.launchByName(activity, "NoSuchPage", "missing");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void theIconLoaderAnswersFromItsCacheAndDropsUnknownIndexes() {
		Activity000 activity = Robolectric.buildActivity(Activity000.class).setup().get();
		IconLoader loader = new IconLoader(new LruDrawableCache(activity), activity);
		List<Drawable> delivered = new ArrayList<Drawable>();
		// Of the indexes 4, 0, 0 and -1, only the two 0s are delivered; 4 and -1 are dropped, and
		// index 0 ends up in the cache.
		for (int index : new int[]{4, 0, 0, -1}) {
			LoadRequest request = new LoadRequest(loader, (byte) 0);
			request.resId = index;
			request.callback = delivered::add;
			loader.pending.add(request);
		}
		// Runs the worker's body on the test thread, so the queue is processed without starting
		// the thread.
		loader.worker.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, delivered.size());
		assertTrue(loader.cache.contains(0));

		// After recycle the loader still serves a new request, which brings the deliveries to
		// three.
		loader.recycle();
		LoadRequest afterRecycle = new LoadRequest(loader, (byte) 0);
		afterRecycle.resId = 1;
		afterRecycle.callback = delivered::add;
		loader.pending.add(afterRecycle);
		loader.worker.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, delivered.size());
	}
}
