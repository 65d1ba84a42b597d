/*
 * Tests fill files with response bodies by path and read hits for request counts, while the
 * HttpServer handler thread serves from the same maps, which is why they are concurrent. openPage
 * and runStartedLoad are used as a pair: open a page, then run the service intent it queued.
 */
package com.mivorio.dev440028.app444463;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves feeds and images on localhost:8765, where the pages' feed URLs point, and drives the app
 * from its launcher.
 */
final class FeedServer implements Closeable {
	final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	final Map<String, AtomicInteger> hits = new ConcurrentHashMap<String, AtomicInteger>();
	private final HttpServer server;

	FeedServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// Counted before the lookup, so requests answered with 404 count too.
			hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
			byte[] body = files.get(path);
			if (body == null) {
				// A length of -1 means no body is sent.
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		for (String image : new String[]{"1", "2", "3", "a", "b"}) {
			// Every image path serves the same PNG from the app's drawables, so any decode of it
			// succeeds.
			files.put("/img/" + image + ".png", Files.readAllBytes(Paths.get("src/main/res/drawable/activity_000_icon_2.png")));
		}
	}

	void serve(String path, String resource) throws IOException {
		// Reads a classpath resource under /feeds/ and replaces any body already stored at that
		// path.
		try (InputStream in = FeedServer.class.getResourceAsStream("/feeds/" + resource)) {
			files.put(path, in.readAllBytes());
		}
	}

	@Override
	public void close() {
		// Stops at once, which frees the port for the next test's server.
		server.stop(0);
	}

	/**
	 * Taps the launcher's row and builds the page that it starts.
	 */
	static RssPage openPage(int row) throws ClassNotFoundException {
		Activity000 launcher = Robolectric.buildActivity(Activity000.class).setup().get();
		ListView list = launcher.getListView();
		shadowOf(list).performItemClick(row);
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		// Fails if the started activity is not an RssPage subclass.
		Class<? extends RssPage> page = Class.forName(intent.getComponent().getClassName()).asSubclass(RssPage.class);
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	/**
	 * Runs the feed load that the app last started, then what it posted to the main thread.
	 */
	static void runStartedLoad() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// onHandleIntent runs synchronously on the test thread instead of the service's worker, so
		// the rows are stored when it returns; the idle then delivers the toast and other posts to
		// the main thread.
		Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
