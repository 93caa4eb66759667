/*
 * Builds and shows a bound custom dialog from plain strings and a listener, and offers a
 * ready-made rating prompt on top of it. showDialog creates a Dialog, keeps it in a static field,
 * styles its window and binds the title, message, button labels, listener and the dialog itself
 * into the layout before showing it. showRateDialog fills those strings from resources and
 * supplies a listener whose confirm action opens the app's store page.
 */
package app.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

import app.ui.binding.DialogLayoutBinding;
import app.ui.dialogs.DialogListener;

import dp.status.pictures.profile.R;

import kotlin.jvm.internal.Intrinsics;

public final class DialogUtils {
    /**
     * Holds the dialog from the latest showDialog call; each call overwrites it, and this does not
     * dismiss the earlier dialog.
     */
    public static Dialog dialog;

    public static final void showDialog(Context context, String title, String message, String posLabel,
            String negLabel, DialogListener listener) {
        // title, message, posLabel and listener must be non-null, and context is checked too;
        // negLabel is not checked and goes to the binding as given, null included.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(posLabel, "posLabel");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNull(context);
        Dialog created = new Dialog(context, R.style.Theme_Dialog);
        DialogUtils.dialog = created;
        Intrinsics.checkNotNull(created);
        // The title feature is removed before any content is set, as requestWindowFeature has to
        // come before setContentView.
        created.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Dialog current = DialogUtils.dialog;
        Intrinsics.checkNotNull(current);
        Window window = current.getWindow();
        Intrinsics.checkNotNull(window);
        int transparent = ContextCompat.getColor(context, android.R.color.transparent);
        // A transparent window background leaves only the inflated layout visible.
        window.setBackgroundDrawable(new ColorDrawable(transparent));
        Dialog current1 = DialogUtils.dialog;
        Intrinsics.checkNotNull(current1);
        // Not cancelable: neither back nor a tap outside closes it, so the listener's callbacks
        // must dismiss it themselves, as showRateDialog's do.
        current1.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        DialogLayoutBinding binding = DialogLayoutBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "DialogLayoutBinding.infl\u2026utInflater.from(context))");
        binding.setTitle(title);
        binding.setMessage(message);
        binding.setPosLabel(posLabel);
        binding.setNegLabel(negLabel);
        binding.setListener(listener);
        // Along with the listener, the binding gets the dialog, which matches the Dialog argument
        // the listener's callbacks take.
        binding.setDialog(DialogUtils.dialog);
        Dialog current2 = DialogUtils.dialog;
        if (current2 != null) {
            current2.setContentView(binding.getRoot());
        }
        Dialog current3 = DialogUtils.dialog;
        Intrinsics.checkNotNull(current3);
        current3.show();
        Dialog current4 = DialogUtils.dialog;
        Intrinsics.checkNotNull(current4);
        Window window1 = current4.getWindow();
        Intrinsics.checkNotNull(window1);
        // Sized after show(): the width fills the screen and the height fits the content.
        window1.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows the rating prompt with resource strings for the title, message, confirm and cancel
     * labels. Cancel only dismisses; confirm dismisses and then tries the store app before a
     * browser.
     */
    public static final void showRateDialog(final Context context, final String packageName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        String string = context.getString(R.string.rate_title);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.rate_title)");
        String string2 = context.getString(R.string.rate_message);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.rate_message)");
        String string3 = context.getString(R.string.rate_now);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.rate_now)");
        showDialog(context, string, string2, string3, context.getString(R.string.cancel), new DialogListener() {
            @Override
            public void onNegClick(Dialog dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
            }

            @Override
            public void onPosClick(Dialog dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                Context launchContext = context;
                String appId = packageName;
                Intrinsics.checkNotNullParameter(launchContext, "context");
                Intrinsics.checkNotNullParameter(appId, "packageName");
                Uri parse = Uri.parse("market://details?id=" + appId);
                Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(\"market://details?id=$packageName\")");
                Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                // NO_HISTORY keeps the store page out of the back stack once it is left;
                // NEW_DOCUMENT together with MULTIPLE_TASK opens it in a task of its own rather
                // than on top of this app's.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    launchContext.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    // No store app installed: open the store page in a browser.
                    launchContext.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
                }
            }
        });
    }
}
