package dp.status.profile.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Supplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.model.DpItem;
import app.ui.binding.RefreshScreenBinding;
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

    /**
     * After each test, runs the main looper for half a second more, so that replies and images
     * still on their way reach the test's own screens rather than the next test's.
     */
    static TestRule settle() {
        return new ExternalResource() {
            @Override
            protected void after() {
                for (int i = 0; i < 25; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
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

    /**
     * Pulls a loaded list: nothing changes for 200 ms, then the list empties while the progress
     * shows, and the reload fills it again. state tells the item count and the progress flag.
     */
    static void assertPullReloadsAfter200Ms(SwipeRefreshLayout.OnRefreshListener pull,
            RecyclerView.Adapter<?> adapter, SwipeRefreshLayout layout, Supplier<String> state)
            throws InterruptedException {
        String loaded = state.get();
        List<String> changes = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes.add(state.get());
            }
        });
        pull.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertTrue(changes.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("0 items, progress true", changes.get(0));
        assertFalse(layout.isRefreshing());
        waitFor("the reload", () -> state.get().equals(loaded));
    }

    /** Pulls a loaded list twice before the first reload's reply: once both replies are in, it lists each item once. */
    static void assertTwoQuickPullsListEachItemOnce(SwipeRefreshLayout.OnRefreshListener pull,
            RecyclerView.Adapter<?> adapter, List<?> items) throws InterruptedException {
        int loaded = items.size();
        int[] changes = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        pull.onRefresh();
        pull.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor("both replies", () -> changes[0] == 4);
        assertEquals(loaded, items.size());
    }

    /**
     * Opens a category screen for each reply it can't use: no file (9), no active entry (3), no
     * body (4) and one that can't be read (5). Each shows the empty text and hides the progress.
     */
    static <T extends Activity> void assertEveryUnusableReplyShowsTheEmptyText(Class<T> screen,
            Function<T, RefreshScreenBinding<?>> binding) throws Exception {
        launchMain();
        for (String id : new String[] {"9", "3", "4", "5"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("Dp Item", category(id, "Empty"));
            RefreshScreenBinding<?> shown = binding.apply(Robolectric.buildActivity(screen, intent).setup().get());
            waitFor("the empty text for " + id, () -> shown(shown.emptyText) && !shown(shown.progressBar));
            assertEquals(0, shown.rv.getAdapter().getItemCount());
        }
    }
}
