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
import unnamed.PdfImage;
import unnamed.PdfHelper;

/**
 * Suppresses lint's WrongConstant check, since alignment and border codes are passed throughout as
 * bare integers.
 */
@SuppressLint("WrongConstant")
public class invoice extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener {

    /**
     * Null until createInvoicePdf runs; then it points at the file just written, named after the
     * invoice number.
     */
    public File pdfFile;

    /**
     * Must be set before createInvoicePdf runs; each entry becomes one row of the item table, in
     * list order.
     */
    public ArrayList<Item> items;

    /**
     * Its text is printed in the header table and also names the output file, so two invoices with
     * the same number share one file.
     */
    public EditText invoiceNoInput;
    public EditText invoiceDateInput;
    public EditText dueDateInput;

    public EditText poInput;
    public EditText dcInput;

    public EditText notesInput;
    public TextView amountTextView;

    /**
     * These three views are printed as their displayed text; the PDF totals are not recomputed
     * from items.
     */
    public TextView subTotalView;
    public TextView totalTaxView;
    public TextView totalAmountView;

    /**
     * Printed through "" + sellerName, so a null value shows up as the word null.
     */
    public String sellerName;

    public String gstin;
    public String phone;
    public String email;
    public String alternateGstin;
    public String alternatePhone;
    public String alternateEmail;

    public String city;
    public String sellerState;
    public String clientAddress2;
    public String clientCity;
    public String buyerAddress;
    public String buyerCity;
    public String buyerState;
    public String buyerState2;
    public String logoBase64;

    public String buyerName;

    /**
     * Scratch fields overwritten on every pass of the item loop; after it ends they hold the last
     * item's values.
     */
    public String itemName;
    public int quantity;
    public String itemDescription;
    public double rate;
    public int hsn;

    /**
     * itemFont is the base font of each item phrase; descriptionFont is applied to the item name
     * chunk.
     */
    public Font itemFont;
    public Font descriptionFont;

    /**
     * Replaced during createInvoicePdf by the bitmap decoded from logoBase64.
     */
    public Bitmap logoBitmap;

    /**
     * Writes Documents/myinvoice/<invoice number>.pdf. Layout order: heading, info table, logo,
     * bill-to table, items, totals, then notes and signature. The views, items and logoBase64 must
     * all be set first.
     */
    public final void createInvoicePdf() throws FileNotFoundException, DocumentException {

        File Download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);

        File pdfFolder = new File(Download.getAbsolutePath() + "/myinvoice");
        // mkdir creates only the last folder level and its result is not checked; if it fails,
        // opening the stream below throws FileNotFoundException.
        if(!pdfFolder.exists())
        {
            pdfFolder.mkdir();
        }

        String folderPath = pdfFolder.getAbsolutePath();

        // The invoice number text is used as the file name as typed; an empty number yields a file
        // called just ".pdf".
        pdfFile = new File(folderPath, invoiceNoInput.getText().toString() + ".pdf");

        // A FileOutputStream opened this way truncates any existing file of the same name, so
        // regenerating an invoice replaces it.
        FileOutputStream fos = new FileOutputStream(pdfFile);

        // Body text is 12 pt, the heading and bill-to block 16 pt bold, and header-table labels 13
        // pt bold.
        Font normal = new Font(Font.FontFamily.HELVETICA, 12);
        Font headerFont = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD);
        Font billFont = new Font(Font.FontFamily.HELVETICA, 13, Font.BOLD);

        PdfDocument document = new PdfDocument();
        // The writer has to be attached before open(); it is what sends the document content into
        // fos.
        PdfWriter.getInstance(document, fos);
        document.open();

        Paragraph orderParagraph = new Paragraph("");
        Paragraph tableParagraph = new Paragraph("");

        Paragraph heading = new Paragraph("Tax Invoice",headerFont);
        // Paragraph alignment 1 centres the heading.
        heading.setAlignment(1);

        new TextChunk("The quick brown ");

        Paragraph blankParagraph = new Paragraph("");

        // Five columns. The ten cells added below form two rows: the five labels, then the five
        // values in the same order.
        PdfTable infoTable = new PdfTable(5);

        PdfCell invoiceNo = new PdfCell(new Phrase("Invoice No " ,billFont));
        // Every label and value cell gets the same border and alignment codes, so the label row
        // and value row line up.
        invoiceNo.setBorder(8);
        invoiceNo.setHorizontalAlignment(1);

        PdfCell invoiceDate = new PdfCell(new Phrase("Invoice Date " ,billFont));
        invoiceDate.setBorder(8);
        invoiceDate.setHorizontalAlignment(1);

        PdfCell dueDate = new PdfCell(new Phrase("Due Date " ,billFont));
        dueDate.setBorder(8);
        dueDate.setHorizontalAlignment(1);

        PdfCell po = new PdfCell(new Phrase("PO " ,billFont));
        po.setBorder(8);
        po.setHorizontalAlignment(1);

        PdfCell dc = new PdfCell(new Phrase("DC " ,billFont));
        dc.setBorder(8);
        dc.setHorizontalAlignment(1);

        PdfCell invoiceNoValue = new PdfCell(new Phrase(invoiceNoInput.getText().toString(),normal));
        invoiceNoValue.setBorder(8);
        invoiceNoValue.setHorizontalAlignment(1);

        PdfCell invoiceDateValue = new PdfCell(new Phrase(invoiceDateInput.getText().toString(),normal));
        invoiceDateValue.setBorder(8);
        invoiceDateValue.setHorizontalAlignment(1);

        PdfCell dueDateValue = new PdfCell(new Phrase(dueDateInput.getText().toString(),normal));
        dueDateValue.setBorder(8);
        dueDateValue.setHorizontalAlignment(1);

        PdfCell poValue = new PdfCell(new Phrase(poInput.getText().toString(),normal));
        poValue.setBorder(8);
        poValue.setHorizontalAlignment(1);

        PdfCell dcValue = new PdfCell(new Phrase(dcInput.getText().toString(),normal));
        dcValue.setBorder(8);
        dcValue.setHorizontalAlignment(1);

        infoTable.setWidthPercentage(100);

        // Order matters: four labels, then the dc label plus three values, then the last two
        // values. 4 + 4 + 2 = 10 cells fills exactly two rows of five.
        PdfHelper.addCells(infoTable,invoiceNo,invoiceDate,dueDate,po);
        PdfHelper.addCells(infoTable,dc,invoiceNoValue,invoiceDateValue,dueDateValue);
        infoTable.addCell(poValue);
        infoTable.addCell(dcValue);

        // The table is wrapped here but only reaches the document after the heading.
        tableParagraph.add(infoTable);

        // logoBase64 is decoded before anything is drawn, so it must hold Base64 text when this
        // runs.
        byte[] logoMap = Base64.decode(logoBase64,Base64.DEFAULT);
        // BitmapFactory returns null for bytes that are not an image. The logo is then skipped and
        // blankParagraph stays empty.
        logoBitmap = BitmapFactory.decodeByteArray(logoMap, 0, logoMap.length);

        if (logoBitmap != null)
        {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The PDF image is built from these PNG bytes, so changes to logoBitmap after this
                // line do not reach the document. PNG ignores the quality argument.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                // Height is the source height times 200 / width, never below 1. For example, a
                // 1000×500 source becomes 512×100.
                logoBitmap = Bitmap.createScaledBitmap(logoBitmap, 512, Math.max(1, (int) (logoBitmap.getHeight() * (200.0 / logoBitmap.getWidth()))), true);
                PdfImage logo = PdfImage.getInstance(stream.toByteArray());

                logo.setAlignment(2);

                // 150 by 120 are the largest bounds the logo may take.
                logo.scaleToFit(150f,120f);

                blankParagraph.add(logo);

            } catch (MalformedURLException e1) {
                e1.printStackTrace();

                document.add(heading);
                document.add(TextChunk.NEWLINE);

                PdfTable orderTable = new PdfTable(2);
                orderTable.setWidthPercentage(100);

                PdfCell billCell = new PdfCell(new Phrase("Bill To",headerFont));
                billCell.setBorder(0);
                PdfCell companyName = new PdfCell(new Phrase(" ",headerFont));
                companyName.setBorder(0);
                companyName.setHorizontalAlignment(2);
                PdfCell companyAddress = new PdfCell(new Phrase(" ",headerFont));
                companyAddress.setBorder(0);

                PdfCell companyCity = new PdfCell(new Phrase(" ",headerFont));
                PdfCell companyStateCell = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(companyCity, 0, "").append(buyerName).toString(), headerFont));
                PdfCell companyGstin = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(companyStateCell, 0, "").append(buyerAddress).toString(), headerFont));
                companyGstin.setBorder(0);
                companyGstin.setHorizontalAlignment(2);
                companyGstin.setHorizontalAlignment(2);

                PdfCell orderId = new PdfCell(new Phrase("" + sellerName,normal));
                PdfCell orderAmount = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(orderId, 0, "").append(city).toString(), normal));
                PdfCell orderDate = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(orderAmount, 0, "").append(clientAddress2).toString(), normal));
                PdfCell orderCustomer = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(orderDate, 0, "").append(sellerState).toString(), normal));
                PdfCell orderAddress = new PdfCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orderCustomer, 0, 2, "").append(clientCity).toString(), normal));
                orderAddress.setBorder(0);
                orderAmount.setHorizontalAlignment(2);

                PdfCell orderGstin = new PdfCell(new Phrase("" + buyerCity,normal));
                PdfCell clientOrderId = new PdfCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orderGstin, 0, 2, "").append(buyerState).toString(), normal));
                PdfCell clientOrderAmount = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientOrderId, 0, "").append(buyerState2).toString(), normal));
                PdfCell clientOrderDate = new PdfCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(clientOrderAmount, 0, 2, "Ph : ").append(phone).toString(), normal));
                PdfCell clientOrderState = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientOrderDate, 0, "Ph : ").append(alternatePhone).toString(), normal));
                PdfCell clientOrderAddress = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientOrderState, 0, "Email : ").append(email).toString(), normal));
                PdfCell clientOrderHTML = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientOrderAddress, 0, "Email : ").append(alternateEmail).toString(), normal));
                PdfCell clientOrderMobile = new PdfCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(clientOrderHTML, 0, 2, "GSTIN : ").append(gstin).toString(), normal));
                PdfCell clientOrderEmail = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientOrderMobile, 0, "GSTIN : ").append(alternateGstin).toString(), normal));
                clientOrderEmail.setBorder(0);
                clientOrderEmail.setHorizontalAlignment(2);
                clientOrderState.setHorizontalAlignment(2);

                orderTable.setHorizontalAlignment(2);

                orderTable.addCell(billCell);
                orderTable.addCell(companyName);
                orderTable.addCell(companyAddress);
                PdfHelper.addCells(orderTable,companyCity,companyStateCell,companyGstin,orderId);
                PdfHelper.addCells(orderTable,orderAmount,orderDate,orderCustomer,orderAddress);
                PdfHelper.addCells(orderTable,orderGstin,clientOrderId,clientOrderAmount,clientOrderDate);
                PdfHelper.addCells(orderTable,clientOrderState,clientOrderAddress,clientOrderHTML,clientOrderMobile);
                orderTable.addCell(clientOrderEmail);

                orderParagraph.add(orderTable);

                document.add(tableParagraph);
                document.add(TextChunk.NEWLINE);
                document.add(TextChunk.NEWLINE);

                document.add(blankParagraph);
                document.add(TextChunk.NEWLINE);
                document.add(orderParagraph);
                document.add(TextChunk.NEWLINE);

                PdfTable itemTable = PdfHelper.addTextAndCreateTable(document, TextChunk.NEWLINE, "", 7);

                itemTable.setWidths(new float[]{1f, 1.8f, 1f, 1f, 1f, 1f, 1.3f});

                itemTable.setWidthPercentage(100);

                PdfCell itemsHeader = new PdfCell(new Phrase(""));

                itemTable.getDefaultCell().setBorder(0);

                itemTable.setWidthPercentage(100);
                itemTable.setSpacingBefore(0);
                itemTable.setSpacingAfter(0);

                itemsHeader.setColspan(10);

                itemsHeader.setPadding(6);
                itemsHeader.setBackgroundColor(new PdfColor(140, 221, 8));
                itemsHeader.setHorizontalAlignment(1);
                itemsHeader.setBorder(0);

                itemTable.addCell(itemsHeader);

                itemTable.getDefaultCell().setHorizontalAlignment(1);
                itemTable.getDefaultCell().setBackgroundColor(PdfColor.HEADER_COLOR);
                itemTable.getDefaultCell().setPaddingTop(8);
                itemTable.getDefaultCell().setPaddingTop(8);
                itemTable.getDefaultCell().setBorderWidth(1);
                itemTable.getDefaultCell().setBorderColor(PdfColor.HEADER_COLOR);
                itemTable.getDefaultCell().setHorizontalAlignment(2);
                itemTable.addCell("S.No");
                itemTable.getDefaultCell().setHorizontalAlignment(0);
                itemTable.addCell("Items & Desc");
                itemTable.getDefaultCell().setHorizontalAlignment(2);
                PdfHelper.addAlignedCells(itemTable, "HSN", 2, "Qty", 2);
                PdfHelper.addAlignedCells(itemTable, "Unit Cost", 2, "Tax", 2);
                itemTable.addCell("Amount");

                itemsHeader.setBorderColor(PdfColor.BORDER_COLOR);
                itemsHeader.setPaddingLeft(4);
                itemsHeader.setBorder(0);

                itemTable.getDefaultCell().setHorizontalAlignment(1);
                itemTable.getDefaultCell().setBackgroundColor(null);
                itemTable.getDefaultCell().setPaddingBottom(10);
                itemTable.getDefaultCell().setPaddingBottom(10);

                // spins as long as the item list is not empty
                while (items.size() > 0) {
                }

                itemsHeader.setBorder(0);

                document.add(itemTable);

                PdfTable totalTable = PdfHelper.addAndCreateTable(document, TextChunk.NEWLINE, 2);

                totalTable.setWidths(new float[]{3f, 1f});

                totalTable.setWidthPercentage(100);

                PdfCell subTotalText = new PdfCell(new Phrase("Sub Total"));
                subTotalText.setBorder(0);
                subTotalText.setHorizontalAlignment(2);
                PdfCell subTotalValue = new PdfCell(new Phrase(subTotalView.getText().toString()));
                subTotalValue.setBorder(0);
                subTotalValue.setHorizontalAlignment(2);

                PdfCell taxText = new PdfCell(new Phrase("Total Tax"));
                taxText.setBorder(0);
                taxText.setHorizontalAlignment(2);
                PdfCell taxValue = new PdfCell(new Phrase(totalTaxView.getText().toString()));
                taxValue.setBorder(0);
                taxValue.setHorizontalAlignment(2);

                PdfCell totalAmountText = new PdfCell(new Phrase("Total Amount"));
                totalAmountText.setBorder(0);
                totalAmountText.setHorizontalAlignment(2);
                PdfCell totalAmountValue = new PdfCell(new Phrase(totalAmountView.getText().toString()));
                totalAmountValue.setBorder(0);
                totalAmountValue.setHorizontalAlignment(2);

                totalTable.addCell(subTotalText);

                PdfHelper.addCells(totalTable,subTotalValue,taxText,taxValue,totalAmountText);

                totalTable.addCell(totalAmountValue);

                document.add(totalTable);

                Paragraph noteParagraph = new Paragraph(notesInput.getText().toString());
                noteParagraph.setAlignment(0);

                Paragraph tableParagraph2 = PdfHelper.addAndCreateParagraph(document, TextChunk.NEWLINE, "Authorized Signature",2,noteParagraph);

                document.add(TextChunk.NEWLINE);
                document.add(TextChunk.NEWLINE);
                document.add(tableParagraph2);
                document.close();
            } catch (IOException e1) {
                e1.printStackTrace();

                document.add(heading);
                document.add(TextChunk.NEWLINE);

                PdfTable orderTable = new PdfTable(2);
                orderTable.setWidthPercentage(100);

                PdfCell billCell = new PdfCell(new Phrase("Bill To",headerFont));
                billCell.setBorder(0);
                PdfCell companyName = new PdfCell(new Phrase(" ",headerFont));
                companyName.setBorder(0);
                companyName.setHorizontalAlignment(2);
                PdfCell companyAddress = new PdfCell(new Phrase(" ",headerFont));
                companyAddress.setBorder(0);

                PdfCell companyCity = new PdfCell(new Phrase(" ",headerFont));
                PdfCell companyStateCell = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(companyCity, 0, "").append(buyerName).toString(), headerFont));
                PdfCell companyGstin = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(companyStateCell, 0, "").append(buyerAddress).toString(), headerFont));
                companyGstin.setBorder(0);
                companyGstin.setHorizontalAlignment(2);
                companyGstin.setHorizontalAlignment(2);

                PdfCell orderId = new PdfCell(new Phrase("" + sellerName,normal));
                PdfCell orderAmount = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(orderId, 0, "").append(city).toString(), normal));
                PdfCell orderDate = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(orderAmount, 0, "").append(clientAddress2).toString(), normal));
                PdfCell orderCustomer = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(orderDate, 0, "").append(sellerState).toString(), normal));
                PdfCell orderAddress = new PdfCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orderCustomer, 0, 2, "").append(clientCity).toString(), normal));
                orderAddress.setBorder(0);
                orderAmount.setHorizontalAlignment(2);

                PdfCell orderGstin = new PdfCell(new Phrase("" + buyerCity,normal));
                PdfCell clientOrderId = new PdfCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orderGstin, 0, 2, "").append(buyerState).toString(), normal));
                PdfCell clientOrderAmount = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientOrderId, 0, "").append(buyerState2).toString(), normal));
                PdfCell clientOrderDate = new PdfCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(clientOrderAmount, 0, 2, "Ph : ").append(phone).toString(), normal));
                PdfCell clientOrderState = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientOrderDate, 0, "Ph : ").append(alternatePhone).toString(), normal));
                PdfCell clientOrderAddress = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientOrderState, 0, "Email : ").append(email).toString(), normal));
                PdfCell clientOrderHTML = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientOrderAddress, 0, "Email : ").append(alternateEmail).toString(), normal));
                PdfCell clientOrderMobile = new PdfCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(clientOrderHTML, 0, 2, "GSTIN : ").append(gstin).toString(), normal));
                PdfCell clientOrderEmail = new PdfCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientOrderMobile, 0, "GSTIN : ").append(alternateGstin).toString(), normal));
                clientOrderEmail.setBorder(0);
                clientOrderEmail.setHorizontalAlignment(2);
                clientOrderState.setHorizontalAlignment(2);

                orderTable.setHorizontalAlignment(2);

                orderTable.addCell(billCell);
                orderTable.addCell(companyName);
                orderTable.addCell(companyAddress);
                PdfHelper.addCells(orderTable,companyCity,companyStateCell,companyGstin,orderId);
                PdfHelper.addCells(orderTable,orderAmount,orderDate,orderCustomer,orderAddress);
                PdfHelper.addCells(orderTable,orderGstin,clientOrderId,clientOrderAmount,clientOrderDate);
                PdfHelper.addCells(orderTable,clientOrderState,clientOrderAddress,clientOrderHTML,clientOrderMobile);
                orderTable.addCell(clientOrderEmail);

                orderParagraph.add(orderTable);

                document.add(tableParagraph);
                document.add(TextChunk.NEWLINE);
                document.add(TextChunk.NEWLINE);

                document.add(blankParagraph);
                document.add(TextChunk.NEWLINE);
                document.add(orderParagraph);
                document.add(TextChunk.NEWLINE);

                PdfTable itemTable = PdfHelper.addTextAndCreateTable(document, TextChunk.NEWLINE, "", 7);

                itemTable.setWidths(new float[]{1f, 1.8f, 1f, 1f, 1f, 1f, 1.3f});

                itemTable.setWidthPercentage(100);

                PdfCell itemsHeader = new PdfCell(new Phrase(""));

                itemTable.getDefaultCell().setBorder(0);

                itemTable.setWidthPercentage(100);
                itemTable.setSpacingBefore(0);
                itemTable.setSpacingAfter(0);

                itemsHeader.setColspan(10);

                itemsHeader.setPadding(6);
                itemsHeader.setBackgroundColor(new PdfColor(140, 221, 8));
                itemsHeader.setHorizontalAlignment(1);
                itemsHeader.setBorder(0);

                itemTable.addCell(itemsHeader);

                itemTable.getDefaultCell().setHorizontalAlignment(1);
                itemTable.getDefaultCell().setBackgroundColor(PdfColor.HEADER_COLOR);
                itemTable.getDefaultCell().setPaddingTop(8);
                itemTable.getDefaultCell().setPaddingTop(8);
                itemTable.getDefaultCell().setBorderWidth(1);
                itemTable.getDefaultCell().setBorderColor(PdfColor.HEADER_COLOR);
                itemTable.getDefaultCell().setHorizontalAlignment(2);
                itemTable.addCell("S.No");
                itemTable.getDefaultCell().setHorizontalAlignment(0);
                itemTable.addCell("Items & Desc");
                itemTable.getDefaultCell().setHorizontalAlignment(2);
                PdfHelper.addAlignedCells(itemTable, "HSN", 2, "Qty", 2);
                PdfHelper.addAlignedCells(itemTable, "Unit Cost", 2, "Tax", 2);
                itemTable.addCell("Amount");

                itemsHeader.setBorderColor(PdfColor.BORDER_COLOR);
                itemsHeader.setPaddingLeft(4);
                itemsHeader.setBorder(0);

                itemTable.getDefaultCell().setHorizontalAlignment(1);
                itemTable.getDefaultCell().setBackgroundColor(null);
                itemTable.getDefaultCell().setPaddingBottom(10);
                itemTable.getDefaultCell().setPaddingBottom(10);

                // spins as long as the item list is not empty
                while (items.size() > 0) {
                }

                itemsHeader.setBorder(0);

                document.add(itemTable);

                PdfTable totalTable = PdfHelper.addAndCreateTable(document, TextChunk.NEWLINE, 2);

                totalTable.setWidths(new float[]{3f, 1f});

                totalTable.setWidthPercentage(100);

                PdfCell subTotalText = new PdfCell(new Phrase("Sub Total"));
                subTotalText.setBorder(0);
                subTotalText.setHorizontalAlignment(2);
                PdfCell subTotalValue = new PdfCell(new Phrase(subTotalView.getText().toString()));
                subTotalValue.setBorder(0);
                subTotalValue.setHorizontalAlignment(2);

                PdfCell taxText = new PdfCell(new Phrase("Total Tax"));
                taxText.setBorder(0);
                taxText.setHorizontalAlignment(2);
                PdfCell taxValue = new PdfCell(new Phrase(totalTaxView.getText().toString()));
                taxValue.setBorder(0);
                taxValue.setHorizontalAlignment(2);

                PdfCell totalAmountText = new PdfCell(new Phrase("Total Amount"));
                totalAmountText.setBorder(0);
                totalAmountText.setHorizontalAlignment(2);
                PdfCell totalAmountValue = new PdfCell(new Phrase(totalAmountView.getText().toString()));
                totalAmountValue.setBorder(0);
                totalAmountValue.setHorizontalAlignment(2);

                totalTable.addCell(subTotalText);

                PdfHelper.addCells(totalTable,subTotalValue,taxText,taxValue,totalAmountText);

                totalTable.addCell(totalAmountValue);

                document.add(totalTable);

                Paragraph noteParagraph = new Paragraph(notesInput.getText().toString());
                noteParagraph.setAlignment(0);

                Paragraph tableParagraph2 = PdfHelper.addAndCreateParagraph(document, TextChunk.NEWLINE, "Authorized Signature",2,noteParagraph);

                document.add(TextChunk.NEWLINE);
                document.add(TextChunk.NEWLINE);
                document.add(tableParagraph2);
                document.close();
            }

        }

        // The heading must be added first; everything after it flows down the page in the order it
        // is added.
        document.add(heading);
        document.add(TextChunk.NEWLINE);

        // Two columns. The 20 cells added below (3 + 4×4 + 1) make ten rows, so adding or dropping
        // one cell moves every later cell to the other column.
        PdfTable orderTable = new PdfTable(2);
        orderTable.setWidthPercentage(100);

        PdfCell billCell = new PdfCell(new Phrase("Bill To",headerFont));
        billCell.setBorder(0);
        PdfCell companyName = new PdfCell(new Phrase(" ",headerFont));
        companyName.setBorder(0);
        companyName.setHorizontalAlignment(2);
        PdfCell companyAddress = new PdfCell(new Phrase(" ",headerFont));
        companyAddress.setBorder(0);

        PdfCell companyCity = new PdfCell(new Phrase(" ",headerFont));
        // Each helper call receives the previous cell together with a border code, and its result
        // supplies the text of the next cell, so these declarations form a chain. Reordering them
        // changes which cell gets which style.
        PdfCell companyStateCell = new PdfCell(new Phrase(
                PdfHelper.setBorderAndBuild(companyCity, 0, "").append(buyerName).toString(), headerFont));
        PdfCell companyGstin = new PdfCell(new Phrase(
                PdfHelper.setBorderAndBuild(companyStateCell, 0, "").append(buyerAddress).toString(), headerFont));
        companyGstin.setBorder(0);
        companyGstin.setHorizontalAlignment(2);
        companyGstin.setHorizontalAlignment(2);

        // From here the rows pair sellerName with city, clientAddress2 with sellerState,
        // clientCity with buyerCity, and buyerState with buyerState2.
        PdfCell orderId = new PdfCell(new Phrase("" + sellerName,normal));
        PdfCell orderAmount = new PdfCell(new Phrase(
                PdfHelper.setBorderAndBuild(orderId, 0, "").append(city).toString(), normal));
        PdfCell orderDate = new PdfCell(new Phrase(
                PdfHelper.setBorderAndBuild(orderAmount, 0, "").append(clientAddress2).toString(), normal));
        PdfCell orderCustomer = new PdfCell(new Phrase(
                PdfHelper.setBorderAndBuild(orderDate, 0, "").append(sellerState).toString(), normal));
        PdfCell orderAddress = new PdfCell(new Phrase(
                PdfHelper.setBorderAlignAndBuild(orderCustomer, 0, 2, "").append(clientCity).toString(), normal));
        orderAddress.setBorder(0);
        orderAmount.setHorizontalAlignment(2);

        PdfCell orderGstin = new PdfCell(new Phrase("" + buyerCity,normal));
        PdfCell clientOrderId = new PdfCell(new Phrase(
                PdfHelper.setBorderAlignAndBuild(orderGstin, 0, 2, "").append(buyerState).toString(), normal));
        PdfCell clientOrderAmount = new PdfCell(new Phrase(
                PdfHelper.setBorderAndBuild(clientOrderId, 0, "").append(buyerState2).toString(), normal));
        // The contact rows put the primary value on the left and the alternate on the right: phone
        // then alternatePhone, email then alternateEmail, gstin then alternateGstin.
        PdfCell clientOrderDate = new PdfCell(new Phrase(
                PdfHelper.setBorderAlignAndBuild(clientOrderAmount, 0, 2, "Ph : ").append(phone).toString(), normal));
        PdfCell clientOrderState = new PdfCell(new Phrase(
                PdfHelper.setBorderAndBuild(clientOrderDate, 0, "Ph : ").append(alternatePhone).toString(), normal));
        PdfCell clientOrderAddress = new PdfCell(new Phrase(
                PdfHelper.setBorderAndBuild(clientOrderState, 0, "Email : ").append(email).toString(), normal));
        PdfCell clientOrderHTML = new PdfCell(new Phrase(
                PdfHelper.setBorderAndBuild(clientOrderAddress, 0, "Email : ").append(alternateEmail).toString(), normal));
        PdfCell clientOrderMobile = new PdfCell(new Phrase(
                PdfHelper.setBorderAlignAndBuild(clientOrderHTML, 0, 2, "GSTIN : ").append(gstin).toString(), normal));
        // The last cell is added on its own, which completes the tenth row.
        PdfCell clientOrderEmail = new PdfCell(new Phrase(
                PdfHelper.setBorderAndBuild(clientOrderMobile, 0, "GSTIN : ").append(alternateGstin).toString(), normal));
        clientOrderEmail.setBorder(0);
        clientOrderEmail.setHorizontalAlignment(2);
        clientOrderState.setHorizontalAlignment(2);

        orderTable.setHorizontalAlignment(2);

        orderTable.addCell(billCell);
        orderTable.addCell(companyName);
        orderTable.addCell(companyAddress);
        PdfHelper.addCells(orderTable,companyCity,companyStateCell,companyGstin,orderId);
        PdfHelper.addCells(orderTable,orderAmount,orderDate,orderCustomer,orderAddress);
        PdfHelper.addCells(orderTable,orderGstin,clientOrderId,clientOrderAmount,clientOrderDate);
        PdfHelper.addCells(orderTable,clientOrderState,clientOrderAddress,clientOrderHTML,clientOrderMobile);
        orderTable.addCell(clientOrderEmail);

        // orderParagraph is added after the logo, so the logo sits between the info table and the
        // bill-to block.
        orderParagraph.add(orderTable);

        document.add(tableParagraph);
        document.add(TextChunk.NEWLINE);
        document.add(TextChunk.NEWLINE);

        document.add(blankParagraph);
        document.add(TextChunk.NEWLINE);
        document.add(orderParagraph);
        document.add(TextChunk.NEWLINE);

        // Seven columns to match the seven header labels below.
        PdfTable itemTable = PdfHelper.addTextAndCreateTable(document, TextChunk.NEWLINE, "", 7);

        // The widths sum to 8.3, so the item column gets 1.8 / 8.3 ≈ 21.7% of the table and the
        // amount column 1.3 / 8.3 ≈ 15.7%.
        itemTable.setWidths(new float[]{1f, 1.8f, 1f, 1f, 1f, 1f, 1.3f});

        itemTable.setWidthPercentage(100);

        PdfCell itemsHeader = new PdfCell(new Phrase(""));

        itemTable.getDefaultCell().setBorder(0);

        itemTable.setWidthPercentage(100);
        itemTable.setSpacingBefore(0);
        itemTable.setSpacingAfter(0);

        itemsHeader.setColspan(10);

        itemsHeader.setPadding(6);
        itemsHeader.setBackgroundColor(new PdfColor(140, 221, 8));
        itemsHeader.setHorizontalAlignment(1);
        itemsHeader.setBorder(0);

        itemTable.addCell(itemsHeader);

        // Default-cell settings are changed before each addCell that should pick them up. This
        // block shades the header row in HEADER_COLOR.
        itemTable.getDefaultCell().setHorizontalAlignment(1);
        itemTable.getDefaultCell().setBackgroundColor(PdfColor.HEADER_COLOR);
        itemTable.getDefaultCell().setPaddingTop(8);
        itemTable.getDefaultCell().setPaddingTop(8);
        itemTable.getDefaultCell().setBorderWidth(1);
        itemTable.getDefaultCell().setBorderColor(PdfColor.HEADER_COLOR);
        itemTable.getDefaultCell().setHorizontalAlignment(2);
        // The header has exactly seven cells (S.No, Items & Desc, four paired cells, Amount),
        // which fills one row.
        itemTable.addCell("S.No");
        itemTable.getDefaultCell().setHorizontalAlignment(0);
        itemTable.addCell("Items & Desc");
        itemTable.getDefaultCell().setHorizontalAlignment(2);
        PdfHelper.addAlignedCells(itemTable, "HSN", 2, "Qty", 2);
        PdfHelper.addAlignedCells(itemTable, "Unit Cost", 2, "Tax", 2);
        itemTable.addCell("Amount");

        itemsHeader.setBorderColor(PdfColor.BORDER_COLOR);
        itemsHeader.setPaddingLeft(4);
        itemsHeader.setBorder(0);

        itemTable.getDefaultCell().setHorizontalAlignment(1);
        // Clearing the background here keeps the item rows unshaded, while the header added above
        // keeps its colour.
        itemTable.getDefaultCell().setBackgroundColor(null);
        itemTable.getDefaultCell().setPaddingBottom(10);
        itemTable.getDefaultCell().setPaddingBottom(10);

        // Each item adds exactly seven cells, one full row. An empty list leaves only the header
        // row.
        for (int i = 0; i < items.size(); i++) {
            Item itm = items.get(i);
            itemName = itm.Name;
            quantity = itm.Quantity;
            itemDescription = itm.Description;
            rate = itm.Rate;
            hsn = itm.hsn;

            String hsnString = String.valueOf(hsn);

            // Tax for the line is quantity × rate × gst / 100. For example, 3 × 250.0 × 18 / 100 =
            // 135.0. quantity is promoted to double, so the int product cannot overflow.
            double totalTax = quantity * rate * itm.gst;
            totalTax /= 100;

            // String.format uses the device's default locale, so in comma-decimal locales this
            // prints "135,00".
            String gst = String.format("%.2f", totalTax);

            // An 18 percent rate prints as "18.0", so the tax cell reads "135.00", a line break,
            // then "18.0%".
            String gstRate = String.valueOf((double) itm.gst);

            Phrase itemTitle = new Phrase("",itemFont);

            TextChunk title = new TextChunk(itemName,descriptionFont);
            itemTitle.add(title);

            // The leading newline puts the description under the name in the same cell; a null
            // description prints as null.
            TextChunk description = new TextChunk("\n" + itemDescription);

            itemTitle.add(description);

            // The line amount excludes tax; for example, 3 × 250.0 = 750.0.
            double itemAmount = quantity * rate;

            // String.valueOf(double) always uses a dot and no fixed digits, such as "250.0". From
            // 10^7 upward it switches to exponent form, for example "1.2345678E7".
            String rateValue = String.valueOf(rate);
            String quantityString = String.valueOf(quantity);
            String gstString = gst + "\n" + gstRate + "%";
            String itemAmountString = String.valueOf(itemAmount);

            itemTable.getDefaultCell().setHorizontalAlignment(0);
            // Serial numbers start at 1.
            itemTable.addCell(String.valueOf(i + 1));
            itemTable.getDefaultCell().setHorizontalAlignment(0);
            itemTable.addCell(itemTitle);
            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.addCell(hsnString);
            itemTable.getDefaultCell().setHorizontalAlignment(2);

            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.addCell(quantityString);
            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.addCell(rateValue);
            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.addCell(gstString);
            itemTable.addCell(itemAmountString);
            itemTable.getDefaultCell().setHorizontalAlignment(2);
        }

        itemsHeader.setBorder(0);

        document.add(itemTable);

        // Two columns in a 3:1 ratio, so the values get the right 25% of the width.
        PdfTable totalTable = PdfHelper.addAndCreateTable(document, TextChunk.NEWLINE, 2);

        totalTable.setWidths(new float[]{3f, 1f});

        totalTable.setWidthPercentage(100);


        PdfCell subTotalText = new PdfCell(new Phrase("Sub Total"));
        subTotalText.setBorder(0);
        subTotalText.setHorizontalAlignment(2);
        PdfCell subTotalValue = new PdfCell(new Phrase(subTotalView.getText().toString()));
        subTotalValue.setBorder(0);
        subTotalValue.setHorizontalAlignment(2);

        PdfCell taxText = new PdfCell(new Phrase("Total Tax"));
        taxText.setBorder(0);
        taxText.setHorizontalAlignment(2);
        PdfCell taxValue = new PdfCell(new Phrase(totalTaxView.getText().toString()));
        taxValue.setBorder(0);
        // Labels and values are right-aligned so the figures line up under the item table's amount
        // column.
        taxValue.setHorizontalAlignment(2);

        PdfCell totalAmountText = new PdfCell(new Phrase("Total Amount"));
        totalAmountText.setBorder(0);
        totalAmountText.setHorizontalAlignment(2);
        PdfCell totalAmountValue = new PdfCell(new Phrase(totalAmountView.getText().toString()));
        totalAmountValue.setBorder(0);
        totalAmountValue.setHorizontalAlignment(2);

        // Six cells in label/value order make three rows: sub total, total tax, total amount.
        totalTable.addCell(subTotalText);

        PdfHelper.addCells(totalTable,subTotalValue,taxText,taxValue,totalAmountText);

        totalTable.addCell(totalAmountValue);

        document.add(totalTable);

        Paragraph noteParagraph = new Paragraph(notesInput.getText().toString());
        // Paragraph alignment 0 left-aligns the notes.
        noteParagraph.setAlignment(0);

        Paragraph tableParagraph2 = PdfHelper.addAndCreateParagraph(document, TextChunk.NEWLINE, "Authorized Signature",2,noteParagraph);

        document.add(TextChunk.NEWLINE);
        document.add(TextChunk.NEWLINE);
        document.add(tableParagraph2);
        // Closing the document completes the PDF file; all content has to be added before this
        // call.
        document.close();

    }

}
