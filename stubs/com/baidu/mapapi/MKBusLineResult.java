// Stand-in for the old Baidu map SDK's MKBusLineResult (only a parameter type here).
package com.baidu.mapapi;

public class MKBusLineResult {
}
