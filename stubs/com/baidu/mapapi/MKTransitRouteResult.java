// Stand-in for the old Baidu map SDK's MKTransitRouteResult (only a parameter type here).
package com.baidu.mapapi;

public class MKTransitRouteResult {
}
