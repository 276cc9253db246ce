package com.doodlemobile.helper;

/** Plain stand-in for the ads library's setting of one ad unit. */
public class DAdsConfig {
	public final AdsType type;
	public final String id;

	public DAdsConfig(AdsType type, String id) {
		this.type = type;
		this.id = id;
	}
}
