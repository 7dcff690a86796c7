/*
 * Runnable that shows a "URL does not exist." toast on the context of the handler's dialog.
 */
package com.daldavel.peppermint;

import android.widget.Toast;

class UrlMissingToast implements Runnable {
	final PeppermintDialog.DialogHandler host;
	
	UrlMissingToast(PeppermintDialog.DialogHandler host) {
		this.host = host;
	}
	
	public void run() {
		Toast.makeText(host.dialog.getContext(), "URL does not exist.", 1000).show();
	}
}
