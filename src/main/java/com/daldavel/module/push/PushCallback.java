/*
 * Receives pushes one at a time; remainPushCallback counts down to 0 on the last push of a batch.
 */
package com.daldavel.module.push;

/**
 * Told of each received push, with how many received pushes still wait after it.
 */
public interface PushCallback {
	void onReceivedGCMPush(int pushID, int remainPushCallback);

	void onReceivedLocalPush(int pushID, int remainPushCallback);
}
