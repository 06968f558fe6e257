/*
 * Dialog click handler that calls owner.finish for any button; owner must be set before the dialog
 * is shown.
 */
package bratelio.gstinvoicemaker;

import android.content.DialogInterface;

public class InvoiceFinishListener implements DialogInterface.OnClickListener {
    public invoice owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
         owner.finish();
    }
}
