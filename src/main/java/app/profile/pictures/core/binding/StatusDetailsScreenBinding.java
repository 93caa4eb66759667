package app.profile.pictures.core.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.util.ImageUtils;

import dp.status.pictures.profile.R;

/**
 * Binds status_details_screen: the category's title and image over the pager of its statuses.
 * Dirty bits are 0x1 for title, 0x2 for imageUrl and 0x4 for the initial full rebind.
 */
public class StatusDetailsScreenBinding extends ViewDataBinding {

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

  public String mImageUrl;

  public long dirtyFlags = -1L;

  public StatusDetailsScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, viewIndexes));
  }

  private StatusDetailsScreenBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
    super(bindingComponent, view, 0);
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

  @NonNull
  public static StatusDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.status_details_screen, null, false);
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
  public String getImageUrl() {
    return mImageUrl;
  }

  public void setImageUrl(@Nullable String ImageUrl) {
    this.mImageUrl = ImageUrl;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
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
      ImageUtils.loadThumbnail(this.image, mImageUrl);
    }
  }
}
