/*
 * Handles uncaught exceptions as a Thread.UncaughtExceptionHandler: it shows an error toast on a
 * separate thread, writes device details and the stack trace to a private file, passes the context
 * to MyService.handleErrorLogs, stops MyService, waits two seconds and calls AppUtils.forceQuit.
 * init must run first, because it supplies the context, the service and the log buffer that every
 * step uses. The buffer is created only in init and is appended to on each crash.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.priribex.app.MyService;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <em>全局异常</em>处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Lazily created single instance returned by getInstance.
     */
    private static volatile CrashHandler instance;
    Context context;
    private MyService service;

    /** 异常错误日志 */
    private StringBuffer logBuffer;

    /** The Constructor is Private */
    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Joins the device model and a timestamp, so model M at time T gives "M_T.err"; the .err
     * suffix is the one ErrorLogFilter selects.
     */
    private String getErrorFileName(String timeName) {
        return Build.MODEL + "_" + timeName + ".err";
    }

    /**
     * Writes one "key : value" line, e.g. key sdk and value 10 give "sdk : 10" followed by a
     * newline.
     */
    private void appendLine(StringBuffer sb, String key, String value) {
        sb.append(key).append(" : ").append(value).append("\n");
    }

    /**
     * Device details are appended before the stack trace, so they head the file, and the service
     * is called only after the file is written.
     */
    private void handleException(Throwable ex) {
        collectDeviceInfo(context);
        writeErrorToFile(ex);
        attachContext(context);
    }

    /**
     * 收集设备、应用信息
     */
    private void collectDeviceInfo(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        PackageInfo pi = null;
        PackageManager pm = ctx.getPackageManager();
        try {
            pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is only logged and leaves pi null.
            Logger.logError(getClass().getSimpleName(), e);
        }

        String packageName = pi.packageName;
        String channelName = ChannelUtil.getChannel();
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String sdkVersion = Build.VERSION.RELEASE;
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The client id is read from shared preferences, with "unknow" when none is stored.
        String clientId = SharedPrefs.getValue(ctx, "clientId", "unknow");
        String resolution = width + "x" + height;

        appendLine(logBuffer, "package", packageName);
        appendLine(logBuffer, "channel", channelName);
        appendLine(logBuffer, "clientId", clientId);
        appendLine(logBuffer, "manufacturer", manufacturer);
        appendLine(logBuffer, "model", model);
        appendLine(logBuffer, "sdk", sdkVersion);
        appendLine(logBuffer, "resolution", resolution);
        // The version lines are added only when the package info was found.
        if (pi != null) {
            appendLine(logBuffer, "versionName", pi.versionName);
            appendLine(logBuffer, "versionCode", String.valueOf(pi.versionCode));
        }
    }

    /**
     * 保存客户端错误信息到文件
     */
    private void writeErrorToFile(Throwable ex) {
        Writer sw = null;
        PrintWriter pw = null;
        FileOutputStream fos = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);

            ex.printStackTrace(pw);
            // Each cause down the chain is printed again in full after the top trace, in chain
            // order.
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(pw); // to get file name and line number
                                           // of an exception caused by
                                           // another exception
                cause = cause.getCause();
            }
            String errorMsg = sw.toString();
            logBuffer.append("**********************************");
            logBuffer.append("\n");
            logBuffer.append(errorMsg);
            logBuffer.append("\n");

            String currentTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String logFileName = getErrorFileName(currentTime);
            // The file is written to the app's private files directory; MODE_PRIVATE replaces any
            // file with the same name.
            fos = context.openFileOutput(logFileName, Context.MODE_PRIVATE);
            fos.write(logBuffer.toString().getBytes());
        } catch (Exception e2) {
            Logger.logError(getClass().getSimpleName(), e2);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pw != null) {
                pw.close();
            }
            if (sw != null) {
                try {
                    sw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Pauses two seconds, logging an interrupt instead of stopping early, then calls
     * AppUtils.forceQuit with true.
     */
    private void restartApp() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            Logger.logError(getClass().getSimpleName(), e);
        }
        AppUtils.forceQuit(context, true);
    }

    private void stopMyService() {
        Intent stopService = new Intent(context, MyService.class);
        context.stopService(stopService);
    }

    public void attachContext(Context ctx) {
        service.handleErrorLogs(ctx);
    }

    /**
     * Must be called before any crash reaches uncaughtException; it also starts a fresh, empty log
     * buffer.
     */
    public void init(Context ctx, MyService service2) {
        context = ctx;
        service = service2;
        logBuffer = new StringBuffer();
    }

    protected void showErrorToast() {
        // The toast runs on a new thread, while the crashing thread continues to write the log
        // file.
        new Thread(new CrashToastTask(this)).start();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        showErrorToast(); // 默认是弹出提示
        handleException(ex);
        stopMyService();
        restartApp();
    }

}
