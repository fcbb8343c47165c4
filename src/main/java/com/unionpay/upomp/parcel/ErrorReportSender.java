/*
 * Background thread that uploads one stored error report and removes it once the server
 * acknowledges it. run reads the file's text through MyService.readErrorFile. It then POSTs that
 * text as an octet stream to the address from HttpConnections.serverUrl, with the file name in a
 * fileName header, and reads the whole response. The local file is deleted only when the response
 * body is ok; after any caught failure it stays in place.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;

import com.priribex.app.MyService;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

// 错误反馈发送类
public class ErrorReportSender extends Thread {
	private String fileName;
	private Context context;

	final MyService service;

	public ErrorReportSender(MyService myservice, String fileName,
			Context context) {
		service = myservice;
		this.fileName = fileName;
		this.context = context;
	}

	@Override
	public void run() {
		String url = HttpConnections.serverUrl("http://errors.example/androidErrorCenter");
		HttpURLConnection httpUrlConnection = null;
		OutputStream httpOutputStream = null;
		InputStream httpInputStream = null;
		ByteArrayOutputStream baos = null;
		// The report is read on this worker thread, before the connection is opened.
		String content = MyService.readErrorFile(service, fileName, context);
		try {
			URL reportUrl = new URL(url);
			httpUrlConnection = (HttpURLConnection) reportUrl.openConnection();
			httpUrlConnection.setDoOutput(true);
			httpUrlConnection.setDoInput(true);
			httpUrlConnection.setRequestMethod("POST");
			httpUrlConnection.setRequestProperty("Content-Type",
					"application/octet-stream");
			httpUrlConnection.setRequestProperty("fileName", fileName);
			httpOutputStream = httpUrlConnection.getOutputStream();
			httpOutputStream.write(content.getBytes());

			// getInputStream completes the request. For an HTTP error status it throws, which is
			// caught below, so the file is kept.
			httpInputStream = httpUrlConnection.getInputStream();
			if (null != httpInputStream) {
				baos = new ByteArrayOutputStream();
				int b;
				while ((b = httpInputStream.read()) != -1) {
					baos.write(b);
				}
			}

			String result = null;
			if (null != baos) {
				result = new String(baos.toByteArray(), "UTF-8");
			}

			// The comparison ignores case, so OK deletes the file, but a body of ok followed by a
			// newline does not.
			if (null != result && result.equalsIgnoreCase("ok")) {
				context.deleteFile(fileName);
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != baos) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (null != httpInputStream) {
				try {
					httpInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (null != httpOutputStream) {
				try {
					httpOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (null != httpUrlConnection) {
				httpUrlConnection.disconnect();
			}

		}
	}

}
