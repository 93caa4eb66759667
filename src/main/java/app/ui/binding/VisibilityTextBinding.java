package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding that switches between a text view and a content container. Both variables may be
 * null.
 */
@SuppressWarnings("unchecked")
public abstract class VisibilityTextBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout container;
  public Boolean mShowContent;

  public String mText;

  public VisibilityTextBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);

    this.container = container;
  }
  public abstract void setShowContent(@Nullable Boolean ShowContent);

  public abstract void setText(@Nullable String Text);

  public static final int layoutId = 0;

}
