/*
 * Shared steps for the invoice form tests: seeding both parties in MyPrefs, opening the form with
 * storage permissions, typing the header fields, and adding items through ItemPickerActivity. The
 * PDF helpers read a saved invoice back with iText. opened and returnTo replace the system's
 * start-for-result round trip. opened asserts which screen and request code the last tap asked for
 * and launches it with that intent, and returnTo delivers the finished screen's result code and
 * data to the caller. assertInvoicePdf ties the PDF to the form by looking for the form's own
 * total texts in it.
 */
package bratelio.gstinvoicemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Drives the invoice form as a user does: organization and client as the form reads them from
 * MyPrefs, items through the Add-item screen's result, then the real Generate/Send buttons.
 */
public abstract class InvoiceFormTestBase extends AppTestSupport {

    /**
     * Both storage permissions, granted together by openForm when asked.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Organization "Acme Traders" (Maharashtra, with a logo) and client "Zenith Foods" in clientState. */
    static void saveParties(String switchGst, String clientState, boolean template) {
        // An 8×8 red PNG, Base64-encoded into image_data, gives the PDF a logo; assertInvoicePdf
        // expects exactly one image on page one.
        Bitmap logo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // templates is "1" when template is true and an empty string otherwise, and switchGst is
        // stored as passed.
        myPrefs().edit()
                .putString("ocompanyname", "Acme Traders").putString("oemail", "acme@example.com")
                .putString("omobile", "9876543210").putString("ocode", "+91").putString("ocity", "Pune")
                .putString("oaddress", "12 MG Road").putString("oaddress2", "Camp").putString("ocountry", "India")
                .putString("opostalcode", "411001").putString("ostate", "Maharashtra").putString("ogst", "27AAACA1111A1Z1")
                .putString("image_data", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT))
                .putString("switchgst", switchGst)
                .putString("ccompanyname", "Zenith Foods").putString("cclientname", "Ravi").putString("cemail", "ravi@zenith.example")
                .putString("cmobile", "9123456780").putString("ccode", "+91").putString("ccity", "Nagpur")
                .putString("caddress", "4 Ring Road").putString("caddress2", "Sitabuldi").putString("ccountry", "India")
                .putString("cpostalcode", "440012").putString("cstate", clientState).putString("cgstin", "27BBBCB2222B1Z2")
                .putString("templates", template ? "1" : "").commit();
    }

    /** Opens the form, storage granted as a user grants it (or not). */
    static invoice openForm(boolean grantStorage) {
        if (grantStorage) {
            // Granted on the application before the activity is built, so the form finds them when
            // it starts.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        documents();
        // Not launch(): in a focused form, after Generate's checks, a list's scroll bar keeps redrawing
        // on the paused clock and the next screen's start never idles.
        return Robolectric.buildActivity(invoice.class).setup().get();
    }

    /** Fills in the invoice fields as a user types them. */
    static invoice fillFields(invoice form) {
        type(form, R.id.invoiceno, "INV-7");
        // The dates are typed in dd-MM-yyyy, and assertInvoicePdf looks for these exact strings.
        type(form, R.id.invoicedate, "01-03-2024");
        type(form, R.id.duedate, "31-03-2024");
        type(form, R.id.po, "PO-55");
        type(form, R.id.dc, "DC-66");
        type(form, R.id.clientnotes, "Thanks for the order");
        return form;
    }

    /** The form with both parties saved, the fields filled and two items added. */
    static invoice filledForm(String switchGst, String clientState, boolean template) {
        saveParties(switchGst, clientState, template);
        invoice form = fillFields(openForm(true));
        // Line amounts are 4 × 250 = 1000 and 2 × 120.5 = 241, with HSN 1006 and 902 shown in
        // their PDF rows.
        addItem(form, "Basmati rice", "25 kg bag", "250", "4", "1006", "18");
        addItem(form, "Tea", "Assam leaf", "120.5", "2", "902", "5");
        return form;
    }

    /** Starts the screen from asked for with requestCode, with the Intent it started, as the system would. */
    static <T extends Activity> T opened(Activity from, Class<T> screen, int requestCode) {
        // getNextStartedActivityForResult consumes the started intent, so successive calls check
        // started screens in order.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return launch(screen, started.intent);
    }

    /** Hands the result the finished screen set back to the form. */
    static void returnTo(Activity form, Activity screen) {
        assertTrue(screen.isFinishing());
        // The screen's own start intent is passed as the request intent, alongside the result it
        // set before finishing.
        shadowOf(form).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Add item → fill the item screen → Save, and hand its result back to the form. */
    static void addItem(invoice form, String name, String desc, String price, String qty, String hsn, String tax) {
        form.findViewById(R.id.additem).performClick();
        ItemPickerActivity picker = opened(form, ItemPickerActivity.class, 1);
        type(picker, R.id.product_name, name);
        type(picker, R.id.description, desc);
        type(picker, R.id.unitprice, price);
        type(picker, R.id.quantity, qty);
        type(picker, R.id.hsn, hsn);
        type(picker, R.id.tax, tax);
        picker.findViewById(R.id.save).performClick();
        // RESULT_OK is asserted before the hand-back, so an item rejected by validation fails here
        // instead of quietly adding nothing.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        returnTo(form, picker);
    }

    /** The text of every page, read back with iText. */
    static String pdfText(File pdf) throws IOException {
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        StringBuilder text = new StringBuilder();
        // iText numbers pages from 1, and a newline separates each page's text.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    static int imagesOnFirstPage(File pdf) throws IOException {
        // A one-element array, so the anonymous listener can increment a count held by the
        // enclosing method.
        final int[] images = {0};
        // Only page 1 is parsed, and only renderImage counts; the text callbacks do nothing.
        new PdfReaderContentParser(new PdfReader(pdf.getAbsolutePath())).processContent(1, new RenderListener() {
            public void beginTextBlock() {}
            public void renderText(TextRenderInfo info) {}
            public void endTextBlock() {}
            public void renderImage(ImageRenderInfo info) { images[0]++; }
        });
        return images[0];
    }

    /**
     * The saved invoice: title, header fields, logo, client left and organization right, both item
     * rows under the route's tax header(s), the form's totals, notes and signature.
     */
    static String assertInvoicePdf(File pdf, invoice form, String taxHeader) throws IOException {
        assertTrue(pdf + " saved", pdf.isFile());
        String text = pdfText(pdf);
        // Client and organization sit in side-by-side columns, so each extracted line reads the
        // client value and then the organization value.
        for (String expected : new String[]{"Tax Invoice", "INV-7", "01-03-2024", "31-03-2024", "PO-55", "DC-66",
                "Zenith Foods Acme Traders", "4 Ring Road 12 MG Road", "Sitabuldi Camp", "Nagpur Pune",
                "Ph : 9123456780 Ph : 9876543210", "Email : ravi@zenith.example Email : acme@example.com",
                "S.No Items & Desc HSN Qty Unit Cost " + taxHeader + " Amount", "25 kg bag", "Assam leaf",
                text(form, R.id.text_subtotal_amount), text(form, R.id.text_tax_amount), text(form, R.id.text_total_amount),
                "Thanks for the order", "Authorized Signature"}) {
            assertTrue(expected + " in\n" + text, text.contains(expected));
        }
        // One "( \S+)" group per word of the tax header, so "CGST SGST" needs two cells and a
        // single header one, each any non-space text.
        String taxCells = "( \\S+){" + taxHeader.split(" ").length + "} ";
        // same state: CGST and SGST each carry half the line tax, 4 × 250 × 18 / 100 / 2
        String riceTaxCells = taxHeader.equals("CGST SGST") ? " 90\\.00 90\\.00 " : taxCells;
        // "250\.00?" accepts 250.0 or 250.00, and MULTILINE lets ^ and $ match at each extracted
        // line.
        assertTrue(text, Pattern.compile("^1 Basmati rice 1006 4 250\\.00?" + riceTaxCells + "1000\\.00?$", Pattern.MULTILINE).matcher(text).find());
        assertTrue(text, Pattern.compile("^2 Tea 902 2 120\\.50?" + taxCells + "241\\.00?$", Pattern.MULTILINE).matcher(text).find());
        assertEquals("logo", 1, imagesOnFirstPage(pdf));
        return text;
    }

    /** The intent itself, or the one a chooser offers. */
    static Intent offered(Intent started) {
        // A chooser's wrapped EXTRA_INTENT is returned; any other intent comes back unchanged.
        return Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
    }
}
