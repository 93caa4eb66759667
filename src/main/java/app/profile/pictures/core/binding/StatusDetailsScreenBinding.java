/*
 * Adds the imageUrl variable to a pager screen binding. Its setter stores the URL in the inherited
 * mImageUrl field and marks bit 0x2 through changed, so the next pass can redraw what depends on
 * it.
 */
package app.profile.pictures.core.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.PagerScreenBinding;

import dp.status.pictures.profile.R;

/**
 * Binds status_details_screen: the category's title over the pager of its statuses, with the
 * category's image (imageUrl) blurred behind them.
 */
public class StatusDetailsScreenBinding extends PagerScreenBinding {

  public StatusDetailsScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    super(bindingComponent, view);
  }

  @NonNull
  public static StatusDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.status_details_screen, null, false);
  }

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  /**
   * DpDetailsScreenBinding's setItem writes the same field and the same 0x2 bit from the item's
   * image URL, so both screens share this path.
   */
  public void setImageUrl(@Nullable String ImageUrl) {
    this.mImageUrl = ImageUrl;
    changed(0x2L, 5);
  }
}
