package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.category.AppsFragment;
import app.ui.category.DpsFragment;
import app.ui.category.StatusCategoryFragment;

/**
 * Three fixed tabs, each built once in the constructor and reused.
 */
public final class TabPagerAdapter extends FragmentStateAdapter {

	public final DpsFragment firstTab;
	public final StatusCategoryFragment secondTab;
	public final AppsFragment thirdTab;

	public TabPagerAdapter(FragmentActivity fragment) {
		super(fragment);
		this.firstTab = new DpsFragment();
		this.secondTab = new StatusCategoryFragment();
		this.thirdTab = new AppsFragment();
	}

	@Override
	public Fragment createFragment(int position) {
		// Returns the prebuilt instances. Positions 2 and above all map to the third tab.
		switch (position) {
			case 0:
				return firstTab;
			case 1:
				return secondTab;
			default:
				return thirdTab;
		}
	}

	@Override
	public int getItemCount() {
		return 3;
	}
}
