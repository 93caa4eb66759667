/*
 * Stand-in for androidx.databinding's DataBindingUtil, which no registry here serves: only the
 * members that this app calls, written from those calls.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

  private static DataBindingComponent defaultComponent = null;

  /**
   * Inflates the layout and returns its binding, which the app's DataBinderMapperImpl picks by
   * layout.
   */
  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(layoutId, parent, attachToParent);
    if (attachToParent) {
      view = parent.getChildAt(parent.getChildCount() - 1);
    }
    return (T) DataBinderMapperImpl.getDataBinder(defaultComponent, view, layoutId);
  }
}
