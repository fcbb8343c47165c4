// Stand-in for the old Baidu map SDK's MKWalkingRouteResult (only a parameter type here).
package com.baidu.mapapi;

public class MKWalkingRouteResult {
}
