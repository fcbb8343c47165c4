// Stand-in for the old Baidu map SDK's Overlay: a layer kept by a MapView (nothing is drawn).
package com.baidu.mapapi;

public abstract class Overlay {
}
