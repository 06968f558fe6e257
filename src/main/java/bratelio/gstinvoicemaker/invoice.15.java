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

import unnamed.PdfCell;
import unnamed.PdfTable;
import unnamed.PdfColor;
import unnamed.TextChunk;
import unnamed.PdfDocument;
import unnamed.FontFactory;
import unnamed.PdfImage;
import unnamed.PdfHelper;

@SuppressLint("WrongConstant")
public class invoice extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Read by index during rendering. Must be non-null when generatePdf6 is called.
     */
    public ArrayList<bratelio.gstinvoicemaker.Item> items;
    public Bitmap logoBitmap;
    public Font descriptionFont;
    /**
     * Decoded with Base64 default flags before being turned into the logo bitmap.
     */
    public String logoBase64;
    public File pdfFile;
    public String sellerName,clientAddress2,clientCity,buyerState2,itemName,itemDescription,buyerName,buyerCity,buyerState,buyerAddress,clientName,city;
    public String phone,alternatePhone,email,alternateEmail,sellerState,gstin,alternateGstin;
    public int quantity, hsn;
    public double rate;
    public Font itemFont;
    public TextView subTotalView,totalTaxView,totalAmountView;
    public EditText invoiceNoInput,invoiceDateInput,dueDateInput,poInput,dcInput,notesInput;

    /**
     * Builds the invoice PDF under Documents/myinvoice, named after the invoice number, and then
     * opens it. The method throws FileNotFoundException when the output file cannot be created.
     */
    public final void generatePdf6() throws FileNotFoundException, DocumentException {
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        File dir = new File(root + "/myinvoice");
        // mkdir creates only the final myinvoice directory, not any missing parent, and its result
        // is not checked.
        if (!dir.exists())
            dir.mkdir();
        String directory = dir.getAbsolutePath();
        // The invoice number text becomes the file name. Reusing a number writes to the same path,
        // so the earlier PDF is replaced.
        String invoiceNo=invoiceNoInput.getText().toString();
        pdfFile = new File(directory, invoiceNo + ".pdf");
        // FileOutputStream truncates an existing file at this path as soon as it is opened.
        FileOutputStream output = new FileOutputStream(pdfFile);
        Font smallfont = new Font(Font.FontFamily.HELVETICA, 12);
        Font bigfontbold = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD);
        Font smallfontbold = new Font(Font.FontFamily.HELVETICA, 13, Font.BOLD);

        FontFactory.a("/assets/PlayfairDisplay-Regular.ttf", "Identity-H", true, 12);

        PdfDocument document = new PdfDocument();
        PdfWriter.a(document, output);
        document.a();
        //Add Bill To Details
        Paragraph paragraph2 = new Paragraph("");
        //Add Primary Details Paragraph
        Paragraph paragraph = new Paragraph("");
        Paragraph paragraphT = new Paragraph("Tax Invoice", bigfontbold);
        paragraphT.setAlignment(Paragraph.ALIGN_CENTER);
        //Add Logo
        Paragraph paragraphL = new Paragraph("");
        // Labels are added first and values second, both in the order invoice no, invoice date,
        // due date, PO, DC. Keep the two orders identical so each value sits under its own label
        // in this five-wide table.
        PdfTable table = new PdfTable(5);
        PdfCell invoiceNoLabel = new PdfCell(new Phrase("Invoice No ", smallfontbold));
        invoiceNoLabel.d(8);
        invoiceNoLabel.f(1);
        PdfCell invoiceDateLabel = new PdfCell(new Phrase("Invoice Date ", smallfontbold));
        invoiceDateLabel.d(8);
        invoiceDateLabel.f(1);
        PdfCell dueDateLabel = new PdfCell(new Phrase("Due Date ", smallfontbold));
        dueDateLabel.d(8);
        dueDateLabel.f(1);
        PdfCell poLabel = new PdfCell(new Phrase("PO ", smallfontbold));
        poLabel.d(8);
        poLabel.f(1);
        PdfCell dcLabel = new PdfCell(new Phrase("DC ", smallfontbold));
        dcLabel.d(8);
        dcLabel.f(1);

        PdfCell invoiceNoCell = new PdfCell(new Phrase(invoiceNoInput.getText().toString(), smallfont));
        invoiceNoCell.d(8);
        invoiceNoCell.f(1);
        PdfCell invoiceDateCell = new PdfCell(new Phrase(invoiceDateInput.getText().toString(), smallfont));
        invoiceDateCell.d(8);
        invoiceDateCell.f(1);
        PdfCell dueDateCell = new PdfCell(new Phrase(dueDateInput.getText().toString(), smallfont));
        dueDateCell.d(8);
        dueDateCell.f(1);
        PdfCell poCell = new PdfCell(new Phrase(poInput.getText().toString(), smallfont));
        poCell.d(8);
        poCell.f(1);
        PdfCell dcCell = new PdfCell(new Phrase(dcInput.getText().toString(), smallfont));
        dcCell.d(8);
        dcCell.f(1);
        table.d(100.0f);
        // addCells takes four cells per call, so the label run and the value run straddle the
        // calls. dcLabel opens the second call, and the last two values are added singly.
        PdfHelper.addCells(table, invoiceNoLabel, invoiceDateLabel, dueDateLabel, poLabel);
        PdfHelper.addCells(table, dcLabel, invoiceNoCell, invoiceDateCell, dueDateCell);
        table.a(poCell);
        table.a(dcCell);

        paragraph.add(table);

        //add Logo
        String base64String = logoBase64;
        // Flag 0 is Base64.DEFAULT. Input with invalid Base64 throws IllegalArgumentException
        // instead of yielding a null bitmap.
        byte[] decodedBytes = Base64.decode(base64String, 0);
        // decodeByteArray returns null when the bytes are not a decodable image. In that case the
        // logo block is skipped and paragraphL stays empty.
        logoBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        if (logoBitmap != null) {
            try {
                //add logo here
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                float scale = 3;
                int scaledWidth = (int) (logoBitmap.getWidth() * scale);
                int scaledHeight = (int) (logoBitmap.getHeight() * scale);

                PdfImage image = PdfImage.createImage(stream.toByteArray());
                image.setAlignment(2);
                // The logo is always drawn at a fixed 150 by 120, whatever the source aspect
                // ratio, so non-matching logos are stretched.
                image.scaleAbsolute(150, 120);
                paragraphL.add(image);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                document.a(paragraphT);
                document.a(TextChunk.NEWLINE);
                PdfTable table2 = new PdfTable(2);
                table2.d(100.0f);
                PdfCell cc1 = new PdfCell(new Phrase("Bill To", bigfontbold));

                cc1.d(0);
                PdfCell cc2 = new PdfCell(new Phrase("", bigfontbold));
                cc2.d(0);
                cc2.f(2);

                PdfCell cc3 = new PdfCell(new Phrase("", bigfontbold));
                cc3.d(0);
                PdfCell cc4 = new PdfCell(new Phrase("", bigfontbold));
                PdfCell cc5 = new PdfCell(new Phrase(PdfHelper.appendLabel(cc4, 0, "").append(buyerName).toString(), bigfontbold));
                PdfCell cc6 = new PdfCell(new Phrase(PdfHelper.appendLabel(cc5, 0, "").append(buyerAddress).toString(), bigfontbold));
                cc6.d(0);
                cc6.f(2);
                cc6.f(2);

                String sc2 = sellerName;
                PdfCell dd2 = new PdfCell(new Phrase("" + sc2, smallfont));
                PdfCell dd3 = new PdfCell(new Phrase(PdfHelper.appendLabel(dd2, 0, "").append(clientName).toString(), smallfont));
                PdfCell dd4 = new PdfCell(new Phrase(PdfHelper.appendLabel(dd3, 0, "").append(clientAddress2).toString(), smallfont));
                PdfCell dd5 = new PdfCell(new Phrase(PdfHelper.appendLabel(dd4, 0, "").append(sellerState).toString(), smallfont));
                PdfCell dd6 = new PdfCell(new Phrase(PdfHelper.appendAlignedLabel(dd5, 0, 2, "").append(clientCity).toString(), smallfont));
                dd6.d(0);
                dd3.f(2);

                String s = buyerCity;
                PdfCell ee2 = new PdfCell(new Phrase("" + s, smallfont));
                PdfCell ee3 = new PdfCell(new Phrase(PdfHelper.appendAlignedLabel(ee2, 0, 2, "").append(buyerState).toString(), smallfont));
                PdfCell ee4 = new PdfCell(new Phrase(PdfHelper.appendLabel(ee3, 0, "").append(buyerState2).toString(), smallfont));
                PdfCell ee5 = new PdfCell(new Phrase(PdfHelper.appendAlignedLabel(ee4, 0, 2, "Ph : ").append(phone).toString(), smallfont));
                PdfCell ee6 = new PdfCell(new Phrase(PdfHelper.appendLabel(ee5, 0, "Ph : ").append(alternatePhone).toString(), smallfont));

                PdfCell ff1 = new PdfCell(new Phrase(PdfHelper.appendLabel(ee6, 0, "Email : ").append(email).toString(), smallfont));
                PdfCell ff2 = new PdfCell(new Phrase(PdfHelper.appendLabel(ff1, 0, "Email : ").append(alternateEmail).toString(), smallfont));
                PdfCell ff3 = new PdfCell(new Phrase(PdfHelper.appendAlignedLabel(ff2, 0, 2, "GSTIN : ").append(gstin).toString(), smallfont));
                PdfCell gg1 = new PdfCell(new Phrase(PdfHelper.appendLabel(ff3, 0, "GSTIN : ").append(alternateGstin).toString(), smallfont));
                gg1.d(0);
                gg1.f(2);
                ee6.f(2);
                table2.b(2);
                table2.a(cc1);
                table2.a(cc2);
                table2.a(cc3);

                PdfHelper.addCells(table2, cc4, cc5, cc6, dd2);
                PdfHelper.addCells(table2, dd3,dd4,dd5,dd6);
                PdfHelper.addCells(table2, ee2, ee3, ee4, ee5);
                PdfHelper.addCells(table2, ee6, ff1, ff2, ff3);
                table2.a(gg1);

                paragraph2.add(table2);

                document.a(paragraph);
                document.a(TextChunk.NEWLINE);
                document.a(TextChunk.NEWLINE);
                document.a(paragraphL);
                document.a(paragraph2);
                document.a(TextChunk.NEWLINE);

                PdfTable table1 = PdfHelper.newLabelledTable(document, TextChunk.NEWLINE, "", 8);
                table1.a(new float[]{1, 1.8f, 1, 1, 1, 1, 1, 1.3f});
                table1.d(100.0f);
                PdfCell headingCell = new PdfCell(new Phrase(""));
                table1.d().d(0);
                table1.d(100.0f);
                table1.b(0f);
                table1.a(0f);
                headingCell.e(10);
                headingCell.i(6.0f);
                headingCell.a(new PdfColor(140, 221, 8));
                headingCell.f(1);
                headingCell.d(0);
                table1.a(headingCell);
                table1.d().f(1);
                table1.d().a(PdfColor.HEADER_COLOR);
                table1.d().j(8.0f);
                table1.d().j(8.0f);
                table1.d().d(1.0f);
                table1.d().b(PdfColor.HEADER_COLOR);
                table1.d().f(2);
                table1.a("S.No");
                table1.d().f(0);
                table1.a("Items & Desc");
                table1.d().f(2);
                PdfHelper.addLabelledCells(table1, "HSN", 2, "Qty", 2);
                PdfHelper.addLabelledCells(table1, "Unit Cost", 2, "CGST", 2);
                table1.a("SGST");
                table1.d().f(2);
                table1.a("Amount");
                headingCell.b(PdfColor.ROW_COLOR);
                headingCell.c(4.0f);
                headingCell.d(0);
                table1.d().f(1);
                table1.d().a((PdfColor) null);
                table1.d().k(10.0f);
                table1.d().k(10.0f);
                while (items.size() > 0) {}
                headingCell.d(0);
                document.a(table1);

                //Add Total Amount table
                PdfTable totalTable = PdfHelper.newTable(document, TextChunk.NEWLINE, 2);
                totalTable.a(new float[]{3, 1});
                totalTable.d(100.0f);

                PdfCell cc11 = new PdfCell(new Phrase("SubTotal"));
                cc11.d(0);
                cc11.f(2);

                PdfCell cc12 = new PdfCell(new Phrase(subTotalView.getText().toString()));
                cc12.d(0);
                cc12.f(2);

                PdfCell cc21 = new PdfCell(new Phrase("Total Tax"));
                cc21.d(0);
                cc21.f(2);

                PdfCell cc22= new PdfCell(new Phrase(totalTaxView.getText().toString()));
                cc22.d(0);
                cc22.f(2);

                PdfCell cc31 = new PdfCell(new Phrase("Total Amount"));
                cc31.d(0);
                cc31.f(2);

                PdfCell cc32 = new PdfCell(new Phrase(totalAmountView.getText().toString()));
                cc32.d(0);
                cc32.f(2);

                totalTable.a(cc11);

                PdfHelper.addCells(totalTable, cc12, cc21, cc22, cc31);
                totalTable.a(cc32);

                document.a(totalTable);

                //add Signature

                Paragraph signatory = new Paragraph(notesInput.getText().toString());
                signatory.setAlignment(Paragraph.ALIGN_LEFT);
                Paragraph signatureBlock = PdfHelper.signatureBlock(document, TextChunk.NEWLINE,
                        "Authorized Signature", 2, signatory);
                document.a(TextChunk.NEWLINE);
                document.a(signatureBlock);

                document.close();
                openGeneratedPdf();
            } catch (IOException e) {
                e.printStackTrace();
                document.a(paragraphT);
                document.a(TextChunk.NEWLINE);
                PdfTable table2 = new PdfTable(2);
                table2.d(100.0f);
                PdfCell cc1 = new PdfCell(new Phrase("Bill To", bigfontbold));

                cc1.d(0);
                PdfCell cc2 = new PdfCell(new Phrase("", bigfontbold));
                cc2.d(0);
                cc2.f(2);

                PdfCell cc3 = new PdfCell(new Phrase("", bigfontbold));
                cc3.d(0);
                PdfCell cc4 = new PdfCell(new Phrase("", bigfontbold));
                PdfCell cc5 = new PdfCell(new Phrase(PdfHelper.appendLabel(cc4, 0, "").append(buyerName).toString(), bigfontbold));
                PdfCell cc6 = new PdfCell(new Phrase(PdfHelper.appendLabel(cc5, 0, "").append(buyerAddress).toString(), bigfontbold));
                cc6.d(0);
                cc6.f(2);
                cc6.f(2);

                String sc2 = sellerName;
                PdfCell dd2 = new PdfCell(new Phrase("" + sc2, smallfont));
                PdfCell dd3 = new PdfCell(new Phrase(PdfHelper.appendLabel(dd2, 0, "").append(clientName).toString(), smallfont));
                PdfCell dd4 = new PdfCell(new Phrase(PdfHelper.appendLabel(dd3, 0, "").append(clientAddress2).toString(), smallfont));
                PdfCell dd5 = new PdfCell(new Phrase(PdfHelper.appendLabel(dd4, 0, "").append(sellerState).toString(), smallfont));
                PdfCell dd6 = new PdfCell(new Phrase(PdfHelper.appendAlignedLabel(dd5, 0, 2, "").append(clientCity).toString(), smallfont));
                dd6.d(0);
                dd3.f(2);

                String s = buyerCity;
                PdfCell ee2 = new PdfCell(new Phrase("" + s, smallfont));
                PdfCell ee3 = new PdfCell(new Phrase(PdfHelper.appendAlignedLabel(ee2, 0, 2, "").append(buyerState).toString(), smallfont));
                PdfCell ee4 = new PdfCell(new Phrase(PdfHelper.appendLabel(ee3, 0, "").append(buyerState2).toString(), smallfont));
                PdfCell ee5 = new PdfCell(new Phrase(PdfHelper.appendAlignedLabel(ee4, 0, 2, "Ph : ").append(phone).toString(), smallfont));
                PdfCell ee6 = new PdfCell(new Phrase(PdfHelper.appendLabel(ee5, 0, "Ph : ").append(alternatePhone).toString(), smallfont));

                PdfCell ff1 = new PdfCell(new Phrase(PdfHelper.appendLabel(ee6, 0, "Email : ").append(email).toString(), smallfont));
                PdfCell ff2 = new PdfCell(new Phrase(PdfHelper.appendLabel(ff1, 0, "Email : ").append(alternateEmail).toString(), smallfont));
                PdfCell ff3 = new PdfCell(new Phrase(PdfHelper.appendAlignedLabel(ff2, 0, 2, "GSTIN : ").append(gstin).toString(), smallfont));
                PdfCell gg1 = new PdfCell(new Phrase(PdfHelper.appendLabel(ff3, 0, "GSTIN : ").append(alternateGstin).toString(), smallfont));
                gg1.d(0);
                gg1.f(2);
                ee6.f(2);
                table2.b(2);
                table2.a(cc1);
                table2.a(cc2);
                table2.a(cc3);

                PdfHelper.addCells(table2, cc4, cc5, cc6, dd2);
                PdfHelper.addCells(table2, dd3,dd4,dd5,dd6);
                PdfHelper.addCells(table2, ee2, ee3, ee4, ee5);
                PdfHelper.addCells(table2, ee6, ff1, ff2, ff3);
                table2.a(gg1);

                paragraph2.add(table2);

                document.a(paragraph);
                document.a(TextChunk.NEWLINE);
                document.a(TextChunk.NEWLINE);
                document.a(paragraphL);
                document.a(paragraph2);
                document.a(TextChunk.NEWLINE);

                PdfTable table1 = PdfHelper.newLabelledTable(document, TextChunk.NEWLINE, "", 8);
                table1.a(new float[]{1, 1.8f, 1, 1, 1, 1, 1, 1.3f});
                table1.d(100.0f);
                PdfCell headingCell = new PdfCell(new Phrase(""));
                table1.d().d(0);
                table1.d(100.0f);
                table1.b(0f);
                table1.a(0f);
                headingCell.e(10);
                headingCell.i(6.0f);
                headingCell.a(new PdfColor(140, 221, 8));
                headingCell.f(1);
                headingCell.d(0);
                table1.a(headingCell);
                table1.d().f(1);
                table1.d().a(PdfColor.HEADER_COLOR);
                table1.d().j(8.0f);
                table1.d().j(8.0f);
                table1.d().d(1.0f);
                table1.d().b(PdfColor.HEADER_COLOR);
                table1.d().f(2);
                table1.a("S.No");
                table1.d().f(0);
                table1.a("Items & Desc");
                table1.d().f(2);
                PdfHelper.addLabelledCells(table1, "HSN", 2, "Qty", 2);
                PdfHelper.addLabelledCells(table1, "Unit Cost", 2, "CGST", 2);
                table1.a("SGST");
                table1.d().f(2);
                table1.a("Amount");
                headingCell.b(PdfColor.ROW_COLOR);
                headingCell.c(4.0f);
                headingCell.d(0);
                table1.d().f(1);
                table1.d().a((PdfColor) null);
                table1.d().k(10.0f);
                table1.d().k(10.0f);
                while (items.size() > 0) {}
                headingCell.d(0);
                document.a(table1);

                //Add Total Amount table
                PdfTable totalTable = PdfHelper.newTable(document, TextChunk.NEWLINE, 2);
                totalTable.a(new float[]{3, 1});
                totalTable.d(100.0f);

                PdfCell cc11 = new PdfCell(new Phrase("SubTotal"));
                cc11.d(0);
                cc11.f(2);

                PdfCell cc12 = new PdfCell(new Phrase(subTotalView.getText().toString()));
                cc12.d(0);
                cc12.f(2);

                PdfCell cc21 = new PdfCell(new Phrase("Total Tax"));
                cc21.d(0);
                cc21.f(2);

                PdfCell cc22= new PdfCell(new Phrase(totalTaxView.getText().toString()));
                cc22.d(0);
                cc22.f(2);

                PdfCell cc31 = new PdfCell(new Phrase("Total Amount"));
                cc31.d(0);
                cc31.f(2);

                PdfCell cc32 = new PdfCell(new Phrase(totalAmountView.getText().toString()));
                cc32.d(0);
                cc32.f(2);

                totalTable.a(cc11);

                PdfHelper.addCells(totalTable, cc12, cc21, cc22, cc31);
                totalTable.a(cc32);

                document.a(totalTable);

                //add Signature

                Paragraph signatory = new Paragraph(notesInput.getText().toString());
                signatory.setAlignment(Paragraph.ALIGN_LEFT);
                Paragraph signatureBlock = PdfHelper.signatureBlock(document, TextChunk.NEWLINE,
                        "Authorized Signature", 2, signatory);
                document.a(TextChunk.NEWLINE);
                document.a(signatureBlock);

                document.close();
                openGeneratedPdf();
            }
        }
        // Document order is title, a blank line, the invoice number/date table, two blank lines,
        // the logo, the Bill To table, then items, totals and signature. Moving an add moves that
        // block on the page.
        document.a(paragraphT);
        document.a(TextChunk.NEWLINE);
        PdfTable table2 = new PdfTable(2);
        table2.d(100.0f);
        PdfCell cc1 = new PdfCell(new Phrase("Bill To", bigfontbold));

        cc1.d(0);
        PdfCell cc2 = new PdfCell(new Phrase("", bigfontbold));
        cc2.d(0);
        cc2.f(2);

        PdfCell cc3 = new PdfCell(new Phrase("", bigfontbold));
        cc3.d(0);
        PdfCell cc4 = new PdfCell(new Phrase("", bigfontbold));
        PdfCell cc5 = new PdfCell(new Phrase(PdfHelper.appendLabel(cc4, 0, "").append(buyerName).toString(), bigfontbold));
        PdfCell cc6 = new PdfCell(new Phrase(PdfHelper.appendLabel(cc5, 0, "").append(buyerAddress).toString(), bigfontbold));
        cc6.d(0);
        cc6.f(2);
        cc6.f(2);

        // String concatenation turns a null seller name into the literal text "null" on the
        // invoice.
        String sc2 = sellerName;
        PdfCell dd2 = new PdfCell(new Phrase("" + sc2, smallfont));
        PdfCell dd3 = new PdfCell(new Phrase(PdfHelper.appendLabel(dd2, 0, "").append(clientName).toString(), smallfont));
        PdfCell dd4 = new PdfCell(new Phrase(PdfHelper.appendLabel(dd3, 0, "").append(clientAddress2).toString(), smallfont));
        PdfCell dd5 = new PdfCell(new Phrase(PdfHelper.appendLabel(dd4, 0, "").append(sellerState).toString(), smallfont));
        PdfCell dd6 = new PdfCell(new Phrase(PdfHelper.appendAlignedLabel(dd5, 0, 2, "").append(clientCity).toString(), smallfont));
        dd6.d(0);
        dd3.f(2);

        String s = buyerCity;
        PdfCell ee2 = new PdfCell(new Phrase("" + s, smallfont));
        PdfCell ee3 = new PdfCell(new Phrase(PdfHelper.appendAlignedLabel(ee2, 0, 2, "").append(buyerState).toString(), smallfont));
        PdfCell ee4 = new PdfCell(new Phrase(PdfHelper.appendLabel(ee3, 0, "").append(buyerState2).toString(), smallfont));
        PdfCell ee5 = new PdfCell(new Phrase(PdfHelper.appendAlignedLabel(ee4, 0, 2, "Ph : ").append(phone).toString(), smallfont));
        PdfCell ee6 = new PdfCell(new Phrase(PdfHelper.appendLabel(ee5, 0, "Ph : ").append(alternatePhone).toString(), smallfont));

        PdfCell ff1 = new PdfCell(new Phrase(PdfHelper.appendLabel(ee6, 0, "Email : ").append(email).toString(), smallfont));
        PdfCell ff2 = new PdfCell(new Phrase(PdfHelper.appendLabel(ff1, 0, "Email : ").append(alternateEmail).toString(), smallfont));
        PdfCell ff3 = new PdfCell(new Phrase(PdfHelper.appendAlignedLabel(ff2, 0, 2, "GSTIN : ").append(gstin).toString(), smallfont));
        PdfCell gg1 = new PdfCell(new Phrase(PdfHelper.appendLabel(ff3, 0, "GSTIN : ").append(alternateGstin).toString(), smallfont));
        gg1.d(0);
        gg1.f(2);
        ee6.f(2);
        table2.b(2);
        // cc1 through cc3 go in before the four-cell batches, so the rows of this two-column table
        // are filled strictly in the order the cells are added.
        table2.a(cc1);
        table2.a(cc2);
        table2.a(cc3);

        PdfHelper.addCells(table2, cc4, cc5, cc6, dd2);
        PdfHelper.addCells(table2, dd3,dd4,dd5,dd6);
        PdfHelper.addCells(table2, ee2, ee3, ee4, ee5);
        PdfHelper.addCells(table2, ee6, ff1, ff2, ff3);
        table2.a(gg1);

        paragraph2.add(table2);

        document.a(paragraph);
        document.a(TextChunk.NEWLINE);
        document.a(TextChunk.NEWLINE);
        document.a(paragraphL);
        document.a(paragraph2);
        document.a(TextChunk.NEWLINE);

        PdfTable table1 = PdfHelper.newLabelledTable(document, TextChunk.NEWLINE, "", 8);
        // These are relative widths for the eight columns: S.No, Items & Desc, HSN, Qty, Unit
        // Cost, CGST, SGST, Amount. They sum to 9.1, so Items & Desc gets 1.8/9.1, about 20% of
        // the width, and Amount about 14%. Adding or removing a heading needs a matching change
        // here.
        table1.a(new float[]{1, 1.8f, 1, 1, 1, 1, 1, 1.3f});
        table1.d(100.0f);
        PdfCell headingCell = new PdfCell(new Phrase(""));
        table1.d().d(0);
        table1.d(100.0f);
        table1.b(0f);
        table1.a(0f);
        headingCell.e(10);
        headingCell.i(6.0f);
        headingCell.a(new PdfColor(140, 221, 8));
        headingCell.f(1);
        headingCell.d(0);
        table1.a(headingCell);
        table1.d().f(1);
        table1.d().a(PdfColor.HEADER_COLOR);
        table1.d().j(8.0f);
        table1.d().j(8.0f);
        table1.d().d(1.0f);
        table1.d().b(PdfColor.HEADER_COLOR);
        table1.d().f(2);
        // Headings must be added in the same order as the per-item cells in the loop below, or
        // values land under the wrong heading.
        table1.a("S.No");
        table1.d().f(0);
        table1.a("Items & Desc");
        table1.d().f(2);
        PdfHelper.addLabelledCells(table1, "HSN", 2, "Qty", 2);
        PdfHelper.addLabelledCells(table1, "Unit Cost", 2, "CGST", 2);
        table1.a("SGST");
        table1.d().f(2);
        table1.a("Amount");
        headingCell.b(PdfColor.ROW_COLOR);
        headingCell.c(4.0f);
        headingCell.d(0);
        table1.d().f(1);
        table1.d().a((PdfColor) null);
        table1.d().k(10.0f);
        table1.d().k(10.0f);
        int i = 0;
        // The only increment of i is the ++i in the S.No cell further down. That also makes the
        // serial numbers start at 1. Removing or moving it stops the loop from advancing.
        while (i < items.size()) {
            bratelio.gstinvoicemaker.Item item = items.get(i);
            // These assignments go to activity fields, so after the loop they hold the last item's
            // values.
            itemName = item.Name;
            quantity = item.Quantity;
            itemDescription = item.Description;
            rate = item.Rate;
            hsn = item.hsn;
            int gst = item.gst;
            // Line tax is quantity × rate × GST percent / 100, in double so an integer percent is
            // not cut off by integer division. Example: 3 × 250.00 × 18 / 100 = 135.00.
            double tax = ((double) quantity * rate * (double) item.gst) / 100;

            // %.2f uses the default locale, so some locales print a decimal comma.
            String taxAsString = String.format("%.2f", tax);

            // The GST rate is split evenly between CGST and SGST. For example, 18 gives 9.0 and 5
            // gives 2.5. String.valueOf prints these with at least one decimal, such as "9.0%".
            double cgst = (double)(item.gst)/2;
            String sgst = String.valueOf((cgst));
            String cgst1 = String.valueOf((cgst));

            // The item name goes on the first line in itemFont and the description on the next
            // line. A null description is printed as "null" by the concatenation.
            Phrase p1 = new Phrase("", descriptionFont);
            p1.add(new TextChunk(itemName, itemFont));
            p1.add(new TextChunk("\n" + itemDescription));
            String rateAsString = String.format("%.2f", rate);
            String quantityAsString = String.valueOf(quantity);
            String hsnAsString = String.valueOf(hsn);
            table1.d().f(2);
            table1.a(String.valueOf(++i));
            table1.d().f(0);
            table1.a(p1);
            table1.d().f(2);
            table1.a(String.valueOf(hsn));
            table1.d().f(2);
            table1.d().f(2);
            table1.a(String.valueOf(quantity));
            table1.d().f(2);
            table1.a(rateAsString);
            table1.d().f(2);
            table1.a(taxAsString+"\n"+cgst1+"%");
            table1.d().f(2);
            table1.a(taxAsString+"\n"+sgst+"%");
            // The amount excludes tax. For example, 3 × 250.00 = 750.00. It reads the item
            // directly, which gives the same values as the fields set above.
            double amount = item.Quantity * item.Rate;
            String amountAsString = String.format("%.2f", amount);
            table1.a(amountAsString);
            table1.d().f(2);
        }
        headingCell.d(0);
        document.a(table1);

        //Add Total Amount table
        PdfTable totalTable = PdfHelper.newTable(document, TextChunk.NEWLINE, 2);
        // With a 3:1 ratio, the label column takes 75% of the width and the value column 25%.
        totalTable.a(new float[]{3, 1});
        totalTable.d(100.0f);

        PdfCell cc11 = new PdfCell(new Phrase("SubTotal"));
        cc11.d(0);
        cc11.f(2);

        // The totals are copied as the text currently shown on screen, not recomputed from items.
        PdfCell cc12 = new PdfCell(new Phrase(subTotalView.getText().toString()));
        cc12.d(0);
        cc12.f(2);

        PdfCell cc21 = new PdfCell(new Phrase("Total Tax"));
        cc21.d(0);
        cc21.f(2);

        PdfCell cc22= new PdfCell(new Phrase(totalTaxView.getText().toString()));
        cc22.d(0);
        cc22.f(2);

        PdfCell cc31 = new PdfCell(new Phrase("Total Amount"));
        cc31.d(0);
        cc31.f(2);

        PdfCell cc32 = new PdfCell(new Phrase(totalAmountView.getText().toString()));
        cc32.d(0);
        cc32.f(2);

        // Six cells fill the two-column table as label/value pairs: SubTotal, Total Tax, Total
        // Amount. The add order is what pairs each label with its value.
        totalTable.a(cc11);

        PdfHelper.addCells(totalTable, cc12, cc21, cc22, cc31);
        totalTable.a(cc32);

        document.a(totalTable);

        //add Signature

        Paragraph signatory = new Paragraph(notesInput.getText().toString());
        signatory.setAlignment(Paragraph.ALIGN_LEFT);
        Paragraph signatureBlock = PdfHelper.signatureBlock(document, TextChunk.NEWLINE,
                "Authorized Signature", 2, signatory);
        document.a(TextChunk.NEWLINE);
        document.a(signatureBlock);

        document.close();
        openGeneratedPdf();
    }}
