package app.ui.dialogs;

import android.app.Dialog;

/**
 * Callbacks for a dialog's positive and negative buttons; each one receives that dialog.
 */
public interface DialogListener {
    void onNegClick(Dialog dialog);

    void onPosClick(Dialog dialog);
}
