// Stands in for the app's backend, which can't be had: start it, point priribex.server at url().
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the app's backend, which can't be had. An HTTP server on 127.0.0.1 that takes
 * the app's command batch (POST /sa/c or /sa4/c), answers each command through {@link Backend}
 * and gzips the reply; any path starting with /img gets a small placeholder picture, /apk a
 * placeholder APK; a crash report (POST /androidErrorCenter) is kept and answered "ok".
 */
public final class BackendServer {

	private final HttpServer http;
	private final ExecutorService pool;
	private final Backend backend = new Backend();
	private final byte[] picture;
	private final byte[] apk;
	private final List<String> errorReports = new CopyOnWriteArrayList<>();
	private volatile long lastRequest;

	private BackendServer(int port) throws IOException {
		picture = placeholderPng();
		apk = placeholderApk(picture);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend-stand-in");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::handle);
		backend.base = url();
		http.start();
	}

	/** Starts the stand-in on the given port (0 = a free one), bound to 127.0.0.1 only. */
	public static BackendServer start(int port) {
		try {
			return new BackendServer(port);
		} catch (IOException e) {
			throw new IllegalStateException("backend stand-in could not start on port " + port, e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + port();
	}

	/** Stops once no request has come for a moment (a few seconds at most): replies on their way are answered. */
	public void stop() {
		for (int i = 0; i < 30 && System.currentTimeMillis() - lastRequest < 300; i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				break;
			}
		}
		http.stop(0);
		pool.shutdownNow();
	}

	/** The verification code last sent to the mobile (SEND_VERIFICATION_CODE), or null. */
	public String verificationCode(String mobile) {
		return backend.verificationCode(mobile);
	}

	/** The crash reports received so far, each as "fileName\ncontent". */
	public List<String> errorReports() {
		return errorReports;
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
		BackendServer server = start(port);
		server.backend.verbose = true;
		System.out.println("Backend stand-in listening; run the app with -Dpriribex.server=" + server.url());
		try {
			Thread.currentThread().join(); // serve until the process is stopped
		} catch (InterruptedException e) {
			server.stop();
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		lastRequest = System.currentTimeMillis();
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/img")) {
				send(ex, 200, "image/png", picture, false);
			} else if (path.startsWith("/apk")) {
				send(ex, 200, "application/vnd.android.package-archive", apk, false);
			} else if (path.equals("/androidErrorCenter") && "POST".equals(ex.getRequestMethod())) {
				String report = ex.getRequestHeaders().getFirst("fileName") + "\n" + new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
				errorReports.add(report);
				if (backend.verbose) {
					System.out.println("[stand-in] crash report " + report);
				}
				send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8), false);
			} else if (path.endsWith("/c") && "POST".equals(ex.getRequestMethod())) {
				String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
				byte[] reply = gzip(answerBatch(body).toString().getBytes(StandardCharsets.UTF_8));
				String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
				send(ex, 200, "application/json; charset=UTF-8", reply, accept != null && accept.contains("gzip"));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), false);
			}
		} catch (JSONException e) {
			send(ex, 400, "text/plain", ("bad batch: " + e.getMessage()).getBytes(StandardCharsets.UTF_8), false);
		} finally {
			ex.close();
		}
	}

	/** {"clientId","cityId","netType","cmds":[{"cmd","params":[{k:v}...]}]} to {"cmds":[{"cmd","results":[{...}]}]}. */
	private JSONObject answerBatch(String body) throws JSONException {
		JSONObject batch = new JSONObject(body);
		JSONArray cmds = batch.optJSONArray("cmds");
		JSONArray replies = new JSONArray();
		for (int i = 0; cmds != null && i < cmds.length(); i++) {
			JSONObject cmd = cmds.optJSONObject(i);
			if (cmd == null) {
				continue; // a command that built no JSON is sent as null
			}
			JSONObject params = new JSONObject();
			JSONArray list = cmd.optJSONArray("params");
			for (int j = 0; list != null && j < list.length(); j++) {
				JSONObject one = list.optJSONObject(j);
				for (Iterator<String> it = one == null ? null : one.keys(); it != null && it.hasNext();) {
					String key = it.next();
					params.put(key, one.get(key));
				}
			}
			String name = cmd.optString("cmd");
			JSONObject results = backend.answer(name, params, batch.optString("clientId", ""), batch.optString("cityId", ""));
			replies.put(new JSONObject().put("cmd", name).put("results", new JSONArray().put(stringify(results))));
		}
		return new JSONObject().put("cmds", replies);
	}

	/** Every scalar goes out as a JSON string ("1", not 1); arrays and objects stay as they are. */
	private static Object stringify(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			JSONObject o = (JSONObject) value;
			JSONObject copy = new JSONObject();
			for (Iterator<String> it = o.keys(); it.hasNext();) {
				String key = it.next();
				copy.put(key, stringify(o.get(key)));
			}
			return copy;
		}
		if (value instanceof JSONArray) {
			JSONArray a = (JSONArray) value;
			JSONArray copy = new JSONArray();
			for (int i = 0; i < a.length(); i++) {
				copy.put(stringify(a.get(i)));
			}
			return copy;
		}
		if (value instanceof Double && ((Double) value) == Math.rint((Double) value) && Math.abs((Double) value) < 1e12) {
			return String.valueOf(((Double) value).longValue());
		}
		return value instanceof Number || value instanceof Boolean ? String.valueOf(value) : value;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body, boolean gzipHeader) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		if (gzipHeader) {
			ex.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static byte[] gzip(byte[] plain) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
			gz.write(plain);
		}
		return out.toByteArray();
	}

	/** An APK (a zip) that holds only the placeholder picture as its icon. */
	private static byte[] placeholderApk(byte[] icon) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("res/drawable/icon.png"));
			zip.write(icon);
		}
		return out.toByteArray();
	}

	/** A 16x16 solid grey square. */
	private static byte[] placeholderPng() throws IOException {
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				img.setRGB(x, y, 0xB0B0B0);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
