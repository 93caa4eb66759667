package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.model.DpItem;
import app.util.ImageUtils;

import dp.status.pictures.profile.R;

/**
 * Binds dp_details_screen: the category's title, the pager of its pictures, and behind them the
 * shown picture as a blurred thumbnail. Dirty bits are 0x1 for title, 0x2 for item and 0x4 for the
 * initial full rebind.
 */
public class DpDetailsScreenBinding extends ViewDataBinding {

  @Nullable
  public static final SparseIntArray viewIndexes;

  static {
    viewIndexes = new SparseIntArray();
    viewIndexes.put(R.id.tool_bar, 1);
    viewIndexes.put(R.id.view_pager, 4);
    viewIndexes.put(R.id.banner, 5);
  }

  public final Toolbar toolbar;
  public final AppCompatImageView background;
  public final AppCompatTextView titleText;
  public final ViewPager2 viewPager;
  public final RelativeLayout banner;

  public String mTitle;

  public DpItem mItem;

  public long dirtyFlags = -1L;

  public DpDetailsScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, viewIndexes));
  }

  private DpDetailsScreenBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
    super(bindingComponent, view, 0);
    view.setTag(null);
    this.toolbar = (Toolbar) objs[1];
    this.background = (AppCompatImageView) objs[2];
    this.background.setTag(null);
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

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Nullable
  public DpItem getItem() {
    return mItem;
  }

  public void setItem(@Nullable DpItem Item) {
    this.mItem = Item;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ImageUtils.setMarqueeText(this.titleText, mTitle);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      ImageUtils.loadThumbnail(this.background, mItem != null ? mItem.getImgUrl() : null);
    }
  }
}
