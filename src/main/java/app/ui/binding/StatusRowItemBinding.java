/*
 * Binds status_row_item: a row whose root taps are handled by SelectableItemBinding and whose
 * single child shows a StatusItem's status text. The constructor finds the text view with
 * mapBindings, the superclass sets the initial dirty bit and requests a rebind, and
 * executeBindings writes the text whenever the item bit or the initial bit is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.StatusItem;

import dp.status.pictures.profile.R;

/**
 * Binds status_row_item: a StatusItem's text.
 */
public class StatusRowItemBinding extends SelectableItemBinding<StatusItem> {

  public final AppCompatTextView text;

  public StatusRowItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // Two slots are mapped with no id table; slot 1 is the text view read below.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null));
  }

  private StatusRowItemBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
    super(bindingComponent, view);
    this.text = (AppCompatTextView) objs[1];
    // Clearing the tag removes the binding marker that mapBindings used to locate the view.
    this.text.setTag(null);
  }

  @NonNull
  public static StatusRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.status_row_item, root, attachToRoot);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = takeDirtyFlags();
    // The item is read once into a local so the null check and getStatus use the same value.
    StatusItem item = mItem;
    // 0x6 means the item (0x2) or the initial pass (0x4) changed.
    if ((dirtyFlags & 0x6L) != 0) {
      // A null item sets null text, which clears the previous status instead of leaving it on a
      // reused row.
      TextViewBindingAdapter.setText(this.text, item != null ? item.getStatus() : null);
    }
  }
}
