/*
 * Looks up an HSN code and tax rate for an item and returns both to the caller. onCreate requests
 * the item list with a GET and hands the reply to HsnItemsResponseListener, while showItems turns
 * an array of objects with an "item" field into autocomplete suggestions. Picking a suggestion
 * runs loadHsn, which posts the chosen text and fills the HSN and tax fields from the first
 * result. The save button returns whatever those two fields hold, as the text extras "hsn" and
 * "tax", with RESULT_OK.
 */
package bratelio.gstinvoicemaker;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class findhsn extends AppCompatActivity {

    /**
     * Item text captured when loadHsn starts; getParams reads this field when the request is sent.
     */
    public String searchText;
    public Button saveButton;
    public AutoCompleteTextView itemInput;
    public EditText hsnInput;
    public EditText taxInput;
    /**
     * Backing list for the item suggestions; it is only appended to and never cleared.
     */
    public ArrayList<String> itemNames;
    public String hsnCode;
    public int taxRate;
    public JSONArray lastResult;

    /**
     * Adds each entry's "item" string and binds an adapter with a threshold of 1, so suggestions
     * appear after one typed character. Entries without that key are logged and skipped.
     */
    public void showItems(JSONArray res) {


        for (int i = 0; i < res.length(); i++) {
            try {
                JSONObject jo = res.getJSONObject(i);
                itemNames.add(jo.getString("item"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        final ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, itemNames);
        itemInput.setAdapter(adapter);
        itemInput.setThreshold(1);

        itemInput.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findhsn);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Being offline only shows a toast; the item request below is still sent.
        if (!(isOnline())) {
            Toast.makeText(getApplicationContext(), "Please Enable Your Internet Connection", Toast.LENGTH_LONG).show();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        itemNames = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://billing-service.example/android/autocompleteitem.php", new HsnItemsResponseListener(this), new HsnItemsErrorListener(this));

        // Volley delivers replies on the main thread, so this reply cannot be handled before
        // onCreate finishes assigning itemInput below.
        RequestQueue requestQueue = Volley.newRequestQueue(findhsn.this);
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are returned as typed, so the HSN or tax text can be empty if no
                // lookup filled them.
                Intent intent = new Intent();
                intent.putExtra("hsn", hsnInput.getText().toString());
                intent.putExtra("tax", taxInput.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        itemInput = findViewById(R.id.autocompletetextview);
        hsnInput = findViewById(R.id.hsn);
        taxInput = findViewById(R.id.tax);

        itemInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadHsn();

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    /**
     * True only when there is an active network that reports itself connected; no active network
     * gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }


    /**
     * Reads the autocomplete text and posts it as "item". On reply it writes the HSN code and the
     * integer tax into the two fields, so a tax of 18 shows as "18". Network errors are shown in a
     * long toast and logged.
     */
    public void loadHsn() {

        searchText = itemInput.getText().toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://billing-service.example/android/loadhsn.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONArray res = obj.getJSONArray("result");
                            // An empty result or a missing key throws here and is caught. The
                            // catch resets hsnCode and taxRate to empty text and 0, as before any
                            // lookup, so no earlier item's values are shown.
                            JSONObject jo = res.getJSONObject(0);
                            hsnCode = jo.getString("hsn_code");
                            taxRate = jo.getInt("tax");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hsnCode = "";
                            taxRate = 0;
                        }
                        hsnInput.setText(hsnCode);
                        taxInput.setText(String.valueOf(taxRate));

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("item", searchText);
                return map;
            }

        };
        // This queue uses the application context, whereas the item-list request uses the
        // activity.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }
}
