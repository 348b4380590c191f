package com.example.user.kalkul;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server (stubs/server, PHP's built-in server) once for the test JVM and points
 * the app at it through the pos.server setting that ApiClient reads.
 */
public final class StandIn {

    private StandIn() {}

    /** Starts the server when it is not running yet and gives each test fresh databases. */
    public static void fresh() throws Exception {
        if (System.getProperty("pos.stand-in") == null) start();
        answerErrors(false);
        File[] files = new File(System.getProperty("pos.data")).listFiles();
        if (files != null) for (File file : files) file.delete();
    }

    private static void start() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File data = Files.createTempDirectory("pos-data").toFile();
        ProcessBuilder builder = new ProcessBuilder("php", "-S", "127.0.0.1:" + port, "router.php")
                .directory(new File("stubs/server"))
                .redirectErrorStream(true)
                .redirectOutput(new File(data.getParentFile(), "pos-stand-in.log"));
        builder.environment().put("POS_DATA", data.getPath());
        Process php = builder.start();
        Runtime.getRuntime().addShutdownHook(new Thread(php::destroy));
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                if (i > 100) throw e;
                Thread.sleep(50);
            }
        }
        System.setProperty("pos.data", data.getPath());
        System.setProperty("pos.stand-in", "http://127.0.0.1:" + port + "/");
    }

    /**
     * While on, the app's calls go to a folder that the server doesn't serve, so each is answered
     * with an error status (404) and no body.
     */
    public static void answerErrors(boolean on) {
        System.setProperty("pos.server", System.getProperty("pos.stand-in") + (on ? "gone/" : ""));
    }

    /** Runs the main looper until every call to the server has been answered. */
    public static void settle() throws InterruptedException {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        until(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for the server's answer", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
