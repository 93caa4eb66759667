/*
 * Handles the reply to the app-list request that AppsFragment starts. On HTTP 200 with a body, it
 * keeps the entries whose status is 1, appends them to the fragment's shared items list, shuffles
 * that whole list and refreshes the adapter. Any other reply, and any network failure, shows a
 * short "failed" toast. Retrofit on Android delivers these callbacks on the main thread, so views
 * and the adapter can be touched directly.
 */
package app.ui.category;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AppItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppsCallback implements Callback<List<AppItem>> {
    public final AppsFragment fragment;

    @Override
    public void onFailure(Call<List<AppItem>> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        AppsFragment appsFragment = this.fragment;
        // getActivity() is null once the fragment is detached, so the toast is skipped instead of
        // being built without a context.
        if (appsFragment.getActivity() != null) {
            Toast.makeText(appsFragment.getActivity(), "failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Call<List<AppItem>> call, Response<List<AppItem>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Only 200 counts as success, so a 201 or a 204 reply takes the failure branch.
        if (response.code() == 200 && response.body() != null) {
            AppsFragment appsFragment = this.fragment;
            Object body = response.body();
            Intrinsics.checkNotNull(body);
            Intrinsics.checkNotNullExpressionValue(body, "response.body()!!");
            Iterable iterable = (List) body;
            ArrayList filtered = new ArrayList();
            // Only active apps are listed
            for (Object element : iterable) {
                if (((AppItem) element).getStatus() == 1) {
                    filtered.add(element);
                }
            }
            // The entries are appended, not swapped in. AppsFragment empties the list before each
            // request, which keeps a recreated view from showing entries twice.
            appsFragment.items.addAll(filtered);
            // The shuffle covers the whole list, including any entries that were already in it.
            Collections.shuffle(appsFragment.items);
            RecyclerView.Adapter adapter = appsFragment.adapter;
            // The adapter is created in onViewCreated before the request is enqueued, so it is
            // normally set here.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            AppsFragment appsFragment2 = this.fragment;
            if (appsFragment2.getActivity() != null) {
                Toast.makeText(appsFragment2.getActivity(), "failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public AppsCallback(AppsFragment fragment) {
        this.fragment = fragment;
    }
}
