/*
 * Collects a client's contact, address and tax details, checks them, and returns them to the
 * calling activity as result extras. The form starts from values saved in the "MyPrefs"
 * preferences. The country, state and city boxes get their suggestions through a chain of Volley
 * requests: a country name is turned into an id, that id loads the country's states, and a state
 * name likewise loads its cities. Picking a country or state from its dropdown reruns this chain
 * and clears the boxes below it. Saving runs local checks first, then asks the server to accept
 * the country, state and city before the result is set and the screen closes.
 */
package bratelio.gstinvoicemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.hbb20.CountryCodePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddClient extends AppCompatActivity {
    public EditText clientNameField;
    public EditText companyNameField;
    public EditText addressField;
    public AutoCompleteTextView cityField;
    public EditText postalCodeField;
    public AutoCompleteTextView countryField;
    public EditText emailField;
    public EditText mobileField;
    public EditText gstinField;
    public EditText address2Field;
    public AutoCompleteTextView stateField;
    public Button saveButton;
    public CountryCodePicker countryCodePicker;
    /**
     * Holds the last state or city array parsed by fetchStates or fetchCities; each reply
     * overwrites it.
     */
    public JSONArray resultArray;
    /**
     * Snapshot of the form taken at the start of saveClient; the POST body and the result extras
     * read these fields rather than the views, so later edits do not change what is sent.
     */
    public String clientName, companyName, address, city, postalCode, country, email, mobile,countryCode,mobileInput, gstin, address2, state;
    /**
     * Suggestion lists behind the three dropdown adapters; states and cities are cleared before
     * each refill, while countries are only appended to.
     */
    public ArrayList<String> countryNames;
    public ArrayList<String> stateNames;
    public ArrayList<String> cityNames;
    public ArrayAdapter countryAdapter;
    public ArrayAdapter stateAdapter;
    public ArrayAdapter cityAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_client);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The action bar can be absent depending on the theme, hence the null check; the up arrow
        // leads to onSupportNavigateUp.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Initialize the lists
        countryNames = new ArrayList<>();
        stateNames = new ArrayList<>();
        cityNames = new ArrayList<>();
        ArrayList<String> stateIds = new ArrayList<>();
        ArrayList<String> cityIds = new ArrayList<>();

        // Load the country list (GET)
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://backend.example/android/countries.php", new CountryListResponseListener(this), new CountryListErrorListener(this));
        // Volley delivers replies on the main thread after onCreate has returned, so the views
        // looked up below are assigned before the country list reply is handled.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Clears the queue's response cache before queuing, so an earlier cached copy of the list
        // is not served instead of a fresh reply.
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);

        // Find Views
        clientNameField = findViewById(R.id.client_name);
        companyNameField = findViewById(R.id.company_name);
        addressField = findViewById(R.id.address);
        cityField = findViewById(R.id.city);
        postalCodeField = findViewById(R.id.postal_code);
        countryField = findViewById(R.id.country);
        emailField = findViewById(R.id.email);
        mobileField = findViewById(R.id.mobile);
        gstinField = findViewById(R.id.gst);
        address2Field = findViewById(R.id.address1);
        stateField = findViewById(R.id.state);
        saveButton = findViewById(R.id.save);
        countryCodePicker = findViewById(R.id.ccp);

        // Set click listeners
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveClient();
            }
        });

        // Set item click listener for countryField
        countryField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedCountry = countryField.getAdapter().getItem(position).toString();
                // The state and city typed so far belonged to the previous country, so both are
                // cleared; the new state suggestions arrive asynchronously through lookupCountryId
                // and fetchStates.
                lookupCountryId(selectedCountry);
                stateField.getText().clear();
                cityField.getText().clear();
            }
        });

        // Set item click listener for stateField
        stateField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedState = stateField.getAdapter().getItem(position).toString();
                // A new state invalidates the city, which is cleared while lookupStateId and
                // fetchCities load that state's cities.
                lookupStateId(selectedState);
                cityField.getText().clear();
            }
        });

        // Load client details from SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        companyNameField.setText(sharedPreferences.getString("ccompanyname", ""));
        emailField.setText(sharedPreferences.getString("cemail", ""));
        mobileField.setText(sharedPreferences.getString("cmobile", ""));
        cityField.setText(sharedPreferences.getString("ccity", ""));
        addressField.setText(sharedPreferences.getString("caddress", ""));
        countryField.setText(sharedPreferences.getString("ccountry", ""));
        postalCodeField.setText(sharedPreferences.getString("cpostalcode", ""));
        address2Field.setText(sharedPreferences.getString("caddress2", ""));
        stateField.setText(sharedPreferences.getString("cstate", ""));
        clientNameField.setText(sharedPreferences.getString("cclientname", ""));
        gstinField.setText(sharedPreferences.getString("cgstin", ""));

        // Look up IDs for the saved country
        lookupCountryId(countryField.getText().toString());
        lookupStateId(stateField.getText().toString());

        // Set country code picker
        String countryCode = sharedPreferences.getString("ccode", "");
        if (!countryCode.equalsIgnoreCase("")) {
            countryCodePicker.setCountryForPhoneCode(Integer.parseInt(countryCode));
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Copies every field into the snapshot fields, then runs the local checks in order and stops
     * at the first that fails, marking that field with an error and, for every check except GSTIN,
     * moving focus to it. Only when all of them pass is the server asked to validate the place
     * names. Client name, city, country and state are not checked locally.
     */
    public void saveClient() {
        clientName = clientNameField.getText().toString();
        companyName = companyNameField.getText().toString();
        address = addressField.getText().toString();
        city = cityField.getText().toString();
        postalCode = postalCodeField.getText().toString();
        country = countryField.getText().toString();
        email = emailField.getText().toString();
        gstin = gstinField.getText().toString();
        address2 = address2Field.getText().toString();
        state = stateField.getText().toString();
        mobile = mobileField.getText().toString();
        // mobile and mobileInput hold the same text: the checks use mobileInput, and the result
        // extras return mobile.
        mobileInput = mobileField.getText().toString();
         // The picker supplies the calling code as digits without a plus sign; the number typed
         // below must not contain "+" of its own.
         countryCode = countryCodePicker.getSelectedCountryCode().toString();

            if (!email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+") || email.isEmpty()) {
                emailField.setError("Invalid Email ");
                emailField.requestFocus();
            } else if (companyName.isEmpty()) {
                companyNameField.setError("Please Enter Company Name");
                companyNameField.requestFocus();
            }
            else if(mobileInput.isEmpty()){
                mobileField.setError("Please Enter Valid Mobile No");
                mobileField.requestFocus();
            } else if (mobileInput.contains("+")) {
                mobileField.setError("Please Enter Valid Mobile No");
                mobileField.requestFocus();
            } else if (address.isEmpty()) {
                addressField.setError("Please Enter Address");
                addressField.requestFocus();
            }else if (address2.isEmpty()) {
                address2Field.setError("Please Enter Address line 2");
                address2Field.requestFocus();
            }  else if (postalCode.isEmpty() && postalCode.length() != 6) {
                postalCodeField.setError("Enter Valid Zip code");
                postalCodeField.requestFocus();
            } else if (!gstinField.getText().toString().isEmpty() && gstin.length() != 15) {
                gstinField.setError("Please Enter Valid GstIN ");
            } else {
            // Create the request to check validation
            SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            // The server answers with a plain word rather than JSON. After trimming and ignoring
            // case, "success" returns the data, and "Invalid Country", "Invalid State" or "Invalid
            // City" marks the matching field. Any other reply, and any network error, leaves the
            // form as it is with no message shown.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/android/checkvalidation.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (response.trim().equalsIgnoreCase("success")) {
                        // Extras carry the snapshot strings taken when save was tapped, not text
                        // read from the views again.
                        Intent result = new Intent();
                        result.putExtra("cclientname", clientName);
                        result.putExtra("ccompanyname", companyName);
                        result.putExtra("caddress", address);
                        result.putExtra("caddress2", address2);
                        result.putExtra("ccity", city);
                        result.putExtra("ccountry", country);
                        result.putExtra("cemail", email);
                        result.putExtra("cmobile", mobile);
                        result.putExtra("mcode", countryCode);
                        result.putExtra("cgstin", gstin);
                        result.putExtra("cstate", state);
                        result.putExtra("cpostalcode", postalCode);
                        setResult(Activity.RESULT_OK, result);
                        finish();
                        setResult(Activity.RESULT_OK, result);
                        finish();

                    } else if (response.trim().equalsIgnoreCase("Invalid Country")) {
                        countryField.setError("Invalid Country");
                    } else if (response.trim().equalsIgnoreCase("Invalid State")) {
                        stateField.setError("Invalid State");
                    } else if (response.trim().equalsIgnoreCase("Invalid City")) {
                        cityField.setError("Invalid City");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {

                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("country", country);
                    params.put("state", state);
                    params.put("city", city);
                    return params;
                }
            };

            // Add the request to the RequestQueue
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.getCache().clear();
            requestQueue.add(stringRequest);
        }
    }

    @SuppressLint("ResourceType")
    public void setCountries(JSONArray result) {
        for (int i = 0; i < result.length(); i++) {
            try {
                // Get the current country object
                JSONObject countryObject = result.getJSONObject(i);
                countryNames.add(countryObject.getString("name"));
                String countryId = countryObject.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        countryAdapter = new  ArrayAdapter<>(this, android.R.layout.simple_list_item_1, countryNames);
        countryField.setAdapter(countryAdapter);
        countryField.setThreshold(1);
        countryAdapter.notifyDataSetChanged();
    }
    // Method to set states based on JSON array
    @SuppressLint("ResourceType")
    public void setStates(JSONArray result) {

        stateNames.clear();
        for (int i = 0; i < result.length(); i++) {
            try {
                // Get the current state object
                JSONObject stateObject = result.getJSONObject(i);

                // Add the state name to the stateNames ArrayList
                stateNames.add(stateObject.getString("name"));
                String stateid = stateObject.getString("id");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Update the state suggestions with the fetched state names
        if (stateNames.size() != 0){
            stateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, stateNames);
            stateField.setAdapter(stateAdapter);
            stateField.setThreshold(1);
            stateAdapter.notifyDataSetChanged();
        }

    }

    @SuppressLint("ResourceType")
    public void setCities(JSONArray result) {
        cityNames.clear();
        for (int i = 0; i < result.length(); i++) {
            try {
                // Get the current city object
                JSONObject cityObject = result.getJSONObject(i);
                cityNames.add(cityObject.getString("name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(cityNames.size() != 0) {
            cityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cityNames);
            cityField.setAdapter(cityAdapter);
            cityField.setThreshold(1);
            cityAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Posts the country name and expects JSON whose "result" array holds the match first; that
     * entry's id feeds fetchStates. A reply that is not JSON, or an empty array, throws
     * JSONException, which is only logged, so the state suggestions stay as they were.
     */
    public void lookupCountryId(String countryName) {
        String url = "https://backend.example/android/getid.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            JSONArray resultArray = jsonResponse.getJSONArray("result");
                            // Only the first match is used; any further entries are ignored.
                            JSONObject result = resultArray.getJSONObject(0);
                            String id = result.getString("id");

                            // Load the states of this country
                            fetchStates(id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("name", countryName);

                return params;
            }
        };

        // Get the Request Queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     * Follows the same flow for a state: the name goes to its own lookup, and the first result's
     * id loads cities through fetchCities. The state is sent by name alone, without the id of its
     * country.
     */
    public void lookupStateId(String stateName) {
        String url = "https://backend.example/android/getid1.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            JSONArray resultArray = jsonResponse.getJSONArray("result");
                            JSONObject result = resultArray.getJSONObject(0);
                            String id = result.getString("id");

                            // Load the cities of this state
                            fetchCities(id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("name", stateName);

                return params;
            }
        };

        // Get the Request Queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     * Posts the country id as the "id" field and passes the "result" array to setStates; the array
     * is also kept in resultArray, which fetchCities shares.
     */
    public void fetchStates(String countryId) {
        String url = "https://backend.example/android/statelist.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            resultArray = jsonObject.getJSONArray("result");
                            setStates(resultArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", countryId);

                return params;
            }
        };

        // Get the Request Queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }
    /**
     * Mirrors fetchStates: a state id goes in, and city names come out through setCities.
     */
    public void fetchCities(String stateId) {
        String url = "https://backend.example/android/citylist.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            resultArray = jsonObject.getJSONArray("result");
                            setCities(resultArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", stateId);

                return params;
            }
        };

        // Get the Request Queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }






}
