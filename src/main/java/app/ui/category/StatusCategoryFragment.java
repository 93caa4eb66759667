/*
 * Shows a list of status categories fetched from the API and opens a detail screen when one is
 * chosen. onCreateView inflates the binding, and onViewCreated wires a CardAdapter over the shared
 * items list, registers the pull-to-refresh listener and starts the first load. Each load clears
 * items, shows progress and enqueues an asynchronous request. The callback refills items with the
 * active entries in shuffled order, or falls back to the empty state on a bad status code, a null
 * body or a failure. The binding, items and adapter are shared by the lifecycle methods, the
 * refresh listener and the callbacks, so the binding must be set before any of them runs.
 */
package app.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.CardAdapter;
import app.model.DpItem;
import app.network.ApiClient;
import app.ui.binding.StatusCatScreenBinding;

import dp.status.profile.pictures.ui.activities.StatusScreen;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StatusCategoryFragment extends BaseFragment {

    /**
     * Shared by both failure paths of the load callback: a non-200 or bodiless reply, and a failed
     * call. It shows the empty text and hides progress but leaves items alone; since each load
     * clears items first, the list is usually already empty here. It throws if binding was never
     * set.
     */
    public static final void showEmptyState(StatusCategoryFragment statusCategoryFragment) {
        StatusCatScreenBinding refreshListBinding = statusCategoryFragment.binding;
        if (refreshListBinding != null) {
            refreshListBinding.setShowEmptyText(Boolean.TRUE);
            StatusCatScreenBinding refreshListBinding2 = statusCategoryFragment.binding;
            if (refreshListBinding2 != null) {
                refreshListBinding2.setShowProgress(Boolean.FALSE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Set in onCreateView. Any use before it has run ends in a throw at the null checks rather than
     * continuing.
     */
    public StatusCatScreenBinding binding;

    /**
     * Passed to the adapter and changed in place by each load, which then calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    public ArrayList<DpItem> items = new ArrayList<>();
    /**
     * Created in onViewCreated; a load that runs before that throws at its adapter check.
     */
    public CardAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates from the fragment's own context rather than the passed inflater, and without
        // the container, so the root is not attached here; the fragment attaches the returned view
        // itself.
        StatusCatScreenBinding refreshListBinding = StatusCatScreenBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(refreshListBinding, "StatusCatScreenBinding.i\u2026utInflater.from(context))");
        this.binding = refreshListBinding;
        if (refreshListBinding != null) {
            return refreshListBinding.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The adapter gets the same items list and the fragment itself. It must exist before
        // setAdapter and before the first load, because that load notifies it.
        this.adapter = new CardAdapter(this.items, this);
        StatusCatScreenBinding refreshListBinding = this.binding;
        if (refreshListBinding != null) {
            CardAdapter cardAdapter = this.adapter;
            if (cardAdapter != null) {
                refreshListBinding.setAdapter(cardAdapter);
                StatusCatScreenBinding refreshListBinding2 = this.binding;
                if (refreshListBinding2 != null) {
                    refreshListBinding2.swipeRefreshLayout.setOnRefreshListener(this.refreshListener);
                    // The first load starts only once binding, adapter and refresh listener are
                    // all in place.
                    loadStatusCategories();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Starts a fresh fetch: it turns the swipe indicator off, shows the progress flag, empties the
     * list and redraws it, then enqueues the request so the reply arrives later on the callback. A
     * second call while a request is pending enqueues another one, and the successful reply that
     * arrives last decides the list.
     */
    public final void loadStatusCategories() {
        StatusCatScreenBinding refreshListBinding = this.binding;
        if (refreshListBinding != null) {
            SwipeRefreshLayout swipeRefreshLayout = refreshListBinding.swipeRefreshLayout;
            Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swipeRefreshLayout");
            // The swipe indicator is switched off and the binding's own progress flag is used
            // instead, even when the refresh listener has just turned the indicator on.
            swipeRefreshLayout.setRefreshing(false);
            StatusCatScreenBinding refreshListBinding2 = this.binding;
            if (refreshListBinding2 != null) {
                refreshListBinding2.setShowProgress(Boolean.TRUE);
                // Emptied before the request so stale entries vanish at once; notifyDataSetChanged
                // has to follow because the adapter reads this same list.
                this.items.clear();
                RecyclerView.Adapter adapter2 = this.adapter;
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                    ApiClient.service.getStatusCategories().enqueue(new Callback<List<DpItem>>() {
                        @Override
                        public void onResponse(Call<List<DpItem>> call, Response<List<DpItem>> response) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(response, "response");
                            // Only HTTP 200 with a non-null body counts as success. Any other
                            // code, such as 204, takes the empty-state call below.
                            if (response.code() == 200 && response.body() != null) {
                                StatusCategoryFragment fragment = StatusCategoryFragment.this;
                                List<DpItem> body = response.body();
                                Intrinsics.checkNotNull(body);
                                Intrinsics.checkNotNullExpressionValue(body, "response.body()!!");
                                ArrayList<DpItem> target = fragment.items;
                                // Only items with status 1 are shown, in random order.
                                ArrayList<DpItem> active = new ArrayList<>();
                                for (DpItem item : body) {
                                    // For a body whose items have statuses 1, 0, 1, two items
                                    // remain, and their order after the shuffle can differ from
                                    // load to load.
                                    if (item.getStatus() == 1) {
                                        active.add(item);
                                    }
                                }
                                Collections.shuffle(active);
                                // Cleared again, so a reply to an earlier pending load is replaced, not added to.
                                target.clear();
                                target.addAll(active);
                                StatusCatScreenBinding screenBinding = fragment.binding;
                                if (screenBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The empty text follows the filtered result, so a successful
                                // reply in which no item has status 1 also shows it, by this path
                                // rather than through showEmptyState.
                                screenBinding.setShowEmptyText(fragment.items.size() == 0);
                                RecyclerView.Adapter listAdapter = fragment.adapter;
                                if (listAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                // Redraws only after items is refilled and the empty flag set; the
                                // progress flag is cleared last.
                                listAdapter.notifyDataSetChanged();
                                StatusCatScreenBinding screenBinding2 = fragment.binding;
                                if (screenBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                screenBinding2.setShowProgress(Boolean.FALSE);
                                return;
                            }
                            // Reached for any code other than 200 or for a null body.
                            StatusCategoryFragment.showEmptyState(StatusCategoryFragment.this);
                        }

                        @Override
                        public void onFailure(Call<List<DpItem>> call, Throwable t) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(t, "t");
                            // A failed call, whether in transport or while processing the reply,
                            // ends the same way as a bad reply.
                            StatusCategoryFragment.showEmptyState(StatusCategoryFragment.this);
                        }
                    });
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    // Reloads the list shortly after the pull-to-refresh gesture.
    public final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public final void onRefresh() {
            StatusCatScreenBinding refreshListBinding = StatusCategoryFragment.this.binding;
            if (refreshListBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The reload waits 200 ms on the layout's message queue, and the runnable reads
            // binding again when it runs instead of reusing the value seen here.
            refreshListBinding.swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    StatusCatScreenBinding refreshListBinding2 = StatusCategoryFragment.this.binding;
                    if (refreshListBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SwipeRefreshLayout swipeRefreshLayout = refreshListBinding2.swipeRefreshLayout;
                    Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swipeRefreshLayout");
                    // loadStatusCategories undoes this at once by turning the indicator off and
                    // showing its own progress flag.
                    swipeRefreshLayout.setRefreshing(true);
                    StatusCategoryFragment.this.loadStatusCategories();
                }
            }, 200L);
        }
    };

    @Override
    public void onItemSelected(Object obj) {
        // Anything that is not a DpItem is ignored. The item goes into the intent as a
        // Serializable under the key "Dp Item", so the reading side must use that exact string.
        if (obj instanceof DpItem) {
            Intent intent = new Intent(getContext(), StatusScreen.class);
            intent.putExtra("Dp Item", (Serializable) obj);
            startActivity(intent);
        }
    }
}
