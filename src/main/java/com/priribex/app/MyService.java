package com.priribex.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.unionpay.upomp.parcel.CrashHandler;
import com.unionpay.upomp.parcel.ErrorLogFilter;
import com.unionpay.upomp.parcel.ErrorReportSender;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sends the crash logs that CrashHandler leaves in the files folder (names ending in ".err").
 */
public class MyService extends Service {

	/** Sets up the crash handler for every thread and sends the logs an earlier crash left. */
	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler.getInstance().init(getApplicationContext(), this);
		Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
		handleErrorLogs(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** The text of a crash log, or null when it cannot be read. */
	public static String readErrorFile(MyService service, String fileName, Context context) {
		try {
			InputStream in = context.openFileInput(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString();
		} catch (IOException e) {
			return null;
		}
	}

	/** Sends each crash log on its own thread. */
	public void handleErrorLogs(Context context) {
		String[] names = context.getFilesDir().list(new ErrorLogFilter(this));
		if (names != null) {
			for (String name : names) {
				new ErrorReportSender(this, name, context).start();
			}
		}
	}
}
