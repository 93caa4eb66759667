/*
 * Shows a grid of DpItem entries for the category passed in the "Dp Item" extra. loadItems fetches
 * them with Retrofit and keeps only those with status 1, in shuffled order. It also copies them
 * into DpDetailsScreen.items. Binding flags isLoading and isEmpty track the request state. A swipe
 * reloads the list. Tapping an item opens DpDetailsScreen at that item's index.
 */
package dp.status.profile.pictures.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.activities.MenuActivity
import app.profile.pictures.core.binding.DpsScreenBinding
import app.adapters.CardAdapter
import app.model.DpItem
import app.network.ApiClient
import ads.AdManager
import dp.status.pictures.profile.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Collections

class DpsScreen : MenuActivity() {

    companion object {
        /**
         * Used by both the bad-response and failure paths. It leaves items as loadItems cleared
         * them and only switches the screen to its empty, non-loading state.
         */
        fun showError(dpsScreen: DpsScreen) {
            dpsScreen.binding.isEmpty = true
            dpsScreen.binding.isLoading = false
        }

    }
    lateinit var binding: DpsScreenBinding
    lateinit var adapter: CardAdapter
    lateinit var categoryItem: DpItem
    val items = ArrayList<DpItem>()
    /**
     * After 200 ms it shows the spinner and calls loadItems. loadItems switches the spinner off
     * again at once and shows its own loading state instead.
     */
    val refreshListener = object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            binding.swipeRefreshLayout.postDelayed(object : Runnable {
                override fun run() {
                    binding.swipeRefreshLayout.isRefreshing = true
                    loadItems()
                }
            }, 200)

        }
    }

    fun loadItems() {
        // Without a category there is nothing to request, so a refresh before onCreate has set one
        // does nothing.
        if (!::categoryItem.isInitialized) return
        binding.swipeRefreshLayout.isRefreshing = false
        binding.isLoading = true
        // The grid empties while the request runs, instead of showing the old items.
        items.clear()
        adapter.notifyDataSetChanged()
        // The request path is the category id plus ".json", for example id "7" gives "7.json".
        ApiClient.service.getDpItems("${categoryItem.id}.json")
            .enqueue(object : Callback<List<DpItem>> {
                override fun onResponse(
                    call: Call<List<DpItem>>,
                    response: Response<List<DpItem>>
                ) {
                    // Any other status or a missing body counts as an error, for example a 204
                    // reply.
                    if (response.code() != 200 || response.body() == null) {
                        showError(this@DpsScreen)
                        return
                    }
                    // filter yields a new list, and shuffle reorders it in place, so the order
                    // differs on each load.
                    val itemsList = response.body()!!.filter {
                        it.status == 1
                    }
                    Collections.shuffle(itemsList)
                    // Cleared again, so a reply to an earlier pending load is replaced, not added to
                    items.clear()
                    items.addAll(itemsList)
                    // The details screen pages through the same list
                    DpDetailsScreen.items.let { slItems ->
                        slItems.clear()
                        slItems.addAll(itemsList)
                    }
                    // Also true when a reply had items but none with status 1.
                    binding.isEmpty = items.size == 0
                    adapter.notifyDataSetChanged()
                    binding.isLoading = false

                }

                override fun onFailure(call: Call<List<DpItem>>, t: Throwable) {
                    showError(this@DpsScreen)

                }

            })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DpsScreenBinding.inflate(LayoutInflater.from(this))
        binding.lifecycleOwner = this
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.app_name)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        adapter = CardAdapter(items, this)
        binding.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener(refreshListener)
        this.intent?.let {
            categoryItem = it.getSerializableExtra("Dp Item") as DpItem
            if (::categoryItem.isInitialized) {
                binding.category = categoryItem
                loadItems()
            }
        }
        (binding.rv.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // Items with id "0" and no image take a span of two
                override fun getSpanSize(position: Int): Int {
                    // The position is used directly as an index into items, so the adapter's
                    // positions must match items one to one.
                    if (items[position].id == "0" && items[position].imgUrl.isEmpty()) {
                        return 2
                    }
                    return 1
                }

            }
        // Runs on every creation, including recreation after a configuration change.
        AdManager.showInterstitial(this)


    }

    override fun onItemSelected(itemObj: Any?) {
        // Selections of any other type are ignored.
        if (itemObj !is DpItem) {
            return
        }
        val detailsIntent = Intent(this, DpDetailsScreen::class.java)
        detailsIntent.putExtra("", categoryItem.title)
        // Both lists were filled from the same shuffled itemsList. The index therefore points at
        // the same item in DpDetailsScreen.items. indexOf gives -1 if the item is not found.
        detailsIntent.putExtra("Sel Index", items.indexOf(itemObj))
        startActivity(detailsIntent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_items, menu)
        return super.onCreateOptionsMenu(menu)

    }

    override fun onResume() {
        super.onResume()
        // Attached again on every resume, not only on first start.
        AdManager.attachBanner(binding.banner)
    }

}
