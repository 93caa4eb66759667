/*
 * Binds a screen of four button-and-label pairs, a title and a list. The constructor maps the
 * inflated views and wraps each button in a PositionClickListener that has its own position
 * number. It then marks the full-rebind bit and requests a rebind. The adapter and fragment
 * setters each store the value, set a dirty bit and request another rebind, and executeBindings
 * applies only the parts whose bits are set. A click on any button reaches onItemClick, which
 * picks the action by position and runs it against the current fragment's context; nothing happens
 * while no fragment is set.
 */
package app.ui.binding;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.PositionClickListener;
import dp.status.pictures.profile.R;

@SuppressWarnings("unchecked")
public class MoreScreenBindingImpl extends MoreScreenBinding implements PositionClickListener.OnItemClickListener {
  
  /**
   * Maps view ids that carry no binding tag to their slot in the mapped-view array. Here the title
   * goes to slot 10, which the constructor passes on as the third view of the base class.
   */
  @Nullable
  public static final SparseIntArray viewIndexes;

  static {
    viewIndexes = new SparseIntArray();
    viewIndexes.put(R.id.more_title, 10);
  }

  public final View.OnClickListener privacyClickListener;
  public final View.OnClickListener shareClickListener;
  public final View.OnClickListener likeClickListener;
  public final View.OnClickListener rateClickListener;
  public final ConstraintLayout rootLayout;

  /**
   * Bit set of pending updates: 0x1 marks the fragment, 0x2 the adapter and 0x4 the first full
   * bind. The starting value of -1 is replaced by 0x4 in the constructor.
   */
  public long dirtyFlags = -1L;

  public MoreScreenBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // collects the layout's views into an array indexed by binding position
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, viewIndexes));
  }

  /**
   * Each array slot is cast to the view type the base class expects at that argument position.
   * Slot 0 is the root layout, which is kept in this class instead.
   */
  private MoreScreenBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objs) {
    super(bindingComponent, view, 0
        , (ImageButton) objs[3]
        , (AppCompatTextView) objs[7]
        , (AppCompatTextView) objs[10]
        , (ImageButton) objs[4]
        , (AppCompatTextView) objs[8]
        , (ImageButton) objs[1]
        , (AppCompatTextView) objs[5]
        , (RecyclerView) objs[9]
        , (ImageButton) objs[2]
        , (AppCompatTextView) objs[6]
        );
    // Clears the layout tags that were used to locate each view during mapping, now that the views
    // are held in fields.
    this.likeButton.setTag(null);
    this.likeText.setTag(null);
    this.rootLayout = (ConstraintLayout) objs[0];
    this.rootLayout.setTag(null);
    this.privacyButton.setTag(null);
    this.privacyText.setTag(null);
    this.rateButton.setTag(null);
    this.rateText.setTag(null);
    this.recyclerView.setTag(null);
    this.shareButton.setTag(null);
    this.shareText.setTag(null);
    // Stores this binding on the root view so it can be looked up from the view later.
    view.setTag(R.id.dataBinding, this);
    // Each listener carries a fixed position that onItemClick switches on: 1 rate, 2 share, 3
    // like, 4 privacy.
    privacyClickListener = new app.ui.listeners.PositionClickListener(this, 4);
    shareClickListener = new app.ui.listeners.PositionClickListener(this, 2);
    likeClickListener = new app.ui.listeners.PositionClickListener(this, 3);
    rateClickListener = new app.ui.listeners.PositionClickListener(this, 1);
    // Only the full-rebind bit is set here. So the first executeBindings both attaches the
    // adapter, because mask 0x6 covers 0x4, and sets up all four buttons and labels.
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit means executeBindings still has work to do.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setAdapter(@Nullable app.adapters.AppListAdapter Adapter) {
    this.adapter = Adapter;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    // Notifies observers of the property, then schedules executeBindings.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setFragment(@Nullable app.ui.category.AppsFragment Fragment) {
    this.fragment = Fragment;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copies and clears the bits under the lock. A setter that runs during this pass sets its bit
    // afresh and gets another pass rather than being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    app.adapters.AppListAdapter adapter = this.adapter;
    // Mask 0x6 is the adapter bit plus the initial bit, so the first bind applies the adapter even
    // if it was never set, passing null in that case.
    if ((dirtyFlags & 0x6L) != 0) {
      this.recyclerView.setAdapter(adapter);
    }
    // 0x4 is only set by the initial full rebind
    if ((dirtyFlags & 0x4L) != 0) {
      this.likeButton.setOnClickListener(this.likeClickListener);
      app.util.ImageUtils.setMarqueeText(this.likeText, this.likeText.getResources().getString(R.string.like_app));
      this.privacyButton.setOnClickListener(this.privacyClickListener);
      app.util.ImageUtils.setMarqueeText(this.privacyText, this.privacyText.getResources().getString(R.string.privacy_policies));
      this.rateButton.setOnClickListener(this.rateClickListener);
      app.util.ImageUtils.setMarqueeText(this.rateText, this.rateText.getResources().getString(R.string.rate_app));
      this.shareButton.setOnClickListener(this.shareClickListener);
      app.util.ImageUtils.setMarqueeText(this.shareText, this.shareText.getResources().getString(R.string.share_app));
    }
  }

  @Override
  public final void onItemClick(int adapter_position, View adapter_child) {
    // Reads the fragment once so every branch uses the same reference.
    app.ui.category.AppsFragment fragment = this.fragment;
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;
    // fragment.getContext()
    android.content.Context fragmentGFragment = null;
    // fragment != null
    boolean fragmentJavaLangObjectNull1 = false;
    // fragment.getContext()
    android.content.Context fragmentGFragment1 = null;
    // fragment != null
    boolean fragmentJavaLangObjectNull2 = false;
    // fragment.getContext()
    android.content.Context fragmentGFragment2 = null;
    // fragment != null
    boolean fragmentJavaLangObjectNull3 = false;



    // Positions outside 1 to 4 match no case and do nothing.
    switch(adapter_position) {
      case 4: {
        fragmentJavaLangObjectNull3 = (fragment) != (null);
        if (fragmentJavaLangObjectNull3) {


          // Starts the privacy screen activity from the fragment itself.
          fragment.startActivity(new android.content.Intent(fragment.getContext(), dp.status.profile.pictures.ui.activities.PrivacyScreen.class));
        }
        break;
      }
      case 2: {
        fragmentJavaLangObjectNull2 = (fragment) != (null);
        if (fragmentJavaLangObjectNull2) {
          fragmentGFragment2 = fragment.getContext();


          if((fragmentGFragment2) != null) {
            android.content.Context fragment_fragment_g_context = fragmentGFragment2;
            android.content.Intent intent = null;

            intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The shared text is the app name followed by a store link built from the running
            // package name, so the link follows the package the app is installed under.
            intent.putExtra(Intent.EXTRA_TEXT, fragment_fragment_g_context.getString(R.string.app_name) +" at:: https://play.google.com/store/apps/details?id="+fragment_fragment_g_context.getPackageName());
            intent.setType("text/plain");
            fragment_fragment_g_context.startActivity(intent);
          }
        }
        break;
      }
      case 3: {
        fragmentJavaLangObjectNull1 = (fragment) != (null);
        if (fragmentJavaLangObjectNull1) {
          fragmentGFragment1 = fragment.getContext();


          if((fragmentGFragment1) != null) {
            android.content.Context fragment_fragment_g_context = fragmentGFragment1;
            android.content.Intent intent = null;

            // opens the page in the Facebook app when it is installed, else in the browser
            try {
              android.content.pm.PackageManager packageManager = fragment_fragment_g_context.getPackageManager();
              // With no package manager no check runs, and the app link is used.
              if (packageManager != null) {
                // getPackageInfo throws when the package is absent. That drops into the catch,
                // which picks the web address instead.
                packageManager.getPackageInfo("com.facebook.katana", 0);
              }
              intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000"));
            }
            catch (java.lang.Exception e) {
              intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/SamplePage-100000000000000"));
            }
            fragment_fragment_g_context.startActivity(intent);
          }
        }
        break;
      }
      case 1: {
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
          fragmentGFragment = fragment.getContext();


          if((fragmentGFragment) != null) {
            android.content.Context fragment_fragment_g_context = fragmentGFragment;


            // Hands the context and the package name to the rating dialog helper.
            app.util.DialogUtils.showRateDialog(fragment_fragment_g_context, fragment_fragment_g_context.getPackageName());
          }
        }
        break;
      }
    }
  }
}
