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
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import unnamed.PdfCell;
import unnamed.PdfColor;
import unnamed.PdfDocument;
import unnamed.PdfHelper;
import unnamed.PdfImage;
import unnamed.PdfTable;
import unnamed.PermissionCompat;
import unnamed.TextChunk;

/**
 * Activity that builds a GST tax invoice as a PDF from its input fields, the party detail strings
 * and the items list.
 */
@SuppressLint("WrongConstant")
public class invoice extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public EditText invoiceNoInput, invoiceDateInput,dueDateInput, poInput, dcInput, notesInput;
    public Font descriptionFont, itemFont;
    public TextView subTotalView, totalTaxView, totalAmountView, amountTextView;
    public String sellerName, phone, email,alternatePhone,alternateEmail, city, clientAddress2,clientCity,clientName, itemName, itemDescription, buyerState, buyerState2, buyerName, buyerAddress, buyerCity,sellerState, gstin;
    public int quantity,hsn;
    public double rate;
    public File pdfFile;
    public ArrayList<Item> items;
    public Bitmap logoBitmap;
    public String logoBase64;

    public class Entry {}

    /**
     * Writes Documents/myinvoice/<invoice number>.pdf. An invoice number that already exists
     * overwrites the earlier file, and an empty number gives ".pdf". If storage permission is
     * missing, nothing is written on this call.
     */
    public final void generatePdf3() throws FileNotFoundException, DocumentException {
        if (PermissionCompat.checkSelfPermission(invoice.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Below API 23 there is no runtime request to make, so the method just returns without
            // writing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)) {
                    showConfirmDialog(
                            "You need to allow access to Storage",

                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                        requestPermissions(
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                111);
                                }
                            });
                    return;
                }

                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        111);
            }
            // After a request the method returns without writing, so the PDF is produced only on a
            // later call once permission is granted.
            return;
        }
        File pdfDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath());
        File pdfDir1 = new File(pdfDir.getAbsolutePath() + "/myinvoice");
        if (!pdfDir1.exists()) {
            // mkdir creates only the last level, so this relies on the Documents directory already
            // existing.
            pdfDir1.mkdir();
        }

        File pdfDir2 = new File(pdfDir1.getAbsolutePath());
        String get2 = invoiceNoInput.getText().toString();
        pdfFile = new File(pdfDir2, get2 + ".pdf");
        FileOutputStream fos = new FileOutputStream(pdfFile);
        Font smallBold = new Font(Font.FontFamily.HELVETICA, 12);
        Font font = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD);

        PdfDocument document = new PdfDocument();
        PdfWriter.a(document, fos);
        document.open();


        Paragraph descp = new Paragraph("");
        Paragraph paragraph18 = new Paragraph("");

        Paragraph line12 = new Paragraph("Tax Invoice",font);
        line12.setAlignment(Element.ALIGN_CENTER);
        TextChunk text = new TextChunk("The quick brown ");

        String get = invoiceNoInput.getText().toString();
        Paragraph line1 = new Paragraph("Invoice No : " + get, smallBold);

        String get23 = invoiceDateInput.getText().toString();
        Paragraph line2 = new Paragraph("Invoice Date : " + get23, smallBold);
        String get24 = dueDateInput.getText().toString();
        Paragraph line3 = new Paragraph("Due Date : " + get24, smallBold);

        String get25 = poInput.getText().toString();
        Paragraph line4 = new Paragraph("PO :  " + get25, smallBold);
        String get26 = dcInput.getText().toString();
        Paragraph image = new Paragraph("DC :  " + get26, smallBold);
        // The logo is rebuilt from logoBase64 on every run, so the string must hold the current
        // logo. If decoding or adding fails, the exception is printed and the PDF is still
        // written, just without the logo.
        if (logoBitmap != null) {
            byte[] decodedString = Base64.decode(logoBase64, Base64.DEFAULT);
            logoBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect here.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                PdfImage img = PdfImage.getInstance(byteArray);
                img.alignment = Element.ALIGN_RIGHT;
                // Scales to fit inside 150x120 points, keeping the aspect ratio.
                img.scaleToFit(150f, 120f);
                // Because the image goes into the "DC" paragraph, the logo is placed right after
                // that line.
                image.add(img);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        document.add(line12);
        document.add(TextChunk.NEWLINE);
        document.add(line1);
        document.add(line2);
        document.add(line3);
        document.add(line4);
        document.add(image);

        PdfTable table1 = PdfHelper.newTable(document, TextChunk.NEWLINE, 2);
        table1.widthPercentage = 100;
        // Concatenating with "" means a null field prints as the text "null" instead of throwing.
        String get9= ("" + buyerName);
        PdfCell cell1 = new PdfCell(new Phrase(get9, font));
        cell1.border =  Rectangle.NO_BORDER;

        String get10 = ("" + buyerAddress);
        PdfCell cell2 = new PdfCell(new Phrase(get10, font));
        cell2.border =  Rectangle.NO_BORDER;
        cell2.properties.horizontalAlignment =  Element.ALIGN_RIGHT;

        String get11 = ("" + sellerName);
        PdfCell cell3 = new PdfCell(new Phrase(get11, smallBold));
        cell3.border =  Rectangle.NO_BORDER;
        String get12 = ("" + city);
        PdfCell cell4 = new PdfCell(new Phrase(get12, smallBold));
        cell4.border =  Rectangle.NO_BORDER;
        String get13 = ("" + clientAddress2);
        PdfCell cell5 = new PdfCell(new Phrase(get13, smallBold));
        cell5.border =  Rectangle.NO_BORDER;
        String get14 = ("" + sellerState);
        PdfCell cell6 = new PdfCell(new Phrase(get14, smallBold));
        cell6.border =  Rectangle.NO_BORDER;
        cell6.properties.horizontalAlignment =  Element.ALIGN_RIGHT;
        String get15 = ("" +clientCity);
        PdfCell cell7 = new PdfCell(new Phrase(get15, smallBold));
        cell7.border =  Rectangle.NO_BORDER;

        // This must be set before addCells below, since that call reads the cell as it is at that
        // moment.
        cell4.properties.horizontalAlignment =  Element.ALIGN_RIGHT;
        String get16 = ("" + buyerCity);
        PdfCell cell8 = new PdfCell(new Phrase(get16, smallBold));
        cell8.border =  Rectangle.NO_BORDER;

        cell8.properties.horizontalAlignment =  Element.ALIGN_RIGHT;
        String get17 = ("" + buyerState);
        PdfCell cell9 = new PdfCell(new Phrase(get17, smallBold));
        cell9.border =  Rectangle.NO_BORDER;
        String get18 = ("" + buyerState2);
        PdfCell cell10 = new PdfCell(new Phrase(get18, smallBold));
        cell10.border =  Rectangle.NO_BORDER;
        cell10.properties.horizontalAlignment =  Element.ALIGN_RIGHT;


        String get19 = ("Ph : " + phone);
        PdfCell cell11 = new PdfCell(new Phrase(get19, smallBold));
        cell11.border =  Rectangle.NO_BORDER;

        String get191 = ("Ph : " + alternatePhone);
        PdfCell cell111 = new PdfCell(new Phrase(get191, smallBold));
        cell111.border =  Rectangle.NO_BORDER;
        cell111.properties.horizontalAlignment =  Element.ALIGN_RIGHT;

        String get20 = ("Email : " + email);
        PdfCell cell12 = new PdfCell(new Phrase(get20, smallBold));
        cell12.border =  Rectangle.NO_BORDER;
        String get201 = ("Email : " + alternateEmail);
        PdfCell cell121 = new PdfCell(new Phrase(get201, smallBold));
        cell121.border =  Rectangle.NO_BORDER;
        cell121.properties.horizontalAlignment =  Element.ALIGN_RIGHT;

        // Cells fill the two columns in pairs, left then right, and every right-hand cell is
        // right-aligned. Keep the count even so each row is full: these ten cells make five rows.
        table1.horizontalAlignment = 2;
        PdfHelper.addCells(table1, cell1,cell2,cell3,cell4);
        PdfHelper.addCells(table1, cell5,cell6,cell7,cell8);
        PdfHelper.addCells(table1, cell9,cell10,cell11,cell111);
        table1.addCell(cell12);
        table1.addCell(cell121);


        descp.add(table1);
        document.add(descp);

        document.add(TextChunk.NEWLINE);
        PdfTable sTable = PdfHelper.newLabeledTable(document, TextChunk.NEWLINE, "", 7);
        // Needs exactly seven widths, one for each column. The item text column is 1.8 times as
        // wide as S.No.
        sTable.setWidths(new float[]{1, 1.8f, 1, 1, 1, 1, 1.3f});
        sTable.widthPercentage = 100;

        PdfCell cellX = new PdfCell(new Phrase(""));

        PdfCell cellTemplate2 = sTable.defaultCell;

        cellTemplate2.border = Rectangle.NO_BORDER;
        sTable.widthPercentage = 100;
        sTable.spacingBefore = 0;
        sTable.spacingAfter = 0;

        cellX.maxLines = 10;

        cellX.setPadding(6f);
        cellX.backgroundColor = new PdfColor(140, 221, 8, 255);
        cellX.properties.horizontalAlignment = Element.ALIGN_CENTER;
        cellX.border =  Rectangle.NO_BORDER;

        sTable.addCell(cellX);

        PdfCell cellTemplate1 = sTable.defaultCell;

        // The template's alignment changes between calls, so each setter/add pair decides the
        // alignment of the header cell that follows it. Reordering the pairs moves the alignments
        // onto other columns.
        cellTemplate1.properties.horizontalAlignment = Element.ALIGN_CENTER;
        cellTemplate1.backgroundColor = PdfColor.WHITE;
        cellTemplate1.paddingLeft = 8;
        cellTemplate1.paddingLeft = 8;
        cellTemplate1.setBorderWidth(1);

        cellTemplate1.borderColor = PdfColor.WHITE;
        cellTemplate1.properties.horizontalAlignment = Element.ALIGN_RIGHT;
        sTable.addTextCell("S.No");

        cellTemplate1.properties.horizontalAlignment = Element.ALIGN_LEFT;
        sTable.addTextCell("Items & Desc");
        cellTemplate1.properties.horizontalAlignment = Element.ALIGN_RIGHT;

        sTable.addTextCell("HSN");
        cellTemplate1.properties.horizontalAlignment = Element.ALIGN_RIGHT;
        sTable.addTextCell("Qty");
        cellTemplate1.properties.horizontalAlignment = Element.ALIGN_RIGHT;
        sTable.addTextCell("Unit Cost");
        cellTemplate1.properties.horizontalAlignment = Element.ALIGN_RIGHT;
        sTable.addTextCell("Tax");
        cellTemplate1.properties.horizontalAlignment = Element.ALIGN_RIGHT;
        sTable.addTextCell("Amount");
        cellX.borderColor = PdfColor.GRAY;
        cellX.paddingTop = 4;
        cellX.border =  Rectangle.NO_BORDER;
        cellTemplate2.properties.horizontalAlignment = Element.ALIGN_CENTER;
        cellTemplate2.backgroundColor = null;
        cellTemplate2.paddingBottom = 10;
        cellTemplate2.paddingBottom = 10;


        // Each item adds seven cells in the same order as the header. With an empty list, only the
        // header is drawn.
        for (int i = 0; i < items.size(); i++) {
            Item prjTrkItemme = items.get(i);

            // These fields are overwritten on every pass, so after the loop they hold the last
            // item's values.
            itemName = prjTrkItemme.Name;
            quantity = prjTrkItemme.Quantity;
            itemDescription = prjTrkItemme.Description;
            rate = prjTrkItemme.Rate;
            hsn= prjTrkItemme.hsn;
            int gst= prjTrkItemme.gst;

            // Tax for one line. Because rate is a double, the product is worked out in double and
            // int overflow can't occur. For example, 3 × 250.0 × 18 / 100 = 135.00.
            double t4 = quantity * rate * gst / 100.0;
            String t3 = String.format("%.2f", t4);
            double t1 = gst;
            Phrase prPublication = new Phrase("", descriptionFont);

            TextChunk trprPublicationValue = new TextChunk(itemName, itemFont);
            prPublication.add(trprPublicationValue);
            TextChunk trprPublicationValue1 = new TextChunk("\n" + itemDescription);
            prPublication.add(trprPublicationValue1);
            String t6 = String.format("%.2f", rate);
            String t2 = String.valueOf(quantity);
            String t111= String.valueOf(hsn);

            // String.valueOf on a double gives "18.0", so the tax cell reads "135.00\n18.0%".
            String t5 = String.valueOf(t1);
            sTable.defaultCell.properties.horizontalAlignment = Element.ALIGN_RIGHT;
            sTable.addTextCell(String.valueOf(i + 1));
            sTable.defaultCell.properties.horizontalAlignment = Element.ALIGN_LEFT;
            sTable.addPhraseCell(prPublication);
            sTable.defaultCell.properties.horizontalAlignment = Element.ALIGN_RIGHT;
            sTable.addTextCell(String.valueOf(hsn));
            sTable.defaultCell.properties.horizontalAlignment = Element.ALIGN_RIGHT;
            sTable.defaultCell.properties.horizontalAlignment = Element.ALIGN_RIGHT;
            sTable.addTextCell(String.valueOf(quantity));
            sTable.defaultCell.properties.horizontalAlignment = Element.ALIGN_RIGHT;
            sTable.addTextCell(t6);

            sTable.defaultCell.properties.horizontalAlignment = Element.ALIGN_RIGHT;
            sTable.addTextCell(String.valueOf(t3 + "\n" + t5 + "%"));

            // The Amount column is quantity × rate before tax, so the example gives 750.00.
            double total = prjTrkItemme.Quantity * prjTrkItemme.Rate;
            sTable.addTextCell(String.format("%.2f", total));
            sTable.defaultCell.properties.horizontalAlignment = Element.ALIGN_RIGHT;

        }
        cellX.border = Rectangle.NO_BORDER;
        document.add(sTable);

        PdfTable table2 = PdfHelper.newTable(document, TextChunk.NEWLINE, 2);
        // The label column takes three quarters of the width and the value column one quarter.
        table2.setWidths(new float[]{3, 1});
        table2.widthPercentage = 100;

        PdfCell c1 = new PdfCell(new Phrase("Sub Total"));
        c1.border =  Rectangle.NO_BORDER;
        c1.properties.horizontalAlignment =  Element.ALIGN_RIGHT;
        // The totals are copied from whatever the on-screen views currently show; nothing here
        // works them out again from items.
        PdfCell c2 = new PdfCell(new Phrase(subTotalView.getText().toString()));
        c2.border =  Rectangle.NO_BORDER;
        c2.properties.horizontalAlignment =  Element.ALIGN_RIGHT;

        PdfCell c3 = new PdfCell(new Phrase("Total Tax"));
        c3.border =  Rectangle.NO_BORDER;
        c3.properties.horizontalAlignment =  Element.ALIGN_RIGHT;
        PdfCell c4 = new PdfCell(new Phrase(totalTaxView.getText().toString()));
        c4.border =  Rectangle.NO_BORDER;
        c4.properties.horizontalAlignment =  Element.ALIGN_RIGHT;
        PdfCell c6 = new PdfCell(new Phrase("Total Amount"));
        c6.border =  Rectangle.NO_BORDER;
        c6.properties.horizontalAlignment =  Element.ALIGN_RIGHT;
        PdfCell c7 = new PdfCell(new Phrase(totalAmountView.getText().toString()));
        c7.border =  Rectangle.NO_BORDER;
        c7.properties.horizontalAlignment =  Element.ALIGN_RIGHT;
        PdfHelper.addCells(table2, c1, c2, c3, c4);
        table2.addCell(c6);
        table2.addCell(c7);
        document.add(table2);

        Paragraph products = new Paragraph(notesInput.getText().toString());
        products.setAlignment(Element.ALIGN_LEFT);
        // The notes paragraph appears above the "Authorized Signature" footer.
        Paragraph products1 = PdfHelper.newFooter(document, TextChunk.NEWLINE, "Authorized Signature", 2, products);
        document.add(TextChunk.NEWLINE);
        document.add(products1);

        // Everything has to be added before this call, which ends the document.
        document.close();

    }
}
