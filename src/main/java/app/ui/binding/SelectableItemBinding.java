package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.dialogs.SelectionListener;
import app.ui.listeners.PositionClickListener;

import dp.status.pictures.profile.R;

/**
 * Base of the row bindings whose root hands its item to the listener when tapped. Dirty bits are
 * 0x1 for listener, 0x2 for item and 0x4 for the initial full rebind. The listener is read only on
 * a tap, so its bit changes no view.
 */
public abstract class SelectableItemBinding<T> extends ViewDataBinding implements PositionClickListener.OnItemClickListener {

  public SelectionListener mListener;

  public T mItem;

  public long dirtyFlags = -1L;

  protected SelectableItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    root.setTag(R.id.dataBinding, this);
    root.setOnClickListener(new PositionClickListener(this, 1));
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  public void setListener(@Nullable SelectionListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  public void setItem(@Nullable T Item) {
    this.mItem = Item;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  /** Takes the dirty bits for one pass and clears them, so bits set meanwhile wait for the next. */
  protected long takeDirtyFlags() {
    synchronized(this) {
      long dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
      return dirtyFlags;
    }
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
