/*
 * Volley success callback for the organization screen's country request. It parses the reply,
 * stores the array on the owner and then hands that same array to showCountries. The order
 * matters: the array is stored before it is shown.
 */
package bratelio.gstinvoicemaker;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Takes the countries.php reply, a bare JSON array of {"id":…,"name":…} objects, keeps it in
 * owner.lastResult and shows the country names.
 */
public class CountriesResponseListener implements Response.Listener<String> {
    public OrganizationDetails owner;

    public CountriesResponseListener(OrganizationDetails owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        try {
            // When the reply is not a JSON array, the constructor throws before the assignment.
            // lastResult keeps its earlier value and showCountries is skipped; only a stack trace
            // is printed.
            owner.lastResult = new JSONArray(response);
            owner.showCountries(owner.lastResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
