/*
 * Lists StatusItem rows in a RecyclerView and mixes in small native ad containers wherever an
 * entry is a placeholder. getItemViewType labels each position 0 for a status row or adViewType 1
 * for an ad. onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * repeats the check so it casts the holder correctly. Status rows receive the shared
 * SelectionListener and their item through data binding.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.model.StatusItem;
import app.ui.binding.SmallNativeAdContainerBinding;
import app.ui.binding.StatusRowItemBinding;
import app.ui.dialogs.SelectionListener;

import dp.status.pictures.profile.R;

import java.util.ArrayList;

public final class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final ArrayList<StatusItem> items;
	public final SelectionListener listener;
	/**
	 * View type for ad placeholder rows; status rows use 0.
	 */
	public final int adViewType = 1;

	public StatusAdapter(ArrayList<StatusItem> items, SelectionListener listener) {
		this.items = items;
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == adViewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			// Not attached to the parent here because RecyclerView attaches it later; the root
			// must be a RelativeLayout, or the cast below fails.
			View view = inflater.inflate(R.layout.small_native_ad_container, parent,false);
			if (view == null) {
				throw new NullPointerException("rootView");
			} else {
				RelativeLayout layout = (RelativeLayout) view;
				// Both constructor arguments receive the same root layout.
				SmallNativeAdContainerBinding rectAdContainerBinding = new SmallNativeAdContainerBinding(
								layout, layout);
				return new AdViewHolder(rectAdContainerBinding);
			}
		} else {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			StatusRowItemBinding rowItemBinding = StatusRowItemBinding.inflate(inflater, parent, false);
			return new StatusViewHolder(rowItemBinding);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Ad rows only post NoOpRunnable to their layout and bind nothing from the StatusItem;
		// every other row gets the listener and its item.
		if (getItemViewType(position) == adViewType) {
			((AdViewHolder) holder).binding.layout.post(NoOpRunnable.INSTANCE);
		} else {
			StatusViewHolder viewHolder = (StatusViewHolder) holder;
			SelectionListener selectionListener = this.listener;
			StatusItem item = this.items.get(position);
			viewHolder.binding.setListener(selectionListener);
			viewHolder.binding.setItem(item);
			// Binds at once so a recycled row does not briefly show the previous status.
			viewHolder.binding.executePendingBindings();

		}
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	// An item with id 0 and no status text is a placeholder for an ad
	@Override
	public int getItemViewType(int position) {
		// getStatus is read only when the id is 0. Example: id 0 with status "" gives 1; id 0 with
		// "Hi" gives 0; id 3 with "" gives 0.
		if (items.get(position).getId() == 0 && items.get(position).getStatus().length() == 0)
			return adViewType;
		return 0;
	}

	public static final class StatusViewHolder extends RecyclerView.ViewHolder {

		public final StatusRowItemBinding binding;

		public StatusViewHolder(StatusRowItemBinding rowItemBinding) {
			super(rowItemBinding.getRoot());
			this.binding = rowItemBinding;
		}
	}

	public static final class AdViewHolder extends RecyclerView.ViewHolder {

		public final SmallNativeAdContainerBinding binding;

		public AdViewHolder(SmallNativeAdContainerBinding rectAdContainerBinding) {
			super(rectAdContainerBinding.layout);
			this.binding = rectAdContainerBinding;
		}
	}
}
