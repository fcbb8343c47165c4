// Stand-in for the old Baidu map SDK's MKPoiResult (only a parameter type here).
package com.baidu.mapapi;

public class MKPoiResult {
}
