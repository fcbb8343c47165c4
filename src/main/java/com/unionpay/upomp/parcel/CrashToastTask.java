/*
 * Shows the sys_error toast from a worker thread, using the crash handler's context.
 */
package com.unionpay.upomp.parcel;

import android.os.Looper;
import android.widget.Toast;

import com.priribex.R;

class CrashToastTask implements Runnable {

    final CrashHandler crashHandler;

    CrashToastTask(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        // A Toast needs a prepared Looper on the calling thread; loop then blocks here processing
        // that thread's messages.
        Looper.prepare();
        Toast.makeText(crashHandler.context, R.string.sys_error, Toast.LENGTH_LONG).show();
        Looper.loop();
    }

}
