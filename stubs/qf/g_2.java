// Stand-in for a Bluetooth device-search library's found-device result (not served): held as a type only.
package qf;

public class g_2 {
}
