/*
 * Fragment base whose default onItemSelected ignores every selection; subclasses override it.
 */
package app.ui.category;

import androidx.fragment.app.Fragment;

import app.ui.dialogs.SelectionListener;

public abstract class BaseFragment extends Fragment implements SelectionListener {
    @Override
    public void onItemSelected(Object item) {
    }
}
