/*
 * Final x_2 subclass that keeps the list it is given, as passed.
 */
package work.util;

import androidx.work.x_2;

import java.util.List;

public final class ListWorkInput extends x_2 {
    public final List mItems;

    public ListWorkInput(List items) {
        mItems = items;
    }
}
