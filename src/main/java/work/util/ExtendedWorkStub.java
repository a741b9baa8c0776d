/*
 * Final subclass of x_2 with no members of its own.
 */
package work.util;

import androidx.work.x_2;

public final class ExtendedWorkStub extends x_2 {
}
