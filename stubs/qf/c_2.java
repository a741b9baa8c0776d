// Stand-in for a Bluetooth device-search library's search request (not served): held as a type only.
package qf;

public class c_2 {
}
