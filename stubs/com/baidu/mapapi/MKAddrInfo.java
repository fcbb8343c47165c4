// Stand-in for the old Baidu map SDK's MKAddrInfo (a reverse-geocode result).
package com.baidu.mapapi;

public class MKAddrInfo {
    public String strAddr;
    public MKGeocoderAddressComponent addressComponents;
}
