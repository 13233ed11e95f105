/*
 * Shows and removes one AdMob smart banner inside a host layout. Native code triggers it through
 * setGap, and Cordova calls drive it through execute. All state sits in static fields: the host
 * activity and layout, the current AdView, the first plugin instance that handled a call, and the
 * pending start callback id. startAd and stopAd report an error until setGap has stored both the
 * activity and the layout. The start callback is answered later by the ad listener: success when
 * an ad arrives, or an error and teardown when loading fails.
 */
package com.renlenix.plugins;

import android.util.Log;
import android.widget.LinearLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.apache.cordova.DroidGap;
import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;

public class AdMobPlugin extends Plugin implements AdListener {

	private static final String TAG = "AdMobPlugin";

    private static final String ACTION_START_AD = "startAd";
    private static final String ACTION_STOP_AD = "stopAd";
    private static final boolean IS_DEBUG = false;
    private static final boolean ON_TOP = false;
    private static final boolean FORSE_START = true;
    
    /**
     * выставить ниже тестовый ключ если нужно показать тестовые сообщения
     */
    private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	private static DroidGap gap = null;
	private static LinearLayout layout = null;
    private static AdView adView = null;
    /**
     * First instance that received execute; static code and listener callbacks send results
     * through it.
     */
    private static AdMobPlugin _plugin = null;
    /**
     * Kept so the ad listener can answer the start request later; each startAd call overwrites it.
     */
    private static String startCallBackId = null;
    
    /**
     * Сохраняет активити и контейнер, затем запускает показ рекламы
     */
    public static void setGap(DroidGap _gap,LinearLayout _layout){
        gap = _gap;
        layout = _layout;
        // When this runs before any execute call, _plugin is still null, so startAd attaches a
        // fresh AdMobPlugin as listener, and startCallBackId is null, so no result is sent.
        if(FORSE_START) startAd(null);
    }

	/**
	 * Запросы на плагин
	 */
    @Override
    public PluginResult execute(final String action, final JSONArray data, final String callbackId) {
     	if(_plugin == null) _plugin = this;
        PluginResult result = new PluginResult(PluginResult.Status.INVALID_ACTION);
        if (action.equals(ACTION_START_AD)){
        	// NO_RESULT with keepCallback leaves the callback open, so the real outcome can be
        	// delivered later from the UI thread or the listener.
        	result = new PluginResult(PluginResult.Status.NO_RESULT);
        	result.setKeepCallback(true);
            startCallBackId = callbackId;
        	gap.runOnUiThread(new Runnable() {
    			public void run() {
    				String _result = startAd(data);
    				if(_result != null){
    					// Only an immediate startAd failure is reported here; success is reported
    					// by onReceiveAd once an ad loads.
    					_plugin.error(new PluginResult(PluginResult.Status.ERROR, _result),startCallBackId);	
    				}
    			}
    		});
        }else if (action.equals(ACTION_STOP_AD)){
        	result = new PluginResult(PluginResult.Status.NO_RESULT);
        	result.setKeepCallback(true);
    		gap.runOnUiThread(new Runnable() {
    			public void run() {
    				PluginResult _result = stopAd(data);
    				// getStatus returns an int, so it is compared with the enum's ordinal.
    				if(_result.getStatus() == PluginResult.Status.OK.ordinal()){
    					_plugin.success(_result, callbackId);
    				}else{
    					_plugin.error(_result, callbackId);
    				}
    			}
    		});
        }
        return result;
    }
    
    /**
     * Давет хэш из строки
     */
    public static String hash(String value) {
        String hash = null;
        if (value != null && value.length() > 0) {
            try {
                MessageDigest m = MessageDigest.getInstance("MD5");
                m.update(value.getBytes ());
                // BigInteger with signum 1 keeps the digest non-negative, and %032X left-pads with
                // zeros, so a digest starting with a zero byte still yields 32 uppercase hex
                // digits.
                hash = String.format(Locale.US,"%032X", new BigInteger(1, m.digest()));
            } catch (NoSuchAlgorithmException e) {
                hash = value.substring(0, 32);
            }
        }
        return hash;
    }
    
    /**
     * Убирает рекламу
     */
    public static PluginResult stopAd(JSONArray data) {
    	PluginResult result;
    	if(adView == null){
    		result = new PluginResult(PluginResult.Status.ERROR, "AdMob not started");
    	}else if(gap != null && layout != null){
            try{
    			layout.removeView(adView);
    			adView.destroy();
            }catch (Exception ex){
            	Log.e(TAG, ex.getMessage());
            	return new PluginResult(PluginResult.Status.ERROR, ex.getMessage());
            }
			// Cleared only after a successful removal, so a later startAd can create a new banner.
			adView = null;
			result = new PluginResult(PluginResult.Status.OK, "Stoped");
    	}else{
    		result = new PluginResult(PluginResult.Status.ERROR, "Error AdMob prepare");
    	}
		return result;
	}
    
    /**
     * Начинает показ рекламы
     */
    public static String startAd(JSONArray data) {
    	String failReason = null;
    	// Refuses a second start while a banner exists, so at most one AdView is in the layout.
    	if(adView != null){
    		failReason = "AdMob now started";
    	}else if(gap != null && layout != null){
	        try{
				adView = new AdView(gap, AdSize.SMART_BANNER, MY_AD_UNIT_ID);
				// Falls back to a new instance when no execute call has yet set _plugin.
				adView.setAdListener(_plugin != null ? _plugin : new AdMobPlugin());
		        layout.addView(adView);
				AdRequest adRequest = new AdRequest();
				adView.loadAd(adRequest);
	        }catch (Exception ex){
	        	Log.e(TAG, ex.getMessage());
	        	failReason =  ex.getMessage();
	        }
    	}else{
    		failReason = "Error AdMob prepare";
    	}
    	return failReason;
    }
    
    /***********************************************************************************
     * Ads
     ***********************************************************************************/

	@Override
	public void onDismissScreen(Ad ad) {
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
		if(startCallBackId != null) _plugin.success(new PluginResult(PluginResult.Status.OK, "Started"),startCallBackId);
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		Log.d(TAG,"failed to receive ad (" + errorCode + ")");
		if(startCallBackId != null) _plugin.error(new PluginResult(PluginResult.Status.ERROR, errorCode.toString()),startCallBackId);
    	// Tears down the failed banner, so adView is null again and a later start can retry.
    	stopAd(null);
	}

}
