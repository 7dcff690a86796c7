/*
 * Hosts the game's activity and bridges the native game code to its service modules: user consent,
 * hub, push, notice/event popups, in-app billing, Tapjoy, MAT tracking and Google Analytics.
 * onCreate stores the instance in a static and initializes the modules in a fixed order. The
 * static methods have no instance of their own and reach the modules through that static, so they
 * need onCreate to have run first. Module callbacks report back through native methods, mostly
 * posted with runOnGLThread. Billing forwarding is gated by a flag that becomes true only when
 * billing initialization returns 1.
 */
package com.daldario.mlb;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.daldavel.module.activeuser.ActiveUser;
import com.daldavel.module.activeuser.useragree.UserAgreeNotifier;
import com.daldavel.module.inapp.InApp;
import com.daldavel.module.inapp.InAppCallback;
import com.daldavel.module.manager.ModuleManager;
import com.daldavel.module.mercury.Mercury;
import com.daldavel.module.push.Push;
import com.daldavel.module.push.PushCallback;
import com.daldavel.peppermint.HubBridge;
import com.daldavel.peppermint.Peppermint;
import com.daldavel.peppermint.PeppermintCallback;
import com.facebook.AppEventsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.games.Games;
import com.mobileapptracker.MATEvent;
import com.mobileapptracker.MATEventItem;
import com.mobileapptracker.MATResponse;
import com.mobileapptracker.MobileAppTracker;
import com.tapjoy.Tapjoy;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

public class C2sCocos2dxActivity extends BaseGameActivity implements PushCallback, InAppCallback,
    ActivityCompat.OnRequestPermissionsResultCallback {

    // 태그 이름
    private static final String TAG = "c2s";
    private static final String IAP_TAG = "c2s_iap";
    private static final String MAT_PREFIX = "MAT_";
    // ACTIVE USER
    private ActiveUser activeUser = null;
    // HUB
    private Peppermint peppermint = null;
    // MERCURY
    private Mercury mercury = null;
    // PUSH
    private Push push = null;
    // IAP
    private InApp inApp = null;
    /**
     * Set to true only in initializeInApp when iapInitialize returns 1. onResume, onPause,
     * onActivityResult and onDestroy forward to the billing module only while this is true.
     */
    private boolean inAppInitialized = false;
    IInAppBillingService mService;

    /**
     * The consent callback compares its result against this value; only 0 starts the game, and any
     * other result is just logged.
     */
    public static final int USER_AGREE_SUCCESS = 0;

    private static final String TAG_MAT = "MAT";
    /**
     * Both statics are assigned in onCreate, so the two accessors below return null until an
     * activity has been created.
     */
    private static GoogleAnalytics analytics;
    private static Tracker tracker;

    public static GoogleAnalytics analytics(){
        return analytics;
    }
    public static Tracker tracker(){
        return tracker;
    }


    /**
     * The most recently created instance. Every static method below dereferences it, so calling
     * one before onCreate throws NullPointerException.
     */
    private static C2sCocos2dxActivity me;
    private PeppermintCallback pepperCallback = null;
    /**
     * The default is replaced in onCreate by the manifest metadata value. Bundle.getBoolean
     * returns false for a missing key, so a manifest without EnableMAT turns MAT off.
     */
    private boolean enableMat = true;


    // MERCURY UID
    private String mercuryUid =  null;
    private MobileAppTracker mobileAppTracker = null;

    // IAP 상품정보
    private HashMap<String, String> productInfoMap;
    private Bundle productIdBundle;
    /**
     * Static because it is filled by the static initInApp and then read by the instance method
     * initializeInApp.
     */
    private static ArrayList<String> productInfoList;
    /**
     * Overwritten by GET_ITEM_LIST with the last listed item's currency code and read by the
     * purchase event.
     */
    private static String currencyCode = "";
    private AppEventsLogger logger = null;

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
        // Permission results go to the hub only when a hub instance exists and currently has a
        // dialog; otherwise they are dropped.
        if( HubBridge.getPeppermint() != null &&  HubBridge.getPeppermint().getDialog() != null )
            HubBridge.getPeppermint().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "C2sCocos2dxActivity onCreate");

        //Log version
        Log.d(TAG, "ModuleManager Version : " + ModuleManager.getInstance().Version);

        // Both statics are set before the init calls, because initHub passes me to the hub and
        // bridge.
        me = this;
        context = this;
        // 메타데이터에서 MAT 사용 여부 확인
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // If the package lookup fails, enableMat keeps its default of true.
            enableMat = ai.metaData.getBoolean("EnableMAT");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Modules start in this order. MAT is the only step that is conditional.
        initActiveUser();
        initHub();
        initPush();
        initMercury();
        initInApp();
        initTapjoy();

        // With MAT off, mobileAppTracker and logger stay null. onResume, onPause and the MAT
        // events check enableMat before touching them.
        if(enableMat)
            initMobileAppTracking();//MAT 정보 얻기
        analytics = GoogleAnalytics.getInstance(this);
        // Hits are batched locally and dispatched every 60 seconds.
        analytics.setLocalDispatchPeriod(60);
        tracker = analytics.newTracker("YOUR_GA_TRACKING_ID");
        tracker.enableExceptionReporting(true);
        tracker.enableAutoActivityTracking(true);

        // One screen view named AppStart is sent each time an activity is created.
        tracker.setScreenName("AppStart");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * ACTIVE USER 초기화 및 시작
     */
    private void initActiveUser() {
        // ActiveUser 초기화
        activeUser = new ActiveUser(this);
        // 로그인 설정
        activeUser.setLogged(false);
        // ActiveUser 로그 정보 표시
        Log.d(TAG, "ActiveUser : " + activeUser.getVersion());
        // 사용자 동의 콜백
        activeUser.setUserAgreeNotifier(new UserAgreeNotifier() {
            @Override
            public void onUserAgreeResult(int userAgreeResult) {
                // 사용자 동의 후 결과 
                Log.d(TAG, "user agree result: " + userAgreeResult);
                // 성공적인 동의 값을 받으면 게임을 시작한다.
                if (userAgreeResult == C2sCocos2dxActivity.USER_AGREE_SUCCESS) {
                    Log.d(TAG, "game start");
                    C2sCocos2dxActivity.proceedGame();
                }
            }
        });
    }
    
    /**
     * HUB 초기화 
     */
    private void initHub() {
        // 펩퍼민트 초기화 및 정보 표시
        peppermint = new Peppermint(me);
        Log.d(TAG, "Hub : " + peppermint.getVersion());
        HubBridge.hubInitializeJNI(me);
    }

    /**
     * Both running flags are cleared before start, so start sees no push operation marked as in
     * progress.
     */
    private void initPush() {
        // 푸시 초기화 
        push = Push.getInstance(this);
        // 푸시 비 로그인 설정 
        push.setLogged(false);
        // 처리중인 작업 초기상태로 초기화
        push.setOperationGCMPushOnRunning(false);
        push.setOperationLocalPushOnRunning(false);
        push.start();
    }


    /**
     * MERCURY 초기화
     */
    private void initMercury() {
        // MERCURY 초기화 및 정보 표시
        mercury = new Mercury(this);
        // MERCURY 비 로그인 설정  
        mercury.setLogged(false);
        // MERCURY 콜백 설정 
        mercury.setCallBack(new Mercury.MercuryCB() {
            @Override
            public void mercuryCallBack(final int mercuryResult) {
                // MERCURY 정보 표시
                Log.d(TAG, "mercury result: " + mercuryResult);
                // 네이티브로 전달할 결과 코드만 처리
                switch (mercuryResult) {
                    // Only result codes 2, 4, 6 and 16 reach native code. For example, a result of
                    // 3 is logged and then ignored.
                    case 2:
                    case 4:
                    case 6:
                    case 16:
                        // The native callback is posted with runOnGLThread, so it runs on the GL
                        // thread rather than on the module's calling thread.
                        runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                nativeMercuryCallBack(mercuryResult);
                            }
                        });
                        break;
                }
            }
        });
        Log.d(TAG, "Mercury : " + mercury.getVersion());
    }
    
    /**
     * IAP 초기화
     */
    private void initInApp() {
        // IAP 초기화 및 정보 표시 
        inApp = new InApp(this, this);
        // IAP 비로그인 설정
        inApp.setLogged(false);
        Log.d(IAP_TAG, "InApp : " + inApp.getVersion());
    }
    
    /**
     * The key comes from manifest metadata. If the package lookup fails, connect is skipped and
     * only the stack trace is printed.
     */
    private void initTapjoy() {
        // Tapjoy 초기화 및 정보 표시 
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String tapjoyKey = ai.metaData.getString("TapjoyKey");
            Tapjoy.connect(this, tapjoyKey);
            Tapjoy.setDebugEnabled(false);
            Log.d("Tapjoy", "Tapjoy Version : " + Tapjoy.getVersion());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initMobileAppTracking() {
        // Configure MobileAppTracker to identify this app on the MAT platform
        mobileAppTracker = MobileAppTracker.init(context, "YOUR_MAT_ADVERTISER_ID", "YOUR_MAT_CONVERSION_KEY");
        // init already returns the tracker, and this line reassigns the field from getInstance
        // before configuring it.
        mobileAppTracker = MobileAppTracker.getInstance();
        mobileAppTracker.setFacebookEventLogging(true, this, false);
        try {
            // When the advertising id can't be obtained, each of the four caught exceptions falls
            // back to ANDROID_ID, so the tracker always gets one identifier or the other.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
            mobileAppTracker.setGoogleAdvertisingId(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
        } catch (IllegalStateException e) {
            mobileAppTracker.setAndroidId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            mobileAppTracker.setAndroidId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            e.printStackTrace();
        } catch (IOException e) {
            mobileAppTracker.setAndroidId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            mobileAppTracker.setAndroidId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            e.printStackTrace();
        }
        mobileAppTracker.setMATResponse(new MyMATResponse());
        // The logger is created only here. It is therefore non-null only when MAT is enabled,
        // which is why onResume and onPause also check it.
        logger = AppEventsLogger.newLogger(this);
    }

    /**
     * Only success and failure responses do anything, and both just log the JSON they receive.
     * Enqueue and deeplink notifications are ignored.
     */
    public class MyMATResponse implements MATResponse {

        @Override
        public void enqueuedActionWithRefId(String refId) {
        }

        @Override
        public void didSucceedWithData(JSONObject data) {
            Log.d(TAG_MAT + ".success", data.toString());
        }

        @Override
        public void didFailWithError(JSONObject error) {
            Log.d(TAG_MAT + ".failure", error.toString());
        }

        public void didReceiveDeeplink(String deeplink) {
        }
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart");
        super.onStart();
            
        // ActiveUser onStart 함수 호출 
        if (activeUser != null) {
            activeUser.onActivityStarted();
        }
        // Tapjoy start runs after super.onStart, and Tapjoy stop runs before super.onStop, so the
        // two calls mirror each other.
        Tapjoy.onActivityStart(this);

    }

    @Override
    protected void onStop() {
        Tapjoy.onActivityStop(this);
        super.onStop();

        // ActiveUser onStop 함수 호출 
        if (activeUser != null) {
            activeUser.onActivityStopped();
        }
    }
    
    @Override
    protected void onDestroy() {
        // activeUser and push are assumed non-null here because onCreate always assigns them. The
        // engine helper is asked to end the process last, after the modules are released.
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // ActiveUser 해제
        activeUser.destroy();
        // Push 해제
        push.destroy();
        // iap 해제
        if (inAppInitialized) { 
            inApp.iapUninitialize();
        }
        Cocos2dxHelper.terminateProcess();
    }
    
    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        // push 콜백 핸들러  설정 
        push.registerCallbackHandler(this);
        // push 화면 활성화
        push.onActivityResumed();
        // MAT logging
        if(enableMat) {
            // A MAT session is measured on every resume when MAT is on. activateApp here pairs
            // with deactivateApp in onPause.
            mobileAppTracker.setReferralSources(this);
            mobileAppTracker.measureSession();
            if(logger!=null)
                AppEventsLogger.activateApp(this);
        }
        if (inAppInitialized) {
            // iap 화면 활성함 
            inApp.onActivityResumed();
        }
    }

    
    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        // Push is told about the pause before super.onPause, and its callback handler is released
        // after it.
        push.onActivityPaused();
        super.onPause();
        // push 콜백 핸들러 해제
        push.unRegisterCallbackHandler();
        // iap 화면 비 활성화 
        if (inAppInitialized) {
            inApp.onActivityPaused();
        }
        // MAT logging
        if( enableMat && logger != null )
            AppEventsLogger.deactivateApp(this);

    }

    /*********************************************************************************************
     * ACTIVE USER
     *********************************************************************************************/
    /**
     * 사용자 동의 창 띄우기 
     */
    public static void showUserAgreeUI(boolean useTestServer) {
        Log.d(TAG, "showUserAgreeUI : " + useTestServer);
        boolean isKor = isKoreanLanguage();
        if(isKor){
        }
        // 테스트 서버 설정일 경우의 처리 
        if (useTestServer) {
            // 비로그인 페이지로 항상 들어가도록
            me.activeUser.setLogged(false);
        }
        // ActiveUser 시작 후 결과 콜백 받음 
        me.activeUser.start(
                (useTestServer) ? ModuleManager.SERVER_STATE.STAGING_SERVER : ModuleManager.SERVER_STATE.LIVE_SERVER);
    }



    private static boolean isKoreanLanguage() {
        Locale systemLocale = me.getResources().getConfiguration().locale;
        // Only the language code is compared, so any Korean locale matches. For example, ko_KR
        // gives "ko" and returns true.
        return (systemLocale.getLanguage().equals("ko"));
    }

    /**
     * ACTIVE USER 동의 문제가 있을때 적용...
     */
    public static void resetUserAgree() {
        me.activeUser.resetUserAgree();
    }
    
    public static void showUserAgreeTermsUIEx(String url) {
        Log.d(TAG, "showUserAgreeTermsUIEx");
        me.activeUser.showUserAgreeTerms(url);
    }
    
    /*********************************************************************************************
     * MERCURY
     *********************************************************************************************/
    public static void initMercury(boolean useTestServer) {
        me.mercury.setIsUsingStaging(useTestServer);
    }

    /**
     * Mercury 공지 팝업 띄우기 
     */
    public static void showMercuryForNotice(boolean force) {
        // force selects a different popup code. Non-forced notice and event calls both pass -11,
        // so they behave the same.
        if (force) {
            me.mercury.mercuryShowEx(me.mercuryUid, -14, "");
        } else {
            me.mercury.mercuryShowEx(me.mercuryUid, -11,"");
        }
    }

    /**
     * Mercury 이벤트 팝업 띄우기 
     */
    public static void showMercuryForEvent(boolean force) {
        if (force) {
            me.mercury.mercuryShowEx(me.mercuryUid, -15, "");
        } else {
            me.mercury.mercuryShowEx(me.mercuryUid, -11, "");
        }
    }

    /**
     * The uid is stored on the instance for popups and MAT events and is also set statically on
     * Mercury.
     */
    public static void setMercuryUid( String uid ){
        me.mercuryUid = uid;
        Mercury.setUid( uid );
    }


    /*********************************************************************************************
     * PEPPERMINT
     *********************************************************************************************/
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The hub always receives the result. Billing receives it only after a successful
        // initialization. This is also where the achievements screen, opened with request code 5,
        // returns.
        HubBridge.getPeppermint().onActivityResult(requestCode, resultCode, data);
        if (inAppInitialized) {
            inApp.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }



    /*********************************************************************************************
     * PUSH
     *********************************************************************************************/
    
    public static void setPush(boolean isOn) {
        // 3: 푸시 켜기, 2: 푸시 끄기
        me.push.setPush(isOn ? 3 : 2);
    }

    public static void registerLocalPush(int pushId, String title, String msg, int after) {
        // 기존에 등록된 푸시 제거 
        me.push.unRegisterLocalpush(pushId);
        String extraData = "app";
        // msg fills two text slots, and the extra data is always "app".
        me.push.registerLocalpush(pushId, title, msg, msg, "bar", null, null, extraData, after);
    }

    public static void unregisterLocalPush(int pushId) {
        me.push.unRegisterLocalpush(pushId);
    }
    
    @Override
    public void onReceivedGCMPush(int pushID, int remainPushCallback) {
    }
    
    @Override
    public void onReceivedLocalPush(int pushID, int remainPushCallback) {
    
    }


    /*********************************************************************************************
     * Achievements.
     *********************************************************************************************/

    static Context context;

    public static void connectTapjoy(String appId,String secret) {
    }

    /**
     * price is a decimal string parsed separately for each use. For example, "0.99" gives unit
     * price 0.99, revenue 0.99 and quantity 1. A non-numeric price throws NumberFormatException
     * before anything is measured. With MAT off, nothing is measured.
     */
    public static void eventMATPurchase( String productId, String price, String transactionId ){
        Log.d(TAG_MAT, "MAT_purchase");
        if(!me.enableMat)
            return;
        // The user id is set again on every event. It is null if setMercuryUid has not run yet.
        me.mobileAppTracker.setUserId(me.mercuryUid);
        MATEventItem eventItem = new MATEventItem(productId)
                .withQuantity(1)
                .withUnitPrice(Double.parseDouble(price))
                .withRevenue(Double.parseDouble(price));

        ArrayList<MATEventItem> eventItems = new ArrayList<MATEventItem>();
        eventItems.add(eventItem);

        // The event revenue equals the item revenue, and transactionId becomes the advertiser
        // reference id.
        me.mobileAppTracker.measureEvent(new MATEvent("purchase")
                .withEventItems(eventItems)
                .withRevenue(Double.parseDouble(price))
                .withCurrencyCode(getCurrencyCode())
                .withAdvertiserRefId(transactionId));
        //facebook log
        me.logger.logPurchase(BigDecimal.valueOf(Double.parseDouble(price)), Currency.getInstance(getCurrencyCode()));

    }

    /**
     * Uses the same enableMat gate as the purchase event and records the completion in both MAT
     * and the Facebook logger.
     */
    public static void eventMATTutorialComplete(){
        if(!me.enableMat)
            return;
        me.mobileAppTracker.setUserId(me.mercuryUid);
        me.mobileAppTracker.measureEvent("tutorial_complete");
        me.logger.logEvent("Tutorials Completed");


    }


    public static void showAchievements() {
        // show achievements UI
        if(getGameHelper().isSignedIn()){
            ((C2sCocos2dxActivity)context)
                    .startActivityForResult(
                            Games.Achievements.getAchievementsIntent(getApiClient()),
                            5
                    );
        }
        else {
            beginUserInitiatedSignIn();
        }
    }

    public static void unLockAchievements(String productId){
        if(getGameHelper().isSignedIn()){
            Games.Achievements.unlock(getApiClient(), productId);
        }
    }
    public static void unLockAchievementList(ArrayList<String> productIds){
        // Sign-in is checked once for the whole list and again inside each single call. An empty
        // list does nothing.
        if(getGameHelper().isSignedIn()) {
            Iterator<String> iter = productIds.iterator();
            while(iter.hasNext()) {
                String row = iter.next();
                unLockAchievements(row);
            }
        }
    }

    public static void incrementAchievements(String productId){
        if(getGameHelper().isSignedIn()){
            // Each call adds exactly 1, so an id listed twice in incrementAchievementList is
            // incremented twice.
            Games.Achievements.increment(getApiClient(), productId, 1);
        }
    }
    public static void incrementAchievementList(ArrayList<String> productIds){
        if(getGameHelper().isSignedIn()) {
            Iterator<String> iter = productIds.iterator();
            while(iter.hasNext()) {
                String row = iter.next();
                incrementAchievements(row);
            }
        }
    }

    @Override
    public void onSignInFailed() {


    }

    @Override
    public void onSignInSucceeded() {
        // Native code is notified after every successful sign-in, not only the first one.
        nativeUnLockAllAchievement();
    }

    /*********************************************************************************************
     * IAP
     *********************************************************************************************/
    
    public static void initInApp(boolean useTestServer, ArrayList<String> productIds) {
        Log.d(IAP_TAG, "initInApp test server : " + useTestServer);
        // The list is stored before initializeInApp reads it. A null list throws
        // NullPointerException at size() there.
        productInfoList = productIds;
        me.initializeInApp(useTestServer);
    }

    public static String getCurrencyCode(){
        return currencyCode;
    }

    /**
     * IAP 초기화
     */
    public void initializeInApp(boolean useTestServer) {
        // 스토어 코드 (15: Google Play)
        int storeCode = 15;
        String appId = getPackageName();
        if (useTestServer) {
            // The test-server switch has to come before iapInitialize to apply to it.
            inApp.iapUseTestServer();
        }
        // 상품 정보 
        int productCnt = productInfoList.size();
        String[] productInfo = new String[productCnt];
        for (int i=0; i<productCnt; i++) {
            // Element i's string lands at index i. For example, ["a","b"] gives {"a","b"}.
            productInfo[i] = productInfoList.toArray()[i].toString();
        }
        // IAP 초기화
        int ret = inApp.iapInitialize(storeCode, productInfo, appId, false);
        Log.d(IAP_TAG, "iapInitialize ret? : " + ret);
        // Only a return of 1 counts as success. Any other value leaves the flag false, so
        // lifecycle forwarding to billing stays off.
        if (ret == 1) {
            inAppInitialized = true;
        }
    }


    public static void startStore() {
        Log.d(IAP_TAG, "startStore");
        me.inApp.iapStoreStart();
    }

    public static void endStore() {
        Log.d(IAP_TAG, "endStore");
        me.inApp.iapStoreEnd();
    }

    public static void buyItem(String productId, String hubUid) {
        // The order key is the current epoch time in milliseconds as a decimal string. For
        // example, 12345 ms gives "12345", so two buys in the same millisecond share a key.
        String orderKey = Long.toString(System.currentTimeMillis());
        // The quantity is always 1.
        me.inApp.iapBuyItem(productId, 1, hubUid, orderKey);
    }

    public static void finishBuy() {
        Log.d(IAP_TAG, "finishBuy start");
        me.inApp.iapBuyFinish();
        Log.d(IAP_TAG, "finishBuy end");
    }

    @Override
    public void BUY_CANCELED(String pid, int quantity, String hubuid, String orderKey, Object stateValue) {
        
    }

    @Override
    public void BUY_FAILED(String pid, int quantity, String hubuid, String orderKey,
            Object stateValue) {
        ErrorStateValue errorStateValue = (ErrorStateValue)stateValue; 
        final String errorCode = errorStateValue.errorCode;
        final String errorValue = errorStateValue.errorValue;
        final String errorMsg = errorStateValue.errorMsg;
        // Failures with error code "6" are not reported to native code; every other code is posted
        // on the GL thread.
        if (!"6".equals(errorCode)) {
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    nativeInAppFailedCallBack(pid, hubuid, errorCode, errorValue, errorMsg);
                }
            });
        }
    }

    @Override
    public void BUY_SUCCESS(String pid, int quantity, String hubuid, String orderKey,
            Object stateValue) {
        final String[] successStateValue = (String[])stateValue;
        // Index 0 holds the market number, and a non-numeric value throws NumberFormatException.
        // Only 15, the store code used in initializeInApp, is handled, reading the receipt at
        // index 35 and the signature at 36. Other markets produce no callback.
        final int marketNumber = Integer.parseInt(successStateValue[0]);
        switch (marketNumber) {
            case 15:
                final String receipt = successStateValue[35];
                final String signature = successStateValue[36];
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        nativeInAppSuccessCallBack(pid, hubuid, marketNumber, receipt, signature);
                    }
                });
                break;
        }
    }

    @Override
    public void GET_ITEM_LIST(String pid, int quantity, String hubuid, String orderKey,
            Object stateValue) {
        // A new map is built on every call. Each product id maps to its formatted price, and a
        // duplicate id keeps the later entry. currencyCode ends as the last item's code, and an
        // empty list leaves it unchanged.
        productInfoMap = new HashMap<String, String>();
        ItemList[] itemList = (ItemList[])stateValue;
        for (int i=0; i<itemList.length; i++) {
            productInfoMap.put(itemList[i].productID, itemList[i].formattedString);
            currencyCode = itemList[i].currencyCode;
        }
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The runnable reads the field when it runs, so if another item list arrives
                // first, native code receives the newer map.
                nativeInAppProductInfo(productInfoMap);
            }
        });
    }

    /**
     * Restore, cancel and purchase-update notifications are accepted but do nothing.
     */
    @Override
    public void RESTORE_SUCCESS(String pid, int quantity, String hubuid, String orderKey,
            Object stateValue) {
        
    }
    
    public static native void nativeInAppSuccessCallBack(String pid, String hubuid, int marketNumber, String receipt, String signature);
    public static native void nativeInAppFailedCallBack(String pid, String hubuid, String errorCode, String errorValue, String errorMsg);
    public static native void nativeInAppProductInfo(HashMap<String, String> productInfo);


    /*********************************************************************************************
     * NATIVE CALL BACK
     *********************************************************************************************/
    /**
     * @description 사용자 동의 후 성공 시 수행 
     * @return void
     */
    public static native void proceedGame();
    public static native void nativeUnLockAllAchievement();
    public static native void nativeMercuryCallBack(final int mercuryResult);
    private static native int nativeIsExistingUser();

    @Override
    public void PURCHASE_UPDATED(String pid, int quantity, String hubuid, String orderKey, Object stateValue) {

    }

}
