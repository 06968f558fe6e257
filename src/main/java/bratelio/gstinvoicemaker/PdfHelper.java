/*
 * Static helpers that bundle iText steps the invoice writers repeat: adding cells, setting borders
 * and alignment, adding chunks and starting tables or paragraphs. The helpers return new objects
 * that the caller still has to fill or add to the document. Also holds a toast shortcut.
 */
package bratelio.gstinvoicemaker;

import android.content.Context;
import android.widget.Toast;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

/**
 * PDF-building and toast helpers shared by the invoice screen's writers and checks.
 */
public class PdfHelper {

    /**
     * The cells are added in argument order, so in a four-column table they make one row from left
     * to right.
     */
    public static void addCells(PdfPTable t, PdfPCell c1, PdfPCell c2, PdfPCell c3, PdfPCell c4) {
        t.addCell(c1);
        t.addCell(c2);
        t.addCell(c3);
        t.addCell(c4);
    }

    /**
     * The border is set on the passed cell. The returned builder holds only prefix, and the caller
     * appends the rest of the cell's text.
     */
    public static StringBuilder setBorderAndBuild(PdfPCell cell, int border, String prefix) {
        cell.setBorder(border);
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder setBorderAlignAndBuild(PdfPCell cell, int border, int hAlign, String prefix) {
        cell.setBorder(border);
        cell.setHorizontalAlignment(hAlign);
        return new StringBuilder().append(prefix);
    }

    /**
     * Each alignment is set after a cell is added, so it applies to the next default cell: a1
     * aligns s2, and a2 aligns whatever cell the caller adds next.
     */
    public static void addAlignedCells(PdfPTable t, String s1, int a1, String s2, int a2) {
        t.addCell(s1);
        t.getDefaultCell().setHorizontalAlignment(a1);
        t.addCell(s2);
        t.getDefaultCell().setHorizontalAlignment(a2);
    }

    /**
     * The chunk is written to the document first. The returned table is empty and not yet added,
     * so the caller must fill it and call d.add.
     */
    public static PdfPTable addAndCreateTable(Document d, Chunk c, int cols) throws DocumentException {
        d.add(c);
        return new PdfPTable(cols);
    }

    public static PdfPTable addTextAndCreateTable(Document d, Chunk c, String s, int cols) throws DocumentException {
        d.add(c);
        new Paragraph(s);
        return new PdfPTable(cols);
    }

    /**
     * c and then before are written to the document in that order. The returned paragraph is only
     * aligned, so the caller must add it afterwards.
     */
    public static Paragraph addAndCreateParagraph(Document d, Chunk c, String text, int align, Paragraph before) throws DocumentException {
        d.add(c);
        d.add(before);
        Paragraph p = new Paragraph(text);
        p.setAlignment(align);
        return p;
    }

    public static void showToast(Context ctx, CharSequence msg, int duration) {
        Toast.makeText(ctx, msg, duration).show();
    }

    public static StringBuilder startBuilder(String s) {
        return new StringBuilder().append(s);
    }
}
