package app.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import dp.status.pictures.profile.R;

import g.c.a.h_2;
import g.c.a.i_2;
import g.c.a.m.w.c.l;

import i.k.b.d_2;

import java.util.Objects;

public final class ImageUtils {
    // Selected state lets the text scroll as a marquee.
    public static final void setMarqueeText(TextView textView, String str) {
        d_2.e(textView, "tv");
        if (str != null) {
            textView.setText(str);
            textView.setSelected(true);
        }
    }

    /**
     * A null URL leaves the view untouched. Otherwise it shows the placeholder while loading and
     * the error drawable on failure, with the request sized 18 by 18.
     */
    public static final void loadThumbnail(AppCompatImageView appCompatImageView, String str) {
        d_2.e(appCompatImageView, "img");
        if (str != null) {
            i_2 manager = g.c.a.b.d(appCompatImageView.getContext());
            Objects.requireNonNull(manager);
            g.c.a.q.a request = (h_2) ((h_2) ((h_2) new h_2(manager.e, manager, Drawable.class, manager.f_3).A(str)
                    .i(R.drawable.img_place_holder)).e(R.drawable.oops_image)).h(18, 18);
            Objects.requireNonNull(request);
            ((h_2) request.q(l.c, new g.c.a.m.w.c.i_2())).z(appCompatImageView);
        }
    }

    /**
     * Same placeholder and error drawables as loadThumbnail but no fixed size or transform. A null
     * URL leaves the view untouched.
     */
    public static final void loadImage(AppCompatImageView appCompatImageView, String str) {
        d_2.e(appCompatImageView, "img");
        if (str != null) {
            i_2 manager = g.c.a.b.d(appCompatImageView.getContext());
            Objects.requireNonNull(manager);
            ((h_2) ((h_2) new h_2(manager.e, manager, Drawable.class, manager.f_3).A(str).C(0.005f)
                    .i(R.drawable.img_place_holder)).e(R.drawable.oops_image)).z(appCompatImageView);
        }
    }
}
