/*
 * Volley error callback for AddClient's country request. Its body is empty, so a failed request
 * leaves owner.resultArray and the country suggestions unchanged.
 */
package bratelio.gstinvoicemaker;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Errors of the country list request are ignored, like the screen's other request errors.
 */
public class CountryListErrorListener implements Response.ErrorListener {
    public AddClient owner;

    public CountryListErrorListener(AddClient owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
