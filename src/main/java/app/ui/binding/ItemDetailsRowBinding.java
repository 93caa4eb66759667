/*
 * Shows either a picture or a container in a details row, never both, based on two variables.
 * Setters record values and bits through changed. executeBindings reloads the image when the
 * imgUrl bit or the initial bit is set, and swaps the two visibilities when the showContent bit or
 * the initial bit is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.util.ImageUtils;

import dp.status.pictures.profile.R;

/**
 * Binds item_details_row: a picture, or the ad container in its place. Dirty bits are 0x1 for
 * imgUrl, 0x2 for showContent and 0x4 for the initial full rebind.
 */
public class ItemDetailsRowBinding extends FlaggedBinding {

  public final AppCompatImageView image;
  public final RelativeLayout container;

  public String mImgUrl;

  public Boolean mShowContent;

  public ItemDetailsRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null));
  }

  private ItemDetailsRowBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
    super(bindingComponent, view);
    view.setTag(null);
    this.image = (AppCompatImageView) objs[1];
    this.image.setTag(null);
    this.container = (RelativeLayout) objs[2];
    this.container.setTag(null);
    view.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // 0x4 is in both masks (0x5 and 0x6), so the first pass loads the URL and sets both
      // visibilities.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @NonNull
  public static ItemDetailsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_details_row, root, attachToRoot);
  }

  public void setImgUrl(@Nullable String ImgUrl) {
    this.mImgUrl = ImgUrl;
    changed(0x1L, 6);
  }

  public void setShowContent(@Nullable Boolean ShowContent) {
    this.mShowContent = ShowContent;
    changed(0x2L, 16);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = takeDirtyFlags();
    // Example: setImgUrl alone yields 0x1, which matches 0x5 but not 0x6, so the visibilities stay
    // as they were.
    if ((dirtyFlags & 0x5L) != 0) {
      ImageUtils.loadImage(this.image, mImgUrl);
    }
    // the picture is shown only while the ad container is hidden
    if ((dirtyFlags & 0x6L) != 0) {
      // safeUnbox turns a null Boolean into false, so while showContent is unset the image shows
      // and the container is gone.
      this.image.setVisibility(safeUnbox(mShowContent) ? View.GONE : View.VISIBLE);
      this.container.setVisibility(safeUnbox(mShowContent) ? View.VISIBLE : View.GONE);
    }
  }
}
