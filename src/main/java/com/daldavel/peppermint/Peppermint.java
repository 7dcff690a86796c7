package com.daldavel.peppermint;

import android.app.Activity;
import android.content.Intent;

// SKELETON: to be replaced
public class Peppermint {
	public Peppermint(Activity activity) {}
	public String getVersion() { return ""; }
	public PeppermintDialog getDialog() { return null; }
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
