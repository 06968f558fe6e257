/*
 * Volley error callback for findhsn's item-list request. It reports the failure to the user as a
 * toast and also prints the stack trace. The item suggestions stay as they were.
 */
package bratelio.gstinvoicemaker;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network errors of the item list request are shown as a long toast containing the error text.
 */
public class HsnItemsErrorListener implements Response.ErrorListener {
    public findhsn owner;

    public HsnItemsErrorListener(findhsn owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The toast uses the application context rather than the activity itself, and its text is
        // the VolleyError's toString().
        Toast.makeText(owner.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
        error.printStackTrace();
    }
}
