// Stand-in for an internal service of Google Analytics' measurement library (its classes are served only
// under other obfuscated names): held as a type, nothing of it is called here.
package com.google.android.gms.measurement.internal;

public class o3_2 {
}
