/*
 * Shows picture categories in a pull-to-refresh list and opens a detail screen for the chosen one.
 * onViewCreated wraps items in a CardAdapter, installs the refresh listener and makes the first
 * loadDpCategories call. Each load empties the list, shows the loading state and requests the
 * categories. A successful reply keeps the entries with status 1, shuffles them, replaces the list
 * and updates the empty and loading flags. Failures and non-200 replies go through showErrorState.
 * The fragment and the adapter share one ArrayList, which is always changed in place.
 */
package app.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.CardAdapter;
import app.model.DpItem;
import app.network.ApiClient;
import app.ui.binding.DpsCatScreenBinding;

import dp.status.profile.pictures.ui.activities.DpsScreen;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DpsFragment extends BaseFragment {
    public DpsCatScreenBinding binding;
    public CardAdapter adapter;
    public ArrayList<DpItem> items = new ArrayList<>();
    /**
     * A pull gesture waits 200 milliseconds, shows the swipe spinner and then reloads.
     * loadDpCategories switches the spinner off again at once and shows the layout's own loading
     * state instead.
     */
    public final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public final void onRefresh() {
            DpsCatScreenBinding dpsCatScreenBinding = DpsFragment.this.binding;
            if (dpsCatScreenBinding != null) {
                // The runnable is posted on the refresh layout itself, so it runs on the main
                // thread once the delay has passed.
                dpsCatScreenBinding.swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // binding is read again inside the runnable because the runnable runs
                        // later than onRefresh.
                        DpsCatScreenBinding dpsCatScreenBinding2 = DpsFragment.this.binding;
                        if (dpsCatScreenBinding2 != null) {
                            SwipeRefreshLayout swipeRefreshLayout = dpsCatScreenBinding2.swipeRefreshLayout;
                            Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swipeRefreshLayout");
                            swipeRefreshLayout.setRefreshing(true);
                            DpsFragment.this.loadDpCategories();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }, 200);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    };

    /**
     * Sets the empty flag to true and the loading flag to false, for network failures and for
     * replies without a usable body. It is static and takes the fragment, so the anonymous
     * callback passes DpsFragment.this.
     */
    public static final void showErrorState(DpsFragment fragment) {
        DpsCatScreenBinding dpsCatScreenBinding = fragment.binding;
        if (dpsCatScreenBinding != null) {
            dpsCatScreenBinding.setIsEmpty(true);
            DpsCatScreenBinding dpsCatScreenBinding2 = fragment.binding;
            if (dpsCatScreenBinding2 != null) {
                dpsCatScreenBinding2.setIsLoading(false);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates from getContext() rather than the given inflater, with no parent and without
        // attaching.
        LayoutInflater inflater2 = LayoutInflater.from(getContext());
        DpsCatScreenBinding dpsCatScreenBinding = DpsCatScreenBinding.inflate(inflater2);
        Intrinsics.checkNotNullExpressionValue(dpsCatScreenBinding, "DpsCatScreenBinding.infl\u2026utInflater.from(context))");
        this.binding = dpsCatScreenBinding;
        if (dpsCatScreenBinding != null) {
            // Making the fragment the lifecycle owner lets observable values in the layout update
            // while its view is alive.
            dpsCatScreenBinding.setLifecycleOwner(this);
            DpsCatScreenBinding dpsCatScreenBinding2 = this.binding;
            if (dpsCatScreenBinding2 != null) {
                return dpsCatScreenBinding2.getRoot();
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onItemSelected(Object item) {
        // Any other type of item is ignored. The whole item travels under the key "Dp Item", so
        // the receiving activity must read that exact key.
        if (item instanceof DpItem) {
            Intent intent = new Intent(getContext(), DpsScreen.class);
            // The cast is valid because DpItem implements Serializable.
            intent.putExtra("Dp Item", (Serializable) item);
            startActivity(intent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The adapter must exist before loadDpCategories runs, because that method notifies it
        // straight away.
        this.adapter = new CardAdapter(this.items, this);
        DpsCatScreenBinding dpsCatScreenBinding = this.binding;
        if (dpsCatScreenBinding != null) {
            CardAdapter cardAdapter = this.adapter;
            if (cardAdapter != null) {
                dpsCatScreenBinding.setAdapter(cardAdapter);
                DpsCatScreenBinding dpsCatScreenBinding2 = this.binding;
                if (dpsCatScreenBinding2 != null) {
                    // The refresh listener is installed before the first load, so a pull during
                    // that load starts another one.
                    dpsCatScreenBinding2.swipeRefreshLayout.setOnRefreshListener(this.refreshListener);
                    loadDpCategories();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void loadDpCategories() {
        DpsCatScreenBinding dpsCatScreenBinding = this.binding;
        if (dpsCatScreenBinding != null) {
            SwipeRefreshLayout swipeRefreshLayout = dpsCatScreenBinding.swipeRefreshLayout;
            Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swipeRefreshLayout");
            // This stops the swipe spinner that onRefresh started; the isLoading flag below shows
            // progress instead.
            swipeRefreshLayout.setRefreshing(false);
            DpsCatScreenBinding dpsCatScreenBinding2 = this.binding;
            if (dpsCatScreenBinding2 != null) {
                dpsCatScreenBinding2.setIsLoading(true);
                // The list is emptied and the adapter notified, so old cards disappear while the
                // request is pending.
                this.items.clear();
                CardAdapter cardAdapter = this.adapter;
                if (cardAdapter != null) {
                    cardAdapter.notifyDataSetChanged();
                    // Each load enqueues a new request, so a later pull can start a second request
                    // while the first one is still pending.
                    ApiClient.service.getDpCategories().enqueue(new Callback<List<DpItem>>() {
                        @Override
                        public void onFailure(Call<List<DpItem>> call, Throwable t) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(t, "t");
                            DpsFragment.showErrorState(DpsFragment.this);
                        }

                        @Override
                        public void onResponse(Call<List<DpItem>> call, Response<List<DpItem>> response) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(response, "response");
                            // Only exactly 200 with a body counts as success. A 201 reply with a
                            // body still ends in the error state.
                            if (response.code() != 200 || response.body() == null) {
                                DpsFragment.showErrorState(DpsFragment.this);
                                return;
                            }
                            DpsFragment dpsFragment = DpsFragment.this;
                            Object body = response.body();
                            Intrinsics.checkNotNull(body);
                            Intrinsics.checkNotNullExpressionValue(body, "response.body()!!");
                            Iterable iterable = (List) body;
                            ArrayList filtered = new ArrayList();
                            // Only active items are shown, in random order
                            for (Object element : iterable) {
                                if (((DpItem) element).getStatus() == 1) {
                                    filtered.add(element);
                                }
                            }
                            Collections.shuffle(filtered);
                            // Cleared again, so a reply to an earlier pending load is replaced, not added to.
                            dpsFragment.items.clear();
                            // The shuffled active entries replace the list in place, keeping the
                            // instance the adapter holds.
                            dpsFragment.items.addAll(filtered);
                            DpsCatScreenBinding dpsCatScreenBinding3 = dpsFragment.binding;
                            if (dpsCatScreenBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The empty flag is true when no entry has status 1. For example, a
                            // reply of five entries all with status 0 leaves the list empty, which
                            // gives the same final flags as showErrorState.
                            dpsCatScreenBinding3.setIsEmpty(dpsFragment.items.size() == 0);
                            CardAdapter cardAdapter2 = dpsFragment.adapter;
                            if (cardAdapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            cardAdapter2.notifyDataSetChanged();
                            DpsCatScreenBinding dpsCatScreenBinding4 = dpsFragment.binding;
                            if (dpsCatScreenBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The loading flag is cleared last, after the list, the empty flag and
                            // the adapter have been updated.
                            dpsCatScreenBinding4.setIsLoading(false);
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
}
