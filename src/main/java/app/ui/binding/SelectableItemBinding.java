package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui.dialogs.SelectionListener;
import app.ui.listeners.PositionClickListener;

import dp.status.pictures.profile.R;

/**
 * Base of the row bindings whose root hands its item to the listener when tapped. Dirty bits are
 * 0x1 for listener, 0x2 for item and 0x4 for the initial full rebind. The listener is read only on
 * a tap, so its bit changes no view.
 */
public abstract class SelectableItemBinding<T> extends FlaggedBinding implements PositionClickListener.OnItemClickListener {

  public SelectionListener mListener;

  public T mItem;

  protected SelectableItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    root.setTag(null);
    root.setTag(R.id.dataBinding, this);
    root.setOnClickListener(new PositionClickListener(this, 1));
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  public void setListener(@Nullable SelectionListener Listener) {
    this.mListener = Listener;
    changed(0x1L, 10);
  }

  public void setItem(@Nullable T Item) {
    this.mItem = Item;
    changed(0x2L, 9);
  }

  @Override
  public final void onItemClick(int position, View view) {
    // A null listener makes the tap do nothing.
    SelectionListener listener = this.mListener;
    if (listener != null) {
      listener.onItemSelected(this.mItem);
    }
  }
}
