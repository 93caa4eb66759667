package dp.status.profile.pictures;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import dp.status.pictures.profile.R;

/** What the tests need of the app's host: the content stand-in, and waiting on the main looper. */
final class Host {

    private static Process server;

    /** Starts the content stand-in (stubs/content) at the base_url setting, unless it answers there. */
    static synchronized void startContentServer() throws Exception {
        Uri base = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url));
        if (answers(base) || server != null) {
            return;
        }
        server = new ProcessBuilder("python3", "-m", "http.server", String.valueOf(base.getPort()),
                "--bind", base.getHost(), "--directory", new File("stubs/content").getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(new File("target/content-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 100 && !answers(base); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean answers(Uri base) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(base.getHost(), base.getPort()), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
