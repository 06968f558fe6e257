/*
 * Volley error callback for the organization screen's country request. Its body is empty, so a
 * failed request changes neither owner.lastResult nor the country names on screen.
 */
package bratelio.gstinvoicemaker;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Errors of the country list request are ignored, like the screen's other request errors.
 */
public class CountriesErrorListener implements Response.ErrorListener {
    public OrganizationDetails owner;

    public CountriesErrorListener(OrganizationDetails owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
