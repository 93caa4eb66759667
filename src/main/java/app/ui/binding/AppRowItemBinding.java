/*
 * Shows an app entry's icon and name in a list row. The constructor collects the row's two child
 * views. executeBindings loads the item's image URL into the icon and sets the name as marquee
 * text. The item is mItem from the SelectableItemBinding base, and its dirty bits decide when a
 * pass redraws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.AppItem;
import app.util.ImageUtils;

import dp.status.pictures.profile.R;

/**
 * Binds app_row_item: an AppItem's icon and name.
 */
public class AppRowItemBinding extends SelectableItemBinding<AppItem> {

  public final AppCompatImageView icon;
  public final AppCompatTextView name;

  public AppRowItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // Three slots are collected: slot 0 for the root, then 1 and 2 for icon and name. No id table
    // is passed, so the views are found by their binding tags.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null));
  }

  private AppRowItemBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
    super(bindingComponent, view);
    this.icon = (AppCompatImageView) objs[1];
    this.icon.setTag(null);
    this.name = (AppCompatTextView) objs[2];
    this.name.setTag(null);
  }

  @NonNull
  public static AppRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.app_row_item, root, attachToRoot);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = takeDirtyFlags();
    AppItem item = mItem;
    // 0x6 means the item (0x2) or the initial pass (0x4) changed.
    if ((dirtyFlags & 0x6L) != 0) {
      // A null item still passes null to both helpers instead of skipping the update.
      ImageUtils.loadImage(this.icon, item != null ? item.getImgUrl() : null);
      ImageUtils.setMarqueeText(this.name, item != null ? item.getName() : null);
    }
  }
}
