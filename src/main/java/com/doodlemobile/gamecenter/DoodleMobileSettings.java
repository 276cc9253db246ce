/*
 * Keeps one process-wide settings object with the device details the game center uses. The first
 * getInstance call builds the MAC-plus-IMEI string, caches the SDK version JSON and creates the
 * preference and data-center helpers from the Context it is given. The static helpers read and
 * write that same instance, so getInstance must run before setDeviceInfo or isOldGames.
 * getDeviceInfo returns null until setDeviceInfo has been called with an Activity.
 */
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.doodlemobile.gamecenter.model.DataCenter;
import com.doodlemobile.gamecenter.model.GameCenterPrefences;

import org.json.simple.JSONObject;

public class DoodleMobileSettings {
	
	private static DoodleMobileSettings mInstance=null;
	Context mContext;
	String mMacAddress=null;
	JSONObject mDeviceInfo=null;
	JSONObject mVersionInfo=null;
	GameCenterPrefences gameCenterPrefences=null;
	DataCenter dataCenter=null;
	public String mPackageName = null;
	boolean mIsDebug = false;
	private DoodleMobileSettings(Context mContext) {
		super();
		this.mContext = mContext;
	}
	/**
	 * Later calls return the cached instance and ignore their Context argument.
	 */
	public static DoodleMobileSettings getInstance(Context c){
		if(mInstance==null){
			mInstance = new DoodleMobileSettings(c);
			mInstance.getMacAddress();
			// This fills mVersionInfo now, so every later getVersionInfo call returns the same
			// cached object.
			mInstance.getVersionInfo();
			mInstance.gameCenterPrefences = new GameCenterPrefences(c);
			mInstance.dataCenter = new DataCenter(c);
			mInstance.mPackageName = c.getPackageName();
			mInstance.mIsDebug = false;
		}
		return mInstance;
	}
	
	/**
	 * Returns true only when the host package name exactly equals one of the listed names. If
	 * getInstance has not run, the NullPointerException is caught and the answer is false.
	 */
	public static boolean isOldGames(){
		boolean b = false;
		try {
			if(mInstance.mPackageName.equals("com.wordsmobile.slot") ||
			   mInstance.mPackageName.equals("com.kiwi.chess") ||
			   mInstance.mPackageName.equals("com.kiwifruitmobile.sudoku") ||
			   mInstance.mPackageName.equals("com.candydroid.breakblock") ||
			   mInstance.mPackageName.equals("com.forthblue.pool") ||
			   mInstance.mPackageName.equals("com.wordsmobile.hunterville") ||
			   mInstance.mPackageName.equals("com.shootbubble.bubbledexlue") ||
			   mInstance.mPackageName.equals("com.sniper.activity") ||
			   mInstance.mPackageName.equals("com.wordsmobile.rugby") ||
			   mInstance.mPackageName.equals("com.sword.game.bubble") ||
			   mInstance.mPackageName.equals("com.baileyz.bluppypro") ||
			   mInstance.mPackageName.equals("com.threed.bowling") ||
			   mInstance.mPackageName.equals("com.doodle.restaurant") ||
			   mInstance.mPackageName.equals("com.tapglider") ||
			   mInstance.mPackageName.equals("com.baileyz.chess") ||
			   mInstance.mPackageName.equals("com.doodlemobile.gamecenter")){
				b = true;
			}
		} catch (Exception e) {
		}
		return b;
	}
	//----------------Device Info------------------------
	public static void setDeviceInfo(Activity act){
		// Reads the pixel size and density of the Activity's default display and adds build
		// fields. If any lookup or put throws, an empty object is stored instead of a partial one.
		// The result goes into mInstance, so getInstance must have run first.
		JSONObject deviceInfo = new JSONObject();
		try{
			deviceInfo.put("device", Build.DEVICE);
			DisplayMetrics dm = new DisplayMetrics();
			act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		    deviceInfo.put("width", dm.widthPixels);
		    deviceInfo.put("height", dm.heightPixels);
		    deviceInfo.put("density", dm.density);
		    deviceInfo.put("display", Build.DISPLAY);
		    deviceInfo.put("product", Build.PRODUCT);
		    deviceInfo.put("id", Build.ID);
		    deviceInfo.put("brand", Build.BRAND);
		}catch(Exception e){
			deviceInfo = new JSONObject();
			e.printStackTrace();
		}
		mInstance.mDeviceInfo = deviceInfo;
	}
	
	/**
	 * get the Mac Address and the IMEI, joined by "--dm--"
	 */
	public String getMacAddress(){
		String macAddress = null;
		WifiManager wifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo == null) {
			macAddress = null;
		} else {
			macAddress = wifiInfo.getMacAddress();
		}
		// A missing value becomes the literal text "null", so the result always has both halves.
		// For example, with no Wi-Fi info and IMEI "123" the result is "null--dm--123".
		if (macAddress == null || macAddress.length() == 0) {
			macAddress = "null";
		}
		
		String imei = getImeiAddress();
		if (imei == null || imei.length() == 0) {
			imei = "null";
		}
		macAddress += "--dm--"+imei;
		return macAddress;
	}
	private String getImeiAddress(){
		TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId can return null, for example on devices without telephony, and getMacAddress
		// substitutes "null" in that case.
		return telephonyManager.getDeviceId();
	}
	public JSONObject getDeviceInfo(){
		return mInstance.mDeviceInfo;
	}
	public JSONObject getVersionInfo(){
		// The object is built once and stored on the shared instance. An exception leaves an empty
		// object rather than null.
		if(mInstance.mVersionInfo==null){
			JSONObject versionInfo = new JSONObject();
			try {
				versionInfo.put("sdk", Build.VERSION.SDK);
			} catch (Exception e) {
				versionInfo = new JSONObject();
				e.printStackTrace();
			}
			mInstance.mVersionInfo = versionInfo;
		}
		return mInstance.mVersionInfo;
	}
	
}
