package app.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.DialogLayoutBinding;
import app.ui.dialogs.DialogListener;

import dp.status.pictures.profile.R;

import i.k.b.d_2;

/**
 * dialog holds the last dialog built; each showDialog call overwrites it.
 */
public final class DialogUtils {
    public static Dialog dialog;

    /**
     * context must be non-null, while negLabel may be null. The dialog is not cancelable, so back
     * presses do not close it; the listener receives the dialog and must dismiss it itself.
     */
    public static final void showDialog(Context context, String title, String message, String posLabel,
            String negLabel, DialogListener listener) {
        d_2.e(title, "title");
        d_2.e(message, "message");
        d_2.e(posLabel, "posLabel");
        d_2.e(listener, "listener");
        d_2.c(context);
        Dialog created = new Dialog(context, R.style.Theme_Dialog);
        DialogUtils.dialog = created;
        d_2.c(created);
        // 1 = no title bar
        created.requestWindowFeature(1);
        Dialog current = DialogUtils.dialog;
        d_2.c(current);
        Window window = current.getWindow();
        d_2.c(window);
        // A transparent window background means only the inflated layout is drawn, not the theme's
        // window background.
        int transparent = f.h.c.a.b(context, android.R.color.transparent);
        window.setBackgroundDrawable(new ColorDrawable(transparent));
        Dialog current1 = DialogUtils.dialog;
        d_2.c(current1);
        current1.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        DialogLayoutBinding binding = (DialogLayoutBinding) ViewDataBinding.g(inflater, R.layout.dialog_layout, null,
                false, null);
        d_2.d(binding, "DialogLayoutBinding.infl\u2026utInflater.from(context))");
        binding.setTitle(title);
        binding.setMessage(message);
        binding.setPosLabel(posLabel);
        binding.setNegLabel(negLabel);
        binding.setListener(listener);
        binding.setDialog(DialogUtils.dialog);
        Dialog current2 = DialogUtils.dialog;
        if (current2 != null) {
            current2.setContentView(binding.d);
        }
        Dialog current3 = DialogUtils.dialog;
        d_2.c(current3);
        // The window is sized after show(), once its content is set.
        current3.show();
        Dialog current4 = DialogUtils.dialog;
        d_2.c(current4);
        Window window1 = current4.getWindow();
        d_2.c(window1);
        // match_parent width, wrap_content height
        window1.setLayout(-1, -2);
    }

    /**
     * The positive button dismisses and then opens the store page for packageName, and the
     * negative button only dismisses.
     */
    public static final void showRateDialog(final Context context, final String packageName) {
        d_2.e(context, "context");
        d_2.e(packageName, "packageName");
        String string = context.getString(R.string.rate_title);
        d_2.d(string, "context.getString(R.string.rate_title)");
        String string2 = context.getString(R.string.rate_message);
        d_2.d(string2, "context.getString(R.string.rate_message)");
        String string3 = context.getString(R.string.rate_now);
        d_2.d(string3, "context.getString(R.string.rate_now)");
        showDialog(context, string, string2, string3, context.getString(R.string.cancel), new DialogListener() {
            @Override
            public void onNegClick(Dialog dialog) {
                d_2.e(dialog, "dialog");
                dialog.dismiss();
            }

            @Override
            public void onPosClick(Dialog dialog) {
                d_2.e(dialog, "dialog");
                dialog.dismiss();
                Context launchContext = context;
                String appId = packageName;
                d_2.e(launchContext, "context");
                d_2.e(appId, "packageName");
                // The market scheme is tried first. The http URL in the catch is used only when no
                // activity handles it.
                Uri parse = Uri.parse("market://details?id=" + appId);
                d_2.d(parse, "Uri.parse(\"market://details?id=$packageName\")");
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                intent.addFlags(1208483840);
                try {
                    launchContext.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    // No store app installed: open the store page in a browser.
                    launchContext.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
                }
            }
        });
    }
}
