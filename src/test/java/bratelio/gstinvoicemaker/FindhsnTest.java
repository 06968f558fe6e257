/*
 * Robolectric tests of the findhsn screen against BackendStub. Picking a suggested item triggers a
 * lookup that fills HSN and tax, and Save returns both as result extras. An unknown item clears
 * the HSN and sets tax to "0". Without a network the screen warns the user but still asks for the
 * item list.
 */
package bratelio.gstinvoicemaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindhsnTest extends AppTestSupport {

    @Test
    public void pickingASuggestedItemFillsHsnAndTaxAndSaveReturnsThem() throws Exception {
        findhsn activity = launch(findhsn.class, null);
        AutoCompleteTextView item = activity.findViewById(R.id.autocompletetextview);
        EditText hsn = activity.findViewById(R.id.hsn);
        EditText tax = activity.findViewById(R.id.tax);
        // The adapter exists only after the item-list reply, and BackendStub serves twelve items.
        assertTrue(waitUntil(() -> item.getAdapter() != null && item.getAdapter().getCount() == 12));

        pickSuggestion(item, "Basm", "Basmati rice");
        assertEquals("Basmati rice", item.getText().toString());
        // HSN and tax are filled by a second request after the pick, so the test waits for the HSN
        // field before reading them.
        assertTrue(waitUntil(() -> hsn.length() > 0));
        assertEquals("1006", hsn.getText().toString());
        assertEquals("5", tax.getText().toString());

        // Save finishes the screen at once, with no server round trip, so isFinishing is checked
        // without waiting.
        activity.findViewById(R.id.save).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("1006", result.getStringExtra("hsn"));
        assertEquals("5", result.getStringExtra("tax"));
    }

    @Test
    public void anItemTheServerDoesNotKnowLeavesNoEarlierValues() throws Exception {
        findhsn activity = launch(findhsn.class, null);
        EditText hsn = activity.findViewById(R.id.hsn);
        // The text is set directly and loadHsn is called by hand, which skips the drop-down pick.
        activity.itemInput.setText("Basmati rice");
        activity.loadHsn();
        assertTrue(waitUntil(() -> hsn.length() > 0));
        // The second lookup must clear the HSN from the first: hsn goes from non-empty back to
        // empty, and tax becomes "0".
        activity.itemInput.setText("Saffron");
        activity.loadHsn();
        assertTrue(waitUntil(() -> hsn.length() == 0));
        assertEquals("0", ((EditText) activity.findViewById(R.id.tax)).getText().toString());
    }

    @Test
    public void offlineItWarnsAndStillAsksForTheItems() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen's connectivity check see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        findhsn activity = launch(findhsn.class, null);
        assertEquals("Please Enable Your Internet Connection", ShadowToast.getTextOfLatestToast());
        // The item request is still sent after the warning, so the adapter still gets filled.
        assertTrue(waitUntil(() -> activity.itemInput.getAdapter() != null));
    }
}
