package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.util.ImageUtils;

import dp.status.pictures.profile.R;

/**
 * Base of the bindings of a details screen (dp_details_screen, status_details_screen): the
 * category's title over a pager, with an image blurred behind them. Dirty bits are 0x1 for title,
 * 0x2 for the image and 0x4 for the initial full rebind.
 */
public abstract class PagerScreenBinding extends FlaggedBinding {

  @Nullable
  public static final SparseIntArray viewIndexes;

  static {
    viewIndexes = new SparseIntArray();
    viewIndexes.put(R.id.tool_bar, 1);
    viewIndexes.put(R.id.view_pager, 4);
    viewIndexes.put(R.id.banner, 5);
  }

  public final Toolbar toolbar;
  public final AppCompatImageView image;
  public final AppCompatTextView titleText;
  public final ViewPager2 viewPager;
  public final RelativeLayout banner;

  public String mTitle;

  /** The image's URL, which each binding takes from its own variable. */
  public String mImageUrl;

  protected PagerScreenBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, viewIndexes));
  }

  private PagerScreenBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
    super(bindingComponent, view);
    view.setTag(null);
    this.toolbar = (Toolbar) objs[1];
    this.image = (AppCompatImageView) objs[2];
    this.image.setTag(null);
    this.titleText = (AppCompatTextView) objs[3];
    this.titleText.setTag(null);
    this.viewPager = (ViewPager2) objs[4];
    this.banner = (RelativeLayout) objs[5];
    view.setTag(R.id.dataBinding, this);
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    changed(0x1L, 20);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = takeDirtyFlags();
    if ((dirtyFlags & 0x5L) != 0) {
      ImageUtils.setMarqueeText(this.titleText, mTitle);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      ImageUtils.loadThumbnail(this.image, mImageUrl);
    }
  }
}
