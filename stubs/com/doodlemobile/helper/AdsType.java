package com.doodlemobile.helper;

/** Plain stand-in for the ads library's network types. */
public enum AdsType {
	Admob
}
