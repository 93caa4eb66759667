/*
 * Stand-in for ViewDataBinding of androidx.databinding's runtime, which no registry here serves:
 * only the members that this app's bindings call, written from those calls.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

/**
 * Base of the generated bindings: holds the layout's root view and runs a binding's
 * executeBindings on the main thread after its variables change.
 */
public abstract class ViewDataBinding {

  private final View root;
  private LifecycleOwner lifecycleOwner;
  private boolean pendingRebind;
  private final Runnable rebindRunnable = new Runnable() {
    @Override
    public void run() {
      synchronized (ViewDataBinding.this) {
        pendingRebind = false;
      }
      executePendingBindings();
    }
  };

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    this.root = root;
  }

  public abstract boolean hasPendingBindings();

  protected abstract void executeBindings();

  /** Applies the variables set since the last pass, now, on the calling thread. */
  public void executePendingBindings() {
    if (hasPendingBindings()) {
      executeBindings();
    }
  }

  /** Schedules one pass on the main thread, however many variables change before it runs. */
  protected void requestRebind() {
    synchronized (this) {
      if (pendingRebind) {
        return;
      }
      pendingRebind = true;
    }
    new Handler(Looper.getMainLooper()).post(rebindRunnable);
  }

  /** Property-change callbacks: nothing in this app registers one, so there is no one to tell. */
  public void notifyPropertyChanged(int fieldId) {
  }

  public View getRoot() {
    return root;
  }

  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  protected static boolean safeUnbox(Boolean value) {
    return value != null && value;
  }

  /**
   * Collects a layout's views into numBindings slots: the root tagged "layout/<name>_N" and any
   * view tagged "binding_N" go to slot N, other views to the slot that viewsWithIds gives their
   * id.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(root, bindings, viewsWithIds, true);
    return bindings;
  }

  private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
      boolean isRoot) {
    Object tag = view.getTag();
    int index = -1;
    if (tag instanceof String
        && (((String) tag).startsWith("binding_") || isRoot && ((String) tag).startsWith("layout"))) {
      index = Integer.parseInt(((String) tag).substring(((String) tag).lastIndexOf('_') + 1));
    } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
      index = viewsWithIds.get(view.getId(), -1);
    }
    if (index >= 0 && bindings[index] == null) {
      bindings[index] = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
      }
    }
  }
}
