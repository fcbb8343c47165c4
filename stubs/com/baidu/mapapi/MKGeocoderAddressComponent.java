// Stand-in for the old Baidu map SDK's MKGeocoderAddressComponent.
package com.baidu.mapapi;

public class MKGeocoderAddressComponent {
    public String city;
}
