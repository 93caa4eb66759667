/*
 * Exposes the four variables of a picture grid screen. Each setter stores its value in a field
 * inherited from RefreshScreenBinding and calls changed, which sets its dirty bit, notifies a
 * property id and schedules a rebind. No executeBindings is defined here, so the pass that reads
 * these fields is an inherited one.
 */
package app.profile.pictures.core.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.adapters.CardAdapter;
import app.model.DpItem;
import app.ui.binding.RefreshScreenBinding;

import dp.status.pictures.profile.R;

/**
 * Binds dps_screen: a category's pictures in two columns; its variables are
 * adapter, category, isEmpty and isLoading.
 */
public class DpsScreenBinding extends RefreshScreenBinding<CardAdapter> {

  public DpsScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    super(bindingComponent, view);
  }

  @NonNull
  public static DpsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dps_screen, null, false);
  }

  @Nullable
  public CardAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Bits 0x1, 0x2, 0x4 and 0x8 belong to adapter, category, isEmpty and isLoading. The second
   * argument to changed is the property id given to notifyPropertyChanged, not a bit.
   */
  public void setAdapter(@Nullable CardAdapter Adapter) {
    this.mAdapter = Adapter;
    changed(0x1L, 1);
  }

  @Nullable
  public DpItem getCategory() {
    return mCategory;
  }

  public void setCategory(@Nullable DpItem Category) {
    this.mCategory = Category;
    changed(0x2L, 2);
  }

  @Nullable
  public Boolean getIsEmpty() {
    return mEmpty;
  }

  /**
   * A null Boolean is stored as given; the setter does not convert it to false.
   */
  public void setIsEmpty(@Nullable Boolean IsEmpty) {
    this.mEmpty = IsEmpty;
    changed(0x4L, 7);
  }

  @Nullable
  public Boolean getIsLoading() {
    return mLoading;
  }

  public void setIsLoading(@Nullable Boolean IsLoading) {
    this.mLoading = IsLoading;
    changed(0x8L, 8);
  }
}
