package com.daldavel.peppermint;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

// SKELETON: to be replaced
public class PeppermintDialog extends Dialog {
	final Context context;
	String message;
	PeppermintDialog(Context context) { super(context); this.context = context; }
	static class DialogHandler extends Handler { PeppermintDialog dialog; }
}
