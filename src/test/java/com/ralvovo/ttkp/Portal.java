/*
 * Gives each Robolectric test a served copy of stubs/portal/content and the means to drive the app
 * against it. The first start() in a JVM launches PortalServer as a child process on a temp folder
 * and routes HTTP through it by the proxy properties. Every later start() reuses that process and
 * only recopies the shipped files. launch and open build activities, and settle and waitFor step
 * the main looper until the app's LHAOThread and ImagesThread workers have finished and their
 * posted messages have run.
 */
package com.ralvovo.ttkp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralvovo.ttkp.utils.ImagesThread;
import com.ralvovo.ttkp.utils.LHAOThread;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run: the portal stand-in (stubs/portal) serving a content folder, reached
 * through the JVM's proxy setting, the app launched from its manifest, and the main looper idled
 * while the app's threads load.
 */
public class Portal {

	/**
	 * Relative to the working directory, as is the server's source path below, so tests must run
	 * from the folder that holds stubs/portal.
	 */
	public static final Path SHIPPED = Paths.get("stubs/portal/content");

	/** Serves a fresh copy of the shipped content, which a test may change. */
	public static Path start() throws Exception {
		// The property doubles as the once-per-JVM flag: start(Path) sets it, so only the first
		// call creates a folder and a server process.
		String copy = System.getProperty("portal.content");
		if (copy == null) {
			copy = Files.createTempDirectory("portal").toString();
			start(Paths.get(copy));
		}
		Path content = Paths.get(copy);
		// Recopying on every call undoes an earlier test's changes: a 234.json deleted by one test
		// is back for the next. Files a test added stay in place, as nothing is deleted.
		try (Stream<Path> files = Files.walk(SHIPPED)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				// Files.walk yields SHIPPED itself first, whose relative path is empty and so
				// targets the content folder itself. Parents come before their children, so each
				// directory exists before files are copied into it.
				Path target = content.resolve(SHIPPED.relativize(file).toString());
				if (Files.isDirectory(file)) {
					Files.createDirectories(target);
				} else {
					Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		return content;
	}

	/** Starts the stand-in on a free port, once a JVM, and points the app's requests at it. */
	public static void start(Path content) throws Exception {
		System.setProperty("portal.content", content.toString());
		// Runs PortalServer.java in source-file mode with the same JDK as the tests; port 0 lets
		// the server pick a free port.
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/portal/PortalServer.java", content.toString(), "0")
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// Kills the server process when the test JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// Blocks until the server prints its first line, which it does only after it is listening,
		// so no request goes out before it is up. The line ends in ":<port>", e.g.
		// "...127.0.0.1:41234" gives port 41234.
		String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", line.substring(line.lastIndexOf(':') + 1));
	}

	/**
	 * Writes into the live copy, so start() must have run first; the next start() overwrites a
	 * shipped file of the same name again.
	 */
	public static void write(String name, String text) throws Exception {
		Files.write(Paths.get(System.getProperty("portal.content"), name), text.getBytes(StandardCharsets.UTF_8));
	}

	/** The activity that the manifest's launcher intent names. */
	@SuppressWarnings("unchecked")
	public static Activity launch() throws Exception {
		// The package manager resolves the launcher activity from the manifest. Unlike open, this
		// does not settle, so callers must.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		settle();
		return activity;
	}

	/** Idles the main looper until the app's loading threads are done and their messages handled. */
	public static void settle() {
		// Thread.getAllStackTraces lists live threads only, so a worker counts as done once its
		// run() has returned.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t instanceof LHAOThread || t instanceof ImagesThread)
				&& shadowOf(Looper.getMainLooper()).isIdle());
	}

	public static void waitFor(BooleanSupplier done) {
		// At most 500 rounds, about 10 s of looper time (500 × 20 ms) and 5 s of real sleep, after
		// which the test fails.
		for (int i = 0; i < 500; i++) {
			// Idling first runs what falls due within the next 20 ms of the paused looper clock,
			// so delayed posts also run before done is checked.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			if (done.getAsBoolean()) {
				return;
			}
			try {
				// Real time for the background threads, which the looper clock does not advance.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out");
	}

	/**
	 * Reads the shipped file, not the test's copy, so it gives the original bytes even after write
	 * changed the served one.
	 */
	public static byte[] served(String name) throws Exception {
		return Files.readAllBytes(SHIPPED.resolve(name));
	}
}
