/*
 * Robolectric tests of the AddClient screen running against BackendStub. They cover three things.
 * A client stored in MyPrefs is prefilled and, after the server accepts it, returned as result
 * extras. Picking a country or state loads the next list from the server. Bad input is caught
 * either locally before any request or by the server's rejection. Each test launches a fresh
 * activity, and server replies arrive asynchronously, so assertions poll with waitUntil.
 */
package bratelio.gstinvoicemaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddClientTest extends AppTestSupport {

    /** A client as the invoice screen stores it in MyPrefs, under the keys AddClient returns it. */
    static final String[][] CLIENT = {{"cclientname", "Ravi Kumar"}, {"ccompanyname", "Ravi Traders"},
            {"caddress", "12 MG Road"}, {"caddress2", "Near Fort"}, {"ccountry", "India"}, {"cstate", "Karnataka"},
            {"ccity", "Mysuru"}, {"cpostalcode", "570001"}, {"cemail", "ravi@mail.traders.in"}, {"cmobile", "9876543210"}};

    /**
     * Writes every CLIENT pair plus "ccode". commit() is synchronous, so the activity launched
     * next reads the values.
     */
    static void storeClient() {
        SharedPreferences.Editor prefs = myPrefs().edit();
        for (String[] field : CLIENT) {
            prefs.putString(field[0], field[1]);
        }
        prefs.putString("ccode", "1").commit();
    }

    @Test
    public void storedClientIsShownAndComesBackAfterTheServerSaysSuccess() throws Exception {
        storeClient();
        // No intent is passed, so the screen fills itself only from MyPrefs.
        AddClient a = launch(AddClient.class, null);
        assertEquals("Ravi Traders", a.companyNameField.getText().toString());
        // the stored country and state load their states and cities
        assertTrue(waitUntil(() -> items(a.cityField.getAdapter()).contains("Mysuru")));
        assertTrue(waitUntil(() -> items(a.stateField.getAdapter()).contains("Karnataka")));

        // Save sends the fields to the server. The screen finishes only after a success reply,
        // which is why the test waits on isFinishing.
        a.findViewById(R.id.save).performClick();
        assertTrue(waitUntil(a::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        // Each CLIENT key comes back as an extra of the same name. The key is used as the
        // assertion message, so a failure names the field.
        for (String[] field : CLIENT) {
            assertEquals(field[0], field[1], result.getStringExtra(field[0]));
        }
        // The stored "ccode" comes back under a different key, "mcode".
        assertEquals("1", result.getStringExtra("mcode"));
        // No GSTIN is stored, so the empty GST field is returned as "" rather than being left out.
        assertEquals("", result.getStringExtra("cgstin"));
    }

    @Test
    public void countryGivesItsStatesAndStateItsCitiesFromTheServer() throws Exception {
        AddClient a = launch(AddClient.class, null);
        // BackendStub serves three countries; the country adapter fills only after that reply
        // arrives.
        assertTrue(waitUntil(() -> items(a.countryField.getAdapter()).size() == 3));

        pickSuggestion(a.countryField, "Ind", "India");
        assertTrue(waitUntil(() -> !items(a.stateField.getAdapter()).isEmpty()));
        assertEquals(List.of("Karnataka", "Tamil Nadu", "Maharashtra"), items(a.stateField.getAdapter()));

        // The cities list is expected only once a state is picked, and it holds just that state's
        // cities.
        pickSuggestion(a.stateField, "Tam", "Tamil Nadu");
        assertTrue(waitUntil(() -> !items(a.cityField.getAdapter()).isEmpty()));
        assertEquals(List.of("Chennai", "Coimbatore"), items(a.cityField.getAdapter()));
    }

    @Test
    public void localChecksFlagTheFirstBadFieldAndSendNothing() throws Exception {
        storeClient();
        AddClient a = launch(AddClient.class, null);
        type(a, R.id.email, "ravi@traders");
        a.findViewById(R.id.save).performClick();
        // The expected messages keep their exact text, including a trailing space.
        assertEquals("Invalid Email ", error(a, R.id.email));

        type(a, R.id.email, "ravi@traders.in");
        // A country-code prefix makes the mobile number invalid, while the plain ten digits below
        // pass.
        type(a, R.id.mobile, "+919876543210");
        a.findViewById(R.id.save).performClick();
        assertEquals("Please Enter Valid Mobile No", error(a, R.id.mobile));

        type(a, R.id.mobile, "9876543210");
        type(a, R.id.gst, "29ABCDE");
        a.findViewById(R.id.save).performClick();
        assertEquals("Please Enter Valid GstIN ", error(a, R.id.gst));

        // had any of these been sent, the server would have accepted the place and closed the screen
        idleFor(1000);
        assertFalse(a.isFinishing());
    }

    /**
     * Here the local checks pass and the server rejects the place. The error is set only when the
     * reply arrives, hence the waiting on getError.
     */
    @Test
    public void placeTheServerRejectsIsMarkedAndTheScreenStays() throws Exception {
        storeClient();
        AddClient a = launch(AddClient.class, null);
        type(a, R.id.country, "Narnia");
        a.findViewById(R.id.save).performClick();
        assertTrue(waitUntil(() -> a.countryField.getError() != null));
        assertEquals("Invalid Country", a.countryField.getError().toString());

        // The country is corrected first, so the next rejection can only come from the city.
        type(a, R.id.country, "India");
        type(a, R.id.city, "Atlantis");
        a.findViewById(R.id.save).performClick();
        assertTrue(waitUntil(() -> a.cityField.getError() != null));
        assertEquals("Invalid City", a.cityField.getError().toString());
        assertFalse(a.isFinishing());
    }
}
