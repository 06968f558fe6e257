/*
 * Volley success callback for AddClient's country request. It parses the reply into resultArray on
 * the owner, then passes that same array to setCountries. A malformed reply only prints a stack
 * trace.
 */
package bratelio.gstinvoicemaker;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Takes the countries.php reply, a bare JSON array of {"id":…,"name":…} objects, keeps it in
 * owner.resultArray and shows the country names.
 */
public class CountryListResponseListener implements Response.Listener<String> {
    public AddClient owner;

    public CountryListResponseListener(AddClient owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        try {
            // If parsing throws, resultArray keeps its previous array and setCountries is not
            // called.
            owner.resultArray = new JSONArray(response);
            owner.setCountries(owner.resultArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
