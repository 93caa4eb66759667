/*
 * Picks the binding class for an inflated layout from its resource id. Each known layout id
 * constructs one binding over the given component and root view, and any other id yields null. The
 * constructor of the chosen class does the rest of the work on the view, so this switch only
 * chooses the class.
 */
package androidx.databinding;

import android.view.View;

import app.common.core.base.databinding.ActivityMainBinding;
import app.profile.pictures.core.binding.DpsScreenBinding;
import app.profile.pictures.core.binding.StatusDetailsScreenBinding;
import app.ui.binding.AppRowItemBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.DialogLayoutBinding;
import app.ui.binding.DpDetailsScreenBinding;
import app.ui.binding.DpsCatScreenBinding;
import app.ui.binding.ItemDetailsRowBinding;
import app.ui.binding.MoreScreenBindingImpl;
import app.ui.binding.RefreshListWithTextBinding;
import app.ui.binding.StatusRowItemBinding;
import app.ui.binding.StatusScreenBinding;
import app.ui.binding.VisibilityTextViewBinding;
import app.ui.binding.WebScreenBinding;

import dp.status.pictures.profile.R;

/**
 * The app's mapping from a layout to its binding class, which a data-binding build would generate;
 * DataBindingUtil.inflate binds every inflated layout through it.
 */
final class DataBinderMapperImpl {

  /**
   * Each call builds a new binding and nothing is cached, so calling it twice for one view makes
   * two bindings over the same views.
   */
  static ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    switch (layoutId) {
      case R.layout.activity_main:
        return new ActivityMainBinding(component, view);
      case R.layout.app_row_item:
        return new AppRowItemBinding(component, view);
      case R.layout.card_item:
        return new CardItemBinding(component, view);
      case R.layout.dialog_layout:
        return new DialogLayoutBinding(component, view);
      case R.layout.dp_details_screen:
        return new DpDetailsScreenBinding(component, view);
      case R.layout.dps_cat_screen:
        return new DpsCatScreenBinding(component, view);
      case R.layout.dps_screen:
        return new DpsScreenBinding(component, view);
      case R.layout.item_details_row:
        return new ItemDetailsRowBinding(component, view);
      case R.layout.more_screen:
        return new MoreScreenBindingImpl(component, view);
      // privacy_screen is bound by WebScreenBinding, not by the abstract PrivacyScreenBinding,
      // even though that class's inflate names the same layout.
      case R.layout.privacy_screen:
        return new WebScreenBinding(component, view);
      // Some layouts use binding classes under other names: status_cat_screen gets
      // RefreshListWithTextBinding and status_details_row gets VisibilityTextViewBinding.
      case R.layout.status_cat_screen:
        return new RefreshListWithTextBinding(component, view);
      case R.layout.status_details_row:
        return new VisibilityTextViewBinding(component, view);
      case R.layout.status_details_screen:
        return new StatusDetailsScreenBinding(component, view);
      case R.layout.status_row_item:
        return new StatusRowItemBinding(component, view);
      case R.layout.status_screen:
        return new StatusScreenBinding(component, view);
      // An unknown id gives null, so a caller that casts the result must handle a layout this
      // switch does not list.
      default:
        return null;
    }
  }
}
