/*
 * Checks OrganizationDetails' save validation one field at a time, and its handling of a city the
 * server refuses. saveStopsAt clicks Save, compares the field's error, clears it and confirms the
 * screen stayed open. The first test fixes one field per step, so each call proves which check
 * runs next.
 */
package bratelio.gstinvoicemaker;

import static bratelio.gstinvoicemaker.InvoiceFormTest.savedOrganization;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrganizationDetailsTest extends AppTestSupport {

    /** Save stops at field, marked with error (null: focus only), and sends nothing. */
    static void saveStopsAt(OrganizationDetails org, TextView field, String error) throws InterruptedException {
        org.saveButton.performClick();
        // Errors are compared as strings; an expected null means the field got no error text.
        assertEquals(error, field.getError() == null ? null : field.getError().toString());
        // Clearing stops a stale error from satisfying a later step on the same field.
        field.setError(null);
        idleFor(300);
        assertFalse(org.isFinishing());
    }

    @Test
    public void saveChecksTheFieldsInOrder() throws Exception {
        OrganizationDetails org = launch(OrganizationDetails.class, null);
        org.gstSwitch.setChecked(true);
        // With GST on, an empty GST number is checked first. The short value typed next passes
        // that check but fails the full GSTIN check near the end.
        saveStopsAt(org, org.gstInput, "Enter Valid GST Number");
        type(org, R.id.gst, "29ABC");
        saveStopsAt(org, org.companyNameInput, "Please Enter Company Name");
        type(org, R.id.company_name, "Acme Traders");
        saveStopsAt(org, org.mobileInput, "Please Enter Valid Mobile No");
        type(org, R.id.mobile, "+919876543210");
        // A number with a + prefix is rejected just like an empty one.
        saveStopsAt(org, org.mobileInput, "Please Enter Valid Mobile No");
        type(org, R.id.mobile, "9876543210");
        saveStopsAt(org, org.addressInput, "Please Enter Address");
        type(org, R.id.address, "12 MG Road");
        saveStopsAt(org, org.address2Input, "Please Enter Address line 2");
        type(org, R.id.address1, "Shivajinagar");
        type(org, R.id.email, "acct@acme");
        // An email without a dot after the @ fails; the trailing space is part of the message.
        saveStopsAt(org, org.emailInput, "Invalid Email ");
        type(org, R.id.email, "accounts@mail.acme-traders.in");
        // An empty city gets focus but no error text.
        saveStopsAt(org, org.cityInput, null);
        assertTrue(org.cityInput.hasFocus());
        org.cityInput.setText("Mysuru");
        saveStopsAt(org, org.countryInput, "Country Name Missing");
        org.countryInput.setText("India");
        saveStopsAt(org, org.gstInput, "Please Enter Valid GstIN ");
        type(org, R.id.gst, "29ABCDE1234F1Z5");
        // The postal code is checked last.
        saveStopsAt(org, org.postalCodeInput, "Enter Valid Zip code");
    }

    @Test
    public void aCityTheServerRejectsIsMarkedAndBackOpensTheForm() throws Exception {
        savedOrganization();
        // The saved city is replaced with one that the earlier form test lists under another
        // state.
        myPrefs().edit().putString("ocity", "Chennai").commit();
        OrganizationDetails org = launch(OrganizationDetails.class, null);
        org.saveButton.performClick();
        // The rejection arrives after the click returns, so the test polls for the error.
        assertTrue(waitUntil(() -> org.cityInput.getError() != null));
        assertEquals("Invalid City", org.cityInput.getError().toString());
        assertFalse(org.isFinishing());

        // Back starts the invoice form and finishes this screen.
        org.onBackPressed();
        assertEquals(invoice.class.getName(), shadowOf(org).getNextStartedActivity().getComponent().getClassName());
        assertTrue(org.isFinishing());
    }
}
