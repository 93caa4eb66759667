/*
 * Declares the views and nullable variables of the status_cat_screen binding, leaving a subclass
 * to store each value and mark it dirty. The constructor takes the progress bar, list and refresh
 * layout already found, so this class does no view lookup of its own. inflate asks DataBindingUtil
 * for the binding of that layout and returns it as this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.CardAdapter;

import dp.status.pictures.profile.R;

/**
 * Base binding for a swipe-to-refresh list with a progress bar.
 */
@SuppressWarnings("unchecked")
public abstract class StatusCatScreenBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Bindable state. A subclass stores each value in its setter and marks it dirty. All three may
   * be null.
   */
  public Boolean mShowEmptyText;

  public Boolean mShowProgress;

  public CardAdapter mAdapter;

  public StatusCatScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    // _bindingComponent and _localFieldCount go straight to ViewDataBinding; this class only keeps
    // the three views.
    super(_bindingComponent, _root, _localFieldCount);

    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
  /**
   * The setters are abstract, so which dirty bit a change sets and how it reaches the views is
   * decided by the subclass.
   */
  public abstract void setShowEmptyText(@Nullable Boolean ShowEmptyText);

  public abstract void setShowProgress(@Nullable Boolean ShowProgress);

  public abstract void setAdapter(@Nullable CardAdapter Adapter);

  @NonNull
  public static StatusCatScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false means the caller must add getRoot() to its own view
    // hierarchy.
    return DataBindingUtil.inflate(inflater, R.layout.status_cat_screen, null, false);
  }

}
