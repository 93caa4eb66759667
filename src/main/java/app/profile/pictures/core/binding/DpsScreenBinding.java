package app.profile.pictures.core.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.CardAdapter;
import app.model.DpItem;
import app.util.ImageUtils;

import dp.status.pictures.profile.R;

/**
 * Binds dps_screen: a category's pictures in two columns under the category's title, with pull-to-refresh, an empty text and a
 * progress bar. Dirty bits are 0x1 for adapter, 0x2 for category, 0x4 for isEmpty, 0x8 for isLoading
 * and 0x10 for the initial full rebind; a null flag counts as false.
 */
public class DpsScreenBinding extends ViewDataBinding {

  @Nullable
  public static final SparseIntArray viewIndexes;

  static {
    viewIndexes = new SparseIntArray();
    viewIndexes.put(R.id.tool_bar, 1);
    viewIndexes.put(R.id.swipeRefreshLayout, 2);
    viewIndexes.put(R.id.banner, 7);
  }

  public final Toolbar toolbar;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final RecyclerView rv;
  public final AppCompatTextView emptyText;
  public final ProgressBar progressBar;
  public final AppCompatTextView title;
  public final RelativeLayout banner;

  public CardAdapter mAdapter;

  public DpItem mCategory;

  public Boolean mIsEmpty;

  public Boolean mIsLoading;

  public long dirtyFlags = -1L;

  public DpsScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, viewIndexes));
  }

  private DpsScreenBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
    super(bindingComponent, view, 0);
    view.setTag(null);
    this.toolbar = (Toolbar) objs[1];
    this.swipeRefreshLayout = (SwipeRefreshLayout) objs[2];
    this.rv = (RecyclerView) objs[3];
    this.rv.setTag(null);
    this.emptyText = (AppCompatTextView) objs[4];
    this.emptyText.setTag(null);
    this.progressBar = (ProgressBar) objs[5];
    this.progressBar.setTag(null);
    this.title = (AppCompatTextView) objs[6];
    this.title.setTag(null);
    this.banner = (RelativeLayout) objs[7];
    view.setTag(R.id.dataBinding, this);
    synchronized (this) {
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @NonNull
  public static DpsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dps_screen, null, false);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Nullable
  public CardAdapter getAdapter() {
    return mAdapter;
  }

  public void setAdapter(@Nullable CardAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Nullable
  public DpItem getCategory() {
    return mCategory;
  }

  public void setCategory(@Nullable DpItem Category) {
    this.mCategory = Category;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  public void setIsEmpty(@Nullable Boolean IsEmpty) {
    this.mIsEmpty = IsEmpty;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  public void setIsLoading(@Nullable Boolean IsLoading) {
    this.mIsLoading = IsLoading;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x11L) != 0) {
      this.rv.setAdapter(mAdapter);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      ImageUtils.setMarqueeText(this.title, mCategory != null ? mCategory.getTitle() : null);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      this.emptyText.setVisibility(safeUnbox(mIsEmpty) ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      this.progressBar.setVisibility(safeUnbox(mIsLoading) ? View.VISIBLE : View.GONE);
    }
  }
}
