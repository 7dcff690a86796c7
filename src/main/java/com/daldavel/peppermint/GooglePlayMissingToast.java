/*
 * Runnable that shows a "GooglePlay does not exist." toast on the context of the handler's dialog.
 */
package com.daldavel.peppermint;

import android.widget.Toast;

class GooglePlayMissingToast implements Runnable {
	final PeppermintDialog.DialogHandler host;
	
	GooglePlayMissingToast(PeppermintDialog.DialogHandler host) {
		this.host = host;
	}
	
	public void run() {
		Toast.makeText(host.dialog.getContext(), "GooglePlay does not exist.", 1000).show();
	}
}
