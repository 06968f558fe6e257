/*
 * Mutable pair with public fields and no checks; both fields stay null until they are assigned.
 */
package bratelio.gstinvoicemaker.showpdf;

/**
 * One saved invoice PDF in the grid: the file's name, shown under its icon, and its absolute path,
 * opened when the cell is tapped.
 */
public class PdfFile {
    public String name;
    public String path;
}
