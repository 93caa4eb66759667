/*
 * Tests the picture side of the app against the content server. MainActivity's first tab lists
 * categories, and tapping Nature opens DpsScreen with its pictures in a two-column grid. Tapping a
 * picture opens DpDetailsScreen's pager, which offers download and share. The helpers launchMain,
 * loadedTab, openNature and openPicture chain, so each test starts on the screen it needs. Tests
 * find positions by id, never by a fixed index, and id "0" marks the ad slot. MediaProvider
 * answers MediaStore calls so that a downloaded picture can be inspected.
 */
package dp.status.profile.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapters.CardAdapter;
import app.model.DpItem;
import app.ui.binding.CardItemBinding;
import app.ui.binding.DialogLayoutBinding;
import app.ui.binding.ItemDetailsRowBinding;
import app.ui.category.DpsFragment;
import app.util.DialogUtils;
import dp.status.pictures.profile.R;
import dp.status.profile.pictures.ui.activities.DpDetailsScreen;
import dp.status.profile.pictures.ui.activities.DpsScreen;
import dp.status.profile.pictures.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    @Rule
    public final TestRule settle = Host.settle();

    /**
     * Package-private because StatusesTest also calls it: the status tab's categories are DpItems
     * too.
     */
    static List<String> ids(List<DpItem> items) {
        return items.stream().map(DpItem::getId).collect(Collectors.toList());
    }

    /**
     * Waits for both the three categories and the hidden progress bar, so no test starts on a list
     * that is still loading.
     */
    private static DpsFragment loadedTab(MainActivity main) throws InterruptedException {
        DpsFragment tab = main.vpAdapter.firstTab;
        Host.waitFor("the DP cards", () -> tab.items.size() == 3 && !Host.shown(tab.binding.progressBar));
        return tab;
    }

    /**
     * Taps the category with id "1" wherever the reply placed it, then builds the activity that
     * tap started. It returns once that screen holds its four items.
     */
    private static DpsScreen openNature() throws Exception {
        MainActivity main = Host.launchMain();
        DpsFragment tab = loadedTab(main);
        Host.tap(tab.binding.recyclerView, ids(tab.items).indexOf("1"));
        DpsScreen screen = Host.follow(main);
        Host.waitFor("the pictures", () -> screen.getItems().size() == 4);
        return screen;
    }

    /** Opens the first picture of the Nature category. */
    private static DpDetailsScreen openPicture() throws Exception {
        DpsScreen screen = openNature();
        Host.tap(screen.binding.rv, firstPicture(screen.getItems()));
        return Host.follow(screen);
    }

    /**
     * Returns the first position that is not the ad slot: 1 if id "0" is at position 0, else 0.
     * For example, ids [0, 11, 12, 13] give 1, and [11, 0, 12, 13] give 0.
     */
    private static int firstPicture(List<DpItem> items) {
        return ids(items).indexOf("0") == 0 ? 1 : 0;
    }

    @Test
    public void dpsTabShowsTheActiveCategoriesAsCardsWithAnAdSlot() throws Exception {
        DpsFragment tab = loadedTab(Host.launchMain());
        // Compared as sets because the reply's order is not asserted, only which categories the
        // tab keeps.
        assertEquals(Set.of("1", "0", "2"), Set.copyOf(ids(tab.items)));
        assertFalse(Host.shown(tab.binding.emptyText));
        // The ad slot is located by its id, and its row must use the adapter's separate ad view
        // type.
        assertEquals(tab.adapter.adViewType, tab.adapter.getItemViewType(ids(tab.items).indexOf("0")));

        int card = firstPicture(tab.items);
        // findViewHolderForAdapterPosition is null until the row is laid out and bound, so the
        // test waits before reading it.
        Host.waitFor("a card", () -> tab.binding.recyclerView.findViewHolderForAdapterPosition(card) != null);
        CardItemBinding binding = ((CardAdapter.CardViewHolder)
                tab.binding.recyclerView.findViewHolderForAdapterPosition(card)).binding;
        assertEquals(tab.items.get(card).getTitle(), binding.title.getText().toString());
    }

    @Test
    public void pullingTheDpsTabReloadsItAfter200Ms() throws Exception {
        DpsFragment tab = loadedTab(Host.launchMain());
        // The state string must read "0 items, progress true" at the 200 ms change that the helper
        // asserts.
        Host.assertPullReloadsAfter200Ms(tab.refreshListener, tab.adapter, tab.binding.swipeRefreshLayout,
                () -> tab.items.size() + " items, progress " + tab.binding.mShowProgress);
    }

    @Test
    public void aCardOpensItsPicturesInTwoColumnsWithTheAdAcrossBoth() throws Exception {
        DpsScreen screen = openNature();
        assertEquals(screen.getString(R.string.app_name), screen.getSupportActionBar().getTitle());
        // The up arrow must be enabled; the test taps it at the end.
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(Set.of("11", "12", "0", "13"), Set.copyOf(ids(screen.getItems())));
        // The screen's items must equal DpDetailsScreen's companion list, which the detail pager
        // later reads its pages from.
        assertEquals(screen.getItems(), DpDetailsScreen.Companion.getItems());

        GridLayoutManager grid = (GridLayoutManager) screen.binding.rv.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        // On a two-column grid, the ad slot spans both columns while a picture takes one.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(ids(screen.getItems()).indexOf("0")));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(firstPicture(screen.getItems())));

        // A single pull is checked first, then two quick pulls on the same screen. The second
        // helper waits for four change notifications and then expects the same item count as
        // before, so no picture is listed twice.
        Host.assertPullReloadsAfter200Ms(screen.getRefreshListener(), screen.adapter,
                screen.binding.swipeRefreshLayout, () -> screen.getItems().size() + " items, progress " + screen.binding.mLoading);
        Host.assertTwoQuickPullsListEachItemOnce(screen.getRefreshListener(), screen.adapter, screen.getItems());

        // The home arrow closes the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCategoryShowsTheEmptyTextForEveryUnusableReply() throws Exception {
        // Runs the shared check for replies with no file, no active entry, no body, or an
        // unreadable body against DpsScreen.
        Host.assertEveryUnusableReplyShowsTheEmptyText(DpsScreen.class, screen -> screen.binding);
    }

    @Test
    public void aPictureOpensThePagerAtItAndTheAdPlaceholderShowsItsContainer() throws Exception {
        DpDetailsScreen details = openPicture();
        List<DpItem> items = DpDetailsScreen.Companion.getItems();
        ViewPager2 pager = details.findViewById(R.id.view_pager);
        // The pager opens at the tapped position, computed the same way openPicture chose it.
        assertEquals(firstPicture(items), pager.getCurrentItem());
        // The title above the pager is the category's title.
        assertEquals("Nature", ((TextView) details.findViewById(R.id.title)).getText().toString());

        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, so each page is
        // reached through that list's view holders.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        for (int position = 0; position < items.size(); position++) {
            pager.setCurrentItem(position, false);
            int shown = position;
            // A page is only bound once the pager has laid it out, hence the wait after each jump.
            Host.waitFor("page " + position, () -> pages.findViewHolderForAdapterPosition(shown) != null);
            // The row's data binding is read back from the dataBinding tag on its view.
            ItemDetailsRowBinding row = (ItemDetailsRowBinding)
                    pages.findViewHolderForAdapterPosition(position).itemView.getTag(R.id.dataBinding);
            // The ad slot shows its container and hides the image, and every other page does the
            // reverse. Each page still binds its own item's URL.
            boolean ad = items.get(position).getId().equals("0");
            assertEquals(ad, Host.shown(row.container));
            assertEquals(!ad, Host.shown(row.image));
            assertEquals(items.get(position).getImgUrl(), row.mImgUrl);
        }
    }

    @Test
    public void downloadAsksForMediaLocationAndSaysSoWhenRefused() throws Exception {
        DpDetailsScreen details = openPicture();
        shadowOf(details).clickMenuItem(R.id.vtm_download);
        PermissionsRequest request = shadowOf(details).getLastRequestedPermission();
        // Exactly one permission is requested for a download: ACCESS_MEDIA_LOCATION.
        assertEquals(List.of(Manifest.permission.ACCESS_MEDIA_LOCATION), List.of(request.requestedPermissions));

        // The test answers the request itself; a denial must produce the toast and no download.
        details.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadSavesTheShownPictureIntoTheGalleryOnceGranted() throws Exception {
        // Registers MediaProvider under the MediaStore authority, so the download's insert and its
        // write of the image both land in it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        DpDetailsScreen details = openPicture();
        shadowOf(details).clickMenuItem(R.id.vtm_download);
        PermissionsRequest request = shadowOf(details).getLastRequestedPermission();
        details.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Right after the grant, the latest dialog is the download's progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // DialogUtils.dialog holds the most recent dialog. The wait ends once a different dialog,
        // the success one, is showing.
        Host.waitFor("the success dialog", () -> DialogUtils.dialog != progress && DialogUtils.dialog.isShowing());
        // By then the progress dialog must have been dismissed.
        assertFalse(progress.isShowing());
        // The first inserted row describes the saved image. Its insert returned id 1, so the image
        // bytes are in media-1.
        ContentValues saved = MediaProvider.rows.get(0);
        assertEquals("DCIM/" + details.getString(R.string.app_name_short), saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("image/jpg", saved.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertTrue(MediaProvider.file(1).length() > 0);

        Dialog success = DialogUtils.dialog;
        ViewGroup content = success.findViewById(android.R.id.content);
        ((DialogLayoutBinding) content.getChildAt(0).getTag(R.id.dataBinding)).posButton.performClick();
        assertFalse(success.isShowing());
    }

    @Test
    public void shareSendsACachedCopyOfThePictureThroughTheFileProvider() throws Exception {
        DpDetailsScreen details = openPicture();
        // Here the permission is granted before the tap, unlike the download tests, which answer a
        // request.
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION);
        shadowOf(details).clickMenuItem(R.id.vtm_share);
        Host.waitFor("the chooser", () -> shadowOf(details).peekNextStartedActivity() != null);

        // The chooser wraps an ACTION_SEND intent that carries text starting with the app name.
        // The intent's stream is a FileProvider URI for the copy written to the cache's Temp
        // folder.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(details.getString(R.string.app_name)));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("dp.status.pictures.profile.fileProvider", stream.getAuthority());
        File copy = new File(details.getCacheDir(), "Temp/temp_img.jpg");
        assertTrue(stream.getPath().endsWith("temp_img.jpg") && copy.length() > 0);
    }

    @Test
    public void aPictureThatCantBeFetchedIsNeitherReportedSavedNorShared() throws Exception {
        // Starts the server and the app, then fills the companion list with a single item. That
        // item's image URL is img/gone.png on the server, which the test expects not to be
        // fetched.
        Host.launchMain();
        DpDetailsScreen.Companion.getItems().clear();
        DpDetailsScreen.Companion.getItems().add(new Gson().fromJson("{\"id\": \"15\", \"title\": \"Gone\", \"imgUrl\": \""
                + RuntimeEnvironment.getApplication().getString(R.string.base_url) + "img/gone.png\", \"status\": 1}", DpItem.class));
        // Built without an intent, so the pager's only page is that item.
        DpDetailsScreen details = Robolectric.buildActivity(DpDetailsScreen.class).setup().get();
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION);
        shadowOf(details).clickMenuItem(R.id.vtm_download);
        // The permission is already granted, so the tap goes straight to the progress dialog.
        Dialog progress = DialogUtils.dialog;
        Host.waitFor("the download's end", () -> !progress.isShowing());
        // It must still be the same dialog: no success dialog replaced it, and the toast reports
        // the failure instead.
        assertSame(progress, DialogUtils.dialog);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());

        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions on any thread are collected rather than ending the run, so a crash in the
        // share path fails the assertion below. The previous handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            shadowOf(details).clickMenuItem(R.id.vtm_share);
            // Polls for about a second at most and stops early on the first crash.
            for (int i = 0; i < 50 && crashes.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(List.of(), crashes);
            // No chooser may start for a picture that was never fetched.
            assertNull(shadowOf(details).getNextStartedActivity());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    /** The host's media store, which Android provides and Robolectric has not. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Shared by the provider and the tests. It is cleared in onCreate, which runs when
         * setupContentProvider creates the provider, so each test sees only its own inserts.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        /**
         * Backing file for a row id, kept in the app's cache directory.
         */
        static File file(long id) {
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), "media-" + id);
        }

        @Override
        public boolean onCreate() {
            rows.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The id in the returned URI is the list size after the add, so the first row is 1,
            // the second 2, and so on.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the backing file for the URI's id in the requested mode, so the app's write
            // through the resolver reaches media-<id>.
            return ParcelFileDescriptor.open(file(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The remaining operations answer null or 0.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
