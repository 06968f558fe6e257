/*
 * Spinner listener that casts the selected item to invoice.Placeholder and does nothing further.
 * Any other item type throws ClassCastException, and clearing the selection is ignored.
 */
package bratelio.gstinvoicemaker;

import android.view.View;
import android.widget.AdapterView;

public class InvoiceItemSelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
        invoice.Placeholder placeholder = (invoice.Placeholder)parent.getItemAtPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
