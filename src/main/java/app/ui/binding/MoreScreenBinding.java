/*
 * Declares the views of the more screen together with the adapter and fragment it works with, and
 * leaves the setters abstract for the implementing binding. The constructor only stores the views
 * it is handed, in parameter order, so a subclass must pass them in that order. inflate goes
 * through DataBindingUtil, which creates MoreScreenBindingImpl for more_screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AppListAdapter;
import app.ui.category.AppsFragment;

import dp.status.pictures.profile.R;

/**
 * Base binding for the more screen: four button and label pairs, a title and the app list.
 */
@SuppressWarnings("unchecked")
public abstract class MoreScreenBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton likeButton;
  @NonNull
  public final AppCompatTextView likeText;
  @NonNull
  public final AppCompatTextView moreTitle;
  @NonNull
  public final ImageButton privacyButton;
  @NonNull
  public final AppCompatTextView privacyText;
  @NonNull
  public final ImageButton rateButton;
  @NonNull
  public final AppCompatTextView rateText;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ImageButton shareButton;
  @NonNull
  public final AppCompatTextView shareText;

  /**
   * setAdapter stores the adapter here. The implementation hands it to the recycler view on its
   * next pass, null included.
   */
  public AppListAdapter adapter;

  /**
   * Holds the fragment whose context the button actions use to start activities and show the rate
   * dialog.
   */
  public AppsFragment fragment;

  /**
   * The parameter order is not the field order of the slots: MoreScreenBindingImpl passes slot 3
   * as likeButton and slot 10 as moreTitle, the third argument.
   */
  public MoreScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton likeButton, AppCompatTextView likeText, AppCompatTextView moreTitle, ImageButton privacyButton, AppCompatTextView privacyText, ImageButton rateButton, AppCompatTextView rateText, RecyclerView recyclerView, ImageButton shareButton, AppCompatTextView shareText) {
    super(_bindingComponent, _root, _localFieldCount);

    this.likeButton = likeButton;
    this.likeText = likeText;
    this.moreTitle = moreTitle;
    this.privacyButton = privacyButton;
    this.privacyText = privacyText;
    this.rateButton = rateButton;
    this.rateText = rateText;
    this.recyclerView = recyclerView;
    this.shareButton = shareButton;
    this.shareText = shareText;
  }
  /**
   * MoreScreenBindingImpl implements these setters by storing the value, setting bit 0x2 for the
   * adapter or 0x1 for the fragment, and requesting a rebind.
   */
  public abstract void setAdapter(@Nullable AppListAdapter Adapter);

  public abstract void setFragment(@Nullable AppsFragment Fragment);

  @NonNull
  public static MoreScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.more_screen, null, false);
  }

}
