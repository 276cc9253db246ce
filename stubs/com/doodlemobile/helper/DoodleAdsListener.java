/*
 * Host callbacks for DoodleAds; the DoodleAds stub here calls only onInterstitialAdLoadError.
 */
package com.doodlemobile.helper;

import android.app.Activity;

/** Plain stand-in for the ads library's listener: the methods its host implements. */
public interface DoodleAdsListener {
	BannerConfig[] getAdmobBannerConfigs();

	DAdsConfig[] getInterstitialConfigs();

	DAdsConfig[] getVideoAdsConfigs();

	Activity getActivity();

	void onInterstitialAdLoaded();

	void onInterstitialAdLoadError(AdsType adsType, int errorCode);

	void onInterstitialAdClosed();

	int onAdaptiveBannerHeight(int height);

	void onVideoAdsReady(AdsType adsType);

	void onVideoAdsSkipped(AdsType adsType);

	void onVideoAdLoadError(AdsType adsType, int errorCode);

	void onVideoAdsClosed(AdsType adsType);

	void onVideoAdShowFailed(AdsType adsType);

	void onVideoShowStart(AdsType adsType);
}
