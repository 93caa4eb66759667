/*
 * Tests the status side of the app against the content server. Moving to MainActivity's second tab
 * lists status categories, and tapping Quotes opens StatusScreen with its statuses and a small ad
 * slot. Tapping a status opens StatusDetailsScreen's pager, which offers copy and share. The
 * helpers loadedTab, openQuotes and openStatus chain, and statuses are located by integer id, with
 * 0 marking the ad slot. StatusScreen's list must equal StatusDetailsScreen's companion statuses,
 * which the pager pages through.
 */
package dp.status.profile.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.adapters.StatusAdapter;
import app.model.StatusItem;
import app.ui.binding.RefreshListWithTextBinding;
import app.ui.binding.VisibilityTextViewBinding;
import app.ui.category.StatusCategoryFragment;
import dp.status.pictures.profile.R;
import dp.status.profile.pictures.ui.activities.MainActivity;
import dp.status.profile.pictures.ui.activities.StatusDetailsScreen;
import dp.status.profile.pictures.ui.activities.StatusScreen;

@RunWith(RobolectricTestRunner.class)
public class StatusesTest {

    @Rule
    public final TestRule settle = Host.settle();

    /**
     * Statuses carry integer ids, unlike the string ids of categories, which are read with
     * PicturesTest.ids.
     */
    private static List<Integer> ids(List<StatusItem> items) {
        return items.stream().map(StatusItem::getId).collect(Collectors.toList());
    }

    private static StatusCategoryFragment loadedTab(MainActivity main) throws InterruptedException {
        // The second tab's binding is null until the pager has moved to it, so the test switches
        // without animation and waits for the binding.
        main.binding.viewPager.setCurrentItem(1, false);
        Host.waitFor("the status tab", () -> main.vpAdapter.secondTab.binding != null);
        StatusCategoryFragment tab = main.vpAdapter.secondTab;
        // Waits for both categories and the hidden progress bar, so the test never reads a list
        // mid-load.
        Host.waitFor("the categories", () -> tab.items.size() == 2 && !Host.shown(tab.binding.progressBar));
        return tab;
    }

    private static StatusScreen openQuotes() throws Exception {
        MainActivity main = Host.launchMain();
        StatusCategoryFragment tab = loadedTab(main);
        // Categories here are DpItems, so PicturesTest.ids finds the one with id "1" wherever the
        // reply placed it.
        Host.tap(tab.binding.recyclerView, PicturesTest.ids(tab.items).indexOf("1"));
        StatusScreen screen = Host.follow(main);
        Host.waitFor("the statuses", () -> screen.getItems().size() == 4);
        return screen;
    }

    /** Opens the Quotes category's status at 3, or at 2 when the ad placeholder is at 3. */
    private static StatusDetailsScreen openStatus() throws Exception {
        StatusScreen screen = openQuotes();
        // Taps position 3, or 2 when the ad slot (id 0) sits at 3, so a real status is always
        // opened. For example, ids [101, 102, 103, 0] give 2, and [0, 101, 102, 103] give 3.
        Host.tap(screen.binding.rv, ids(screen.getItems()).indexOf(0) == 3 ? 2 : 3);
        return Host.follow(screen);
    }

    @Test
    public void statusTabShowsTheActiveCategoriesAndReloadsWhenPulled() throws Exception {
        StatusCategoryFragment tab = loadedTab(Host.launchMain());
        assertEquals(Set.of("1", "2"), Set.copyOf(PicturesTest.ids(tab.items)));
        // The binding is cast to reach its empty text, which must stay hidden once categories
        // arrived.
        assertFalse(Host.shown(((RefreshListWithTextBinding) tab.binding).emptyText));

        Host.assertPullReloadsAfter200Ms(tab.refreshListener, tab.adapter, tab.binding.swipeRefreshLayout,
                () -> tab.items.size() + " items, progress " + tab.binding.mShowProgress);
    }

    @Test
    public void aCategoryListsItsActiveStatusesWithTheSmallAdSlot() throws Exception {
        StatusScreen screen = openQuotes();
        assertEquals(screen.getString(R.string.app_name), screen.getSupportActionBar().getTitle());
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("Quotes", screen.binding.getItem().getTitle());
        assertEquals("Quotes", screen.binding.title.getText().toString());
        // Exactly these four ids, compared as sets because the reply's order is not asserted.
        assertEquals(Set.of(101, 102, 0, 103), Set.copyOf(ids(screen.getItems())));
        assertEquals(screen.getItems(), StatusDetailsScreen.Companion.getStatuses());

        RecyclerView list = screen.binding.rv;
        int ad = ids(screen.getItems()).indexOf(0);
        Host.waitFor("the ad slot", () -> list.findViewHolderForAdapterPosition(ad) != null);
        // The ad position must be bound to the adapter's ad holder, not a status row.
        assertTrue(list.findViewHolderForAdapterPosition(ad) instanceof StatusAdapter.AdViewHolder);
        // The first non-ad position: 1 if the ad is at 0, otherwise 0.
        int row = ad == 0 ? 1 : 0;
        Host.waitFor("a row", () -> list.findViewHolderForAdapterPosition(row) != null);
        assertEquals(screen.getItems().get(row).getStatus(), ((StatusAdapter.StatusViewHolder)
                list.findViewHolderForAdapterPosition(row)).binding.text.getText().toString());

        Host.assertPullReloadsAfter200Ms(screen.getRefreshListener(), screen.adapter,
                screen.binding.swipeRefreshLayout, () -> screen.getItems().size() + " items, progress " + screen.binding.mLoading);
        Host.assertTwoQuickPullsListEachItemOnce(screen.getRefreshListener(), screen.adapter, screen.getItems());
        // The companion list must still match after both reloads, so the detail pager keeps seeing
        // current data.
        assertEquals(screen.getItems(), StatusDetailsScreen.Companion.getStatuses());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCategoryShowsTheEmptyTextForEveryUnusableReply() throws Exception {
        Host.assertEveryUnusableReplyShowsTheEmptyText(StatusScreen.class, screen -> screen.binding);
    }

    @Test
    public void aStatusOpensThePagerAtItUnderTheCategorysTitle() throws Exception {
        StatusDetailsScreen details = openStatus();
        List<StatusItem> statuses = StatusDetailsScreen.Companion.getStatuses();
        // Recomputes the tapped position the same way openStatus chose it.
        int position = ids(statuses).indexOf(0) == 3 ? 2 : 3;
        assertEquals(position, details.getCurrentPosition());
        assertEquals(position, details.binding.viewPager.getCurrentItem());
        assertEquals("Quotes", details.binding.getTitle());
        assertEquals("Quotes", ((TextView) details.findViewById(R.id.title)).getText().toString());
        // The header image belongs to the category, whose URL ends in /img/quotes.png.
        assertTrue(details.binding.getImageUrl().endsWith("/img/quotes.png"));

        RecyclerView pages = (RecyclerView) details.binding.viewPager.getChildAt(0);
        // Checks the tapped page and the ad page. The ad page shows its container and hides the
        // text; a status page does the reverse.
        for (int page : new int[] {position, ids(statuses).indexOf(0)}) {
            details.binding.viewPager.setCurrentItem(page, false);
            Host.waitFor("page " + page, () -> pages.findViewHolderForAdapterPosition(page) != null);
            VisibilityTextViewBinding row = (VisibilityTextViewBinding)
                    pages.findViewHolderForAdapterPosition(page).itemView.getTag(R.id.dataBinding);
            boolean ad = statuses.get(page).getId() == 0;
            assertEquals(ad, Host.shown(row.container));
            assertEquals(!ad, Host.shown(row.textView));
            // Either way, the text view holds its item's status.
            assertEquals(statuses.get(page).getStatus(), row.textView.getText().toString());
        }
    }

    @Test
    public void copyPutsTheShownStatusOnTheClipboardAndNothingForAnEmptyOne() throws Exception {
        StatusDetailsScreen details = openStatus();
        List<StatusItem> statuses = StatusDetailsScreen.Companion.getStatuses();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int position = 0; position < statuses.size(); position++) {
            // The clipboard and toasts are reset on each pass, so an earlier page's copy cannot
            // satisfy this page's checks.
            clipboard.clearPrimaryClip();
            ShadowToast.reset();
            details.binding.viewPager.setCurrentItem(position, false);
            shadowOf(details).clickMenuItem(R.id.status_copy);
            // An empty status must leave the clipboard empty and show no toast.
            if (statuses.get(position).getStatus().isEmpty()) {
                assertFalse(clipboard.hasPrimaryClip());
                assertNull(ShadowToast.getLatestToast());
            } else {
                assertEquals(statuses.get(position).getStatus(), clipboard.getPrimaryClip().getItemAt(0).getText());
                assertEquals("Text copied to clipboard", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void shareSendsTheShownStatusAsTextAndNothingForAnEmptyOne() throws Exception {
        StatusDetailsScreen details = openStatus();
        List<StatusItem> statuses = StatusDetailsScreen.Companion.getStatuses();
        for (int position = 0; position < statuses.size(); position++) {
            details.binding.viewPager.setCurrentItem(position, false);
            shadowOf(details).clickMenuItem(R.id.share_status);
            // getNextStartedActivity also removes the intent it returns, so each pass sees only
            // its own chooser, or null when nothing was started.
            Intent chooser = shadowOf(details).getNextStartedActivity();
            if (statuses.get(position).getStatus().isEmpty()) {
                assertNull(chooser);
            } else {
                Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, send.getAction());
                assertEquals("text/plain", send.getType());
                // assertSame demands the very string object held by the item, not just an equal
                // one.
                assertSame(statuses.get(position).getStatus(), send.getStringExtra(Intent.EXTRA_TEXT));
            }
        }
    }
}
