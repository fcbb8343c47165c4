// Stand-in for the old Baidu map SDK's MKGeneralListener.
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
