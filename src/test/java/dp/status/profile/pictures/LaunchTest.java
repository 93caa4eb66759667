/*
 * Drives the app from its launcher intent to the first tab's cards. The launch intent must name
 * SplashScreen, which holds for 2000 ms: nothing is started at 1900 ms, and at 2000 ms it has
 * started MainActivity and is finishing. MainActivity, built from that intent, must show three
 * tabs, then three cards in its first tab once the content server has replied.
 */
package dp.status.profile.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.category.DpsFragment;
import dp.status.profile.pictures.ui.activities.MainActivity;
import dp.status.profile.pictures.ui.activities.SplashScreen;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Rule
    public final TestRule settle = Host.settle();

    @Test
    public void launcherOpensMainWithThreeTabsAndTheDpCards() throws Exception {
        // The server is started before any activity is built, so the first tab's request finds it
        // answering.
        Host.startContentServer();
        assertTrue(RuntimeEnvironment.getApplication() instanceof BdasApp);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // Robolectric's paused main looper lets the test move the clock itself. At 1900 ms nothing
        // may have been started yet. The next 100 ms reaches 2000 ms, where the handover must have
        // happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(3, main.binding.tabLayout.getTabCount());
        DpsFragment dps = main.vpAdapter.firstTab;
        // Both checks are needed. The adapter count of 3 comes from the reply, while a child view
        // exists only after the list has laid out.
        Host.waitFor("the DP cards", () -> dps.binding.recyclerView.getAdapter().getItemCount() == 3
                && dps.binding.recyclerView.getChildCount() > 0);
    }
}
