/*
 * Declares the status_details_row binding: one container view plus a nullable show-content flag
 * and a nullable text, whose setters a subclass implements. inflate passes the caller's parent and
 * attach flag straight to DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dp.status.pictures.profile.R;

/**
 * Base binding that switches between a text view and a content container. Both variables may be
 * null.
 */
@SuppressWarnings("unchecked")
public abstract class StatusDetailsRowBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout container;
  public Boolean mShowContent;

  public String mText;

  /**
   * The container arrives already found; the superclass gets the component, root and local field
   * count unchanged.
   */
  public StatusDetailsRowBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);

    this.container = container;
  }
  public abstract void setShowContent(@Nullable Boolean ShowContent);

  public abstract void setText(@Nullable String Text);

  @NonNull
  public static StatusDetailsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A list row usually passes its parent with attachToRoot false, so the row gets the parent's
    // layout params while the list attaches it.
    return DataBindingUtil.inflate(inflater, R.layout.status_details_row, root, attachToRoot);
  }

}
