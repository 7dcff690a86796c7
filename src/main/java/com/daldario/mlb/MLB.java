/*
 * Hosts the Cocos2d-x game view and gives static helpers for locale, device info, URLs, HTTP
 * clients, preferences and vibration. onCreate fills the static fields (me, aceHttpClientManager,
 * vibrator, sharedPreferences) that these helpers read, so it must run before any of them is
 * called. HTTP work goes to one AceHttpClientManager, and callers refer to clients and requests by
 * int ids. The static block loads the native libraries when the class loads.
 */
package com.daldario.mlb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.WindowManager;

import com.daldavel.mlbmanager.normal.freefull.google.global.android.common.R;
import com.tapjoy.Tapjoy;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MLB extends C2sCocos2dxActivity {
	
	/**
	 * Set to the newest created activity; getLanguage, getCountry and openURL dereference it and
	 * would throw NullPointerException before onCreate.
	 */
	private static MLB me = null;
	private static Vibrator vibrator = null;
	private static SharedPreferences sharedPreferences = null;
	
	Typeface mTypeface; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		me = this;
	
		// Kept in a static field, so every HTTP helper below fails with NullPointerException until
		// this line has run.
		aceHttpClientManager = new AceHttpClientManager(getApplication());
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		// Keeps the display on while this window is visible.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Makes the hardware volume keys change the music stream instead of the ringer.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		final String packageName = getApplication().getPackageName();
		
		// The file name is the package name plus ".pref", so package "a.b" gives "a.b.pref".
		sharedPreferences = getApplicationContext().getSharedPreferences(packageName + ".pref",MODE_PRIVATE);

		// Load the bundled RSA public key
		InputStream cryptFile = getResources().openRawResource(R.raw.mpb_public);
		
		// RSA.init must read the stream here, because the stream is closed right after.
		RSA.init(cryptFile);
		try {
			cryptFile.close();
		} catch (IOException e) {
			
		}
	}
	
	public static String getLanguage() {
		Configuration config = me.getResources().getConfiguration();
		Locale locale = config.locale;
		
		return locale.getLanguage();
	}
	
	public static String getCountry(){
		Configuration config = me.getResources().getConfiguration();
		Locale locale = config.locale;
		
		return locale.getCountry();
	}
	
	public static String getModel() {
		return Build.MODEL;
	}
	
	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}
	
	public static void openURL(String url){
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		me.startActivity(intent);
	}
	
	public static void exitApp(){
		System.exit(0);
	}
	
	@Override
	protected void onPause() { 
		Log.d("onPause", "onPause");

		super.onPause();
	}

	
	/**
	 * Implemented in the native library loaded by the static block below.
	 */
	public static native void onInputDialogCallback(String value);
	
	private static AceHttpClientManager aceHttpClientManager;
	
	/**
	 * The int ids returned here and by the request methods are passed back to the manager
	 * unchanged; this class keeps no mapping of its own.
	 */
	public static int newHttpClientInstance(int connectionTimeout, int timeout) {
		return aceHttpClientManager.newClientInstance(connectionTimeout, timeout);
	}
	
	public static int requestGet(int clientId, String url, Map<String, String> headers) {
		return aceHttpClientManager.requestGet(clientId, url, headers);
	}
	
	public static int requestPost(int clientId, String url, Map<String, String> headers, Map<String, String> data, boolean useEncode) {
		return aceHttpClientManager.requestPost(clientId, url, headers, data, useEncode);
	}
	
	public static AceHttpClient.Response getHttpClientResponse(int id) {
		return aceHttpClientManager.getResponse(id);
	}
	
	public static boolean hasHttpClientResponse(int id) {
		return aceHttpClientManager.hasResponse(id);
	}
	
	/**
	 * A missing key returns false, as the string and int getters return "" and 0, so a stored
	 * default can't be told from an absent key.
	 */
	public static boolean getBoolForKey(String key) {
		return sharedPreferences.getBoolean(key, false);
	}
	
	public static void setBoolForKey(String key, boolean value) {
		// commit writes synchronously, so each setter blocks its calling thread until the write is
		// done.
		sharedPreferences.edit().putBoolean(key, value).commit();
	}
	
	public static String getStringForKey(String key) {
		return sharedPreferences.getString(key, "");
	}

	public static void setStringForKey(String key, String value) {
		sharedPreferences.edit().putString(key, value).commit();
	}

	public static void removeStringForKey(String key) {
		sharedPreferences.edit().remove(key).commit();
	}
	
	public static int getIntegerForKey(String key) {
		return sharedPreferences.getInt(key, 0);
	}
	
	public static void setIntegerForKey(String key, int value) {
		sharedPreferences.edit().putInt(key, value).commit();
	}

	public static void clearPreferences() {
		sharedPreferences.edit().clear().commit();
	}
	
	public static void playVibration() {
		// Null when the system has no vibrator service; each call vibrates for 500 ms.
		if(vibrator != null){
			vibrator.vibrate(500);
		}
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		
		// RGB 8-8-8, no alpha, 16-bit depth, 8-bit stencil
		glSurfaceView.setEGLConfigChooser(8, 8, 8, 0, 16, 8);
		
		return glSurfaceView;
	}
	
	static {
		// Runs once when the class loads, so native methods are linked before any instance exists.
		Tapjoy.loadSharedLibrary();
		System.loadLibrary("cocos2dcpp");
	}
	
}
