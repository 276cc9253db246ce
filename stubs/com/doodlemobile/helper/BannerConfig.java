package com.doodlemobile.helper;

/** Plain stand-in for the ads library's banner setting; this stand-in shows no banner. */
public class BannerConfig {
}
