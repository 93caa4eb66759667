package app.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.CardAdapter;
import app.model.DpItem;
import app.network.ApiClient;
import app.ui.binding.DpsCatScreenBinding;

import dp.status.profile.pictures.ui.activities.DpsScreen;

import f.k.DataBindingComponent;
import f.k.DataBindingUtil;

import i.k.b.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists active DpItems from the server in random order, with pull-to-refresh. The picked item
 * opens in its own screen.
 */
public final class DpsFragment extends BaseFragment {
    /**
     * Set in onCreateView; every method below throws if it runs before then.
     */
    public DpsCatScreenBinding binding;
    public CardAdapter adapter;
    public ArrayList<DpItem> items = new ArrayList<>();
    public final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public final void onRefresh() {
            DpsCatScreenBinding dpsCatScreenBinding = DpsFragment.this.binding;
            if (dpsCatScreenBinding != null) {
                // The binding is read again when the delayed task runs, 200 ms later, not when it
                // is posted.
                dpsCatScreenBinding.swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        DpsCatScreenBinding dpsCatScreenBinding2 = DpsFragment.this.binding;
                        if (dpsCatScreenBinding2 != null) {
                            SwipeRefreshLayout swipeRefreshLayout = dpsCatScreenBinding2.swipeRefreshLayout;
                            Intrinsics.d(swipeRefreshLayout, "binding.swipeRefreshLayout");
                            // loadDpCategories turns this spinner off right away and shows the
                            // loading state instead.
                            swipeRefreshLayout.setRefreshing(true);
                            DpsFragment.this.loadDpCategories();
                            return;
                        }
                        Intrinsics.k("binding");
                        throw null;
                    }
                }, 200);
            } else {
                Intrinsics.k("binding");
                throw null;
            }
        }
    };

    /**
     * Shared by a request failure and by a non-200 or empty-body reply. It shows the empty state
     * and ends loading.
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
                Intrinsics.k("binding");
                throw null;
            }
        }
        Intrinsics.k("binding");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.e(inflater, "inflater");
        // Inflates from g() rather than the given inflater, with no parent and without attaching.
        LayoutInflater inflater2 = LayoutInflater.from(g());
        int i = DpsCatScreenBinding.classInit;
        DataBindingComponent component = DataBindingUtil.a;
        DpsCatScreenBinding dpsCatScreenBinding = (DpsCatScreenBinding) ViewDataBinding.g(inflater2, dp.status.pictures.profile.R.layout.dps_cat_screen, null, false, null);
        Intrinsics.d(dpsCatScreenBinding, "DpsCatScreenBinding.infl\u2026utInflater.from(context))");
        this.binding = dpsCatScreenBinding;
        if (dpsCatScreenBinding != null) {
            // Lets the binding follow this fragment's lifecycle.
            dpsCatScreenBinding.setLifecycleOwner(this);
            DpsCatScreenBinding dpsCatScreenBinding2 = this.binding;
            if (dpsCatScreenBinding2 != null) {
                return dpsCatScreenBinding2.d;
            }
            Intrinsics.k("binding");
            throw null;
        }
        Intrinsics.k("binding");
        throw null;
    }

    @Override
    public void onItemSelected(Object item) {
        // Only DpItems open the detail screen; other objects are ignored.
        if (item != null && (item instanceof DpItem)) {
            Intent intent = new Intent(g(), DpsScreen.class);
            // The receiving screen must read the extra under this exact key.
            intent.putExtra("Dp Item", (Serializable) item);
            startActivity(intent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.e(view, "view");
        // The adapter is created before any data arrives. In this class, items is only cleared and
        // refilled, never replaced.
        this.adapter = new CardAdapter(this.items, this);
        DpsCatScreenBinding dpsCatScreenBinding = this.binding;
        if (dpsCatScreenBinding != null) {
            CardAdapter cardAdapter = this.adapter;
            if (cardAdapter != null) {
                dpsCatScreenBinding.setAdapter(cardAdapter);
                DpsCatScreenBinding dpsCatScreenBinding2 = this.binding;
                if (dpsCatScreenBinding2 != null) {
                    dpsCatScreenBinding2.swipeRefreshLayout.setOnRefreshListener(this.refreshListener);
                    // Loads once when the view is created; later loads come from pull-to-refresh.
                    loadDpCategories();
                    return;
                }
                Intrinsics.k("binding");
                throw null;
            }
            Intrinsics.k("adapter");
            throw null;
        }
        Intrinsics.k("binding");
        throw null;
    }

    public final void loadDpCategories() {
        DpsCatScreenBinding dpsCatScreenBinding = this.binding;
        if (dpsCatScreenBinding != null) {
            SwipeRefreshLayout swipeRefreshLayout = dpsCatScreenBinding.swipeRefreshLayout;
            Intrinsics.d(swipeRefreshLayout, "binding.swipeRefreshLayout");
            // A refresh started by a swipe is cleared here, so only the loading state shows.
            swipeRefreshLayout.setRefreshing(false);
            DpsCatScreenBinding dpsCatScreenBinding2 = this.binding;
            if (dpsCatScreenBinding2 != null) {
                dpsCatScreenBinding2.setIsLoading(true);
                // Emptied before the request, so after a failure the list stays empty under the
                // error state.
                this.items.clear();
                CardAdapter cardAdapter = this.adapter;
                if (cardAdapter != null) {
                    cardAdapter.a_4.b();
                    ApiClient apiClient = ApiClient.instance;
                    ApiClient.service.getDpCategories().enqueue((Callback<List<DpItem>>) (Callback) new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            Intrinsics.e(call, "call");
                            Intrinsics.e(t, "t");
                            DpsFragment.showErrorState(DpsFragment.this);
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            Intrinsics.e(call, "call");
                            Intrinsics.e(response, "response");
                            // A 200 reply with a null body is handled like a failure.
                            if (response.code() != 200 || response.body() == null) {
                                DpsFragment.showErrorState(DpsFragment.this);
                                return;
                            }
                            DpsFragment dpsFragment = DpsFragment.this;
                            Object body = response.body();
                            Intrinsics.c(body);
                            Intrinsics.d(body, "response.body()!!");
                            Iterable iterable = (List) body;
                            ArrayList filtered = new ArrayList();
                            // Only active items are shown, in random order
                            for (Object element : iterable) {
                                if (((DpItem) element).getStatus() == 1) {
                                    filtered.add(element);
                                }
                            }
                            // Shuffled on each load, so the order changes with every refresh.
                            Collections.shuffle(filtered);
                            dpsFragment.items.addAll(filtered);
                            DpsCatScreenBinding dpsCatScreenBinding3 = dpsFragment.binding;
                            if (dpsCatScreenBinding3 == null) {
                                Intrinsics.k("binding");
                                throw null;
                            }
                            // A successful reply with no active items still shows the empty state.
                            dpsCatScreenBinding3.setIsEmpty(dpsFragment.items.size() == 0);
                            CardAdapter cardAdapter2 = dpsFragment.adapter;
                            if (cardAdapter2 == null) {
                                Intrinsics.k("adapter");
                                throw null;
                            }
                            cardAdapter2.a_4.b();
                            DpsCatScreenBinding dpsCatScreenBinding4 = dpsFragment.binding;
                            if (dpsCatScreenBinding4 == null) {
                                Intrinsics.k("binding");
                                throw null;
                            }
                            dpsCatScreenBinding4.setIsLoading(false);
                        }
                    });
                    return;
                }
                Intrinsics.k("adapter");
                throw null;
            }
            Intrinsics.k("binding");
            throw null;
        }
        Intrinsics.k("binding");
        throw null;
    }
}
