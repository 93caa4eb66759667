/*
 * Shows the statuses of one category passed in the launching intent. They are fetched as a JSON
 * list through Retrofit, filtered to active entries and shuffled. onCreate wires data binding, the
 * adapter and pull-to-refresh, starts the first load and asks AdManager for an interstitial, and
 * onResume moves the shared banner into this screen. The loadStatuses callback fills both this
 * screen's items and StatusDetailsScreen.statuses from the same list. Tapping an item opens
 * StatusDetailsScreen with that item's position.
 */
package dp.status.profile.pictures.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ads.AdManager
import app.adapters.StatusAdapter
import app.ui.binding.StatusScreenBinding
import app.model.DpItem
import app.model.StatusItem
import app.network.ApiClient
import app.ui.activities.MenuActivity
import dp.status.pictures.profile.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Collections

class StatusScreen : MenuActivity() {

    companion object {

        /**
         * Used both for non-200 or bodiless replies and for network failures: it shows the empty
         * state and stops the loading indicator.
         */
        @JvmStatic
        fun showError(screen: StatusScreen) {
            screen.binding.empty = true
            screen.binding.loading = false
        }

    }

    lateinit var binding: StatusScreenBinding

    lateinit var adapter: StatusAdapter

    /**
     * Set only from the intent extra, and loadStatuses returns early until it is set.
     */
    lateinit var categoryItem: DpItem

    /**
     * After a 200 ms delay it turns the spinner on and reloads. loadStatuses turns the spinner off
     * again and relies on binding.loading instead.
     */
    val refreshListener = SwipeRefreshLayout.OnRefreshListener {

        binding.swipeRefreshLayout.postDelayed({

            with(binding.swipeRefreshLayout) {

                isRefreshing = true

                loadStatuses()

            }

        }, 200)

    }

    /**
     * The adapter holds this list and it is changed in place, so the reference must not be
     * replaced.
     */
    val items = ArrayList<StatusItem>()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = StatusScreenBinding.inflate(LayoutInflater.from(this))

        binding.lifecycleOwner = this

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.title = getString(R.string.app_name)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter = StatusAdapter(items, this)

        binding.adapter = adapter

        binding.swipeRefreshLayout.setOnRefreshListener(refreshListener)

        intent?.let {

            // The cast throws if the extra is missing or is not a DpItem.
            categoryItem = it.getSerializableExtra("Dp Item") as DpItem

            binding.item = categoryItem

            loadStatuses()

        }

        // Called on every creation, but AdManager shows nothing unless an ad is ready.
        AdManager.showInterstitial(this)

    }

    override fun onItemSelected(item: Any?) {

        item?.let {

            if (it is StatusItem) {

                val intent = Intent(this, StatusDetailsScreen::class.java)

                intent.putExtra("", categoryItem.title)

                intent.putExtra("Cat ImageUrl", categoryItem.imgUrl)

                // The details screen reads this position in its own statuses list.
                intent.putExtra("Sel Index", items.indexOf(it))

                startActivity(intent)

            }

        }

    }

    fun loadStatuses() {

        if (!::categoryItem.isInitialized) return

        binding.swipeRefreshLayout.isRefreshing = false

        binding.loading = true

        // Clearing and notifying first shows an empty list while the request runs.
        items.clear()

        adapter.notifyDataSetChanged()

        with(ApiClient.service) {

            // The file name comes from the category id, so id 7 requests status_7.json.
            getStatusItems(

                "status_${categoryItem.id}.json"

            ).enqueue(object : Callback<List<StatusItem>> {

                override fun onResponse(

                    call: Call<List<StatusItem>>,

                    response: Response<List<StatusItem>>

                ) {

                    if (response.code() == 200 && response.body() != null) {

                        // Keeps only entries whose active field equals 1, before shuffling.
                        val activeItems =

                            response.body()!!.asSequence().filter { it.active == 1 }.toMutableList()

                        // The list and the details screen share the same shuffled order
                        Collections.shuffle(activeItems)

                        // Cleared again, so a reply to an earlier pending load is replaced, not
                        // added to.
                        items.clear()

                        items.addAll(activeItems)

                        // Fills the details screen's shared list in place rather than giving it a
                        // new list.
                        StatusDetailsScreen.apply { statuses.clear() }.statuses.also { it.addAll(activeItems) }

                        // An empty filtered result shows the empty state but still counts as a
                        // successful load.
                        binding.empty = items.size == 0

                        adapter.notifyDataSetChanged()

                        binding.loading = false

                    } else {

                        showError(this@StatusScreen)

                    }

                }

                override fun onFailure(call: Call<List<StatusItem>>, t: Throwable) {

                    showError(this@StatusScreen)

                }

            })

        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        menuInflater.inflate(R.menu.menu_items, menu)

        return super.onCreateOptionsMenu(menu)

    }

    override fun onResume() {

        super.onResume()

        // Runs on each resume so the single banner view comes back to this screen after another
        // screen has taken it.
        AdManager.attachBanner(binding.banner)

    }

}
