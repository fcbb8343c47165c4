/*
 * Shows a long no-network toast on the owning task's activity when it receives message code 102,
 * which HttpCommandTask sends when it cannot open a connection.
 */
package com.unionpay.upomp.parcel;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.priribex.R;

class NetworkErrorHandler extends Handler {
    final HttpCommandTask owner;

    NetworkErrorHandler(HttpCommandTask task) {
        super();
        owner = task;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        if (msg.what == 102) {
            Toast.makeText(owner.activity, R.string.sys_no_network_info, Toast.LENGTH_LONG).show();
        }
    }
}
