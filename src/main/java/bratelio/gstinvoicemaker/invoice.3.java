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
import unnamed.FontLoader;
import unnamed.PdfImage;
import unnamed.PdfHelper;

/**
 * Invoice screen that holds the form fields and the item list and turns them into a PDF.
 */
@SuppressLint("WrongConstant")
public class invoice extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Rebuilt from logoBase64 on every call, replacing any earlier value.
     */
    public Bitmap logoBitmap;
    public EditText invoiceNoInput, invoiceDateInput, dueDateInput, poInput, dcInput, notesInput;
    public TextView subTotalView, totalTaxView, totalAmountView;
    public TextView clientCompanyText;

    /**
     * The buyer and seller fields below feed the Bill To table. They are read as they stand when
     * generatePdf2 runs.
     */
    public String buyerName;
    public String itemName;
    public int quantity;
    public double rate;
    public String buyerAddress, city, phone, buyerCity, buyerState, buyerState2, gstin,
    alternateGstin, alternatePhone, itemDescription, sellerState, sellerName, logoBase64,
    email, alternateEmail, clientAddress2, clientCity;
    public int hsn;
    /**
     * Must be set before generatePdf2 runs, since the method reads its size and elements. Each
     * element becomes one table row, in list order.
     */
    public ArrayList<Item> items;


    /**
     * descriptionFont and itemFont style only the item rows: the first for the row's phrase, the
     * second for the item name.
     */
    public Font descriptionFont;
    public Font itemFont;


    /**
     * Path of the last PDF this activity started writing.
     */
    public File pdfFile;

    // Builds the invoice PDF from the form fields and the item list and saves it
    // under Documents/myinvoice, named after the invoice number.
    public final void generatePdf2() throws FileNotFoundException, DocumentException {
        String s2 = Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        File dir2 = new File(s2 + "/myinvoice");
        // mkdir creates only the myinvoice level, so the public Documents directory must already
        // exist. If the folder can't be made, that shows up only when the stream below is opened.
        if (!dir2.exists()) {
            dir2.mkdir();
        }

        String s = dir2.getAbsolutePath();
        // The invoice number is used verbatim as the file name. Generating the same number again
        // overwrites the earlier PDF.
        String name = invoiceNoInput.getText().toString();
        // pdfFile is set before the file is opened, so it names the target path even if writing
        // fails later.
        pdfFile = new File(s, name + ".pdf");

        // Opening the stream truncates any existing file of that name at once, before any content
        // is written. A folder that is missing or can't be written to surfaces here as
        // FileNotFoundException.
        FileOutputStream fileOut = new FileOutputStream(pdfFile);

        Font optionsFont = new Font(Font.FontFamily.HELVETICA, 12);
        Font headerFont = new Font(Font.FontFamily.HELVETICA, 10);
        Font titleFont = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD);
        Font ppm = new Font(Font.FontFamily.HELVETICA, 13, Font.BOLD);
        FontLoader.loadFont("/assets/PlayfairDisplay-Regular.ttf",
                "Identity-H", true, 12);
        PdfDocument doc = new PdfDocument();

        PdfWriter.a(doc, fileOut);
        doc.open();

        Paragraph companyInfo = new Paragraph("");
        Paragraph billingInfo = new Paragraph("");
        Paragraph line = new Paragraph("Tax Invoice",titleFont);
        line.setAlignment(Paragraph.ALIGN_CENTER);

        Paragraph logo = new Paragraph("");


        PdfTable table = new PdfTable(5);
        PdfCell header1 = new PdfCell(new Phrase("Invoice No ",ppm));
        header1.setBorder(8);header1.setHorizontalAlignment(1);
        PdfCell header2 = new PdfCell(new Phrase("Invoice Date ",ppm));
        header2.setBorder(8);header2.setHorizontalAlignment(1);
        PdfCell header3 = new PdfCell(new Phrase("Due Date ",ppm));
        header3.setBorder(8);header3.setHorizontalAlignment(1);
        PdfCell header4 = new PdfCell(new Phrase("PO ",ppm));
        header4.setBorder(8);header4.setHorizontalAlignment(1);
        PdfCell header5 = new PdfCell(new Phrase("DC ",ppm));
        header5.setBorder(8);header5.setHorizontalAlignment(1);

        PdfCell invoiceNoCell = new PdfCell(new Phrase(invoiceNoInput.getText().toString(),optionsFont));
        invoiceNoCell.setBorder(8);invoiceNoCell.setHorizontalAlignment(1);
        PdfCell invoiceDateCell = new PdfCell(new Phrase(invoiceDateInput.getText().toString(),optionsFont));
        invoiceDateCell.setBorder(8);invoiceDateCell.setHorizontalAlignment(1);
        PdfCell dueDateCell = new PdfCell(new Phrase(dueDateInput.getText().toString(),optionsFont));
        dueDateCell.setBorder(8);dueDateCell.setHorizontalAlignment(1);
        PdfCell poCell = new PdfCell(new Phrase(poInput.getText().toString(),optionsFont));
        poCell.setBorder(8);poCell.setHorizontalAlignment(1);
        PdfCell dcCell = new PdfCell(new Phrase(dcInput.getText().toString(),optionsFont));
        dcCell.setBorder(8);dcCell.setHorizontalAlignment(1);
        table.setWidthPercentage(100);
        // With five columns the ten cells make two rows: the five labels, then the five values.
        // header5 travels with the first values so that it closes the label row and invoiceNoCell
        // opens the value row. The order of these calls is what puts each value under its label.
        PdfHelper.addCells(table, header1, header2, header3, header4);
        PdfHelper.addCells(table, header5, invoiceNoCell, invoiceDateCell, dueDateCell);
        table.addCell(poCell);
        table.addCell(dcCell);
        billingInfo.add(table);
        // logoBase64 must hold valid Base64. Base64.decode throws IllegalArgumentException on
        // malformed input, and this method does not catch it.
        byte[] b = Base64.decode(logoBase64, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not an image it can read. In that case
        // the logo paragraph stays empty and the page is built without a logo.
        logoBitmap = BitmapFactory.decodeByteArray(b, 0, b.length);

        if (logoBitmap != null) {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The bitmap is re-encoded as PNG so the PDF image receives one standard format
                // whatever the stored logo was. PNG is lossless, and Android ignores the quality
                // value for it.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                logoBitmap.getWidth();
                logoBitmap.getHeight();
                PdfImage logoImage = PdfImage.fromBytes(stream.toByteArray());
                logoImage.setAlignment(2);
                // Keeps the logo within a 150 by 120 box however large the stored image is.
                logoImage.scaleToFit(150.0f, 120.0f);
                logo.add(logoImage);
            } catch (MalformedURLException e) {
                // The page built in this handler follows the same layout as the code after the if
                // block, so changes to the layout have to be repeated here.
                e.printStackTrace();
                doc.add(line);
                doc.add(TextChunk.NEWLINE);
                PdfTable table2 = new PdfTable(2);
                table2.setWidthPercentage(100);
                PdfCell billToCell = new PdfCell(new Phrase("Bill To",titleFont));
                billToCell.setBorder(0);
                PdfCell topRightCell = new PdfCell(new Phrase("",titleFont));
                topRightCell.setBorder(0);
                topRightCell.setHorizontalAlignment(2);
                PdfCell spacerLeftCell = new PdfCell(new Phrase("",titleFont));
                spacerLeftCell.setBorder(0);
                PdfCell spacerRightCell = new PdfCell(new Phrase("",titleFont));
                PdfCell buyerNameCell = new PdfCell(new Phrase(
                        PdfHelper.startText(spacerRightCell, 0, "")
                                .append(buyerName)
                                .toString(), titleFont));
                PdfCell buyerAddressCell = new PdfCell(new Phrase(
                        PdfHelper.startText(buyerNameCell, 0, "")
                                .append(buyerAddress)
                                .toString(), titleFont));
                buyerAddressCell.setBorder(0);
                buyerAddressCell.setHorizontalAlignment(2);
                buyerAddressCell.setHorizontalAlignment(2);
                PdfCell sellerNameCell = new PdfCell(new Phrase("" + sellerName ,optionsFont));
                PdfCell cityCell = new PdfCell(new Phrase(
                        PdfHelper.startText(sellerNameCell, 0, "")
                                .append(city)
                                .toString(), optionsFont));
                PdfCell clientAddress2Cell = new PdfCell(new Phrase(
                        PdfHelper.startText(cityCell, 0, "")
                                .append(clientAddress2)
                                .toString(), optionsFont));
                PdfCell sellerStateCell = new PdfCell(new Phrase(
                        PdfHelper.startText(clientAddress2Cell, 0, "")
                                .append(sellerState)
                                .toString(), optionsFont));
                PdfCell clientCityCell = new PdfCell(new Phrase(
                        PdfHelper.startAlignedText(sellerStateCell, 0, 2, "")
                                .append(clientCity)
                                .toString(), optionsFont));
                clientCityCell.setBorder(0);
                cityCell.setHorizontalAlignment(2);
                PdfCell buyerCityCell = new PdfCell(new Phrase(""+ buyerCity, optionsFont));
                PdfCell buyerStateCell = new PdfCell(new Phrase(
                        PdfHelper.startAlignedText(buyerCityCell, 0, 2, "")
                                .append(buyerState)
                                .toString(), optionsFont));
                PdfCell buyerState2Cell = new PdfCell(new Phrase(
                        PdfHelper.startText(buyerStateCell, 0, "")
                                .append(buyerState2)
                                .toString(), optionsFont));
                PdfCell phoneCell = new PdfCell(new Phrase(
                        PdfHelper.startAlignedText(buyerState2Cell, 0, 2, "Ph : ")
                                .append(phone)
                                .toString(), optionsFont));
                PdfCell alternatePhoneCell = new PdfCell(new Phrase(
                        PdfHelper.startText(phoneCell, 0, "Ph : ")
                                .append(alternatePhone)
                                .toString(), optionsFont));
                PdfCell emailCell = new PdfCell(new Phrase(
                        PdfHelper.startText(alternatePhoneCell, 0, "Email : ")
                                .append(email)
                                .toString(), optionsFont));
                PdfCell alternateEmailCell = new PdfCell(new Phrase(
                        PdfHelper.startText(emailCell, 0, "Email : ")
                                .append(alternateEmail)
                                .toString(), optionsFont));
                PdfCell gstinCell = new PdfCell(new Phrase(
                        PdfHelper.startAlignedText(alternateEmailCell, 0, 2, "GSTIN : ")
                                .append(gstin)
                                .toString(), optionsFont));
                PdfCell alternateGstinCell = new PdfCell(new Phrase(
                        PdfHelper.startText(gstinCell, 0, "GSTIN : ")
                                .append(alternateGstin)
                                .toString(), optionsFont));
                alternateGstinCell.setBorder(0);
                alternateGstinCell.setHorizontalAlignment(2);
                alternatePhoneCell.setHorizontalAlignment(2);
                table2.setHeaderRows(2);
                table2.addCell(billToCell);
                table2.addCell(topRightCell);
                table2.addCell(spacerLeftCell);
                PdfHelper.addCells(table2, spacerRightCell, buyerNameCell, buyerAddressCell, sellerNameCell);
                PdfHelper.addCells(table2, cityCell, clientAddress2Cell, sellerStateCell, clientCityCell);
                PdfHelper.addCells(table2, buyerCityCell, buyerStateCell, buyerState2Cell, phoneCell);
                PdfHelper.addCells(table2, alternatePhoneCell, emailCell, alternateEmailCell, gstinCell);
                table2.addCell(alternateGstinCell);

                companyInfo.add(table2);

                doc.add(billingInfo);
                doc.add(TextChunk.NEWLINE);
                doc.add(TextChunk.NEWLINE);
                doc.add(logo);

                doc.add(companyInfo);
                doc.add(TextChunk.NEWLINE);
                PdfTable itemsTable = PdfHelper.startTitledTable(doc, TextChunk.NEWLINE, "", 7);
                itemsTable.setWidths(new float[] {1.0f, 1.8f, 1.0f, 1.0f, 1.0f, 1.0f, 1.3f});
                itemsTable.setWidthPercentage(100);
                PdfCell itemsTableHeaderCell =new PdfCell(new Phrase(""));
                itemsTable.getDefaultCell().setBorder(0);
                itemsTable.setWidthPercentage(100);
                itemsTable.setSpacingBefore(0.0f);
                itemsTable.setSpacingAfter(0.0f);
                itemsTableHeaderCell.setVerticalAlignment(10);
                itemsTableHeaderCell.setPadding(6.0f);
                itemsTableHeaderCell.setBackgroundColor(new PdfColor(140,221,8));
                itemsTableHeaderCell.setHorizontalAlignment(1);
                itemsTableHeaderCell.setBorder(0);
                itemsTable.addCell(itemsTableHeaderCell);

                itemsTable.getDefaultCell().setHorizontalAlignment(1);
                itemsTable.getDefaultCell().setBackgroundColor(PdfColor.HEADER_COLOR);
                itemsTable.getDefaultCell().setPaddingTop(8);
                itemsTable.getDefaultCell().setPaddingTop(8);
                itemsTable.getDefaultCell().setBorderWidth(1.0f);
                itemsTable.getDefaultCell().setBorderColor(PdfColor.HEADER_COLOR);
                itemsTable.getDefaultCell().setHorizontalAlignment(2);
                itemsTable.addTextCell("S.No");
                itemsTable.getDefaultCell().setHorizontalAlignment(0);
                itemsTable.addTextCell("Items & Desc");
                itemsTable.addTextCell("HSN");
                itemsTable.getDefaultCell().setHorizontalAlignment(2);
                itemsTable.addTextCell("Qty");
                itemsTable.getDefaultCell().setHorizontalAlignment(2);
                PdfHelper.addAlignedCells(itemsTable, "Unit Cost", 2,"IGST",2);
                itemsTable.addTextCell( "Amount");
                itemsTable.getDefaultCell().setHorizontalAlignment(2);

                itemsTableHeaderCell.setBorderColor(PdfColor.BORDER_COLOR);
                itemsTableHeaderCell.setBorderWidthBottom(4.0f);
                itemsTableHeaderCell.setBorder(0);

                itemsTable.getDefaultCell().setHorizontalAlignment(1);
                itemsTable.getDefaultCell().setBackgroundColor(null);
                itemsTable.getDefaultCell().setPaddingBottom(10.0f);
                itemsTable.getDefaultCell().setPaddingBottom(10.0f);
                while (items.size( ) > 0) {}

                itemsTableHeaderCell.setBorder(0);
                doc.add(itemsTable);

                PdfTable totalsTable = PdfHelper.startTable(doc, TextChunk.NEWLINE, 2);
                totalsTable.setWidths(new float[] {3.0f,1.0f});
                totalsTable.setWidthPercentage(100);
                PdfCell keys = new PdfCell(new Phrase("Sub Total"));
                keys.setBorder(0);keys.setHorizontalAlignment(2);
                PdfCell vals = new PdfCell(new Phrase(subTotalView.getText().toString()));
                vals.setBorder(0);vals.setHorizontalAlignment(2);
                PdfCell key2 = new PdfCell(new Phrase("Total Tax"));
                key2.setBorder(0);key2.setHorizontalAlignment(2);
                PdfCell vals2 = new PdfCell(new Phrase(totalTaxView.getText().toString()));
                vals2.setBorder(0);vals2.setHorizontalAlignment(2);
                PdfCell key3 = new PdfCell(new Phrase("Total Amount"));
                key3.setBorder(0);key3.setHorizontalAlignment(2);
                PdfCell vals3 = new PdfCell(new Phrase(totalAmountView.getText().toString()));
                vals3.setBorder(0);vals3.setHorizontalAlignment(2);

                totalsTable.addCell(keys);
                PdfHelper.addCells(totalsTable, vals,key2,vals2,key3);
                totalsTable.addCell(vals3);
                doc.add(totalsTable);
                Paragraph notesParagraph = new Paragraph(notesInput.getText().toString());
                notesParagraph.setAlignment(Paragraph.ALIGN_LEFT);
                Paragraph authorizedSignatory = PdfHelper.addParagraphAndCreate(doc, TextChunk.NEWLINE, "Authorized Signature",
                        2, notesParagraph);
                doc.add(TextChunk.NEWLINE);
                doc.add(authorizedSignatory);




                doc.close();

            } catch (IOException e) {
                // Same layout as the handler above and the main path below; edits to the page
                // belong in all three.
                e.printStackTrace();
                doc.add(line);
                doc.add(TextChunk.NEWLINE);
                PdfTable table2 = new PdfTable(2);
                table2.setWidthPercentage(100);
                PdfCell billToCell = new PdfCell(new Phrase("Bill To",titleFont));
                billToCell.setBorder(0);
                PdfCell topRightCell = new PdfCell(new Phrase("",titleFont));
                topRightCell.setBorder(0);
                topRightCell.setHorizontalAlignment(2);
                PdfCell spacerLeftCell = new PdfCell(new Phrase("",titleFont));
                spacerLeftCell.setBorder(0);
                PdfCell spacerRightCell = new PdfCell(new Phrase("",titleFont));
                PdfCell buyerNameCell = new PdfCell(new Phrase(
                        PdfHelper.startText(spacerRightCell, 0, "")
                                .append(buyerName)
                                .toString(), titleFont));
                PdfCell buyerAddressCell = new PdfCell(new Phrase(
                        PdfHelper.startText(buyerNameCell, 0, "")
                                .append(buyerAddress)
                                .toString(), titleFont));
                buyerAddressCell.setBorder(0);
                buyerAddressCell.setHorizontalAlignment(2);
                buyerAddressCell.setHorizontalAlignment(2);
                PdfCell sellerNameCell = new PdfCell(new Phrase("" + sellerName ,optionsFont));
                PdfCell cityCell = new PdfCell(new Phrase(
                        PdfHelper.startText(sellerNameCell, 0, "")
                                .append(city)
                                .toString(), optionsFont));
                PdfCell clientAddress2Cell = new PdfCell(new Phrase(
                        PdfHelper.startText(cityCell, 0, "")
                                .append(clientAddress2)
                                .toString(), optionsFont));
                PdfCell sellerStateCell = new PdfCell(new Phrase(
                        PdfHelper.startText(clientAddress2Cell, 0, "")
                                .append(sellerState)
                                .toString(), optionsFont));
                PdfCell clientCityCell = new PdfCell(new Phrase(
                        PdfHelper.startAlignedText(sellerStateCell, 0, 2, "")
                                .append(clientCity)
                                .toString(), optionsFont));
                clientCityCell.setBorder(0);
                cityCell.setHorizontalAlignment(2);
                PdfCell buyerCityCell = new PdfCell(new Phrase(""+ buyerCity, optionsFont));
                PdfCell buyerStateCell = new PdfCell(new Phrase(
                        PdfHelper.startAlignedText(buyerCityCell, 0, 2, "")
                                .append(buyerState)
                                .toString(), optionsFont));
                PdfCell buyerState2Cell = new PdfCell(new Phrase(
                        PdfHelper.startText(buyerStateCell, 0, "")
                                .append(buyerState2)
                                .toString(), optionsFont));
                PdfCell phoneCell = new PdfCell(new Phrase(
                        PdfHelper.startAlignedText(buyerState2Cell, 0, 2, "Ph : ")
                                .append(phone)
                                .toString(), optionsFont));
                PdfCell alternatePhoneCell = new PdfCell(new Phrase(
                        PdfHelper.startText(phoneCell, 0, "Ph : ")
                                .append(alternatePhone)
                                .toString(), optionsFont));
                PdfCell emailCell = new PdfCell(new Phrase(
                        PdfHelper.startText(alternatePhoneCell, 0, "Email : ")
                                .append(email)
                                .toString(), optionsFont));
                PdfCell alternateEmailCell = new PdfCell(new Phrase(
                        PdfHelper.startText(emailCell, 0, "Email : ")
                                .append(alternateEmail)
                                .toString(), optionsFont));
                PdfCell gstinCell = new PdfCell(new Phrase(
                        PdfHelper.startAlignedText(alternateEmailCell, 0, 2, "GSTIN : ")
                                .append(gstin)
                                .toString(), optionsFont));
                PdfCell alternateGstinCell = new PdfCell(new Phrase(
                        PdfHelper.startText(gstinCell, 0, "GSTIN : ")
                                .append(alternateGstin)
                                .toString(), optionsFont));
                alternateGstinCell.setBorder(0);
                alternateGstinCell.setHorizontalAlignment(2);
                alternatePhoneCell.setHorizontalAlignment(2);
                table2.setHeaderRows(2);
                table2.addCell(billToCell);
                table2.addCell(topRightCell);
                table2.addCell(spacerLeftCell);
                PdfHelper.addCells(table2, spacerRightCell, buyerNameCell, buyerAddressCell, sellerNameCell);
                PdfHelper.addCells(table2, cityCell, clientAddress2Cell, sellerStateCell, clientCityCell);
                PdfHelper.addCells(table2, buyerCityCell, buyerStateCell, buyerState2Cell, phoneCell);
                PdfHelper.addCells(table2, alternatePhoneCell, emailCell, alternateEmailCell, gstinCell);
                table2.addCell(alternateGstinCell);

                companyInfo.add(table2);
                doc.add(billingInfo);
                doc.add(TextChunk.NEWLINE);
                doc.add(TextChunk.NEWLINE);
                doc.add(logo);

                doc.add(companyInfo);
                doc.add(TextChunk.NEWLINE);
                PdfTable itemsTable = PdfHelper.startTitledTable(doc, TextChunk.NEWLINE, "", 7);
                itemsTable.setWidths(new float[] {1.0f, 1.8f, 1.0f, 1.0f, 1.0f, 1.0f, 1.3f});
                itemsTable.setWidthPercentage(100);
                PdfCell itemsTableHeaderCell =new PdfCell(new Phrase(""));
                itemsTable.getDefaultCell().setBorder(0);
                itemsTable.setWidthPercentage(100);
                itemsTable.setSpacingBefore(0.0f);
                itemsTable.setSpacingAfter(0.0f);
                itemsTableHeaderCell.setVerticalAlignment(10);
                itemsTableHeaderCell.setPadding(6.0f);
                itemsTableHeaderCell.setBackgroundColor(new PdfColor(140,221,8));
                itemsTableHeaderCell.setHorizontalAlignment(1);
                itemsTableHeaderCell.setBorder(0);
                itemsTable.addCell(itemsTableHeaderCell);
                itemsTable.getDefaultCell().setHorizontalAlignment(1);
                itemsTable.getDefaultCell().setBackgroundColor(PdfColor.HEADER_COLOR);
                itemsTable.getDefaultCell().setPaddingTop(8);
                itemsTable.getDefaultCell().setPaddingTop(8);
                itemsTable.getDefaultCell().setBorderWidth(1.0f);
                itemsTable.getDefaultCell().setBorderColor(PdfColor.HEADER_COLOR);
                itemsTable.getDefaultCell().setHorizontalAlignment(2);
                itemsTable.addTextCell("S.No");
                itemsTable.getDefaultCell().setHorizontalAlignment(0);
                itemsTable.addTextCell("Items & Desc");
                itemsTable.addTextCell("HSN");
                itemsTable.getDefaultCell().setHorizontalAlignment(2);
                itemsTable.addTextCell("Qty");
                itemsTable.getDefaultCell().setHorizontalAlignment(2);
                PdfHelper.addAlignedCells(itemsTable, "Unit Cost", 2,"IGST",2);
                itemsTable.addTextCell( "Amount");
                itemsTable.getDefaultCell().setHorizontalAlignment(2);

                itemsTableHeaderCell.setBorderColor(PdfColor.BORDER_COLOR);
                itemsTableHeaderCell.setBorderWidthBottom(4.0f);
                itemsTableHeaderCell.setBorder(0);

                itemsTable.getDefaultCell().setHorizontalAlignment(1);

                itemsTable.getDefaultCell().setBackgroundColor(null);
                itemsTable.getDefaultCell().setPaddingBottom(10.0f);
                itemsTable.getDefaultCell().setPaddingBottom(10.0f);
                while (items.size( ) > 0) {}
                itemsTableHeaderCell.setBorder(0);
                doc.add(itemsTable);
                PdfTable totalsTable = PdfHelper.startTable(doc, TextChunk.NEWLINE, 2);
                totalsTable.setWidths(new float[] {3.0f,1.0f});
                totalsTable.setWidthPercentage(100);
                PdfCell keys = new PdfCell(new Phrase("Sub Total"));
                keys.setBorder(0);keys.setHorizontalAlignment(2);
                PdfCell vals = new PdfCell(new Phrase(subTotalView.getText().toString()));
                vals.setBorder(0);vals.setHorizontalAlignment(2);
                PdfCell key2 = new PdfCell(new Phrase("Total Tax"));
                key2.setBorder(0);key2.setHorizontalAlignment(2);
                PdfCell vals2 = new PdfCell(new Phrase(totalTaxView.getText().toString()));
                vals2.setBorder(0);vals2.setHorizontalAlignment(2);
                PdfCell key3 = new PdfCell(new Phrase("Total Amount"));
                key3.setBorder(0);key3.setHorizontalAlignment(2);
                PdfCell vals3 = new PdfCell(new Phrase(totalAmountView.getText().toString()));
                vals3.setBorder(0);vals3.setHorizontalAlignment(2);
                totalsTable.addCell(keys);
                PdfHelper.addCells(totalsTable, vals,key2,vals2,key3);
                totalsTable.addCell(vals3);
                doc.add(totalsTable);
                Paragraph notesParagraph = new Paragraph(notesInput.getText().toString());
                notesParagraph.setAlignment(Paragraph.ALIGN_LEFT);
                Paragraph authorizedSignatory = PdfHelper.addParagraphAndCreate(doc, TextChunk.NEWLINE, "Authorized Signature",
                        2, notesParagraph);
                doc.add(TextChunk.NEWLINE);
                doc.add(authorizedSignatory);
                doc.close();



            }
        }
        // The title is added first even though it was built before the invoice-number table,
        // because the order of doc.add calls, not of construction, decides the page order.
        doc.add(line);
        doc.add(TextChunk.NEWLINE);
        PdfTable table2 = new PdfTable(2);
        table2.setWidthPercentage(100);
        PdfCell billToCell = new PdfCell(new Phrase("Bill To",titleFont));
        billToCell.setBorder(0);
        PdfCell topRightCell = new PdfCell(new Phrase("",titleFont));
        topRightCell.setBorder(0);
        topRightCell.setHorizontalAlignment(2);
        PdfCell spacerLeftCell = new PdfCell(new Phrase("",titleFont));
        spacerLeftCell.setBorder(0);
        PdfCell spacerRightCell = new PdfCell(new Phrase("",titleFont));
        PdfCell buyerNameCell = new PdfCell(new Phrase(
                PdfHelper.startText(spacerRightCell, 0, "")
                        .append(buyerName)
                        .toString(), titleFont));
        PdfCell buyerAddressCell = new PdfCell(new Phrase(
                PdfHelper.startText(buyerNameCell, 0, "")
                        .append(buyerAddress)
                        .toString(), titleFont));
        buyerAddressCell.setBorder(0);
        buyerAddressCell.setHorizontalAlignment(2);
        buyerAddressCell.setHorizontalAlignment(2);
        // Joining to an empty string turns a null sellerName into the text "null" on the page. The
        // same holds for buyerCity below.
        PdfCell sellerNameCell = new PdfCell(new Phrase("" + sellerName ,optionsFont));
        PdfCell cityCell = new PdfCell(new Phrase(
                PdfHelper.startText(sellerNameCell, 0, "")
                        .append(city)
                        .toString(), optionsFont));
        PdfCell clientAddress2Cell = new PdfCell(new Phrase(
                PdfHelper.startText(cityCell, 0, "")
                        .append(clientAddress2)
                        .toString(), optionsFont));
        PdfCell sellerStateCell = new PdfCell(new Phrase(
                PdfHelper.startText(clientAddress2Cell, 0, "")
                        .append(sellerState)
                        .toString(), optionsFont));
        PdfCell clientCityCell = new PdfCell(new Phrase(
                PdfHelper.startAlignedText(sellerStateCell, 0, 2, "")
                        .append(clientCity)
                        .toString(), optionsFont));
        clientCityCell.setBorder(0);
        cityCell.setHorizontalAlignment(2);
        PdfCell buyerCityCell = new PdfCell(new Phrase(""+ buyerCity, optionsFont));
        PdfCell buyerStateCell = new PdfCell(new Phrase(
                PdfHelper.startAlignedText(buyerCityCell, 0, 2, "")
                        .append(buyerState)
                        .toString(), optionsFont));
        PdfCell buyerState2Cell = new PdfCell(new Phrase(
                PdfHelper.startText(buyerStateCell, 0, "")
                        .append(buyerState2)
                        .toString(), optionsFont));
        PdfCell phoneCell = new PdfCell(new Phrase(
                PdfHelper.startAlignedText(buyerState2Cell, 0, 2, "Ph : ")
                        .append(phone)
                        .toString(), optionsFont));
        PdfCell alternatePhoneCell = new PdfCell(new Phrase(
                PdfHelper.startText(phoneCell, 0, "Ph : ")
                        .append(alternatePhone)
                        .toString(), optionsFont));
        PdfCell emailCell = new PdfCell(new Phrase(
                PdfHelper.startText(alternatePhoneCell, 0, "Email : ")
                        .append(email)
                        .toString(), optionsFont));
        PdfCell alternateEmailCell = new PdfCell(new Phrase(
                PdfHelper.startText(emailCell, 0, "Email : ")
                        .append(alternateEmail)
                        .toString(), optionsFont));
        PdfCell gstinCell = new PdfCell(new Phrase(
                PdfHelper.startAlignedText(alternateEmailCell, 0, 2, "GSTIN : ")
                        .append(gstin)
                        .toString(), optionsFont));
        PdfCell alternateGstinCell = new PdfCell(new Phrase(
                PdfHelper.startText(gstinCell, 0, "GSTIN : ")
                        .append(alternateGstin)
                        .toString(), optionsFont));
        alternateGstinCell.setBorder(0);
        alternateGstinCell.setHorizontalAlignment(2);
        alternatePhoneCell.setHorizontalAlignment(2);
        // The first two rows, the Bill To row and the blank spacer row, are marked as header rows.
        table2.setHeaderRows(2);
        // Cells fill the two columns left to right, so the twenty cells added here make ten rows:
        // Bill To with the blank right cell, then the two blank spacers, buyer name with buyer
        // address, seller name with city, clientAddress2 with sellerState, clientCity with
        // buyerCity, buyerState with buyerState2, phone with alternate phone, email with alternate
        // email, and GSTIN with alternate GSTIN. The groups of four straddle rows, so inserting or
        // dropping one cell moves every later cell to the other column.
        table2.addCell(billToCell);
        table2.addCell(topRightCell);
        table2.addCell(spacerLeftCell);
        PdfHelper.addCells(table2, spacerRightCell, buyerNameCell, buyerAddressCell, sellerNameCell);
        PdfHelper.addCells(table2, cityCell, clientAddress2Cell, sellerStateCell, clientCityCell);
        PdfHelper.addCells(table2, buyerCityCell, buyerStateCell, buyerState2Cell, phoneCell);
        PdfHelper.addCells(table2, alternatePhoneCell, emailCell, alternateEmailCell, gstinCell);
        table2.addCell(alternateGstinCell);

        companyInfo.add(table2);

        // From here the page runs: invoice-number table, two blank lines, logo, Bill To table,
        // then the items, the totals and the signature.
        doc.add(billingInfo);
        doc.add(TextChunk.NEWLINE);
        doc.add(TextChunk.NEWLINE);
        doc.add(logo);

        doc.add(companyInfo);
        doc.add(TextChunk.NEWLINE);
        PdfTable itemsTable = PdfHelper.startTitledTable(doc, TextChunk.NEWLINE, "", 7);
        // These are relative widths summing to 8.1. The description column gets 1.8 / 8.1, about
        // 22% of the row, the last column 1.3 / 8.1, about 16%, and each of the others about 12%.
        itemsTable.setWidths(new float[] {1.0f, 1.8f, 1.0f, 1.0f, 1.0f, 1.0f, 1.3f});
        itemsTable.setWidthPercentage(100);
        PdfCell itemsTableHeaderCell =new PdfCell(new Phrase(""));
        itemsTable.getDefaultCell().setBorder(0);
        itemsTable.setWidthPercentage(100);
        itemsTable.setSpacingBefore(0.0f);
        itemsTable.setSpacingAfter(0.0f);
        itemsTableHeaderCell.setVerticalAlignment(10);
        itemsTableHeaderCell.setPadding(6.0f);
        itemsTableHeaderCell.setBackgroundColor(new PdfColor(140,221,8));
        itemsTableHeaderCell.setHorizontalAlignment(1);
        itemsTableHeaderCell.setBorder(0);
        itemsTable.addCell(itemsTableHeaderCell);
        itemsTable.getDefaultCell().setHorizontalAlignment(1);
        itemsTable.getDefaultCell().setBackgroundColor(PdfColor.HEADER_COLOR);
        itemsTable.getDefaultCell().setPaddingTop(8);
        itemsTable.getDefaultCell().setPaddingTop(8);
        itemsTable.getDefaultCell().setBorderWidth(1.0f);
        itemsTable.getDefaultCell().setBorderColor(PdfColor.HEADER_COLOR);
        // Alignment is set on the default cell before each text cell is added, so each header
        // takes the alignment set most recently above it. Moving a set call shifts the change to a
        // different column.
        itemsTable.getDefaultCell().setHorizontalAlignment(2);
        itemsTable.addTextCell("S.No");
        itemsTable.getDefaultCell().setHorizontalAlignment(0);
        itemsTable.addTextCell("Items & Desc");
        itemsTable.addTextCell("HSN");
        itemsTable.getDefaultCell().setHorizontalAlignment(2);
        itemsTable.addTextCell("Qty");
        itemsTable.getDefaultCell().setHorizontalAlignment(2);
        PdfHelper.addAlignedCells(itemsTable, "Unit Cost", 2,"IGST",2);
        itemsTable.addTextCell( "Amount");
        itemsTable.getDefaultCell().setHorizontalAlignment(2);

        itemsTableHeaderCell.setBorderColor(PdfColor.BORDER_COLOR);
        itemsTableHeaderCell.setBorderWidthBottom(4.0f);
        itemsTableHeaderCell.setBorder(0);

        itemsTable.getDefaultCell().setHorizontalAlignment(1);
        // Clearing the background here keeps the header colour off the item rows added in the loop
        // below.
        itemsTable.getDefaultCell().setBackgroundColor(null);
        itemsTable.getDefaultCell().setPaddingBottom(10.0f);
        itemsTable.getDefaultCell().setPaddingBottom(10.0f);
        int i = 0;
        while (i < items.size()) {
            Item item = items.get(i);
            // These assignments overwrite the activity's public fields, so after the loop they
            // hold the last item's values. With an empty list no item rows are added and the
            // fields keep whatever they held before.
            itemName = item.Name;
            quantity = item.Quantity;
            itemDescription = item.Description;
            rate = item.Rate;
            hsn = item.hsn;
            int gst = item.gst;
            // IGST for one line is quantity times rate times the whole-number percentage, over
            // 100. For 3 units at 250.00 with gst 18 this is 3 * 250.0 * 18 / 100 = 135.0, printed
            // as 135.00.
            double taxRate = (double) quantity * rate * item.gst / 100;
            // String.format uses the device's default locale, so where the locale writes a decimal
            // comma these figures print as 135,00.
            String taxRate2 = String.format("%.2f", taxRate);
            double gst2 = item.gst;
            // The cell shows the item name in itemFont, with the description on the next line.
            Phrase itemDescriptionPhrase = new Phrase("", descriptionFont);
            itemDescriptionPhrase.add(new TextChunk(itemName,itemFont));
            itemDescriptionPhrase.add(new TextChunk(
                    "\n" + itemDescription));
            String rateString = String.format("%.2f", rate);
            String quantityString = String.valueOf(quantity);
            String hsnString = String.valueOf(hsn);
            // gst2 is a double, so a gst of 18 prints as "18.0". The IGST cell for the example
            // line reads "135.00", a line break, then "18.0%".
            String gstString = String.valueOf(gst2);

            itemsTable.getDefaultCell().setHorizontalAlignment(2);
            // The pre-increment is both the 1-based serial number printed in this cell and the
            // loop's only advance of i. Moving it, or turning it into i++, changes the numbering
            // or stops the loop from ending.
            itemsTable.addTextCell(String.valueOf(++i));
            itemsTable.getDefaultCell().setHorizontalAlignment(0);
            itemsTable.addPhraseCell(itemDescriptionPhrase);
            itemsTable.getDefaultCell().setHorizontalAlignment(2);
            // hsn is an int, so this column never shows leading zeros.
            itemsTable.addTextCell(String.valueOf(hsn));
            itemsTable.getDefaultCell().setHorizontalAlignment(2);
            itemsTable.getDefaultCell().setHorizontalAlignment(2);
            itemsTable.addTextCell(String.valueOf(quantity));
            itemsTable.getDefaultCell().setHorizontalAlignment(2);
            itemsTable.addTextCell(rateString);
            itemsTable.getDefaultCell().setHorizontalAlignment(2);
            itemsTable.addTextCell(taxRate2+"\n"+gstString+"%");
            // The amount column is quantity times rate without tax, so the example line shows
            // 750.00 beside its IGST of 135.00.
            itemsTable.addTextCell(String.format("%.2f", (double)item.Quantity * item.Rate));
        }
        itemsTableHeaderCell.setBorder(0);
        doc.add(itemsTable);
        PdfTable totalsTable = PdfHelper.startTable(doc, TextChunk.NEWLINE, 2);
        // The label column takes three quarters of the row and the figure column one quarter.
        totalsTable.setWidths(new float[] {3.0f,1.0f});
        totalsTable.setWidthPercentage(100);
        PdfCell keys = new PdfCell(new Phrase("Sub Total"));
        keys.setBorder(0);keys.setHorizontalAlignment(2);
        // Totals are copied as the text the on-screen views show, not recomputed from items. The
        // PDF therefore shows exactly the figures on the screen.
        PdfCell vals = new PdfCell(new Phrase(subTotalView.getText().toString()));
        vals.setBorder(0);vals.setHorizontalAlignment(2);
        PdfCell key2 = new PdfCell(new Phrase("Total Tax"));
        key2.setBorder(0);key2.setHorizontalAlignment(2);
        PdfCell vals2 = new PdfCell(new Phrase(totalTaxView.getText().toString()));
        vals2.setBorder(0);vals2.setHorizontalAlignment(2);
        PdfCell key3 = new PdfCell(new Phrase("Total Amount"));
        key3.setBorder(0);key3.setHorizontalAlignment(2);
        PdfCell vals3 = new PdfCell(new Phrase(totalAmountView.getText().toString()));
        vals3.setBorder(0);vals3.setHorizontalAlignment(2);

        // The six cells fill three rows, each a label and its figure. The group of four straddles
        // rows, so this order is what pairs each label with its figure.
        totalsTable.addCell(keys);
        PdfHelper.addCells(totalsTable, vals,key2,vals2,key3);
        totalsTable.addCell(vals3);
        doc.add(totalsTable);
        Paragraph notesParagraph = new Paragraph(notesInput.getText().toString());
        notesParagraph.setAlignment(Paragraph.ALIGN_LEFT);
        Paragraph authorizedSignatory = PdfHelper.addParagraphAndCreate(doc, TextChunk.NEWLINE, "Authorized Signature",
                2, notesParagraph);
        doc.add(TextChunk.NEWLINE);
        doc.add(authorizedSignatory);
        doc.close();

    }

}
