/*
 * Presses Send on the invoice form under Robolectric for each mix of GST switch, client state and
 * template flag. Each case checks the PDF saved as INV-7.pdf and the mail offered through a
 * chooser. All the route cases go through sends(), which clicks once, then reads the file and then
 * the one started activity. The last case adds no item and expects a toast in place of any started
 * activity.
 */
package bratelio.gstinvoicemaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Send on the invoice form: one case per route, each mailing the PDF its writer saved. */
@RunWith(RobolectricTestRunner.class)
public class SendInvoiceTest extends InvoiceFormTestBase {

    /**
     * taxHeader is the header that assertInvoicePdf expects for the route. With switchGst "true",
     * Maharashtra gives "CGST SGST" and Karnataka gives "IGST"; with "false" it is "Tax".
     */
    private static void sends(String switchGst, String clientState, boolean template, String taxHeader) throws Exception {
        invoice form = filledForm(switchGst, clientState, template);
        form.findViewById(R.id.send).performClick();
        File pdf = myinvoice("INV-7.pdf");
        assertInvoicePdf(pdf, form, taxHeader);

        // getNextStartedActivity returns the intent that the click started, and it must be the
        // chooser. offered(chooser) then gives the inner intent, which is checked as ACTION_SEND.
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = offered(chooser);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"ravi@zenith.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Invoice from Acme Traders", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body itself is the failure message, so a mismatch prints the whole text.
        assertTrue(body, body.startsWith("Dear Ravi,") && body.contains("attached invoice INV-7.") && body.endsWith("Acme Traders"));
        Uri attached = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        // Only the Uri's path is compared, so the attachment must carry the saved file's absolute
        // path as its path.
        assertEquals(pdf.getAbsolutePath(), attached.getPath());
    }

    @Test
    public void plainSameStateMailsCgstAndSgst() throws Exception {
        sends("true", "Maharashtra", false, "CGST SGST");
    }

    @Test
    public void plainInterStateMailsIgst() throws Exception {
        sends("true", "Karnataka", false, "IGST");
    }

    @Test
    public void plainNoGstMailsTax() throws Exception {
        sends("false", "Maharashtra", false, "Tax");
    }

    @Test
    public void templateSameStateMailsCgstAndSgst() throws Exception {
        sends("true", "Maharashtra", true, "CGST SGST");
    }

    @Test
    public void templateInterStateMailsIgst() throws Exception {
        sends("true", "Karnataka", true, "IGST");
    }

    @Test
    public void templateNoGstMailsTax() throws Exception {
        sends("false", "Maharashtra", true, "Tax");
    }

    @Test
    public void withoutItemsNothingIsMailed() throws Exception {
        saveParties("true", "Maharashtra", false);
        invoice form = fillFields(openForm(true));
        form.findViewById(R.id.send).performClick();
        // The toast text is matched exactly, spelling included. A null next activity shows that no
        // chooser was started.
        assertEquals("Add Atleast one Item", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
