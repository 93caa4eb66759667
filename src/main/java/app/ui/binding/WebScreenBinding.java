/*
 * Wraps a screen of toolbar, banner area and web view that has no bound variables. The constructor
 * maps the views through the id table, stores itself on the root view and requests one rebind.
 * executeBindings only clears the pending bit, so hasPendingBindings turns false after the first
 * pass and no view is changed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.core.base.databinding.PrivacyScreenBinding;

import dp.status.pictures.profile.R;

@SuppressWarnings("unchecked")
public class WebScreenBinding extends PrivacyScreenBinding {
  
  @Nullable
  public static final SparseIntArray viewIndexes;

  static {
    // None of the three child views has a binding tag, so each is placed by id: the toolbar in
    // slot 1, the banner in 2 and the web view in 3, with the root in slot 0.
    viewIndexes = new SparseIntArray();
    viewIndexes.put(R.id.tool_bar, 1);
    viewIndexes.put(R.id.banner, 2);
    viewIndexes.put(R.id.web_view, 3);
  }

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public WebScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, viewIndexes));
  }

  private WebScreenBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
    super(bindingComponent, view, 0
        , (RelativeLayout) objs[2]
        , (Toolbar) objs[1]
        , (WebView) objs[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objs[0];
    this.rootLayout.setTag(null);
    view.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // The single bit only signals that a first pass is pending; executeBindings never reads it.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
