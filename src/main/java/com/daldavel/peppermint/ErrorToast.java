/*
 * Runnable that shows a short toast of "Error : " plus the given message, on the context of the
 * handler's dialog.
 */
package com.daldavel.peppermint;

import android.widget.Toast;

class ErrorToast implements Runnable {
	final PeppermintDialog.DialogHandler host;
    private final String message;
    
	ErrorToast(PeppermintDialog.DialogHandler host, String message) {
		this.host = host;
        this.message = message;
	}
	
	public void run() {
		// A null message shows as "Error : null".
		Toast.makeText(host.dialog.context, "Error : " + message, Toast.LENGTH_SHORT).show();
	}
}
