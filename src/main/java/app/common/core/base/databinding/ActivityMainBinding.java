/*
 * Holds the four views of the main activity's layout and runs an empty binding pass, because the
 * layout has no variables. The constructor collects the views by id into a five-slot array through
 * viewIndexes and keeps slots 1 to 4. It then tags the root with itself, sets one dirty bit and
 * requests a rebind. executeBindings only clears that bit.
 */
package app.common.core.base.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.ui.binding.FlaggedBinding;

import dp.status.pictures.profile.R;

/**
 * Binds activity_main: the toolbar, the tabs over their pager, and the banner.
 */
public class ActivityMainBinding extends FlaggedBinding {

  @Nullable
  public static final SparseIntArray viewIndexes;

  static {
    // Slot 0 is left for the root view, so the four ids take slots 1 to 4. This matches the casts
    // in the private constructor and the count 5 passed to mapBindings.
    viewIndexes = new SparseIntArray();
    viewIndexes.put(R.id.tool_bar, 1);
    viewIndexes.put(R.id.tab_layout, 2);
    viewIndexes.put(R.id.view_pager, 3);
    viewIndexes.put(R.id.banner, 4);
  }

  public final Toolbar toolbar;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;
  public final RelativeLayout banner;

  public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, viewIndexes));
  }

  private ActivityMainBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
    super(bindingComponent, view);
    // The root's plain tag is cleared, and the binding is then stored under the R.id.dataBinding
    // key, which is how the binding is found again from the view.
    view.setTag(null);
    this.toolbar = (Toolbar) objs[1];
    this.tabLayout = (TabLayout) objs[2];
    this.viewPager = (ViewPager2) objs[3];
    this.banner = (RelativeLayout) objs[4];
    view.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // There are no variables, so this bit only keeps hasPendingBindings true until the first
      // pass.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
  }

  @Override
  public void executeBindings() {
    // The taken bits are discarded because no view depends on them; clearing them is what makes
    // hasPendingBindings return false afterwards.
    takeDirtyFlags();
  }
}
