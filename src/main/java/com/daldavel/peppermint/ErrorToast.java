package com.daldavel.peppermint;

import android.widget.Toast;

class ErrorToast implements Runnable {
	final PeppermintDialog.DialogHandler host;
    private final String message;
    
	ErrorToast(PeppermintDialog.DialogHandler host, String errmsg) {
		this.host = host;
        message = errmsg;
	}
	
	public void run() {
		// Duration 0 is Toast.LENGTH_SHORT; a null message shows as "Error : null".
		final Toast toast = Toast.makeText(host.dialog.context, "Error : " + message, 0);
        toast.show();
	}
}
