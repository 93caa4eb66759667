package app.ui.dialogs;

import android.app.Dialog;

/**
 * Callbacks for a dialog appearing and being dismissed; each one receives that dialog.
 */
public interface DialogListener {
    void onDismiss(Dialog dialog);

    void onShow(Dialog dialog);
}
