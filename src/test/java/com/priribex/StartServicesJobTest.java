package com.priribex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.priribex.activity.IndexChannelActivity;
import com.priribex.app.MyPushService;
import com.priribex.app.MyService;
import com.priribex.cmd.CmdCheckVersion;
import com.priribex.util.CacheFileUtil;
import com.priribex.widget.MyPushContentDialog;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.VersionChecker;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BackendServer;

/** As the app starts, its push service shows a message, crash logs reach the backend and a newer version is offered. */
public class StartServicesJobTest extends WithBackend {
	private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void restoreHandler() {
		Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
	}

	@Test
	public void startShowsAPushMessageAndSendsTheLastCrashLog() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent crashService = shadowOf(app).getNextStartedService();
		Intent pushService = shadowOf(app).getNextStartedService();
		assertEquals(MyService.class.getName(), crashService.getComponent().getClassName());
		assertEquals(MyPushService.class.getName(), pushService.getComponent().getClassName());

		ServiceController<MyPushService> push = Robolectric.buildService(MyPushService.class, pushService).create();
		await(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent shown = shadowOf(app).getNextStartedActivity();
		push.destroy();
		MyPushContentDialog dialog = Robolectric.buildActivity(MyPushContentDialog.class, shown).setup().get();
		assertEquals("Sign in at three shops to win a prize.",
				((TextView) dialog.findViewById(R.id.push_content_id)).getText().toString());
		assertEquals("http://priribex.example/signin", shown.getStringExtra("startAppUrl"));

		// A screen crashes while the backend can't be reached: the log stays in the files folder.
		ServiceController<MyService> crash = Robolectric.buildService(MyService.class, crashService).create();
		server.stop();
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom in a screen"));
		File files = app.getFilesDir();
		String[] logs = files.list((dir, name) -> name.endsWith(".err"));
		assertEquals(1, logs.length);
		crash.destroy();

		// The next start sends it; the backend keeps it and the log is deleted.
		server = BackendServer.start(0);
		System.setProperty("priribex.server", server.url());
		Robolectric.buildService(MyService.class, crashService).create();
		await(() -> !new File(files, logs[0]).exists());
		assertEquals(1, server.errorReports().size());
		String report = server.errorReports().get(0);
		assertTrue(report.startsWith(logs[0] + "\n"));
		assertTrue(report.contains("package : com.priribex"));
		assertTrue(report.contains("java.lang.IllegalStateException: boom in a screen"));
	}


	@Test
	public void anOlderAppDownloadsTheNewVersion() throws Exception {
		// A picture was saved before: the files folder holds its "pictures" folder, a name without a dot.
		CacheFileUtil.getImageDir(RuntimeEnvironment.getApplication());
		IndexChannelActivity index = openTab(IndexChannelActivity.class);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本：1.1", shadowOf(offer).getTitle().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		File apk = new File(index.getFilesDir(), "2.apk");
		await(() -> shadowOf(index).peekNextStartedActivity() != null);
		Intent install = shadowOf(index).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
		try (InputStream served = new URL(server.url() + "/apk/priribex.apk").openStream()) {
			assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
		}
	}

	@Test
	public void aCurrentAppIsOfferedNothing() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.priribex").versionCode = 2;
		IndexChannelActivity index = openTab(IndexChannelActivity.class);
		CmdCheckVersion.Results[] answer = new CmdCheckVersion.Results[1];
		new VersionChecker(index).checkVersion(new ResultListener() {
			public void onSuccess(Object results) {
				answer[0] = (CmdCheckVersion.Results) results;
				index.onSuccess(results);
			}

			public void onError(String errorMsg) {
			}

			public void onFinish() {
			}
		});
		await(() -> answer[0] != null);
		assertNull(answer[0].getVersion());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
