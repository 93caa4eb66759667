package dp.status.profile.pictures;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.model.DpItem;
import dp.status.profile.pictures.ui.activities.MainActivity;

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

    /** Starts the content stand-in and MainActivity, as SplashScreen hands over to it. */
    static MainActivity launchMain() throws Exception {
        startContentServer();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Creates and shows the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the row at the position, once the list has laid it out. */
    static void tap(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A category as the content server would send it. */
    static DpItem category(String id, String title) {
        return new Gson().fromJson("{\"id\": \"" + id + "\", \"title\": \"" + title
                + "\", \"imgUrl\": \"\", \"status\": 1}", DpItem.class);
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
