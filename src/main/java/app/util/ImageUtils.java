/*
 * Static helpers for views: one sets marquee text on a TextView, and two load an image URL with
 * Glide into an AppCompatImageView, either as a tiny centre-cropped thumbnail or as a full image
 * with a low-resolution preview. A null string leaves the view as it was.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import dp.status.pictures.profile.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ImageUtils {
    // Selected state lets the text scroll as a marquee.
    public static final void setMarqueeText(TextView textView, String str) {
        Intrinsics.checkNotNullParameter(textView, "tv");
        // A null string leaves the text and selection unchanged.
        if (str != null) {
            textView.setText(str);
            textView.setSelected(true);
        }
    }

    public static final void loadThumbnail(AppCompatImageView appCompatImageView, String str) {
        Intrinsics.checkNotNullParameter(appCompatImageView, "img");
        if (str != null) {
            RequestManager manager = Glide.with(appCompatImageView.getContext());
            Objects.requireNonNull(manager);
            // Decodes at 18 by 18 pixels, and the line below centre-crops it to fill the view. The
            // placeholder shows while loading, and the error drawable if the load fails.
            RequestBuilder<Drawable> request = manager.load(str)
                    .placeholder(R.drawable.img_place_holder).error(R.drawable.oops_image).override(18, 18);
            Objects.requireNonNull(request);
            request.centerCrop().into(appCompatImageView);
        }
    }

    public static final void loadImage(AppCompatImageView appCompatImageView, String str) {
        Intrinsics.checkNotNullParameter(appCompatImageView, "img");
        if (str != null) {
            RequestManager manager = Glide.with(appCompatImageView.getContext());
            Objects.requireNonNull(manager);
            // thumbnail(0.005f) first loads a copy at 0.5% of the requested size, so a view 1000
            // pixels square shows a 5 by 5 preview until the full image arrives.
            manager.load(str).thumbnail(0.005f)
                    .placeholder(R.drawable.img_place_holder).error(R.drawable.oops_image).into(appCompatImageView);
        }
    }
}
