/*
 * Shows the stored message as a short toast, using the service as context. As a Runnable it can be
 * posted to a thread with a looper, which a toast needs.
 */
package com.mivorio.dev440028.app444463;

import android.widget.Toast;

final class ToastMessageRunnable implements Runnable {
	String message;
	final RssService service;

    public ToastMessageRunnable(RssService service, String message) {
        this.service = service;
    	this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
    }
}
