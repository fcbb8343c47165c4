package com.priribex.activity;

/**
 * What the location button of BaiduMapActivity does: LOC asks for a new fix.
 */
public enum LocationMode {
    LOC
}
