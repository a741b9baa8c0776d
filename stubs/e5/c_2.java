// Stand-in for a library type held by TaggedHandler's kind 16 (the library is not known): held as a type only.
package e5;

public class c_2 {
}
