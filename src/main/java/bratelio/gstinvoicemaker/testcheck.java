/*
 * Fills cascading country and state spinners from a web service. onCreate GETs a country array and
 * fills countrySpinner. Each country selection POSTs its name to look up its id, and that reply
 * triggers a POST of the id whose result array fills stateSpinner. countryNames and stateNames
 * back the spinner adapters and are shared by onCreate, the Volley callbacks and the populate
 * methods. Volley delivers responses on the main thread, so the callbacks update views directly.
 */
package bratelio.gstinvoicemaker;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class testcheck extends AppCompatActivity {

    /**
     * Assigned in onCreate; the callbacks run later and rely on these being set.
     */
    public Spinner countrySpinner,stateSpinner;
    public ArrayList<String> countryNames,stateNames;
    /**
     * Last state array received; it stays set after populateStates runs.
     */
    public JSONArray stateArray;


    /**
     * Appends one name per element without clearing first, so a second call would repeat names. An
     * element that is not an object or lacks "name" is logged and skipped:
     * [{"id":"1","name":"A"},{"id":"2"}] adds only "A".
     */
    public void populateCountries(JSONArray json) {
        for(int i = 0; i < json.length(); i++) {
            try {
                JSONObject step = json.getJSONObject(i);
                countryNames.add(step.getString("name"));
                // Read after the name is added, so an element missing "id" still keeps its name;
                // the value is discarded.
                step.getString("id");
            }
            catch (JSONException e){
                e.printStackTrace();
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, countryNames);
        countrySpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    /**
     * POSTs the country name as form field "name" and expects {"result":[{"id":...}]}; only the
     * first entry's id is used. An empty result array makes getJSONObject(0) throw, which is
     * logged and ends the chain with no state request.
     */
    public void fetchCountryId(final String countryName){
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://invoice-server.example/android/getid.php",
                new Response.Listener<String>()
                {

                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getApplicationContext(),"response from country id"+response,Toast.LENGTH_LONG). show ();
                        try {
                            JSONObject jsonObj = new JSONObject(response);

// Getting JSON Array node
                            JSONArray result = jsonObj.getJSONArray("result");
                            JSONObject c = result.getJSONObject(0);
                            final String countryId = c.getString("id");
                            Toast.makeText(testcheck.this,countryId,Toast.LENGTH_SHORT).show();
                            // Starts the state lookup only once an id has been parsed.
                            fetchStates(countryId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener()
                {

                    // Network and HTTP errors end the chain with nothing shown.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {

            // Volley sends these pairs as the form-encoded POST body.
            @Override
            public Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("name", countryName);
                return params;
            }
        };
        // Each call creates its own request queue and empties its cache before enqueuing.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.getCache().clear();
        queue.add(postRequest);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testcheck);
        countrySpinner = findViewById(R.id.country);
        stateSpinner = findViewById(R.id.state);
        Spinner citySpinner = findViewById(R.id.city);
        // Created before the request is queued so the callbacks find non-null lists.
        countryNames = new ArrayList<String>();
        stateNames = new ArrayList<String>();
        ArrayList<String> cityNames = new ArrayList<>();
        JsonArrayRequest jsonArrayRequest =
                new JsonArrayRequest(
                        Request.Method.GET,
                        "https://invoice-server.example/android/countries.php",
                        null,
                        new Response.Listener<JSONArray>() {


                            @Override
                            public void onResponse(JSONArray response) {




                                // The countries endpoint returns a bare array such as
                                // [{"id":"1","name":"A"}].
                                populateCountries(response);



                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {


                            }
                        }
                );
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.getCache().clear();
        queue.add(jsonArrayRequest);


        // The listener is attached right after queuing; the response arrives later on the main
        // thread. Once the adapter is set, Spinner reports its initial selection, so the first
        // country's states load without a tap.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes countryNames because the adapter was built from that list.
                fetchCountryId(countryNames.get(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



    }
    /**
     * Same parsing rules as populateCountries. stateNames is emptied first, so it holds only the
     * chosen country's states. The adapter is attached only when at least one name exists.
     */
    public void populateStates(JSONArray json) {
        stateNames.clear();
        for(int i = 0; i < json.length(); i++) {
            try {
                JSONObject step = json.getJSONObject(i);
                stateNames.add(step.getString("name"));
                step.getString("id");
            }
            catch (JSONException e){
                e.printStackTrace();
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, stateNames);
        // With no names, the spinner keeps whatever adapter it already had.
        if(stateNames.size()!=0 ) {
            stateSpinner.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * POSTs the country id as form field "id" and expects an object whose "result" array goes to
     * stateArray and then to populateStates. A reply without "result" is logged and leaves the
     * state spinner unchanged.
     */
    public void fetchStates(final String countryId){
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://invoice-server.example/android/statelist.php",
                new Response.Listener<String>()
                {

                    @Override
                    public void onResponse(String response) {
                        // Shows the raw reply text in a long toast before parsing.
                        Toast.makeText(getApplicationContext(),"response from items2 id"+response,Toast.LENGTH_LONG). show ();
                        try {
                            JSONObject jsonObj = new JSONObject(response);

// Getting JSON Array node
                            stateArray = jsonObj.getJSONArray("result");

                            populateStates(stateArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener()
                {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("id", countryId);
                return params;
            }
        };
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.getCache().clear();
        queue.add(postRequest);
    }
}
