// Stand-in for the old Baidu map SDK's MKDrivingRouteResult (only a parameter type here).
package com.baidu.mapapi;

public class MKDrivingRouteResult {
}
