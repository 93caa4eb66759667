/*
 * Gives the category screen its isEmpty and isLoading setters by forwarding them to the inherited
 * setShowEmptyText and setShowProgress. Values therefore go through the base class's own setters
 * and whatever bits those mark.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import dp.status.pictures.profile.R;

/**
 * Binds dps_cat_screen, whose views are those of status_cat_screen: isEmpty is its
 * showEmptyText and isLoading its showProgress.
 */
public class DpsCatScreenBinding extends RefreshListWithTextBinding {

  public DpsCatScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    super(bindingComponent, view);
  }

  @NonNull
  public static DpsCatScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // The mapper constructs this class for dps_cat_screen, so the unchecked cast of the inflated
    // binding holds.
    return DataBindingUtil.inflate(inflater, R.layout.dps_cat_screen, null, false);
  }

  public void setIsEmpty(@Nullable Boolean IsEmpty) {
    setShowEmptyText(IsEmpty);
  }

  public void setIsLoading(@Nullable Boolean IsLoading) {
    setShowProgress(IsLoading);
  }
}
