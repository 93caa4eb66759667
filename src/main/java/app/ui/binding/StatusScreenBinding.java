package app.ui.binding;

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

import app.adapters.StatusAdapter;
import app.model.DpItem;
import app.util.ImageUtils;

import dp.status.pictures.profile.R;

/**
 * Binds status_screen: a category's statuses under the category's title, with pull-to-refresh, an empty text and a
 * progress bar. Dirty bits are 0x1 for adapter, 0x2 for item, 0x4 for empty, 0x8 for loading
 * and 0x10 for the initial full rebind; a null flag counts as false.
 */
public class StatusScreenBinding extends ViewDataBinding {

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
  public final RecyclerView recyclerView;
  public final AppCompatTextView emptyText;
  public final ProgressBar progressBar;
  public final AppCompatTextView title;
  public final RelativeLayout banner;

  public StatusAdapter mAdapter;

  public DpItem mItem;

  public Boolean mEmpty;

  public Boolean mLoading;

  public long dirtyFlags = -1L;

  public StatusScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, viewIndexes));
  }

  private StatusScreenBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
    super(bindingComponent, view, 0);
    view.setTag(null);
    this.toolbar = (Toolbar) objs[1];
    this.swipeRefreshLayout = (SwipeRefreshLayout) objs[2];
    this.recyclerView = (RecyclerView) objs[3];
    this.recyclerView.setTag(null);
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
  public static StatusScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.status_screen, null, false);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Nullable
  public StatusAdapter getAdapter() {
    return mAdapter;
  }

  public void setAdapter(@Nullable StatusAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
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

  @Nullable
  public Boolean getEmpty() {
    return mEmpty;
  }

  public void setEmpty(@Nullable Boolean Empty) {
    this.mEmpty = Empty;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  public void setLoading(@Nullable Boolean Loading) {
    this.mLoading = Loading;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(11);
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
      this.recyclerView.setAdapter(mAdapter);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      ImageUtils.setMarqueeText(this.title, mItem != null ? mItem.getTitle() : null);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      this.emptyText.setVisibility(safeUnbox(mEmpty) ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      this.progressBar.setVisibility(safeUnbox(mLoading) ? View.VISIBLE : View.GONE);
    }
  }
}
