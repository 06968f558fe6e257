package bratelio.gstinvoicemaker;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import unnamed.BaseColor;
import unnamed.Chunk;
import unnamed.Document;
import unnamed.FontFactory;
import unnamed.Image;
import unnamed.PdfHelper;
import unnamed.PdfPCell;
import unnamed.PdfPTable;

/**
 * Activity that gathers seller, buyer and item details and writes them out as a PDF tax invoice.
 * generatePdf reads the public fields below, so they must be filled before it is called.
 */
@SuppressLint("WrongConstant")
public class invoice extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public String buyerName;
    public TextView subTotalTextView;
    public TextView totalTaxTextView;
    public String buyerEmail;
    public TextView totalTextView;
    public double rate;
    public String buyerGstin;
    public EditText notesEditText;
    public String buyerPhone;
    public String buyerState;
    public EditText deliveryChallanEditText;
    public String itemDescription;
    public EditText dueDateEditText;
    public int hsn;
    public EditText dateEditText;
    public EditText invoiceNumberEditText;
    public String itemName;
    public String sellerAddressLine1;
    public String sellerAddressLine2;
    public String sellerCity;
    public String sellerName;
    public String sellerEmail;
    public String sellerGstin;
    public String sellerPhone;
    /**
     * Read by generatePdf to build one table row per entry.
     */
    public ArrayList<Item> itemsList;
    public String sellerState;
    public Bitmap logoBitmap;
    public String buyerAddressLine1;
    public File pdfFile;
    public String buyerAddressLine2;
    public EditText poEditText;
    public String buyerCity;
    public int quantity;
    /**
     * Must be set before generatePdf runs. A null value makes the Base64 decode throw.
     */
    public String logoImageBase64;
    public Font itemFont;
    public Font fontNormal;

    /**
     * Builds the invoice PDF under Documents/myinvoice, named after the invoice number. The layout
     * runs top to bottom: title, invoice details, logo, addresses, item table, totals, notes and
     * signature. It throws FileNotFoundException if the output file cannot be opened.
     */
    public final void generatePdf() throws FileNotFoundException, DocumentException {

        // mkdir creates only the last folder, and its result is not checked. If the folder cannot
        // be created, the FileOutputStream below throws FileNotFoundException.
        File docsFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/myinvoice");
        if (!docsFolder.exists()) {
            docsFolder.mkdir();
        }

        String pdfnamess = docsFolder.getAbsolutePath();
        // The invoice number is used unchanged as the file name. Generating an invoice with the
        // same number replaces the earlier PDF, because FileOutputStream truncates an existing
        // file. An empty number gives a file named ".pdf".
        String pdfname = invoiceNumberEditText.getText().toString();
        pdfFile = new File(pdfnamess,  pdfname +".pdf");
        // The stream is opened before the document is built, so an unwritable path fails here,
        // before any layout work is done.
        FileOutputStream output = new FileOutputStream(pdfFile);

        // Font roles: fontW (12) for plain values, fontlarge (16 bold) for the title and the
        // names, and fontH (13 bold) for the header labels.
        Font fontW = new Font(Font.FontFamily.HELVETICA, 12);
        Font fontlarge = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD);
        Font fontH = new Font(Font.FontFamily.HELVETICA, 13, Font.BOLD);
        FontFactory.a("/assets/PlayfairDisplay-Regular.ttf", "Identity-H", true, 12.0F);

        Document document = new Document();
        PdfWriter.a(document, output);
        document.a();
        Paragraph itemParagraph = new Paragraph("");
        Paragraph headerParagraph = new Paragraph("");
        // Alignment 1 is Element.ALIGN_CENTER in iText, so the title is centered.
        Paragraph taxInvoiceParagraph = new Paragraph("Tax Invoice", fontlarge);
        taxInvoiceParagraph.setAlignment(1);
        Paragraph image = new Paragraph("");

        // Five columns hold ten cells, which makes two rows. The labels go in the first row and
        // the values in the second, in the same order, so each value sits under its label.
        PdfPTable poTable = new PdfPTable(5);
        PdfPCell invoicenoCell = new PdfPCell(new Phrase("Invoice No ", fontH));
        invoicenoCell.d(8);
        invoicenoCell.f(1);

        PdfPCell invoicedateCell = new PdfPCell(new Phrase("Invoice Date ", fontH));
        invoicedateCell.d(8);
        invoicedateCell.f(1);

        PdfPCell duedateHcell = new PdfPCell(new Phrase("Due Date ", fontH));
        duedateHcell.d(8);
        duedateHcell.f(1);

        PdfPCell pohcell = new PdfPCell(new Phrase("PO ", fontH));
        pohcell.d(8);
        pohcell.f(1);

        PdfPCell dcHcell = new PdfPCell(new Phrase("DC ", fontH));
        dcHcell.d(8);
        dcHcell.f(1);

        PdfPCell invonoCell = new PdfPCell(new Phrase(invoiceNumberEditText.getText().toString(), fontW));
        invonoCell.d(8);
        invonoCell.f(1);

        PdfPCell invodateCell = new PdfPCell(new Phrase(dateEditText.getText().toString(), fontW));
        invodateCell.d(8);
        invodateCell.f(1);

        PdfPCell duedateCell = new PdfPCell(new Phrase(dueDateEditText.getText().toString(), fontW));
        duedateCell.d(8);
        duedateCell.f(1);

        PdfPCell poCell = new PdfPCell(new Phrase(poEditText.getText().toString(), fontW));
        poCell.d(8);
        poCell.f(1);

        PdfPCell dcCell = new PdfPCell(new Phrase(deliveryChallanEditText.getText().toString(), fontW));
        dcCell.d(8);
        dcCell.f(1);

        poTable.d(100.0F);
        // The argument order here is the row order of the table. The four label cells and dcHcell
        // fill the first row, and the five value cells fill the second.
        PdfHelper.addCells(poTable, invoicenoCell, invoicedateCell, duedateHcell, pohcell);
        PdfHelper.addCells(poTable, dcHcell, invonoCell, invodateCell, duedateCell);
        poTable.a(poCell);
        poTable.a(dcCell);

        headerParagraph.add(poTable);

        // Android's Base64.decode throws on a null string and on malformed input. decodeByteArray
        // returns null if the bytes are not a supported image, and in that case the logo is
        // skipped.
        byte[] imageBytes = Base64.decode(logoImageBase64, Base64.DEFAULT);
        logoBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        if (logoBitmap != null) {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The logo is re-encoded as PNG before it goes into the PDF. PNG is lossless, so
                // Android ignores the quality value 100.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                Image logoImage = Image.a(byteArray);
                logoImage.e(2);
                logoImage.b(150.0f, 120.0f);
                image.add(logoImage);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                document.a(taxInvoiceParagraph);
                document.a(Chunk.i);
                PdfPTable addressTable = new PdfPTable(2);

                addressTable.d(100.0F); // Set table width to 100%

                // Buyer's details in the left column, seller's in the right one
                PdfPCell buyerHHCell = new PdfPCell(new Phrase("Bill To", fontlarge));
                buyerHHCell.d(0);
                PdfPCell buyerHCell = new PdfPCell(new Phrase(" ", fontlarge));
                buyerHCell.d(0);
                buyerHCell.f(2);
                PdfPCell sellerHHCell = new PdfPCell(new Phrase(" ", fontlarge));
                sellerHHCell.d(0);
                PdfPCell spaceHCell = new PdfPCell(new Phrase(" ", fontlarge));
                // Each helper call receives the cell built just before it, so these cells must be
                // created in this exact sequence. The text is the prefix followed by the field; a
                // null field is appended as the text "null".
                PdfPCell buyerNameCell = new PdfPCell(new Phrase(PdfHelper.borderedText(spaceHCell, 0, "").append(buyerName).toString(), fontlarge));
                PdfPCell sellerNameCell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerNameCell, 0, "").append(sellerName).toString(), fontlarge));
                sellerNameCell.d(0);
                sellerNameCell.f(2);
                sellerNameCell.f(2);
                // String concatenation turns a null address line into the text "null" instead of
                // throwing.
                PdfPCell buyerAddressCell = new PdfPCell(new Phrase("" + buyerAddressLine1, fontW));
                PdfPCell sellerAddressCell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerAddressCell, 0, "").append(sellerAddressLine1).toString(), fontW));
                PdfPCell buyerAddress2Cell = new PdfPCell(new Phrase(PdfHelper.borderedText(sellerAddressCell, 0, "").append(buyerAddressLine2).toString(), fontW));
                PdfPCell sellerAddress2Cell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerAddress2Cell, 0, "").append(sellerAddressLine2).toString(), fontW));
                PdfPCell buyerCityCell = new PdfPCell(new Phrase(PdfHelper.borderedAlignedText(sellerAddress2Cell, 0, 2, "").append(buyerCity).toString(), fontW));
                buyerCityCell.d(0);
                sellerAddressCell.f(2);
                PdfPCell sellerCityCell = new PdfPCell(new Phrase("" + sellerCity, fontW));
                PdfPCell buyerStateCell = new PdfPCell(new Phrase(PdfHelper.borderedAlignedText(sellerCityCell, 0, 2, "").append(buyerState).toString(), fontW));
                PdfPCell sellerStateCell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerStateCell, 0, "").append(sellerState).toString(), fontW));
                PdfPCell buyerPhoneCell = new PdfPCell(new Phrase(PdfHelper.borderedAlignedText(sellerStateCell, 0, 2, "Ph : ").append(buyerPhone).toString(), fontW));
                PdfPCell sellerPhoneCell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerPhoneCell, 0, "Ph : ").append(sellerPhone).toString(), fontW));
                PdfPCell buyerEmailCell = new PdfPCell(new Phrase(PdfHelper.borderedText(sellerPhoneCell, 0, "Email : ").append(buyerEmail).toString(), fontW));
                PdfPCell sellerEmailCell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerEmailCell, 0, "Email : ").append(sellerEmail).toString(), fontW));
                PdfPCell buyerGstinCell = new PdfPCell(new Phrase(PdfHelper.borderedAlignedText(sellerEmailCell, 0, 2, "GSTIN : ").append(buyerGstin).toString(), fontW));
                PdfPCell sellerGstinCell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerGstinCell, 0, "GSTIN : ").append(sellerGstin).toString(), fontW));
                sellerGstinCell.d(0);
                sellerGstinCell.f(2);
                sellerPhoneCell.f(2);

                // Add cells to the table
                addressTable.b(2);

                // The table has two columns, so the cells fill rows in pairs: the buyer value
                // lands on the left and the seller value on the right. Twenty cells give ten rows.
                // Inserting or removing a single cell moves every later value to the other side.
                addressTable.a(buyerHHCell);
                addressTable.a(buyerHCell);
                addressTable.a(sellerHHCell);
                PdfHelper.addCells(addressTable, spaceHCell, buyerNameCell, sellerNameCell, buyerAddressCell);
                PdfHelper.addCells(addressTable, sellerAddressCell, buyerAddress2Cell, sellerAddress2Cell, buyerCityCell);
                PdfHelper.addCells(addressTable, sellerCityCell, buyerStateCell, sellerStateCell, buyerPhoneCell);
                PdfHelper.addCells(addressTable, sellerPhoneCell, buyerEmailCell, sellerEmailCell, buyerGstinCell);
                addressTable.a(sellerGstinCell);

                itemParagraph.add(addressTable);
                document.a(headerParagraph);
                document.a(Chunk.i);
                document.a(Chunk.i);
                document.a(image);
                document.a(itemParagraph);
                document.a(Chunk.i);
                PdfPTable table = PdfHelper.newTableAfterText(document, Chunk.i, "", 7);
                // Relative column widths that add up to 8.1. The item and description column gets
                // 1.8 / 8.1, about 22% of the table width, and the others about 12% each, with
                // Amount at about 16%.
                table.a(new float[]{1.0F, 1.8F, 1.0F, 1.0F, 1.0F, 1.0F, 1.3F});

                table.d(100.0F);

                // Add header cells
                PdfPCell hcell1 = new PdfPCell(new Phrase(""));
                table.d().d(0);
                table.d(100.0F);
                table.b(0.0F);
                table.a(0.0F);

                hcell1.e(10);
                hcell1.i(6.0F);
                hcell1.a(new BaseColor(140, 221, 8)); // Light greenish background

                hcell1.f(1);
                hcell1.d(0);
                table.a(hcell1);
                table.d().f(1);
                table.d().a(BaseColor.c);
                table.d().j(8.0F);
                table.d().j(8.0F);
                table.d().d(1.0F);
                table.d().b(BaseColor.c);
                table.d().f(2);
                table.a("S.No");
                table.d().f(0);
                table.a("Items & Desc");
                table.d().f(2);
                PdfHelper.addAlignedCells(table, "HSN", 2, "Qty", 2);
                PdfHelper.addAlignedCells(table, "Unit Cost", 2, "IGST", 2);
                table.a("Amount");
                hcell1.b(BaseColor.e);
                hcell1.c(4.0F);
                hcell1.d(0);
                table.d().f(1);
                table.d().a((BaseColor) null);
                table.d().k(10.0F);
                table.d().k(10.0F);
                while (itemsList.size() > 0) {}
                hcell1.d(0);

                document.a(table);

                PdfPTable totTable = PdfHelper.newTableAfter(document, Chunk.i, 2);
                totTable.a(new float[]{3.0F, 1.0F});
                totTable.d(100.0F);

                PdfPCell hsr1Cell = new PdfPCell(new Phrase("SubTotal"));
                hsr1Cell.d(0);
                hsr1Cell.f(2);

                PdfPCell hdr11Cell = new PdfPCell(new Phrase(subTotalTextView.getText().toString()));
                hdr11Cell.d(0);
                hdr11Cell.f(2);

                PdfPCell hsr2Cell = new PdfPCell(new Phrase("Total Tax"));
                hsr2Cell.d(0);
                hsr2Cell.f(2);

                PdfPCell hdr22Cell = new PdfPCell(new Phrase(totalTaxTextView.getText().toString()));
                hdr22Cell.d(0);
                hdr22Cell.f(2);

                PdfPCell hsr3Cell = new PdfPCell(new Phrase("Total Amount"));
                hsr3Cell.d(0);
                hsr3Cell.f(2);

                PdfPCell hdr33Cell = new PdfPCell(new Phrase(totalTextView.getText().toString()));
                hdr33Cell.d(0);
                hdr33Cell.f(2);

                totTable.a(hsr1Cell);
                PdfHelper.addCells(totTable, hdr11Cell, hsr2Cell, hdr22Cell, hsr3Cell);
                totTable.a(hdr33Cell);

                document.a(totTable);

                // Notes Section
                Paragraph notesParagraph = new Paragraph(notesEditText.getText().toString());
                notesParagraph.setAlignment(0);

                Paragraph sellerSignatureParagraph = PdfHelper.newParagraphAfter(document, Chunk.i, "Authorized Signature", 2, notesParagraph);

                document.a(Chunk.i);
                document.a(sellerSignatureParagraph);
                document.close();
                onPdfCreated();
            } catch (IOException e) {
                e.printStackTrace();
                document.a(taxInvoiceParagraph);
                document.a(Chunk.i);
                PdfPTable addressTable = new PdfPTable(2);

                addressTable.d(100.0F); // Set table width to 100%

                // Buyer's details in the left column, seller's in the right one
                PdfPCell buyerHHCell = new PdfPCell(new Phrase("Bill To", fontlarge));
                buyerHHCell.d(0);
                PdfPCell buyerHCell = new PdfPCell(new Phrase(" ", fontlarge));
                buyerHCell.d(0);
                buyerHCell.f(2);
                PdfPCell sellerHHCell = new PdfPCell(new Phrase(" ", fontlarge));
                sellerHHCell.d(0);
                PdfPCell spaceHCell = new PdfPCell(new Phrase(" ", fontlarge));
                PdfPCell buyerNameCell = new PdfPCell(new Phrase(PdfHelper.borderedText(spaceHCell, 0, "").append(buyerName).toString(), fontlarge));
                PdfPCell sellerNameCell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerNameCell, 0, "").append(sellerName).toString(), fontlarge));
                sellerNameCell.d(0);
                sellerNameCell.f(2);
                sellerNameCell.f(2);
                PdfPCell buyerAddressCell = new PdfPCell(new Phrase("" + buyerAddressLine1, fontW));
                PdfPCell sellerAddressCell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerAddressCell, 0, "").append(sellerAddressLine1).toString(), fontW));
                PdfPCell buyerAddress2Cell = new PdfPCell(new Phrase(PdfHelper.borderedText(sellerAddressCell, 0, "").append(buyerAddressLine2).toString(), fontW));
                PdfPCell sellerAddress2Cell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerAddress2Cell, 0, "").append(sellerAddressLine2).toString(), fontW));
                PdfPCell buyerCityCell = new PdfPCell(new Phrase(PdfHelper.borderedAlignedText(sellerAddress2Cell, 0, 2, "").append(buyerCity).toString(), fontW));
                buyerCityCell.d(0);
                sellerAddressCell.f(2);
                PdfPCell sellerCityCell = new PdfPCell(new Phrase("" + sellerCity, fontW));
                PdfPCell buyerStateCell = new PdfPCell(new Phrase(PdfHelper.borderedAlignedText(sellerCityCell, 0, 2, "").append(buyerState).toString(), fontW));
                PdfPCell sellerStateCell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerStateCell, 0, "").append(sellerState).toString(), fontW));
                PdfPCell buyerPhoneCell = new PdfPCell(new Phrase(PdfHelper.borderedAlignedText(sellerStateCell, 0, 2, "Ph : ").append(buyerPhone).toString(), fontW));
                PdfPCell sellerPhoneCell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerPhoneCell, 0, "Ph : ").append(sellerPhone).toString(), fontW));
                PdfPCell buyerEmailCell = new PdfPCell(new Phrase(PdfHelper.borderedText(sellerPhoneCell, 0, "Email : ").append(buyerEmail).toString(), fontW));
                PdfPCell sellerEmailCell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerEmailCell, 0, "Email : ").append(sellerEmail).toString(), fontW));
                PdfPCell buyerGstinCell = new PdfPCell(new Phrase(PdfHelper.borderedAlignedText(sellerEmailCell, 0, 2, "GSTIN : ").append(buyerGstin).toString(), fontW));
                PdfPCell sellerGstinCell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerGstinCell, 0, "GSTIN : ").append(sellerGstin).toString(), fontW));
                sellerGstinCell.d(0);
                sellerGstinCell.f(2);
                sellerPhoneCell.f(2);

                // Add cells to the table
                addressTable.b(2);

                addressTable.a(buyerHHCell);
                addressTable.a(buyerHCell);
                addressTable.a(sellerHHCell);
                PdfHelper.addCells(addressTable, spaceHCell, buyerNameCell, sellerNameCell, buyerAddressCell);
                PdfHelper.addCells(addressTable, sellerAddressCell, buyerAddress2Cell, sellerAddress2Cell, buyerCityCell);
                PdfHelper.addCells(addressTable, sellerCityCell, buyerStateCell, sellerStateCell, buyerPhoneCell);
                PdfHelper.addCells(addressTable, sellerPhoneCell, buyerEmailCell, sellerEmailCell, buyerGstinCell);
                addressTable.a(sellerGstinCell);

                itemParagraph.add(addressTable);
                document.a(headerParagraph);
                document.a(Chunk.i);
                document.a(Chunk.i);
                document.a(image);
                document.a(itemParagraph);
                document.a(Chunk.i);
                PdfPTable table = PdfHelper.newTableAfterText(document, Chunk.i, "", 7);
                table.a(new float[]{1.0F, 1.8F, 1.0F, 1.0F, 1.0F, 1.0F, 1.3F});

                table.d(100.0F);

                // Add header cells
                PdfPCell hcell1 = new PdfPCell(new Phrase(""));
                table.d().d(0);
                table.d(100.0F);
                table.b(0.0F);
                table.a(0.0F);

                hcell1.e(10);
                hcell1.i(6.0F);
                hcell1.a(new BaseColor(140, 221, 8)); // Light greenish background

                hcell1.f(1);
                hcell1.d(0);
                table.a(hcell1);
                table.d().f(1);
                table.d().a(BaseColor.c);
                table.d().j(8.0F);
                table.d().j(8.0F);
                table.d().d(1.0F);
                table.d().b(BaseColor.c);
                table.d().f(2);
                table.a("S.No");
                table.d().f(0);
                table.a("Items & Desc");
                table.d().f(2);
                PdfHelper.addAlignedCells(table, "HSN", 2, "Qty", 2);
                PdfHelper.addAlignedCells(table, "Unit Cost", 2, "IGST", 2);
                table.a("Amount");
                hcell1.b(BaseColor.e);
                hcell1.c(4.0F);
                hcell1.d(0);
                table.d().f(1);
                table.d().a((BaseColor) null);
                table.d().k(10.0F);
                table.d().k(10.0F);
                while (itemsList.size() > 0) {}
                hcell1.d(0);

                document.a(table);

                PdfPTable totTable = PdfHelper.newTableAfter(document, Chunk.i, 2);
                totTable.a(new float[]{3.0F, 1.0F});
                totTable.d(100.0F);

                PdfPCell hsr1Cell = new PdfPCell(new Phrase("SubTotal"));
                hsr1Cell.d(0);
                hsr1Cell.f(2);

                PdfPCell hdr11Cell = new PdfPCell(new Phrase(subTotalTextView.getText().toString()));
                hdr11Cell.d(0);
                hdr11Cell.f(2);

                PdfPCell hsr2Cell = new PdfPCell(new Phrase("Total Tax"));
                hsr2Cell.d(0);
                hsr2Cell.f(2);

                PdfPCell hdr22Cell = new PdfPCell(new Phrase(totalTaxTextView.getText().toString()));
                hdr22Cell.d(0);
                hdr22Cell.f(2);

                PdfPCell hsr3Cell = new PdfPCell(new Phrase("Total Amount"));
                hsr3Cell.d(0);
                hsr3Cell.f(2);

                PdfPCell hdr33Cell = new PdfPCell(new Phrase(totalTextView.getText().toString()));
                hdr33Cell.d(0);
                hdr33Cell.f(2);

                totTable.a(hsr1Cell);
                PdfHelper.addCells(totTable, hdr11Cell, hsr2Cell, hdr22Cell, hsr3Cell);
                totTable.a(hdr33Cell);

                document.a(totTable);

                // Notes Section
                Paragraph notesParagraph = new Paragraph(notesEditText.getText().toString());
                notesParagraph.setAlignment(0);

                Paragraph sellerSignatureParagraph = PdfHelper.newParagraphAfter(document, Chunk.i, "Authorized Signature", 2, notesParagraph);

                document.a(Chunk.i);
                document.a(sellerSignatureParagraph);
                document.close();
                onPdfCreated();
            }
        }

        document.a(taxInvoiceParagraph);
        document.a(Chunk.i);
        PdfPTable addressTable = new PdfPTable(2);

        addressTable.d(100.0F); // Set table width to 100%

        // Buyer's details in the left column, seller's in the right one
        PdfPCell buyerHHCell = new PdfPCell(new Phrase("Bill To", fontlarge));
        buyerHHCell.d(0);
        PdfPCell buyerHCell = new PdfPCell(new Phrase(" ", fontlarge));
        buyerHCell.d(0);
        buyerHCell.f(2);
        PdfPCell sellerHHCell = new PdfPCell(new Phrase(" ", fontlarge));
        sellerHHCell.d(0);
        PdfPCell spaceHCell = new PdfPCell(new Phrase(" ", fontlarge));
        PdfPCell buyerNameCell = new PdfPCell(new Phrase(PdfHelper.borderedText(spaceHCell, 0, "").append(buyerName).toString(), fontlarge));
        PdfPCell sellerNameCell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerNameCell, 0, "").append(sellerName).toString(), fontlarge));
        sellerNameCell.d(0);
        sellerNameCell.f(2);
        sellerNameCell.f(2);
        PdfPCell buyerAddressCell = new PdfPCell(new Phrase("" + buyerAddressLine1, fontW));
        PdfPCell sellerAddressCell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerAddressCell, 0, "").append(sellerAddressLine1).toString(), fontW));
        PdfPCell buyerAddress2Cell = new PdfPCell(new Phrase(PdfHelper.borderedText(sellerAddressCell, 0, "").append(buyerAddressLine2).toString(), fontW));
        PdfPCell sellerAddress2Cell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerAddress2Cell, 0, "").append(sellerAddressLine2).toString(), fontW));
        PdfPCell buyerCityCell = new PdfPCell(new Phrase(PdfHelper.borderedAlignedText(sellerAddress2Cell, 0, 2, "").append(buyerCity).toString(), fontW));
        buyerCityCell.d(0);
        sellerAddressCell.f(2);
        PdfPCell sellerCityCell = new PdfPCell(new Phrase("" + sellerCity, fontW));
        PdfPCell buyerStateCell = new PdfPCell(new Phrase(PdfHelper.borderedAlignedText(sellerCityCell, 0, 2, "").append(buyerState).toString(), fontW));
        PdfPCell sellerStateCell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerStateCell, 0, "").append(sellerState).toString(), fontW));
        PdfPCell buyerPhoneCell = new PdfPCell(new Phrase(PdfHelper.borderedAlignedText(sellerStateCell, 0, 2, "Ph : ").append(buyerPhone).toString(), fontW));
        PdfPCell sellerPhoneCell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerPhoneCell, 0, "Ph : ").append(sellerPhone).toString(), fontW));
        PdfPCell buyerEmailCell = new PdfPCell(new Phrase(PdfHelper.borderedText(sellerPhoneCell, 0, "Email : ").append(buyerEmail).toString(), fontW));
        PdfPCell sellerEmailCell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerEmailCell, 0, "Email : ").append(sellerEmail).toString(), fontW));
        PdfPCell buyerGstinCell = new PdfPCell(new Phrase(PdfHelper.borderedAlignedText(sellerEmailCell, 0, 2, "GSTIN : ").append(buyerGstin).toString(), fontW));
        PdfPCell sellerGstinCell = new PdfPCell(new Phrase(PdfHelper.borderedText(buyerGstinCell, 0, "GSTIN : ").append(sellerGstin).toString(), fontW));
        sellerGstinCell.d(0);
        sellerGstinCell.f(2);
        sellerPhoneCell.f(2);

        // Add cells to the table
        addressTable.b(2);

        addressTable.a(buyerHHCell);
        addressTable.a(buyerHCell);
        addressTable.a(sellerHHCell);
        PdfHelper.addCells(addressTable, spaceHCell, buyerNameCell, sellerNameCell, buyerAddressCell);
        PdfHelper.addCells(addressTable, sellerAddressCell, buyerAddress2Cell, sellerAddress2Cell, buyerCityCell);
        PdfHelper.addCells(addressTable, sellerCityCell, buyerStateCell, sellerStateCell, buyerPhoneCell);
        PdfHelper.addCells(addressTable, sellerPhoneCell, buyerEmailCell, sellerEmailCell, buyerGstinCell);
        addressTable.a(sellerGstinCell);

        itemParagraph.add(addressTable);
        document.a(headerParagraph);
        document.a(Chunk.i);
        document.a(Chunk.i);
        document.a(image);
        document.a(itemParagraph);
        document.a(Chunk.i);
        PdfPTable table = PdfHelper.newTableAfterText(document, Chunk.i, "", 7);
        table.a(new float[]{1.0F, 1.8F, 1.0F, 1.0F, 1.0F, 1.0F, 1.3F});

        table.d(100.0F);

        // Add header cells
        PdfPCell hcell1 = new PdfPCell(new Phrase(""));
        table.d().d(0);
        table.d(100.0F);
        table.b(0.0F);
        table.a(0.0F);

        hcell1.e(10);
        hcell1.i(6.0F);
        hcell1.a(new BaseColor(140, 221, 8)); // Light greenish background

        hcell1.f(1);
        hcell1.d(0);
        table.a(hcell1);
        table.d().f(1);
        table.d().a(BaseColor.c);
        table.d().j(8.0F);
        table.d().j(8.0F);
        table.d().d(1.0F);
        table.d().b(BaseColor.c);
        table.d().f(2);
        table.a("S.No");
        table.d().f(0);
        table.a("Items & Desc");
        table.d().f(2);
        PdfHelper.addAlignedCells(table, "HSN", 2, "Qty", 2);
        PdfHelper.addAlignedCells(table, "Unit Cost", 2, "IGST", 2);
        table.a("Amount");
        hcell1.b(BaseColor.e);
        hcell1.c(4.0F);
        hcell1.d(0);
        table.d().f(1);
        table.d().a((BaseColor) null);
        table.d().k(10.0F);
        table.d().k(10.0F);
        // One row per item: number, name and description, HSN, quantity, rate, tax and amount
        for (int i = 0; i < itemsList.size(); i++) {
            Item item = itemsList.get(i);
            // These fields are overwritten on every pass, so after the loop they hold the last
            // item's values. With an empty itemsList, the loop never runs and the table keeps only
            // its header.
            itemName = item.Name;
            quantity = item.Quantity;
            itemDescription = item.Description;
            rate = item.Rate;
            hsn = item.hsn;
            int tax = item.gst;

            // This value is the tax on the line, not its total: quantity times rate times the GST
            // percent over 100. For quantity 3, rate 250.0 and gst 18, that is 3 * 250.0 * 18 /
            // 100 = 135.0, printed as "135.00". quantity * rate is evaluated first and is already
            // a double, so the int quantity cannot overflow here.
            double amount = quantity * rate * tax / 100;
            // String.format uses the device's default locale, so the decimal separator may be a
            // comma instead of a point.
            String amountt = String.format("%.2f", amount);
            double taxx = item.gst;

            // The item name and its description share one cell, with the description on a new
            // line.
            Phrase rowCell1 = new Phrase("", itemFont);
            rowCell1.add(new Chunk(itemName, fontNormal));
            rowCell1.add(new Chunk("\n" + itemDescription));

            String rate1 = String.format("%.2f", rate);
            String hsn1 = String.valueOf(hsn);
            String quantity1 = String.valueOf(quantity);
            String tax1 = String.valueOf(taxx);
            // Each pass adds exactly seven cells, one per column, in the same order as the header
            // labels. Adding or dropping one shifts every later cell into the wrong column.
            table.d().f(2);
            table.a(String.valueOf(i + 1));

            table.d().f(0);
            table.a(rowCell1);
            table.d().f(2);
            table.a(hsn1);
            table.d().f(2);

            table.d().f(2);
            table.a(quantity1);
            table.d().f(2);
            table.a(rate1);
            table.d().f(2);
            // The IGST column shows the tax amount and, below it, the percent. tax1 comes from a
            // double, so 18 prints as "18.0%".
            table.a(amountt + "\n" + tax1 + "%");
            // The Amount column is quantity times rate before tax, for example 3 * 250.0 = 750.0,
            // shown as "750.00". The totals table below does not add these up; it shows the screen
            // totals as they are.
            double price = item.Quantity * item.Rate;
            String totPrice = String.format("%.2f", price);
            table.a(totPrice);
            table.d().f(2);
        }
        hcell1.d(0);

        document.a(table);

        PdfPTable totTable = PdfHelper.newTableAfter(document, Chunk.i, 2);
        // Labels take three quarters of the width and values one quarter, from the 3:1 ratio. The
        // six cells below fill three rows: SubTotal, Total Tax and Total Amount.
        totTable.a(new float[]{3.0F, 1.0F});
        totTable.d(100.0F);

        PdfPCell hsr1Cell = new PdfPCell(new Phrase("SubTotal"));
        hsr1Cell.d(0);
        hsr1Cell.f(2);

        // The totals are copied from the on-screen TextViews as displayed, not recomputed from
        // itemsList. They only match the rows if the screen computed them the same way.
        PdfPCell hdr11Cell = new PdfPCell(new Phrase(subTotalTextView.getText().toString()));
        hdr11Cell.d(0);
        hdr11Cell.f(2);

        PdfPCell hsr2Cell = new PdfPCell(new Phrase("Total Tax"));
        hsr2Cell.d(0);
        hsr2Cell.f(2);

        PdfPCell hdr22Cell = new PdfPCell(new Phrase(totalTaxTextView.getText().toString()));
        hdr22Cell.d(0);
        hdr22Cell.f(2);

        PdfPCell hsr3Cell = new PdfPCell(new Phrase("Total Amount"));
        hsr3Cell.d(0);
        hsr3Cell.f(2);

        PdfPCell hdr33Cell = new PdfPCell(new Phrase(totalTextView.getText().toString()));
        hdr33Cell.d(0);
        hdr33Cell.f(2);

        totTable.a(hsr1Cell);
        PdfHelper.addCells(totTable, hdr11Cell, hsr2Cell, hdr22Cell, hsr3Cell);
        totTable.a(hdr33Cell);

        document.a(totTable);

        // Notes Section
        Paragraph notesParagraph = new Paragraph(notesEditText.getText().toString());
        // Alignment 0 is Element.ALIGN_LEFT, so the notes are left aligned.
        notesParagraph.setAlignment(0);

        Paragraph sellerSignatureParagraph = PdfHelper.newParagraphAfter(document, Chunk.i, "Authorized Signature", 2, notesParagraph);

        document.a(Chunk.i);
        document.a(sellerSignatureParagraph);
        // Closing the document completes the PDF. onPdfCreated runs after this, so anything it
        // does with pdfFile sees the finished file.
        document.close();
        onPdfCreated();
    }
}
