/*
 * Volley success callback for findhsn's item-list request. It parses the reply into
 * owner.lastResult and then passes that array to showItems.
 */
package bratelio.gstinvoicemaker;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Takes the autocompleteitem.php reply, a bare JSON array of {"item":…} objects, keeps it in
 * owner.lastResult and shows the item names.
 */
public class HsnItemsResponseListener implements Response.Listener<String> {
    public findhsn owner;

    public HsnItemsResponseListener(findhsn owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        try {
            // A reply that is not a JSON array throws here. lastResult then keeps its earlier
            // array, showItems is skipped and a stack trace is printed.
            owner.lastResult = new JSONArray(response);
            owner.showItems(owner.lastResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
