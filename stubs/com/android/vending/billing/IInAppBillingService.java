package com.android.vending.billing;

import android.os.IInterface;

// SKELETON: to be replaced
public interface IInAppBillingService extends IInterface {
}
