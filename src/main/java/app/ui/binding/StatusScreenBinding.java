/*
 * Binds status_screen by reusing RefreshScreenBinding's views and rebind logic, adding typed
 * accessors for a StatusAdapter list. Each setter stores its value in a superclass field and calls
 * changed with the dirty bit that the superclass's executeBindings checks. The item variable fills
 * mCategory, whose title becomes the screen's title text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.adapters.StatusAdapter;
import app.model.DpItem;

import dp.status.pictures.profile.R;

/**
 * Binds status_screen: a category's statuses; its variables are adapter, item,
 * empty and loading.
 */
public class StatusScreenBinding extends RefreshScreenBinding<StatusAdapter> {

  public StatusScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    super(bindingComponent, view);
  }

  @NonNull
  public static StatusScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.status_screen, null, false);
  }

  @Nullable
  public StatusAdapter getAdapter() {
    return mAdapter;
  }

  public void setAdapter(@Nullable StatusAdapter Adapter) {
    this.mAdapter = Adapter;
    // The first argument is the dirty bit tested in executeBindings; the second is a separate
    // variable id, not the bit.
    changed(0x1L, 1);
  }

  @Nullable
  public DpItem getItem() {
    return mCategory;
  }

  public void setItem(@Nullable DpItem Item) {
    this.mCategory = Item;
    // A null item gives the title view null text.
    changed(0x2L, 9);
  }

  @Nullable
  public Boolean getEmpty() {
    return mEmpty;
  }

  public void setEmpty(@Nullable Boolean Empty) {
    this.mEmpty = Empty;
    // A null flag unboxes to false, so the empty text is hidden until setEmpty(true).
    changed(0x4L, 4);
  }

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  public void setLoading(@Nullable Boolean Loading) {
    this.mLoading = Loading;
    // Bit 0x8 toggles only the progress bar, leaving the other views untouched on the next pass.
    changed(0x8L, 11);
  }
}
