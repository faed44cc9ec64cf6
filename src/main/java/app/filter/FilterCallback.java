/*
 * Declares selection, apply and cancel callbacks for a filter picker.
 */
package app.filter;

public interface FilterCallback {
    void onItemSelected(int position);

    void onApply();

    void onCancel();
}
