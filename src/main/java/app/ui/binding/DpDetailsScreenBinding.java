package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.model.DpItem;

/**
 * Binds dp_details_screen: the category's title over the pager of its pictures, with the shown
 * picture (item) blurred behind them.
 */
public class DpDetailsScreenBinding extends PagerScreenBinding {

  public DpItem mItem;

  public DpDetailsScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    super(bindingComponent, view);
  }

  @Nullable
  public DpItem getItem() {
    return mItem;
  }

  public void setItem(@Nullable DpItem Item) {
    this.mItem = Item;
    this.mImageUrl = Item != null ? Item.getImgUrl() : null;
    changed(0x2L, 9);
  }
}
