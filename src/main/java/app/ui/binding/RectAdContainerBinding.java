/*
 * Holds a RelativeLayout in one final field, set from the constructor's first argument.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class RectAdContainerBinding {
  @NonNull
  public final RelativeLayout layout;

  public RectAdContainerBinding(RelativeLayout _layout, RelativeLayout layout) {
    this.layout = _layout;
  }
}
