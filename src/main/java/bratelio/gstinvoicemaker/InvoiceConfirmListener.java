/*
 * Dialog click handler that passes message to owner.openLink for any button; set both fields
 * before the dialog is shown.
 */
package bratelio.gstinvoicemaker;

import android.content.DialogInterface;

public class InvoiceConfirmListener implements DialogInterface.OnClickListener {
    public invoice owner;
    public String message;
    @Override
    public void onClick(DialogInterface dialog, int which) {
       owner. openLink(message);
    }
}
