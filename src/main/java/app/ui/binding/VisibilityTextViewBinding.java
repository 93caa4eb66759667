/*
 * Binds a row with a text label and a container that swap visibility, driven by a content flag and
 * a string. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings
 * clears the bits under the lock. It writes the text when the text bit or the initial bit 0x4 is
 * set, and toggles both views when the content bit or 0x4 is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dp.status.pictures.profile.R;

@SuppressWarnings("unchecked")
public class VisibilityTextViewBinding extends StatusDetailsRowBinding {

  public final RelativeLayout rootLayout;
  public final androidx.appcompat.widget.AppCompatTextView textView;

  /**
   * Bits: 0x1 content flag, 0x2 text, 0x4 initial bind.
   */
  public long dirtyFlags = -1L;

  public VisibilityTextViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // Passes null for the id map because every view used here has a binding tag. The array has
    // three slots: root, text and container.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null));
  }

  private VisibilityTextViewBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
    super(bindingComponent, view, 0
        , (RelativeLayout) objs[2]
        );
    this.rootLayout = (RelativeLayout) objs[0];
    this.rootLayout.setTag(null);
    this.textView = (androidx.appcompat.widget.AppCompatTextView) objs[1];
    this.textView.setTag(null);
    this.container.setTag(null);
    view.setTag(R.id.dataBinding, this);
    synchronized (this) {
      dirtyFlags = 0x4L;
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
  public void setShowContent(@Nullable Boolean ShowContent) {
    this.mShowContent = ShowContent;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  @Override
  public void setText(@Nullable String Text) {
    this.mText = Text;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.Boolean showContent = mShowContent;
    java.lang.String text = mText;
    // Mask 0x6 is the text bit plus the initial bit, so the first pass writes the text even if it
    // is still null.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.textView, text);
    }
    // the text is shown only while the container is hidden
    if ((dirtyFlags & 0x5L) != 0) {
      // With showContent null or false the text is VISIBLE and the container GONE; with true it is
      // the reverse.
      this.textView.setVisibility(((safeUnbox(showContent)) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
      this.container.setVisibility(((safeUnbox(showContent)) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
    }
  }

}
