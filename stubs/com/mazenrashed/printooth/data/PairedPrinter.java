// Stand-in for the Printooth library's saved printer (the library is not served by any registry reached here):
// the name and Bluetooth address of the printer the user chose, kept in Paper under "paired printer".
package com.mazenrashed.printooth.data;

public class PairedPrinter {
    public String name;
    public String address;

    public PairedPrinter() {
    }

    public PairedPrinter(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
