/*
 * Collects the organisation's profile (company, contact, address, GST number, currency and logo)
 * and hands it back to the calling activity as result extras once the server accepts the country,
 * state and city. Saved values are read from the "MyPrefs" SharedPreferences in onCreate; this
 * activity reads them but never writes them. Location suggestions cascade: picking a country posts
 * its name to lookupCountryId, whose id feeds loadStates and then showStates; picking a state goes
 * through lookupStateId, loadCities and showCities. Each step is an asynchronous Volley request,
 * so a lower list only appears after the reply above it arrives, and a new selection clears the
 * fields below it.
 */
package bratelio.gstinvoicemaker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.hbb20.CountryCodePicker;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrganizationDetails extends AppCompatActivity {
    /**
     * Holds the GST switch as text. After saveDetails it is "true" or "false"; before that it
     * holds whatever string was saved. It is returned under "switchgst".
     */
    public String switchGst;
    public String defaultGst;
    public String gst;
    public AutoCompleteTextView cityInput;
    public EditText gstInput;
    public EditText emailInput;
    public EditText mobileInput;
    public EditText addressInput, address2Input;
    public EditText postalCodeInput;
    public EditText companyNameInput;
    public CountryCodePicker phoneCodePicker;
    public AutoCompleteTextView countryInput;
    public AutoCompleteTextView stateInput;
    public Spinner currencySpinner;
    /**
     * Backing lists for the three suggestion adapters. The state and city lists are cleared on
     * each reload, while the country list is only appended to.
     */
    public ArrayList<String> countryNames;
    public ArrayList<String> stateNames;
    public ArrayList<String> cityNames;
    public String phoneCode;
    public SwitchCompat gstSwitch;
    public ImageView logoView;
    public ArrayAdapter countryAdapter;
    public ArrayAdapter stateAdapter;
    public ArrayAdapter cityAdapter;
    /**
     * Filesystem path of the picked image, read from the MediaStore DATA column and used to decode
     * the full-size bitmap.
     */
    public String imagePath;
    /**
     * Base64 text of the logo's JPEG bytes. It is loaded from preferences in onCreate, replaced
     * after a successful pick, and returned as "image_data".
     */
    public String imageData;
    /**
     * Stays null until an image is picked; afterwards it holds the scaled copy that is 512 pixels
     * wide.
     */
    public Bitmap logoBitmap = null;
    /**
     * Snapshots of the form taken by saveDetails. The server response listener reads these fields,
     * not the views, when it builds the result intent.
     */
    public String companyName, address, address2, city, postalCode, country, email, currency;
    public String stateName;
    public String mobile;
    public Button saveButton;
    /**
     * Used only for the country-list request in onCreate; every other request in this class builds
     * its own queue.
     */
    public RequestQueue requestQueue;
    /**
     * Result array from loadStates or loadCities, whichever replied most recently.
     */
    public JSONArray lastResult;

    /**
     * Adds each entry's "name" to countryNames and binds a new adapter to the country field; a
     * threshold of 1 shows suggestions after the first typed character. The list is not cleared
     * first, so a second call appends the same names again. An entry that is not an object with a
     * "name" string is logged and skipped, and the loop goes on.
     */
    @SuppressLint("ResourceType")
    public void showCountries(JSONArray res) {
        for (int i = 0; i < res.length(); i++) {
            try {
                JSONObject jo = res.getJSONObject(i);

                countryNames.add(jo.getString("name"));
                jo.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        countryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, countryNames);
        countryInput.setAdapter(countryAdapter);
        countryInput.setThreshold(1);
        countryAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the state suggestions with each entry's "name". A new adapter is bound only when at
     * least one name was read, so an empty reply leaves the field's current adapter in place.
     */
    @SuppressLint("ResourceType")
    public void showStates(JSONArray res) {
        // Clearing first keeps the states of a previously chosen country out of the list.
        stateNames.clear();
        for (int i = 0; i < res.length(); i++) {
            try {
                JSONObject jo = res.getJSONObject(i);

                stateNames.add(jo.getString("name"));
                jo.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!(stateNames.size() == 0)) {
            stateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, stateNames);
            stateInput.setAdapter(stateAdapter);
            stateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts the country name as "name", takes the "id" of the first object in the reply's "result"
     * array and passes it to loadStates. An empty array or a malformed reply throws JSONException
     * inside the listener, which is logged, so no states load. Network errors are ignored.
     */
    public void lookupCountryId(String name) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://billing-service.example/android/getid.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONArray res = obj.getJSONArray("result");
                    JSONObject jo = res.getJSONObject(0);
                    String id = jo.getString("id");
                    loadStates(id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("name", name);
                return map;
            }

        };
        // Each lookup builds its own queue and clears that queue's cache before adding the
        // request, the same pattern used by every request method below.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     * Follows the lookupCountryId flow one level down. The state name goes out as "name", and the
     * first result's "id" is passed to loadCities. An empty or malformed reply is logged and no
     * cities load.
     */
    public void lookupStateId(String state) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://billing-service.example/android/getid1.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONArray res = obj.getJSONArray("result");
                    JSONObject jo = res.getJSONObject(0);
                    String id = jo.getString("id");
                    loadCities(id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("name", state);
                return map;
            }

        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     * The action-bar Up arrow only closes this activity and returns to whatever started it,
     * whereas Back below opens the invoice activity.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Handles the image picker that the logo click starts with request code 100. It resolves the
     * picked item's file path and shows the picked image at once. It then scales a copy to 512
     * pixels wide, stores it as Base64 JPEG in imageData and shows that copy. A failure such as a
     * null cursor or an undecodable file is caught and marks this activity's own result as
     * cancelled; if the failure comes before the encoding step, imageData keeps its earlier value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if ((resultCode == RESULT_OK) && data != null && data.getData() != null) {

                try {
                    // The DATA column yields a filesystem path, which decodeFile below needs; the
                    // first preview instead reads the content URI as a stream.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    imagePath = cursor.getString(columnIndex);
                    cursor.close();
                    logoView.setImageBitmap(BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())));

                    logoBitmap = BitmapFactory.decodeFile(imagePath);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    // The height keeps the aspect ratio at a fixed width of 512. A 1024×768 image
                    // gives 512 / 1024 × 768 = 384, and a 300×600 image gives about 1.707 × 600 =
                    // 1024. The double cast matters, because integer division would give 0 for any
                    // width above 512.
                    int targetHeight = (int) (512 / (double) logoBitmap.getWidth() * logoBitmap.getHeight());
                    logoBitmap = Bitmap.createScaledBitmap(logoBitmap, 512, targetHeight, true);
                    // Quality 100 re-encodes the bitmap, scaled to 512 pixels wide, as JPEG. These
                    // bytes become imageData, the Base64 text returned as "image_data".
                    logoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] imageBytes = baos.toByteArray();
                    imageData = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                    // Decoding the Base64 text back shows exactly the bytes that will be returned;
                    // imageBytes.length equals the decoded array's length.
                    logoView.setImageBitmap(BitmapFactory.decodeByteArray(Base64.decode(imageData, Base64.DEFAULT), 0, imageBytes.length));

                } catch (Exception e) {
                    e.printStackTrace();
                    setResult(RESULT_CANCELED, new Intent());
                }
            } else {
                // A cancelled pick, or one with no URI, marks this activity's own result as
                // cancelled and leaves the logo and imageData unchanged.
                setResult(RESULT_CANCELED, new Intent());
            }
        }

    }

    /**
     * Back skips saveDetails entirely. It opens the invoice activity and closes this one, so any
     * edits on the form are dropped.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, invoice.class);
        startActivity(intent);
        finish();
    }

    /**
     * Sets up the screen in this order: request the country list, bind the views and listeners,
     * then fill the fields from preferences. Finally it looks up the saved country and state
     * names, so their state and city suggestions load without a fresh pick.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_details);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        countryNames = new ArrayList<>();
        stateNames = new ArrayList<>();
        cityNames = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);
        // The reply goes to CountriesResponseListener and failures go to CountriesErrorListener,
        // and both receive this activity.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://billing-service.example/android/countries.php", new CountriesResponseListener(this), new CountriesErrorListener(this));
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
        // These three labels are the only currency values the spinner offers, and the saved
        // "currency" string is matched against them by exact text.
        final String[] currency = new String[]{"$ Dollar", "₹ Indian Rupee", "£ Pound Sign"};
        currencySpinner = findViewById(R.id.spinner);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, currency);
        currencySpinner.setAdapter(dataAdapter);
        final SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        EditText clientNameInput = findViewById(R.id.client_name);
        companyNameInput = findViewById(R.id.company_name);
        addressInput = findViewById(R.id.address);
        cityInput = findViewById(R.id.city);
        postalCodeInput = findViewById(R.id.postal_code);
        countryInput = findViewById(R.id.country);
        emailInput = findViewById(R.id.email);
        mobileInput = findViewById(R.id.mobile);
        gstInput = findViewById(R.id.gst);
        logoView = findViewById(R.id.image);
        stateInput = findViewById(R.id.state);
        address2Input = findViewById(R.id.address1);
        gstSwitch = findViewById(R.id.switch1);
        currencySpinner = findViewById(R.id.spinner);

        phoneCodePicker = findViewById(R.id.ccp);

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when some view already has focus; otherwise getCurrentFocus is
        // null and nothing happens.
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        // Choosing a country starts its state lookup and empties the state and city fields, which
        // belonged to the previous country.
        countryInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                lookupCountryId(countryInput.getAdapter().getItem(position).toString());
                stateInput.getText().clear();
                cityInput.getText().clear();
            }
        });
        // Choosing a state starts its city lookup and empties the city field.
        stateInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lookupStateId(stateInput.getAdapter().getItem(position).toString());
                cityInput.getText().clear();

            }
        });

        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDetails();
            }
        });


        companyNameInput.setText(sharedPreferences.getString("ocompanyname", ""));
        emailInput.setText(sharedPreferences.getString("oemail", ""));
        mobileInput.setText(sharedPreferences.getString("omobile", ""));
        addressInput.setText(sharedPreferences.getString("oaddress", ""));
        address2Input.setText(sharedPreferences.getString("oaddress2", ""));
        // The saved code must be numeric text such as "91", because Integer.parseInt throws on
        // anything else. An empty value leaves the picker as it is.
        String mobileCountryCode = sharedPreferences.getString("ocode", "");
        if (!mobileCountryCode.equalsIgnoreCase("")) {
            phoneCodePicker.setCountryForPhoneCode(Integer.parseInt(mobileCountryCode));
        }
        countryInput.setText(sharedPreferences.getString("ocountry", ""));
        stateInput.setText(sharedPreferences.getString("ostate", ""));
        cityInput.setText(sharedPreferences.getString("ocity", ""));
        // Both lookups go out at the same time using the saved names, so cities may arrive before
        // states.
        lookupCountryId(countryInput.getText().toString());
        lookupStateId(stateInput.getText().toString());
        postalCodeInput.setText(sharedPreferences.getString("opostalcode", ""));
        imageData = (sharedPreferences.getString("image_data", ""));
        gstInput.setText(sharedPreferences.getString("ogst", defaultGst));
        switchGst = sharedPreferences.getString("switchgst", "");
        // ArrayAdapter.getPosition returns -1 when the saved text matches none of the three
        // labels, including when nothing was saved.
        currencySpinner.setSelection(dataAdapter.getPosition(sharedPreferences.getString("currency", "")));
        // Only the text "true", in any letter case, turns the switch on; any other value leaves
        // the switch as it is.
        if (switchGst.equalsIgnoreCase("true")) {
            gstSwitch.setChecked(true);

        }
        // Shows the saved logo without waiting for a pick. imageData keeps this saved text until a
        // pick replaces it, so saving without picking returns the old logo.
        byte[] imageBytes = Base64.decode(imageData, Base64.DEFAULT);
        logoView.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));

        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // ACTION_PICK with an image type lets the user choose a picture;
                    // onActivityResult checks for the same code, 100.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Copies every field into the member snapshots, then runs the checks in order and stops at the
     * first failure. That failure sets an error on its field and, in most branches, moves focus
     * there. Only when every check passes is the location sent for server validation. The activity
     * closes with RESULT_OK and the details only if the server answers "success".
     */
    public void saveDetails() {
        companyName = companyNameInput.getText().toString();
        address = addressInput.getText().toString();
        address2 = address2Input.getText().toString();
        phoneCode = phoneCodePicker.getSelectedCountryCode().toString();
        city = cityInput.getText().toString();
        postalCode = postalCodeInput.getText().toString();
        country = countryInput.getText().toString();
        email = emailInput.getText().toString();
        gst = gstInput.getText().toString();
        stateName = stateInput.getText().toString();
        currency = currencySpinner.getSelectedItem().toString();
        mobile = mobileInput.getText().toString();

        if (gstSwitch.isChecked()) {
            switchGst = "true";
        } else {
            switchGst = "false";
        }


        // A GST number is required only while the switch is on; with the switch off, an empty
        // number passes.
        if (gstSwitch.isChecked() && (gstInput.getText().toString().isEmpty())) {
            gstInput.setError("Enter Valid GST Number");
            gstInput.requestFocus();
        } else if (companyName.isEmpty()) {
            companyNameInput.setError("Please Enter Company Name");
            companyNameInput.requestFocus();
        } else if (mobile.isEmpty()) {
            mobileInput.setError("Please Enter Valid Mobile No");
            mobileInput.requestFocus();
        } else if (mobile.contains("+")) {
            mobileInput.setError("Please Enter Valid Mobile No");
            mobileInput.requestFocus();
        } else if (address.isEmpty()) {
            addressInput.setError("Please Enter Address");
            addressInput.requestFocus();
        } else if (address2.isEmpty()) {
            address2Input.setError("Please Enter Address line 2");
            address2Input.requestFocus();
        } else if (!email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+") || email.isEmpty()) {
            emailInput.setError("Invalid Email ");
            emailInput.requestFocus();
        } else if (city.isEmpty()) {
            // An empty city only moves focus here; no error text is set.
            cityInput.requestFocus();
        } else if (country.isEmpty()) {
            countryInput.setError("Country Name Missing");
            countryInput.requestFocus();
        } else if (((!(mobile.length() == 10)) && mobile.isEmpty())) {
            mobileInput.setError("Please Enter Valid Mobile Number");
            mobileInput.requestFocus();
        } else if (!(gstInput.getText().toString().isEmpty()) && !(gst.length() == 15)) {
            gstInput.setError("Please Enter Valid GstIN ");

        } else if (postalCode.isEmpty() && !(postalCode.length() == 6)) {
            postalCodeInput.setError("Enter Valid Zip code");
            postalCodeInput.requestFocus();
        } else {

            // the server checks that country, state and city are known before the details are returned
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://billing-service.example/android/checkvalidation.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The reply is trimmed and compared without regard to case. "success" builds
                    // the result intent from the snapshot fields, and each of the three known
                    // error texts marks its own field. Any other reply, or a network error, leaves
                    // the screen unchanged with no message.
                    if (response.trim().equalsIgnoreCase("success")) {
                        Intent intent = new Intent();
                        intent.putExtra("ocompanyname", companyName);
                        intent.putExtra("oaddress", address);
                        intent.putExtra("oaddress2", address2);
                        intent.putExtra("ocity", city);
                        intent.putExtra("ocountry", country);
                        intent.putExtra("oemail", email);
                        intent.putExtra("omobile", mobile);
                        intent.putExtra("ogst", gst);
                        intent.putExtra("opostalcode", postalCode);
                        intent.putExtra("ostate", stateName);
                        // Either the saved logo or the newly picked one, as Base64 JPEG text.
                        intent.putExtra("image_data", imageData);
                        intent.putExtra("currency", currency);
                        intent.putExtra("switchgst", switchGst);
                        intent.putExtra("mocode", phoneCode);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (response.trim().equalsIgnoreCase("Invalid Country")) {
                        countryInput.setError("Invalid Country");
                    } else if (response.trim().equalsIgnoreCase("Invalid State")) {
                        stateInput.setError("Invalid State");
                    } else if (response.trim().equalsIgnoreCase("Invalid City")) {
                        cityInput.setError("Invalid City");
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                // Only the three location fields go to the server; the rest stay local and go into
                // the result intent.
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("country", country);
                    hashMap.put("state", stateName);
                    hashMap.put("city", city);
                    return hashMap;
                }
            };
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.getCache().clear();
            requestQueue.add(stringRequest);
        }


    }

    /**
     * Replaces the city suggestions with each entry's "name". A new adapter is built every time
     * but bound only when at least one city was read, and then with a threshold of 1.
     */
    @SuppressLint("ResourceType")
    public void showCities(JSONArray res) {
        cityNames.clear();
        for (int i = 0; i < res.length(); i++) {
            try {
                JSONObject jo = res.getJSONObject(i);
                cityNames.add(jo.getString("name"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cityNames);
        if (!(cityNames.size() == 0)) {
            cityInput.setAdapter(cityAdapter);
            cityInput.setThreshold(1);
            cityAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Posts the country id as "id", stores the reply's "result" array in lastResult and hands it
     * to showStates. A reply without that array is logged and leaves the state list as it was, and
     * network errors are ignored.
     */
    public void loadStates(String countryId) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://billing-service.example/android/statelist.php",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            lastResult = obj.getJSONArray("result");
                            showStates(lastResult);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("id", countryId);
                return map;
            }

        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }


    /**
     * Works like loadStates, but for cities. The state id goes out as "id", and the "result" array
     * reaches showCities through lastResult.
     */
    public void loadCities(String stateId) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://billing-service.example/android/citylist.php",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        {

                            try {
                                JSONObject obj = new JSONObject(response);

                                lastResult = obj.getJSONArray("result");
                                showCities(lastResult);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("id", stateId);
                return map;
            }

        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
