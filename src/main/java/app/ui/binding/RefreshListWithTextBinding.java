/*
 * Binds a list screen with a refresh container, a progress bar and an empty-state label to three
 * inputs: an adapter, a progress flag and an empty-text flag. Each setter stores its value, sets
 * its own dirty bit and requests a rebind. executeBindings then takes and clears the bits under
 * the lock and updates only the views whose bits are set. Bit 0x8 marks the first full bind and
 * refreshes everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dp.status.pictures.profile.R;

@SuppressWarnings("unchecked")
public class RefreshListWithTextBinding extends StatusCatScreenBinding {
  
  /**
   * The refresh layout has no binding tag, so its id is mapped to slot 4 of the five-slot view
   * array.
   */
  @Nullable
  public static final SparseIntArray viewIndexes;

  static {
    viewIndexes = new SparseIntArray();
    viewIndexes.put(R.id.swipeRefreshLayout, 4);
  }

  public final AppCompatTextView emptyText;
  public final ConstraintLayout rootLayout;

  /**
   * Bits: 0x1 progress, 0x2 empty text, 0x4 adapter, 0x8 initial bind. The constructor replaces -1
   * with 0x8.
   */
  public long dirtyFlags = -1L;

  public RefreshListWithTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, viewIndexes));
  }

  private RefreshListWithTextBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
    super(bindingComponent, view, 0
        , (ProgressBar) objs[2]
        , (RecyclerView) objs[3]
        , (SwipeRefreshLayout) objs[4]
        );
    this.rootLayout = (ConstraintLayout) objs[0];
    this.rootLayout.setTag(null);
    this.emptyText = (AppCompatTextView) objs[1];
    this.emptyText.setTag(null);
    this.progressBar.setTag(null);
    this.recyclerView.setTag(null);
    view.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Setting only 0x8 makes the first pass run all three updates, because each mask includes
      // 0x8.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setShowEmptyText(@Nullable Boolean ShowEmptyText) {
    this.mShowEmptyText = ShowEmptyText;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Override
  public void setShowProgress(@Nullable Boolean ShowProgress) {
    this.mShowProgress = ShowProgress;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  @Override
  public void setAdapter(@Nullable app.adapters.CardAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Swapping the bits out under the lock means a setter that runs meanwhile leaves its bit for
      // the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.Boolean showProgress = mShowProgress;
    java.lang.Boolean showEmptyText = mShowEmptyText;
    app.adapters.CardAdapter adapter = mAdapter;
    // Mask 0xc is the adapter bit plus the initial bit. For example, a call to setShowProgress
    // alone leaves 0x1, which skips this step and the empty-text step and touches only the
    // progress bar.
    if ((dirtyFlags & 0xcL) != 0) {
      this.recyclerView.setAdapter(adapter);
    }
    // a null flag counts as false
    if ((dirtyFlags & 0xaL) != 0) {
      this.emptyText.setVisibility(((safeUnbox(showEmptyText)) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
    }
    // Mask 0x9 is the progress bit plus the initial bit; a null flag hides the bar.
    if ((dirtyFlags & 0x9L) != 0) {
      this.progressBar.setVisibility(((safeUnbox(showProgress)) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
    }
  }

}
