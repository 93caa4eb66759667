/*
 * Holds a toolbar, a banner layout and a web view, which a subclass constructor passes in, and
 * inflates privacy_screen through DataBindingUtil. It keeps no variables of its own, and its
 * constructor only stores the three views after the base setup.
 */
package app.common.core.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dp.status.pictures.profile.R;

/**
 * Base binding for a toolbar, a banner area and a web view. Subclasses pass the three views from
 * their collected array.
 */
@SuppressWarnings("unchecked")
public abstract class PrivacyScreenBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout bannerLayout;
  @NonNull
  public final Toolbar toolBar;
  @NonNull
  public final WebView webView;

  public PrivacyScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bannerLayout, Toolbar toolBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);

    this.bannerLayout = bannerLayout;
    this.toolBar = toolBar;
    this.webView = webView;
  }

  @NonNull
  public static PrivacyScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, and the returned binding is cast to this type
    // unchecked. The class mapped for privacy_screen must therefore be a subclass.
    return DataBindingUtil.inflate(inflater, R.layout.privacy_screen, null, false);
  }

}
