// Stand-in for the Baidu map SDK 2.x Overlay: a layer kept by a MapView (nothing is drawn).
package com.baidu.mapapi.map;

public abstract class Overlay {
}
