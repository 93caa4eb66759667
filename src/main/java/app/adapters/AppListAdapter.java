/*
 * Feeds AppItem rows to a RecyclerView. onCreateViewHolder inflates one row binding per holder,
 * and onBindViewHolder gives each holder the shared SelectionListener and the item at its
 * position. The caller's list is kept as given, not copied, so its size at each getItemCount call
 * sets how many rows there are.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AppItem;
import app.ui.binding.AppRowItemBinding;
import app.ui.dialogs.SelectionListener;

import java.util.ArrayList;

public final class AppListAdapter extends RecyclerView.Adapter {

	public final ArrayList<AppItem> items;
	public final SelectionListener listener;

	public AppListAdapter(ArrayList<AppItem> items, SelectionListener listener) {
		this.items = items;
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		AppRowItemBinding itemBinding = AppRowItemBinding.inflate(inflater, parent, false);
		return new AppViewHolder(itemBinding);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever makes AppViewHolder instances.
		AppViewHolder viewHolder = (AppViewHolder) holder;
		SelectionListener selectionListener = this.listener;
		AppItem item = this.items.get(position);
		viewHolder.binding.setListener(selectionListener);
		viewHolder.binding.setItem(item);
		// Applies the new listener and item now rather than on the next frame, so a recycled row
		// is not measured or drawn with the previous item's data.
		viewHolder.binding.executePendingBindings();
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	public static final class AppViewHolder extends RecyclerView.ViewHolder {

		public final AppRowItemBinding binding;

		public AppViewHolder(AppRowItemBinding cardItemBinding) {
			super(cardItemBinding.getRoot());
			this.binding = cardItemBinding;
		}
	}
}
