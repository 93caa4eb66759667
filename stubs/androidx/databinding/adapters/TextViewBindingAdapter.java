/*
 * Stand-in for androidx.databinding's TextViewBindingAdapter, which no registry here serves: only
 * setText, the one member that this app's bindings call.
 */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

  /** Sets the text unless the view shows it already, so a rebind keeps the cursor and layout. */
  public static void setText(TextView view, CharSequence text) {
    CharSequence old = view.getText();
    if (!TextUtils.equals(text, old) && !(text == null && old.length() == 0)) {
      view.setText(text);
    }
  }
}
