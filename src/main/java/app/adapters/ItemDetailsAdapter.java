/*
 * Shows one row per DpItem and binds each item's image url and a showContent flag. The flag is
 * true only for placeholder entries, meaning id "0" with an empty url, the same test CardAdapter
 * uses for ads. All rows share one view type and one holder class.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.DpItem;
import app.ui.binding.ItemDetailsRowBinding;

import java.util.ArrayList;

public final class ItemDetailsAdapter extends RecyclerView.Adapter {

	public final ArrayList<DpItem> items;
	public final Context context;

	public ItemDetailsAdapter(Context context, ArrayList<DpItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates with the context given to the constructor rather than with the parent's
		// context.
		LayoutInflater inflater = LayoutInflater.from(context);
		ItemDetailsRowBinding detailsRowBinding = ItemDetailsRowBinding.inflate(inflater, parent, false);  // Inflating the layout
		return new ItemDetailsViewHolder(detailsRowBinding);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ItemDetailsViewHolder viewHolder = (ItemDetailsViewHolder) holder;
		String imgUrl = this.items.get(position).getImgUrl();
		// Example: id "0" with url "" gives true; id "0" with "b.png" gives false, and so does any
		// other id.
		boolean showContent = this.items.get(position).getId().equals("0") &&
				this.items.get(position).getImgUrl().length() == 0;
		viewHolder.binding.setImgUrl(imgUrl);
		viewHolder.binding.setShowContent(showContent);
		// Applies both values right away so a recycled row is not shown with the previous item's
		// data.
		viewHolder.binding.executePendingBindings();
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	public static final class ItemDetailsViewHolder extends RecyclerView.ViewHolder {

		public final ItemDetailsRowBinding binding;

		public ItemDetailsViewHolder(ItemDetailsRowBinding detailsRowBinding) {
			super(detailsRowBinding.getRoot());
			this.binding = detailsRowBinding;
		}
	}
}
