/*
 * Shows a swipeable pager of picture items from the shared companion list items and lets the user
 * save or share the picture on the current page. onCreate reads the start index from the intent,
 * builds the pager with slide and fade effects, and keeps selectedIndex in step with the visible
 * page. Menu taps store a pendingAction code and go through performPendingAction, which either
 * runs it at once or asks for a permission and lets permissionLauncher run the same code once
 * granted. downloadDp fetches the bitmap off the main thread and writes a JPEG under DCIM, while
 * shareDp caches a JPEG and opens a share chooser.
 */
package dp.status.profile.pictures.ui.activities

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.adapters.ItemDetailsAdapter
import app.model.DpItem
import app.ui.activities.MenuActivity
import app.ui.binding.DpDetailsScreenBinding
import app.ui.dialogs.DialogListener
import app.util.DialogUtils
import ads.AdManager
import dp.status.pictures.profile.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DpDetailsScreen : MenuActivity() {

    private lateinit var binding : DpDetailsScreenBinding
    private lateinit var adapter : ItemDetailsAdapter

    /**
     * Position in items of the page on screen; download and share both read the picture URL at
     * this index, so it must track the pager.
     */
    private var selectedIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dp_details_screen, null, false)
        binding.lifecycleOwner = this
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.app_name)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing index extra leaves selectedIndex at 0, the first item.
        intent?.apply {
            getStringExtra("")?.let { binding.title = it }
            selectedIndex = getIntExtra("Sel Index", 0)
        }

        adapter = ItemDetailsAdapter(this@DpDetailsScreen, items)
        binding.viewPager.adapter = adapter
        // Opens on the requested page with a smooth scroll instead of a jump.
        binding.viewPager.setCurrentItem(selectedIndex, true)
        binding.viewPager.setPageTransformer( CompositePageTransformer().apply {
            addTransformer(SlideTransformer())
            addTransformer(FadeTransformer())
        })
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                val item = items[position]
                // An item whose id is "0" and whose URL is empty never becomes the bound item, so
                // the previous picture stays bound, but selectedIndex still moves; a download or
                // share on that page then returns early because its URL is empty.
                if(item.id != "0" || item.imgUrl.isNotEmpty())
                    binding.item = item
                selectedIndex = position
            }
        })

        AdManager.showInterstitial(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.vp_tb_menu, menu)
        return true
    }

    /**
     * Declared as a property initializer so it is registered before the activity starts. On a
     * grant it reruns the stored action against the page selected when the result arrives.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()){granted ->
        if(granted){
            when(pendingAction){
                1 -> downloadDp(items[selectedIndex].imgUrl)
                2 -> shareDp(items[selectedIndex].imgUrl)
            }
        }else
            Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show()
    }
    // 1 = download, 2 = share
    private var pendingAction  = 0
    /**
     * Returns the superclass result, so these two taps are not reported as consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.vtm_download -> {
                pendingAction = 1
                performPendingAction()
            }
            R.id.vtm_share -> {
                pendingAction  = 2
                performPendingAction()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Asks for a permission only when both permissions are missing; if either one is held, the
     * action runs at once. On Q and later it requests ACCESS_MEDIA_LOCATION, otherwise
     * WRITE_EXTERNAL_STORAGE.
     */
    private fun performPendingAction(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_MEDIA_LOCATION)
            != PackageManager.PERMISSION_GRANTED){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                permissionLauncher.launch(Manifest.permission.ACCESS_MEDIA_LOCATION)
            else permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }else {
            when (pendingAction) {
                1 -> downloadDp(items[selectedIndex].imgUrl)
                2 -> shareDp(items[selectedIndex].imgUrl)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner is attached again each time the screen returns to
        // the front.
        AdManager.attachBanner(binding.banner)
    }

    /**
     * Moves pages down 500 px per page of offset: 0 at the centre, 250 at position ±0.5, 500 at
     * ±1. It also resets the scale to 1.
     */
    class SlideTransformer : ViewPager2.PageTransformer{
        override fun transformPage(page: View, position: Float) {
            page.translationY = kotlin.math.abs(position) * 500
            page.scaleX = 1f
            page.scaleY = 1f
        }
    }

    /**
     * Fades pages as they leave the centre, with opacity floored at 0.2: position 0.5 gives 0.5,
     * and position 1 or beyond gives 0.2.
     */
    class FadeTransformer : ViewPager2.PageTransformer{
        override fun transformPage(page: View, position: Float) {
            page.alpha = kotlin.math.max(0.2f, 1 - kotlin.math.abs(position))
        }
    }


    /**
     * Both buttons only close the dialog; the download success dialog uses it.
     */
    class DialogDismissListener : DialogListener{
        override fun onPosClick(dialog: Dialog) {
            dialog.dismiss()
        }

        override fun onNegClick(dialog: Dialog) {
            dialog.dismiss()
        }
    }

    private fun downloadDp(imgUrl: String?){
        if(imgUrl == null || imgUrl.isEmpty())
            return

        val progressDialog = Dialog(this)
        // Stored in DialogUtils.dialog so the coroutine below can dismiss it later. It is not
        // cancelable, so it stays on screen until that dismiss runs.
        DialogUtils.dialog = progressDialog
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog.window!!.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)))
        progressDialog.setCancelable(false)
        progressDialog.setContentView(R.layout.progress_dialog)
        progressDialog.show()
        progressDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val url = URL(imgUrl)
        // Fetches and decodes on a background dispatcher. An IOException or an undecodable stream
        // yields a null bitmap.
        val bitmap = GlobalScope.async {
            var img : Bitmap? = null
            try { img = url.openStream().use { BitmapFactory.decodeStream(it) }
            }catch (e: IOException){ }

            img
        }

        // Awaits the bitmap on the main thread. A null bitmap skips the save block, so saved stays
        // false and the failure toast is shown.
        GlobalScope.launch(Dispatchers.Main) {
            var saved = false
            bitmap.await()?.let { img ->
                var fos: OutputStream? = null
                var saveTo: File? = null
                val ctx = this@DpDetailsScreen
                // On Q and later the image goes in as a MediaStore row under DCIM/app_name_short,
                // and the output stream comes from the returned Uri. A null Uri leaves fos null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val res = ctx.contentResolver
                    val contentValues = ContentValues()
                    val timeStamp = try {
                        SimpleDateFormat("", Locale.getDefault()).format(Date())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    contentValues.put(
                        MediaStore.MediaColumns.DISPLAY_NAME,
                        "" + timeStamp + ".jpg")
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                    contentValues.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DCIM + File.separator + ctx.getString(R.string.app_name_short)
                    )
                    val imgUri = res.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    if (imgUri != null) fos = res.openOutputStream(imgUri)
                } else {
                    // Before Q the image is written as a plain file under the public DCIM folder.
                    // mkdir creates only the last folder level.
                    val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() +
                            File.separator + ctx.getString(R.string.app_name_short)
                    val image = File(imagesDir)
                    if (!image.exists()) image.mkdir()
                    val timeStamp = try {
                        SimpleDateFormat("", Locale.getDefault()).format(Date())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    saveTo = File(
                        image.absolutePath,
                        "" + timeStamp + ".jpg"
                    )
                    // On N and later the stream is opened through a FileProvider Uri, and before N
                    // through FileOutputStream. Any failure leaves fos null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val imgUri = FileProvider.getUriForFile(ctx, "dp.status.pictures.profile.fileProvider", saveTo)
                        fos = try {
                            ctx.contentResolver.openOutputStream(imgUri)
                        } catch (e: Exception) { null }
                    } else fos = try {
                        FileOutputStream(saveTo)
                    } catch (e: Exception) { null }
                }

                // A null fos makes fos!! throw, which the catch absorbs, so saved stays false.
                // saved takes the result of compress, so a failed encode also counts as a failed
                // download.
                try {
                    val written = img.compress(Bitmap.CompressFormat.JPEG, 100, fos!!)
                    fos?.flush()
                    fos?.close()
                    // Only the pre-Q path sets saveTo, so only those files are scanned for the
                    // gallery; the MediaStore insert already registers the Q and later copy.
                    if (saveTo != null) MediaScannerConnection.scanFile(ctx, arrayOf(saveTo.absolutePath), null, null)
                    saved = written
                } catch (e: Exception) {}
            }

            // Closes the progress dialog through the same shared reference set before the fetch,
            // on both success and failure.
            DialogUtils.dialog?.dismiss()
            if (saved)
                DialogUtils.showDialog(this@DpDetailsScreen, "Download Success", "The Dp/Picture is successfully downloaded into your device Gallery/Albums.", "", null, DialogDismissListener())
            else Toast.makeText(this@DpDetailsScreen, "Download failed", Toast.LENGTH_SHORT).show()
        }
    }

    private fun shareDp(imgUrl: String?){
        if(imgUrl == null || imgUrl.isEmpty())
            return
        // The share carries both the image stream and a text line with the store link for this
        // package.
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_TEXT, "${getString(R.string.app_name)} at: https://play.google.com/store/apps/details?id=$packageName")

        // Runs the download and file write on a background dispatcher, and returns to the main
        // thread only to start the chooser.
        GlobalScope.launch {
            imgUrl?.let {
                val tempImgStr =
                    try {
                        val cacheDir = cacheDir
                        val primary = File(cacheDir, "Temp")
                        if (!primary.exists())
                            primary.mkdir()
                        // The file name is fixed, so each share overwrites the previous cached
                        // image.
                        val save = File(primary, "temp_img.jpg")
                        // Any failure, including a null decoded bitmap reaching compress, is
                        // caught and turned into an empty path.
                        FileOutputStream(save).use { fos ->
                            URL(it).openConnection().inputStream.use { input -> BitmapFactory.decodeStream(input) }.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        }
                        save.absolutePath
                    }catch (e: Exception){
                        ""
                    }
                // Nothing to share when the picture could not be fetched or saved
                if (tempImgStr.isEmpty()) return@let

                // The cached file is exposed through the FileProvider authority so the receiving
                // app can read it.
                val tempImgUri = FileProvider.getUriForFile(this@DpDetailsScreen, "dp.status.pictures.profile.fileProvider", File(tempImgStr))
                shareIntent.putExtra(Intent.EXTRA_STREAM, tempImgUri)

                withContext(Dispatchers.Main){
                    startActivity(Intent.createChooser(shareIntent, "Share image"))
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every instance of this screen. The pager, the page callback and both actions
         * index it by position, so it must hold the pictures before the screen opens and must not
         * shrink while the screen is shown.
         */
        val items = ArrayList<DpItem>()
    }
}
