/*
 * Reads the PairedPrinter saved under "paired printer" in Paper's default book, or returns null.
 */
package app.printer3;

import com.mazenrashed.printooth.data.PairedPrinter;

import io.paperdb.Paper;

public final class PairedPrinterStore
{

    public static PairedPrinter load()
    {
        return Paper.book().read("paired printer", null);
    }
}
