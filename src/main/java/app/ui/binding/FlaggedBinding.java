package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings written for this app: one dirty bit a variable, set by changed() and taken
 * for a pass by takeDirtyFlags(). Each binding's constructor sets its initial full rebind bit.
 */
public abstract class FlaggedBinding extends ViewDataBinding {

  public long dirtyFlags = -1L;

  protected FlaggedBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  /** Marks a variable's bit dirty and schedules a pass. */
  protected void changed(long flag, int fieldId) {
    synchronized(this) {
      dirtyFlags |= flag;
    }
    notifyPropertyChanged(fieldId);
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
}
