// Stand-in for Firebase Auth's result of a finished web flow (not served by the registry): the result that the
// flow's task completes with.
package ad;

public class q0_2 {
}
