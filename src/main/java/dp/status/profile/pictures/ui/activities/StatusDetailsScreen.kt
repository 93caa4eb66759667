/*
 * Pages through the StatusItem entries in the shared statuses list, starting at the "Sel Index"
 * extra. An optional title and image come from the intent as well. A page-change callback keeps
 * currentPosition in step with the visible page. The copy and share menu actions both read the
 * status text at that position.
 */
package dp.status.profile.pictures.ui.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.ui.activities.MenuActivity
import app.profile.pictures.core.binding.StatusDetailsScreenBinding
import app.adapters.StatusDetailsAdapter
import app.model.StatusItem
import ads.AdManager
import dp.status.pictures.profile.R

class StatusDetailsScreen : MenuActivity() {
    companion object {
        /**
         * This screen only reads this list and hands the same instance to the adapter. The "Sel
         * Index" extra is a position in it.
         */
        val statuses = ArrayList<StatusItem>()
    }

    lateinit var binding: StatusDetailsScreenBinding
    lateinit var adapter: StatusDetailsAdapter
    var currentPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StatusDetailsScreenBinding.inflate(LayoutInflater.from(this))
        binding.lifecycleOwner = this
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.app_name)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.intent?.let {
            val catTitle = it.getStringExtra("")
            if (catTitle != null) {
                binding.title = catTitle
            }
            it.getStringExtra("Cat ImageUrl")?.let { catImage ->
                binding.imageUrl = catImage
            }
            // Defaults to the first page when the extra is absent.
            currentPosition = it.getIntExtra("Sel Index", 0)
        }
        adapter = StatusDetailsAdapter(this, statuses)
        binding.viewPager.adapter = adapter
        // Scrolls to the selected page with smooth scrolling rather than jumping.
        binding.viewPager.setCurrentItem(currentPosition, true)
        val pageTransformer = CompositePageTransformer()
        // Reuses the slide and fade transformers from DpDetailsScreen. The composite applies both
        // to each page, in the order added.
        pageTransformer.addTransformer(DpDetailsScreen.SlideTransformer())
        pageTransformer.addTransformer(DpDetailsScreen.FadeTransformer())
        binding.viewPager.setPageTransformer(pageTransformer)
        // Remember the visible page for the copy and share actions
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
            }
        })
        AdManager.showInterstitial(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.status_copy -> {
                // Reads the page last reported by onPageSelected.
                val statusString = statuses[currentPosition].status

                // An empty status gives no clipboard change and no toast.
                if (statusString.isNotEmpty()) {
                    val clipboardManager =
                        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

                    // Stores the text under the clip label "status".
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("status", statusString))
                    Toast.makeText(
                        this,
                        "Text copied to clipboard",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            R.id.share_status -> {
                val statusString = statuses[currentPosition].status

                if (statusString.isNotEmpty()) {
                    val i = Intent()
                    i.action = Intent.ACTION_SEND
                    i.putExtra(Intent.EXTRA_TEXT, statusString)
                    i.type = "text/plain"
                    // Shows the system chooser with no title, so the user picks the target app
                    // each time.
                    startActivity(Intent.createChooser(i, null))
                }
            }
        }


        // Passes every item on to super, so items not handled here, such as up navigation, still
        // reach MenuActivity.
        return super.onOptionsItemSelected(item)
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menuInflater.inflate(R.menu.status_tb_menu, menu)
        // Returns true so the inflated menu is displayed.
        return true
    }

    override fun onResume() {
        super.onResume()
        // Attached again on every resume.
        AdManager.attachBanner(binding.banner)
    }

}
