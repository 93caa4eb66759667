/*
 * Click listener that passes each click to an OnItemClickListener along with the position fixed
 * when it was built, so each instance serves exactly one position.
 */
package app.ui.listeners;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final OnItemClickListener listener;
    public final int position;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public PositionClickListener(OnItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(position, view);
    }
}
