/*
 * Shows a picture item's image and title on a card. The constructor collects the two child views.
 * executeBindings loads the item's image URL and sets the title as marquee text whenever the item
 * bit or the initial bit is set. The item is mItem from the SelectableItemBinding base.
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

import app.model.DpItem;
import app.util.ImageUtils;

import dp.status.pictures.profile.R;

/**
 * Binds card_item: a DpItem's image and title on a card.
 */
public class CardItemBinding extends SelectableItemBinding<DpItem> {

  public final AppCompatImageView image;
  public final AppCompatTextView title;

  public CardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // Slot 0 is the root, and slots 1 and 2 are the image and title views cast in the private
    // constructor; no id table is used.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null));
  }

  private CardItemBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
    super(bindingComponent, view);
    this.image = (AppCompatImageView) objs[1];
    this.image.setTag(null);
    this.title = (AppCompatTextView) objs[2];
    this.title.setTag(null);
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.card_item, root, attachToRoot);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = takeDirtyFlags();
    DpItem item = mItem;
    // 0x6 means the item (0x2) or the initial pass (0x4) changed.
    if ((dirtyFlags & 0x6L) != 0) {
      // With no item, both helpers receive null, so the card's views are still updated rather than
      // left with the previous item's values.
      ImageUtils.loadImage(this.image, item != null ? item.getImgUrl() : null);
      ImageUtils.setMarqueeText(this.title, item != null ? item.getTitle() : null);
    }
  }
}
