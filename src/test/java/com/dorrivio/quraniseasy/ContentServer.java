package com.dorrivio.quraniseasy;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Starts the stand-in content server (stubs/server/serve.py, port 80) once per JVM when nothing
 * answers there, and stops it when the JVM exits. The flag is a system property, so every
 * Robolectric sandbox sees the same one.
 */
public final class ContentServer {

	public static void ensureStarted() throws Exception {
		if (!answers() && System.getProperties().putIfAbsent("content.server.started", "true") == null) {
			File dir = new File(System.getProperty("user.dir"));
			new File(dir, "target").mkdirs();
			final Process server = new ProcessBuilder("python3", "stubs/server/serve.py")
					.directory(dir)
					.redirectErrorStream(true)
					.redirectOutput(new File(dir, "target/content-server.log"))
					.start();
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		}
		for (int i = 0; i < 100 && !answers(); i++) {
			Thread.sleep(100);
		}
	}

	private static boolean answers() {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress("127.0.0.1", 80), 500);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
