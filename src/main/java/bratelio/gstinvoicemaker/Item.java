/*
 * Holds one line item: name, description, unit rate, quantity, HSN code and GST rate. It converts
 * itself into a JSON object and computes its amount as quantity times rate, without applying the
 * GST rate.
 */
package bratelio.gstinvoicemaker;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Item extends BaseModel implements Serializable {
    public String Name;
    public String Description;
    public double Rate;
    public int gst;
    public int hsn;
    public int Quantity;

    public JSONObject getJSONObject() {
        JSONObject item = new JSONObject();
        try {
            // The name goes under "items"; org.json drops a key whose value is null and throws
            // only for a NaN or infinite Rate.
            item.put("items", Name);
            item.put("description", Description);
            item.put("unit_price", Rate);
            item.put("quantity", Quantity);
            item.put("hsn_code", hsn);
            item.put("gst", gst);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }
    public double getTotal() {
        // For example, 3 × 12.5 gives 37.5.
        return Quantity * Rate;
    }
}
