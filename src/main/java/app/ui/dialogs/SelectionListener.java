/*
 * Single callback receiving a selected item as an untyped Object.
 */
package app.ui.dialogs;

public interface SelectionListener {
    void onItemSelected(Object obj);
}
