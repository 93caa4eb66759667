/*
 * Fills a dialog's title, message and two button labels from its variables. Each button press is
 * routed through onItemClick to the listener, along with the dialog. Setters record a value and
 * its bit through changed. executeBindings takes the bits and updates each view whose own bit, or
 * the initial 0x40 bit, is set. Both buttons get their PositionClickListener once, in the
 * constructor.
 */
package app.ui.binding;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.dialogs.DialogListener;
import app.ui.listeners.PositionClickListener;

import dp.status.pictures.profile.R;

/**
 * Binds dialog_layout: a title, a message and two buttons that call the listener with the dialog.
 * Dirty bits are 0x1 title, 0x2 message, 0x4 posLabel, 0x8 negLabel, 0x10 listener, 0x20 dialog
 * and 0x40 for the initial full rebind. The listener and dialog are read only on a click.
 */
public class DialogLayoutBinding extends FlaggedBinding implements PositionClickListener.OnItemClickListener {

  public final AppCompatTextView title;
  public final AppCompatTextView message;
  public final AppCompatButton posButton;
  public final AppCompatButton negButton;

  public String mTitle;
  public String mMessage;
  public String mPosLabel;
  public String mNegLabel;
  public DialogListener mListener;
  public Dialog mDialog;

  public DialogLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // Five slots are collected: the root at 0, then the title, message, positive button and
    // negative button at 1 to 4.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null));
  }

  private DialogLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
    super(bindingComponent, view);
    view.setTag(null);
    this.title = (AppCompatTextView) objs[1];
    this.title.setTag(null);
    this.message = (AppCompatTextView) objs[2];
    this.message.setTag(null);
    this.posButton = (AppCompatButton) objs[3];
    this.posButton.setTag(null);
    this.negButton = (AppCompatButton) objs[4];
    this.negButton.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // 1 is the positive button and 2 the negative one, as onItemClick reads them.
    this.posButton.setOnClickListener(new PositionClickListener(this, 1));
    this.negButton.setOnClickListener(new PositionClickListener(this, 2));
    synchronized (this) {
      // Only 0x40 is set, and every mask in executeBindings includes it. The first pass therefore
      // writes all four texts and the negative button's visibility.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_layout, null, false);
  }

  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    changed(0x1L, 20);
  }

  public void setMessage(@Nullable String Message) {
    this.mMessage = Message;
    changed(0x2L, 12);
  }

  public void setPosLabel(@Nullable String PosLabel) {
    this.mPosLabel = PosLabel;
    changed(0x4L, 15);
  }

  public void setNegLabel(@Nullable String NegLabel) {
    this.mNegLabel = NegLabel;
    changed(0x8L, 14);
  }

  public void setListener(@Nullable DialogListener Listener) {
    this.mListener = Listener;
    // The listener bit 0x10 and the dialog bit 0x20 are in no mask of executeBindings, so these
    // two setters only schedule a pass that changes no view.
    changed(0x10L, 10);
  }

  public void setDialog(@Nullable Dialog Dialog) {
    this.mDialog = Dialog;
    changed(0x20L, 3);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = takeDirtyFlags();
    // Example: setTitle and setNegLabel before the first pass give 0x49, so all four blocks run. A
    // later setMessage alone gives 0x2, and only the message block runs.
    if ((dirtyFlags & 0x41L) != 0) {
      TextViewBindingAdapter.setText(this.title, mTitle);
    }
    if ((dirtyFlags & 0x42L) != 0) {
      TextViewBindingAdapter.setText(this.message, mMessage);
    }
    if ((dirtyFlags & 0x44L) != 0) {
      TextViewBindingAdapter.setText(this.posButton, mPosLabel);
    }
    // A dialog without a negative label has the one button.
    if ((dirtyFlags & 0x48L) != 0) {
      TextViewBindingAdapter.setText(this.negButton, mNegLabel);
      // Only null hides the button; an empty label keeps it visible.
      this.negButton.setVisibility(mNegLabel == null ? View.GONE : View.VISIBLE);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    DialogListener listener = this.mListener;
    if (listener != null) {
      // Any position other than 1 counts as the negative button. The dialog is passed as it is,
      // even when null.
      if (position == 1) {
        listener.onPosClick(this.mDialog);
      } else {
        listener.onNegClick(this.mDialog);
      }
    }
  }
}
