/*
 * Runnable that shows the dialog's message, read when it runs, as a toast on the dialog's context.
 */
package com.daldavel.peppermint;

import android.widget.Toast;

class ShowDialogToast implements Runnable {
	final PeppermintDialog dialog;
	
	ShowDialogToast(PeppermintDialog dialog) {
		this.dialog = dialog;
	}
	
	public void run() {
		Toast.makeText(dialog.getContext(), dialog.message, 1000).show();
	}
}
