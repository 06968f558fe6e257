/*
 * Robolectric tests of the invoice form's Generate button, built on InvoiceFormTestBase helpers.
 * There is one case per route: plain or template layout, crossed with same-state, inter-state or
 * no-GST billing. Each case checks the tax heading written into INV-7.pdf and that the PDF is then
 * opened. Further tests cover the order of the checks that stop Generate before any file is
 * written, the storage permission request and its refusal, and the album grid that lists saved
 * PDFs and opens one in PDF_Activity.
 */
package bratelio.gstinvoicemaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import bratelio.gstinvoicemaker.showpdf.PDF_Activity;

/** Generate on the invoice form: one case per route, the checks before it, storage, saved invoices. */
@RunWith(RobolectricTestRunner.class)
public class GenerateInvoiceTest extends InvoiceFormTestBase {

    /** Clicks Generate, checks the saved PDF, and returns the form. */
    private static invoice generate(String switchGst, String clientState, boolean template, String taxHeader) throws Exception {
        // switchGst is "true" or "false". In these cases Maharashtra is the same-state client and
        // Karnataka the inter-state one.
        invoice form = filledForm(switchGst, clientState, template);
        form.findViewById(R.id.generate).performClick();
        // The form's invoice number is INV-7, so the writer must have saved
        // Documents/myinvoice/INV-7.pdf, and its content must carry the expected tax heading and
        // "Bill To".
        assertTrue(assertInvoicePdf(myinvoice("INV-7.pdf"), form, taxHeader).contains("Bill To"));
        return form;
    }

    /** The writer opened the saved PDF: ACTION_VIEW for that file as application/pdf. */
    private static void assertOpensPdf(invoice form) {
        // getNextStartedActivity consumes intents in start order, so any earlier start must
        // already have been read.
        Intent view = offered(shadowOf(form).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The data Uri's path is compared with the file's absolute path, so the viewer is sent the
        // exact saved file.
        assertEquals(myinvoice("INV-7.pdf").getAbsolutePath(), view.getData().getPath());
    }

    @Test
    public void plainSameStateWritesCgstAndSgst() throws Exception {
        assertOpensPdf(generate("true", "Maharashtra", false, "CGST SGST"));
    }

    @Test
    public void plainInterStateWritesIgst() throws Exception {
        assertOpensPdf(generate("true", "Karnataka", false, "IGST"));
    }

    @Test
    public void plainNoGstWritesTaxOpensItAndShowsSavedInvoices() throws Exception {
        // On the no-GST plain route, the saved-invoices screen is started before the viewer. The
        // two intents are read in that order.
        invoice form = generate("false", "Maharashtra", false, "Tax");
        assertEquals(bratelio.gstinvoicemaker.showpdf.MainActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertOpensPdf(form);
    }

    @Test
    public void templateSameStateWritesCgstAndSgst() throws Exception {
        assertOpensPdf(generate("true", "Maharashtra", true, "CGST SGST"));
    }

    @Test
    public void templateInterStateWritesIgst() throws Exception {
        assertOpensPdf(generate("true", "Karnataka", true, "IGST"));
    }

    @Test
    public void templateNoGstWritesTax() throws Exception {
        assertOpensPdf(generate("false", "Maharashtra", true, "Tax"));
    }

    @Test
    public void checksStopGenerateBeforeAnyPdf() throws Exception {
        // Each round restores both parties and then removes every key starting with "o"
        // (organization) or "c" (client). Only that one party is missing when Generate is clicked.
        for (String party : new String[]{"o", "c"}) {
            saveParties("true", "Maharashtra", false);
            SharedPreferences.Editor prefs = myPrefs().edit();
            for (String key : myPrefs().getAll().keySet()) {
                if (key.startsWith(party)) {
                    prefs.remove(key);
                }
            }
            prefs.commit();
            invoice form = fillFields(openForm(true));
            addItem(form, "Basmati rice", "25 kg bag", "250", "4", "1006", "18");
            form.findViewById(R.id.generate).performClick();
            assertEquals(party.equals("o") ? "Please Enter the Organization Details"
                    : "Please Enter the Client Details before Creating Invoice", ShadowToast.getTextOfLatestToast());
        }

        saveParties("true", "Maharashtra", false);
        invoice form = fillFields(openForm(true));
        // Both parties are present but no item is added, so the item check is the one that fires.
        form.findViewById(R.id.generate).performClick();
        assertEquals("Enter Atleast one Item", ShadowToast.getTextOfLatestToast());

        addItem(form, "Basmati rice", "25 kg bag", "250", "4", "1006", "18");
        EditText invoiceNo = form.findViewById(R.id.invoiceno);
        // An empty invoice number is reported on the field itself, without a toast being asserted.
        invoiceNo.setText("");
        form.findViewById(R.id.generate).performClick();
        assertEquals("Invoice no missing", invoiceNo.getError().toString());

        invoiceNo.setText("INV-7");
        EditText dueDate = form.findViewById(R.id.duedate);
        // This due date is rejected with a field error and a toast, which also shows that the
        // earlier checks now pass.
        dueDate.setText("29-02-2024");
        form.findViewById(R.id.generate).performClick();
        assertEquals("invalid due date", dueDate.getError().toString());
        assertEquals("Invalid Due Date", ShadowToast.getTextOfLatestToast());
        // None of the stopped attempts may have written the PDF.
        assertFalse(myinvoice("INV-7.pdf").exists());
    }

    @Test
    public void withoutStorageTheWriterAsksForItAndARefusalIsReported() throws Exception {
        saveParties("true", "Maharashtra", false);
        // openForm(false) leaves storage access ungranted, so Generate first shows the explanation
        // dialog.
        invoice form = fillFields(openForm(false));
        addItem(form, "Basmati rice", "25 kg bag", "250", "4", "1006", "18");
        form.findViewById(R.id.generate).performClick();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You need to allow access to Storage", shadowOf(dialog).getMessage().toString());
        // Only the positive button leads to the system request, with code 111 for
        // WRITE_EXTERNAL_STORAGE.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
        assertEquals(111, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // The denial is delivered by hand, as the system would deliver it. It must produce the
        // toast and still no file.
        form.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("WRITE_EXTERNAL Permission Denied", ShadowToast.getTextOfLatestToast());
        assertFalse(myinvoice("INV-7.pdf").exists());
    }

    @Test
    public void albumListsTheSavedInvoicesAndATapShowsOne() throws Exception {
        // Two invoices are generated, INV-7 and then INV-8, by changing the number between clicks.
        invoice form = filledForm("true", "Maharashtra", false);
        form.findViewById(R.id.generate).performClick();
        ((EditText) form.findViewById(R.id.invoiceno)).setText("INV-8");
        form.findViewById(R.id.generate).performClick();

        form.findViewById(R.id.album).performClick();
        bratelio.gstinvoicemaker.showpdf.MainActivity grid = follow(form, bratelio.gstinvoicemaker.showpdf.MainActivity.class);
        GridView gv = grid.findViewById(R.id.gv);
        assertEquals(2, gv.getAdapter().getCount());
        // The grid order is not assumed: both names are accepted, and only the INV-8 cell is
        // tapped.
        for (int i = 0; i < 2; i++) {
            android.view.View cell = gv.getAdapter().getView(i, null, gv);
            String name = ((TextView) cell.findViewById(R.id.nameTxt)).getText().toString();
            assertTrue(name, name.equals("INV-7.pdf") || name.equals("INV-8.pdf"));
            if (name.equals("INV-8.pdf")) {
                cell.performClick();
            }
        }

        PDF_Activity viewer = follow(grid, PDF_Activity.class);
        PDFView pdfView = viewer.findViewById(R.id.pdfView);
        // The viewer loads exactly the tapped file, and that invoice fits on one page.
        assertEquals(myinvoice("INV-8.pdf"), pdfView.getLoadedFile());
        assertEquals(1, pdfView.getPageCount());
    }
}
