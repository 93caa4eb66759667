/*
 * Shows one row per StatusItem, with its status text and a showContent flag. The flag is set only
 * for placeholder entries, meaning id 0 with an empty status, the same test StatusAdapter uses for
 * ads. All rows use a single view type and holder class.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.StatusItem;
import app.ui.binding.StatusDetailsRowBinding;

import java.util.ArrayList;

public final class StatusDetailsAdapter extends RecyclerView.Adapter {

	public final ArrayList<StatusItem> items;

	public StatusDetailsAdapter(Context context, ArrayList<StatusItem> items) {
		this.items = items;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflation takes its context from the parent view group.
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		StatusDetailsRowBinding detailsRowBinding = StatusDetailsRowBinding.inflate(inflater,
						parent,false); // Inflating the layout
		return new StatusDetailsViewHolder(detailsRowBinding);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		StatusDetailsViewHolder viewHolder = (StatusDetailsViewHolder) holder;
		String status = this.items.get(position).getStatus();
		// Example: id 0 with status "" gives true, and the bound text is then empty; id 0 with
		// "Hello", or id 7 with "", gives false.
		boolean showContent = this.items.get(position).getId() == 0 &&
						this.items.get(position).getStatus().length() == 0;
		viewHolder.binding.setText(status);
		viewHolder.binding.setShowContent(showContent);
		// Binding runs now rather than on the next frame, so a recycled row has its current text
		// when it is laid out.
		viewHolder.binding.executePendingBindings();
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	public static final class StatusDetailsViewHolder extends RecyclerView.ViewHolder {

		public final StatusDetailsRowBinding binding;

		public StatusDetailsViewHolder(StatusDetailsRowBinding detailsRowBinding) {
			super(detailsRowBinding.getRoot());
			this.binding = detailsRowBinding;
		}
	}
}
