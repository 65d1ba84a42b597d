package com.mivorio.dev440028.app444463;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {
	@Test
	public void enabledPanelIsAddedAndSlidesOffLater() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout parent = new FrameLayout(activity);
		AnimatedPanel panel = new AnimatedPanel() {
			protected boolean isEnabled() { return true; }
			protected boolean populate(Activity a, View v) { return true; }
			protected int getLayoutResId() { return R.layout.pull_to_refresh_header; }
		};
		assertFalse(panel.show(activity, null, AdLoadOptions.UP));
		assertTrue(panel.show(activity, parent, AdLoadOptions.UP));
		assertEquals(1, parent.getChildCount());
		View shown = parent.getChildAt(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
		assertEquals(View.VISIBLE, shown.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, shown.getVisibility());
	}

	@Test
	public void disabledPanelsNeverShow() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout parent = new FrameLayout(activity);
		AnimatedPanel[] panels = {new DisabledBanner(), new DisabledInterstitial(), new DisabledPanel(),
				new DisabledPromo(), new NullActionHandler(), new NullActionHandlerAlt()};
		for (AnimatedPanel panel : panels) {
			assertFalse(panel.getClass().getName(), panel.show(activity, parent, AdLoadOptions.DOWN));
		}
		assertEquals(0, parent.getChildCount());
	}

	@Test
	public void slidingPanelEndsGoneAndRestoresThat() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SlidingPanel panel = new SlidingPanel(activity, null);
		activity.setContentView(panel);
		panel.slideOut();
		assertEquals(View.VISIBLE, panel.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, panel.getVisibility());

		Parcel parcel = Parcel.obtain();
		panel.onSaveInstanceState().writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		SlidingPanel restored = new SlidingPanel(activity, null);
		restored.onRestoreInstanceState(SlidingPanel.SavedState.CREATOR.createFromParcel(parcel));
		assertEquals(View.GONE, restored.getVisibility());
	}

	@Test
	public void feedDatesBecomeOneSortableForm() {
		assertEquals("2026-12-01 10:00:00", DateFormatter.formatDate("Tue, 01 Dec 2026 10:00:00 GMT"));
		assertEquals("2026-12-01 09:00:00", DateFormatter.formatDate("Tue, 01 Dec 2026 10:00:00 +0100"));
		assertEquals("2026-12-01 10:00:00", DateFormatter.formatDate("2026-12-01T10:00:00Z"));
		assertEquals("2026-12-01 10:30:00", DateFormatter.formatDate("2026-12-01T11:30:00.250+01:00"));
		assertTrue(DateFormatter.formatDate("2026-11-30T23:00:00Z").compareTo(DateFormatter.formatDate("Tue, 01 Dec 2026 01:00:00 +0100")) < 0);
		assertEquals("yesterday", DateFormatter.formatDate("yesterday"));
		assertNull(DateFormatter.parseDate("yesterday"));

		Date now = DateFormatter.parseDate(DateFormatter.currentDate());
		Date fiveMinutesAgo = DateFormatter.parseDate(DateFormatter.formatDate("2026-12-01T10:00:00Z"));
		assertEquals("5 minutes ago", DateFormatter.formatRelative(fiveMinutesAgo, new Date(fiveMinutesAgo.getTime() + 5 * 60000)));
		assertTrue(Math.abs(now.getTime() - System.currentTimeMillis()) < 5000);
	}

	@Test
	public void skipFullyGoesOnWhereTheStreamSkipsNothing() throws IOException {
		byte[] data = {0, 1, 2, 3, 4, 5, 6, 7};
		InputStream[] streams = {new SkipFullyInputStream(new SkipsNothing(data)), new SkipFullyInputStream2(new SkipsNothing(data))};
		for (InputStream in : streams) {
			assertEquals(5, in.skip(5));
			assertEquals(5, in.read());
			assertEquals(2, in.skip(10));
			assertEquals(0, in.skip(0));
		}
	}

	static final class SkipsNothing extends FilterInputStream {
		SkipsNothing(byte[] data) {
			super(new ByteArrayInputStream(data));
		}

		@Override
		public long skip(long n) {
			return 0;
		}
	}

	@Test
	public void easingAndRotationGiveTheirDocumentedValues() {
		assertEquals(0f, Easing.interpolate(0f, 10f, 2f), 1e-6);
		assertEquals(8.75f, Easing.interpolate(1f, 10f, 2f), 1e-6);
		assertEquals(10f, Easing.interpolate(2f, 10f, 2f), 1e-6);

		RotatedBitmap rotated = new RotatedBitmap();
		rotated.rotationDegrees = 90;
		rotated.setBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
		assertEquals(50, rotated.rotatedWidth);
		assertEquals(100, rotated.rotatedHeight);
		rotated.setBitmap(null);
		assertEquals(50, rotated.rotatedWidth);
	}
}
