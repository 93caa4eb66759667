/*
 * Shows DpItem cards in a RecyclerView, where some list entries stand in for a rectangular ad
 * container. getItemViewType sorts each position into type 0 (card) or adViewType 1 (ad).
 * onCreateViewHolder builds the matching holder, and onBindViewHolder repeats the type check to
 * know which holder class it received. Card rows get the shared SelectionListener and their DpItem
 * through data binding.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.model.DpItem;
import app.ui.binding.CardItemBinding;
import app.ui.binding.RectAdContainerBinding;
import app.ui.dialogs.SelectionListener;

import dp.status.pictures.profile.R;

import java.util.ArrayList;

public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final ArrayList<DpItem> items;
	public final SelectionListener listener;
	/**
	 * View type for ad placeholder rows; regular cards use 0.
	 */
	public final int adViewType = 1;

	public CardAdapter(ArrayList<DpItem> items, SelectionListener listener) {
		this.items = items;
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		if (viewType == adViewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			// attachToRoot is false because RecyclerView adds the view itself; the layout's root
			// must be a RelativeLayout for the cast below to succeed.
			View view = inflater.inflate(R.layout.rect_ad_container, parent, false);
			if (view == null) {
				throw new NullPointerException("rootView");
			} else {
				RelativeLayout layout = (RelativeLayout) view;
				// The same root layout is passed for both constructor arguments.
				RectAdContainerBinding rectAdContainerBinding = new RectAdContainerBinding(
								layout, layout);
				return new AdViewHolder(rectAdContainerBinding);
			}
		} else {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			CardItemBinding itemBinding = CardItemBinding.inflate(inflater, parent, false);
			return new CardViewHolder(itemBinding);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// This check mirrors onCreateViewHolder, so the cast in each branch matches the holder
		// RecyclerView created for this view type. Ad rows only post EmptyRunnable to their layout
		// and bind no DpItem data.
		if (getItemViewType(position) == adViewType) {
			((AdViewHolder) holder).binding.layout.post(EmptyRunnable.INSTANCE);
		} else {
			CardViewHolder viewHolder = (CardViewHolder) holder;
			SelectionListener selectionListener = this.listener;
			DpItem item = this.items.get(position);
			viewHolder.binding.setListener(selectionListener);
			viewHolder.binding.setItem(item);
			viewHolder.binding.executePendingBindings();
		}

	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	// An item with id "0" and no image url is a placeholder for an ad
	@Override
	public int getItemViewType(int position) {
		// The id is compared first, so the url length is read only for id "0". Example: id "0"
		// with url "" gives 1, id "0" with "a.jpg" gives 0, and any other id gives 0.
		if (items.get(position).getId().equals("0") && items.get(position).getImgUrl().length() == 0)
			return adViewType;
		return 0;
	}

	public static final class CardViewHolder extends RecyclerView.ViewHolder {

		public final CardItemBinding binding;

		public CardViewHolder(CardItemBinding cardItemBinding) {
			super(cardItemBinding.getRoot());
			this.binding = cardItemBinding;
		}
	}

	public static final class AdViewHolder extends RecyclerView.ViewHolder {

		public final RectAdContainerBinding binding;

		public AdViewHolder(RectAdContainerBinding rectAdContainerBinding) {
			super(rectAdContainerBinding.layout);
			this.binding = rectAdContainerBinding;
		}
	}
}
