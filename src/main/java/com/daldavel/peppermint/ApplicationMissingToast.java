/*
 * Runnable that shows an "Application does not exist." toast on the context of the handler's
 * dialog.
 */
package com.daldavel.peppermint;

import android.widget.Toast;

class ApplicationMissingToast implements Runnable {
	final PeppermintDialog.DialogHandler host;
	
	ApplicationMissingToast(PeppermintDialog.DialogHandler host) {
		this.host = host;
	}
	
	public void run() {
		Toast.makeText(host.dialog.getContext(), "Application does not exist.", 1000).show();
	}
}
