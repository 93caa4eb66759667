/*
 * Shows a list of apps and opens the store page of the one the user picks. onCreateView inflates
 * the binding and hands this fragment to the layout. onViewCreated wraps the items list in an
 * AppListAdapter, empties the list and starts the request, whose AppsCallback fills that same
 * list. The fragment, the adapter and the callback all hold one ArrayList by reference, so the
 * list must be changed in place and never replaced.
 */
package app.ui.category;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import app.adapters.AppListAdapter;
import app.model.AppItem;
import app.network.ApiClient;
import app.ui.binding.MoreScreenBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AppsFragment extends BaseFragment {
    /**
     * Set in onCreateView; every later step throws if it is still null.
     */
    public MoreScreenBinding binding;
    /**
     * Created in onViewCreated; AppsCallback reads it to refresh the list.
     */
    public AppListAdapter adapter;
    /**
     * The list the adapter displays; AppsCallback adds to this same instance.
     */
    public ArrayList<AppItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated from the fragment's context with no parent, and the given
        // inflater and container are ignored.
        LayoutInflater inflater2 = LayoutInflater.from(getContext());
        MoreScreenBinding moreScreenBinding = MoreScreenBinding.inflate(inflater2);
        Intrinsics.checkNotNullExpressionValue(moreScreenBinding, "MoreScreenBinding.inflat\u2026utInflater.from(context))");
        this.binding = moreScreenBinding;
        if (moreScreenBinding != null) {
            // Making the fragment the lifecycle owner lets observable values in the layout update
            // while its view is alive, and setFragment exposes the fragment to the layout's
            // binding expressions.
            moreScreenBinding.setLifecycleOwner(this);
            MoreScreenBinding moreScreenBinding2 = this.binding;
            if (moreScreenBinding2 != null) {
                moreScreenBinding2.setFragment(this);
                MoreScreenBinding moreScreenBinding3 = this.binding;
                if (moreScreenBinding3 != null) {
                    return moreScreenBinding3.getRoot();
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onItemSelected(Object item) {
        // Any other type of item is ignored.
        if (item instanceof AppItem) {
            Context it = getContext();
            if (it != null) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                String packageName = ((AppItem) item).getPackageName();
                Intrinsics.checkNotNullParameter(it, "context");
                Intrinsics.checkNotNullParameter(packageName, "packageName");
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(\"market://details?id=$packageName\")");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack. NEW_DOCUMENT together with
                // MULTIPLE_TASK opens it in a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // Falls back to the web store page when no store app can handle the link
                try {
                    it.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                    it.startActivity(intent2);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A new adapter is built each time the view is created, wrapping the same items instance.
        this.adapter = new AppListAdapter(this.items, this);
        MoreScreenBinding moreScreenBinding = this.binding;
        if (moreScreenBinding != null) {
            AppListAdapter recyclerViewAdapter = this.adapter;
            if (recyclerViewAdapter != null) {
                moreScreenBinding.setAdapter(recyclerViewAdapter);
                // The list is emptied and the adapter notified before the request starts, because
                // the callback appends rather than replaces.
                this.items.clear();
                AppListAdapter recyclerViewAdapter2 = this.adapter;
                if (recyclerViewAdapter2 != null) {
                    recyclerViewAdapter2.notifyDataSetChanged();
                    // The request runs asynchronously; the list is filled later, in AppsCallback.
                    ApiClient.service.getAppItems().enqueue(new AppsCallback(this));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
