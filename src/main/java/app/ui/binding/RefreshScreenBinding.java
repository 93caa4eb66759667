package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.DpItem;
import app.util.ImageUtils;

import dp.status.pictures.profile.R;

/**
 * Base of the bindings of a category's screen (dps_screen, status_screen): the category's title
 * over its list, with pull-to-refresh, an empty text, a progress bar and the banner. Dirty bits are
 * 0x1 for the adapter, 0x2 for the category, 0x4 for the empty flag, 0x8 for the loading flag and
 * 0x10 for the initial full rebind; a null flag counts as false.
 */
public abstract class RefreshScreenBinding<A extends RecyclerView.Adapter<?>> extends FlaggedBinding {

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

  public A mAdapter;

  public DpItem mCategory;

  public Boolean mEmpty;

  public Boolean mLoading;

  protected RefreshScreenBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, viewIndexes));
  }

  private RefreshScreenBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
    super(bindingComponent, view);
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

  @Override
  public void executeBindings() {
    long dirtyFlags = takeDirtyFlags();
    if ((dirtyFlags & 0x11L) != 0) {
      this.rv.setAdapter(mAdapter);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      ImageUtils.setMarqueeText(this.title, mCategory != null ? mCategory.getTitle() : null);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      this.emptyText.setVisibility(safeUnbox(mEmpty) ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      this.progressBar.setVisibility(safeUnbox(mLoading) ? View.VISIBLE : View.GONE);
    }
  }
}
