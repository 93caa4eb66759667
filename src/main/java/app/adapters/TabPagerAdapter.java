package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.category.AppsFragment;
import app.ui.category.DpsFragment;
import app.ui.category.StatusCategoryFragment;

/**
 * Three fixed tabs. The pager asks for a new fragment whenever it has destroyed a tab's last one;
 * the fields hold the latest fragment of each tab.
 */
public final class TabPagerAdapter extends FragmentStateAdapter {

	public DpsFragment firstTab;
	public StatusCategoryFragment secondTab;
	public AppsFragment thirdTab;

	public TabPagerAdapter(FragmentActivity fragment) {
		super(fragment);
		this.firstTab = new DpsFragment();
		this.secondTab = new StatusCategoryFragment();
		this.thirdTab = new AppsFragment();
	}

	@Override
	public Fragment createFragment(int position) {
		// A fragment instance can't be handed to the pager twice, so each call builds a new one.
		// Positions 2 and above all map to the third tab.
		switch (position) {
			case 0:
				return firstTab = new DpsFragment();
			case 1:
				return secondTab = new StatusCategoryFragment();
			default:
				return thirdTab = new AppsFragment();
		}
	}

	@Override
	public int getItemCount() {
		return 3;
	}
}
