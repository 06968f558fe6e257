package bratelio.gstinvoicemaker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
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
import unnamed.PermissionCompat;
import unnamed.PdfImage;
import unnamed.CellProperties;
import unnamed.PdfHelper;

/**
 * Activity that lays out a tax invoice as a PDF from its own fields and on-screen inputs.
 */
@SuppressLint("WrongConstant")
public class invoice extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public String buyerAddress;
    public String buyerCity;
    public String buyerState;
    public String buyerName;
    public String phone;
    public String email;
    public String alternatePhone;
    public String alternateEmail;
    public String gstin;
    public File pdfFile;
    public String itemName;
    public int quantity;
    public String itemDescription;
    public double rate;
    public int hsn;
    public String clientName;
    public String clientAddress;
    public String city;
    public String clientCity;
    public String alternateGstin;
    public String buyerState2;
    public String clientGstin;
    public EditText invoiceNoInput;
    public EditText invoiceDateInput;
    public EditText dueDateInput;
    public EditText poInput; //declaration for all the things from the invoice that are required in the invoice.
    public EditText dcInput;
    public String sellerState;
    public Bitmap logoBitmap;
    public String sellerName;
    public ArrayList<Item> items;
    public EditText notesInput;
    public TextView detailsView;
    public TextView subTotalView; //declaration of the subtotalview
    public TextView totalTaxView;  //declaration of the totaltax view
    public TextView totalAmountView;  //declaration of the total amount view
    public String logoBase64;
    public Font itemFont;
    public Font descriptionFont;

    public class Holder {}

    /**
     * Writes Documents/myinvoice/<invoice number>.pdf. Without storage permission it only starts a
     * request (code 111) and returns without writing, so it has to be called again once permission
     * is granted. On API levels below 23 it returns without writing anything.
     */
    public final void writeInvoicePdf() throws FileNotFoundException, DocumentException {
        int has = PermissionCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (has != PackageManager.PERMISSION_GRANTED)
        {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)) {
                    // Here the request is issued only from the dialog's button, so dismissing the
                    // dialog leaves the method with no request made.
                    showConfirmDialog("You need to allow access to Storage",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                                , 111);
                                    }
                                }
                            });
                    return;
                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
                return;
            }
            return;
        }

        final File path = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/myinvoice");

        // mkdir creates only the last folder; if Documents itself is missing it fails, and opening
        // the stream below throws FileNotFoundException.
        if (!path.exists()) {
            path.mkdir(); //if no path is there then it will create a specified path in the right directory.
        }
        final String outputPath = path.getAbsolutePath();

        // The file name is the invoice number as typed. Reusing a number overwrites the earlier
        // PDF, because FileOutputStream truncates an existing file.
        final String pdfFileName = invoiceNoInput.getText().toString();
        pdfFile = new File(outputPath, pdfFileName + ".pdf");
        FileOutputStream outputStream = new FileOutputStream(pdfFile);

        Font pdfFontNormal = new Font(Font.FontFamily.HELVETICA, 12);
        Font pdfFontBold = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD);
        PdfDocument document = new PdfDocument();
        // The writer has to be attached before open(), or the content added afterwards never
        // reaches outputStream.
        PdfWriter.getInstance(document, outputStream);

        document.open();
        Paragraph mainTitle = new Paragraph("");
        Paragraph blankLine = new Paragraph("");
        Paragraph titleParagraph = new Paragraph("Tax Invoice", pdfFontBold); //founts are loaded and added to paragraph
        titleParagraph.setAlignment(Element.ALIGN_CENTER);  //alignment of tax invoice material to centre.

        TextChunk chunk = new TextChunk("The quick brown ");

        final String invoiceNumberString = invoiceNoInput.getText().toString();

        final Paragraph invoiceNumberParagraph = new Paragraph("Invoice No : " + invoiceNumberString, pdfFontNormal);
        final Paragraph invoiceDateParagraph = new Paragraph("Invoice Date : " + invoiceDateInput.getText().toString(), pdfFontNormal);
        final Paragraph dueDateParagraph = new Paragraph("Due Date :  " + dueDateInput.getText().toString(), pdfFontNormal);
        final Paragraph poParagraph = new Paragraph("PO :  " + poInput.getText().toString(), pdfFontNormal); // retrieving all the other bill specific details in paragraph texts.
        final Paragraph dcParagraph = new Paragraph("DC :  " + dcInput.getText().toString(), pdfFontNormal);

        byte[] decodedString = Base64.decode(logoBase64, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not an image; the logo is then skipped
        // and the rest of the PDF is still written.
        logoBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length); //this bitmap png format image data is added in the dcParagraph.
        if (logoBitmap != null) {
            PdfImage pdfImage;
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect on it.
                logoBitmap.compress(Bitmap.CompressFormat.PNG /*change here for different formats*/, 100, bos);
                decodedString = bos.toByteArray();
                pdfImage = PdfImage.getInstance(decodedString);
                pdfImage.alignment = 2;
                pdfImage.scaleToFit(150f, 120f);
                dcParagraph.add(pdfImage); //image is added in the dcParagraph.
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        document.add(titleParagraph); //writing to the document after paragraph created.
        document.add(TextChunk.NEWLINE);
        document.add(invoiceNumberParagraph);
        document.add(invoiceDateParagraph);
        document.add(dueDateParagraph);
        document.add(poParagraph);
        // The logo sits inside dcParagraph, so it prints right after the DC line.
        document.add(dcParagraph);

        // Two-column table. Cells fill left to right, row by row, so each addCells call below with
        // four cells adds two rows. Reordering the cells moves fields between columns.
        final PdfTable address = PdfHelper.addAndCreateTable(document, TextChunk.NEWLINE, 2); //For description of text with bill to and all its description.
        address.widthPercentage = 100f;
        PdfCell billToCell = new PdfCell(new Phrase("Bill To", pdfFontBold));
        billToCell.border = Element.ALIGN_LEFT;
        PdfCell shipToCell = new PdfCell(new Phrase("", pdfFontBold));
        shipToCell.border = Element.ALIGN_LEFT;

        shipToCell.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell param1 = new PdfCell(new Phrase("", pdfFontBold));
        param1.border = Element.ALIGN_LEFT;

        PdfCell param2 = new PdfCell(new Phrase("", pdfFontBold));
        param2.border = Element.ALIGN_LEFT;

        PdfCell buyerNameCell = new PdfCell(new Phrase("" + buyerName, pdfFontBold));
        buyerNameCell.border = Element.ALIGN_LEFT;
        PdfCell buyerAddressCell = new PdfCell(new Phrase("" + buyerAddress, pdfFontBold));
        buyerAddressCell.border = Element.ALIGN_LEFT;

        buyerAddressCell.properties.alignment = Element.ALIGN_RIGHT; // this place both the clients and sellers details are added.
        buyerAddressCell.properties.alignment = Element.ALIGN_RIGHT;


        PdfCell sellerNameCell = new PdfCell(new Phrase("" + sellerName, pdfFontNormal));
        sellerNameCell.border = Element.ALIGN_LEFT;
        PdfCell sellerCityCell = new PdfCell(new Phrase("" + city, pdfFontNormal));
        sellerCityCell.border = Element.ALIGN_LEFT;
        PdfCell clientAddressCell = new PdfCell(new Phrase("" + clientAddress, pdfFontNormal));
        clientAddressCell.border = Element.ALIGN_LEFT;

        PdfCell sellerStateCell = new PdfCell(new Phrase("" + sellerState, pdfFontNormal));
        sellerStateCell.border = Element.ALIGN_LEFT;
        sellerStateCell.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell clientCityCell = new PdfCell(new Phrase("" + clientCity, pdfFontNormal));
        clientCityCell.border = Element.ALIGN_LEFT;
        sellerCityCell.properties.alignment = Element.ALIGN_RIGHT;

        PdfCell buyerCityCell = new PdfCell(new Phrase("" + buyerCity, pdfFontNormal));
        buyerCityCell.border = Element.ALIGN_LEFT;
        buyerCityCell.properties.alignment = Element.ALIGN_RIGHT;

        PdfCell buyerStateCell = new PdfCell(new Phrase("" + buyerState, pdfFontNormal));
        buyerStateCell.border = Element.ALIGN_LEFT;
        PdfCell clientStateCell = new PdfCell(new Phrase("" + buyerState2, pdfFontNormal));
        clientStateCell.border = Element.ALIGN_LEFT;
        clientStateCell.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell sellerPhoneCell = new PdfCell(new Phrase("Ph : " + phone, pdfFontNormal));
        sellerPhoneCell.border = Element.ALIGN_LEFT;
        PdfCell buyerPhoneCell = new PdfCell(new Phrase("Ph : " + alternatePhone, pdfFontNormal));
        buyerPhoneCell.border = Element.ALIGN_LEFT;
        PdfCell sellerEmailCell = new PdfCell(new Phrase("Email : " + email, pdfFontNormal));
        sellerEmailCell.border = Element.ALIGN_LEFT;
        PdfCell buyerEmailCell = new PdfCell(new Phrase("Email : " + alternateEmail, pdfFontNormal));
        buyerEmailCell.border = Element.ALIGN_LEFT;
        buyerEmailCell.properties.alignment = Element.ALIGN_RIGHT;

        PdfCell sellerGstinCell = new PdfCell(new Phrase("GSTIN : " + gstin, pdfFontNormal));
        sellerGstinCell.border = Element.ALIGN_LEFT;
        PdfCell buyerGstinCell = new PdfCell(new Phrase("GSTIN : " + alternateGstin, pdfFontNormal));
        buyerGstinCell.border = Element.ALIGN_LEFT;
        buyerGstinCell.properties.alignment = Element.ALIGN_RIGHT;

        buyerPhoneCell.properties.alignment = Element.ALIGN_RIGHT;


        address.horizontalAlignment = 2;
        // 20 cells in all, giving 10 rows. The first row holds the "Bill To" heading and three
        // empty cells.
        PdfHelper.addCells(address,
                billToCell,
                shipToCell,
                param1,
                param2);
        PdfHelper.addCells(address,
                buyerNameCell,
                buyerAddressCell,
                sellerNameCell,
                sellerCityCell);

        PdfHelper.addCells(address,
                clientAddressCell,
                sellerStateCell,
                clientCityCell,
                buyerCityCell);
        PdfHelper.addCells(address,
                buyerStateCell,
                clientStateCell,
                sellerPhoneCell,
                buyerPhoneCell);
        PdfHelper.addCells(address,
                sellerEmailCell,
                buyerEmailCell,
                sellerGstinCell,
                buyerGstinCell);

        mainTitle.add(address);

        document.add(mainTitle);
        PdfTable item = PdfHelper.addAndCreateTable(document, //this is for description of the items in the invoice.
                TextChunk.NEWLINE, "", 8);
        // One width per column, 8 here, matching the column count. The widths are relative: they
        // total 9.1, so "Items & Desc" gets 1.8 / 9.1, about 20% of the page width.
        item.setWidths(new float[]{1, 1.8f, 1, 1, 1, 1, 1, 1.3f});
        item.widthPercentage = 100f;

        final PdfCell describe = new PdfCell(new Phrase(""));
        item.defaultCell.border = Element.ALIGN_LEFT;
        item.widthPercentage = 100f;
        item.spacingBefore = 0;
        item.spacingAfter = 0;
        describe.colspan = 10;
        describe.setPadding(6f);
        describe.backgroundColor = new PdfColor(140, 221, 8, 255);
        describe.properties.alignment = Element.ALIGN_CENTER; //here are the aligning of the text is done for the other things.
        describe.border = Element.ALIGN_LEFT;
        item.addCell(describe);

        // Settings on defaultCell apply to every later addCell(String/Phrase), so alignment is set
        // again before each header. The headers must stay in the same order as the row cells in
        // the loop.
        item.defaultCell.properties.alignment = Element.ALIGN_CENTER; //addition of the S.No, item and other descriptions for the items.
        item.defaultCell.backgroundColor = PdfColor.GRAY;
        item.defaultCell.paddingBottom = 8f;
        item.defaultCell.paddingBottom = 8f;
        item.defaultCell.setBorderWidth(1f);
        item.defaultCell.borderColor = PdfColor.GRAY;
        item.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
        item.addCell("S.No");
        item.defaultCell.properties.alignment = Element.ALIGN_LEFT;
        item.addCell("Items & Desc");
        item.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
        item.addCell("HSN");
        item.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
        item.addCell("Qty");
        item.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
        item.addCell("Unit Cost");
        item.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
        item.addCell("CGST");
        item.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
        item.addCell("SGST");
        item.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
        item.addCell("Amount");

        describe.borderColor = PdfColor.BLACK;
        describe.borderWidth = 4f;
        describe.border = Element.ALIGN_LEFT;
        // default cell for the item rows: centered, no background, top padding
        item.defaultCell.properties.alignment = Element.ALIGN_CENTER;
        // Clearing the gray header background here keeps the item rows unshaded.
        item.defaultCell.backgroundColor = null;
        item.defaultCell.paddingTop = 10f;
        item.defaultCell.paddingTop = 10f;
        // An empty list leaves only the header row. The serial number is i + 1, so rows are
        // numbered from 1.
        for (int i = 0; i < items.size(); i++) {
            Item currentItem = items.get(i);
            // These activity fields are overwritten on every row, so after the loop they hold the
            // last item's values.
            itemName = currentItem.Name;
            quantity = currentItem.Quantity;
            itemDescription = currentItem.Description;
            rate = currentItem.Rate;
            hsn = currentItem.hsn;
            // quantity * rate is already a double, so no int overflow. Example: quantity 3, rate
            // 200.0, gst 18 gives 600.0 * 18 / 100 = 108.00.
            double gstVal = ((quantity * rate) * currentItem.gst) / 100;
            // String.format uses the device's default locale, so the decimal separator can differ
            // from a point.
            String gstSize = String.format("%.2f", gstVal);
            // The cast happens before dividing, so an odd rate keeps its half: 18 gives 9.0, 5
            // gives 2.5. String.valueOf prints it as "9.0".
            double perTax = (double) currentItem.gst / 2;
            Phrase font = new Phrase("", descriptionFont);
            TextChunk itemInfo = new TextChunk(itemName, itemFont);
            font.add(itemInfo);
            font.add(new TextChunk("\n" + itemDescription));
            String rateParse = String.format("%.2f", rate);
            String quantityParse = String.valueOf(quantity);
            String hsnParse = String.valueOf(hsn);
            String perTaxParse = String.valueOf(perTax);
            String serialNumber = String.valueOf(i + 1);
            item.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
            item.addCell(serialNumber);    /*list of all the specific details are arranged in a order according to the column titled add in the above description clarificaitons of column*/
            item.defaultCell.properties.alignment = Element.ALIGN_LEFT;
            item.addCell(font);
            item.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
            item.addCell(hsnParse);
            item.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
            item.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
            item.addCell(quantityParse);
            item.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
            item.addCell(rateParse); //Add the final descriptions for all the columns with specific contents and alignings description will be given as multiline description.
            item.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
            // The CGST and SGST columns both get the same text: gstSize on the first line and the
            // halved rate on the second.
            item.addCell(gstSize + "\n" + perTaxParse + "%");
            item.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
            item.addCell(gstSize + "\n" + perTaxParse + "%");
            // The amount is the pre-tax value, e.g. 3 * 200.0 = 600.00. The right alignment set
            // just above is still in effect for this cell.
            double iquant = currentItem.Quantity;
            double irate = currentItem.Rate;
            double iamount = iquant * irate;
            item.addCell(String.format("%.2f", iamount));
            // This only carries over to the next row's first cell, which is set again at the top
            // of the loop.
            item.defaultCell.properties.alignment = Element.ALIGN_RIGHT;

        }
        describe.border = Element.ALIGN_LEFT;

        document.add(item);

        // Totals table with 3:1 widths, so the labels take 75% of the width and the values 25%.
        final PdfTable itemTable = PdfHelper.addAndCreateTable(document,
                TextChunk.NEWLINE, 2);
        itemTable.setWidths(new float[]{3, 1});
        itemTable.widthPercentage = 100f;
        PdfCell pdfCell = new PdfCell(new Phrase("Sub Total"));
        pdfCell.border = Element.ALIGN_LEFT;
        pdfCell.properties.alignment = Element.ALIGN_RIGHT;
        // The totals are copied as text from the views, not recomputed from items, so the PDF
        // shows whatever those views currently hold.
        PdfCell pdfCell1 = new PdfCell(new Phrase(subTotalView.getText().toString()));
        pdfCell1.border = Element.ALIGN_LEFT;
        pdfCell1.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell pdfCell2 = new PdfCell(new Phrase("Total Tax"));
        pdfCell2.border = Element.ALIGN_LEFT;
        pdfCell2.properties.alignment = Element.ALIGN_RIGHT;

        PdfCell pdfCell3 = new PdfCell(new Phrase(totalTaxView.getText().toString()));
        pdfCell3.border = Element.ALIGN_LEFT;
        pdfCell3.properties.alignment = Element.ALIGN_RIGHT;

        PdfCell pdfCell4 = new PdfCell(new Phrase("Total Amount"));
        pdfCell4.border = Element.ALIGN_LEFT;
        pdfCell4.properties.alignment = Element.ALIGN_RIGHT;

        PdfCell pdfCell5 = new PdfCell(new Phrase(totalAmountView.getText().toString())); //retrieving all the informations from the string related to the amount details.
        pdfCell5.border = Element.ALIGN_LEFT;
        pdfCell5.properties.alignment = Element.ALIGN_RIGHT;

        PdfHelper.addCells(itemTable,
                pdfCell, pdfCell1, pdfCell2, pdfCell3); //table is made with cells and their alignment and stuff.
        // Six cells in two columns make three rows: sub total, total tax, total amount.
        itemTable.addCell(pdfCell4);
        itemTable.addCell(pdfCell5);
        document.add(itemTable); //after the table is defined is added to the document
        // The notes are built here but added after the blank lines below. The final order is
        // totals, two blank lines, notes, a blank line, then the signature.
        final Paragraph notesParagraph = new Paragraph(notesInput.getText().toString());
        notesParagraph.setAlignment(Element.ALIGN_LEFT);

        document.add(TextChunk.NEWLINE);

        final Paragraph signatureParagraph = new Paragraph("Authorized Signature");
        signatureParagraph.setAlignment(Element.ALIGN_RIGHT);

        document.add(TextChunk.NEWLINE);

        document.add(notesParagraph);
        document.add(TextChunk.NEWLINE);
        document.add(signatureParagraph);
        // close() finishes the PDF. Until it runs, the file on disk is not a complete document.
        document.close(); //closing the document to save the changes and making it.
    }

}
