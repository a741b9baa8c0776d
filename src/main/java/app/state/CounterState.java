/*
 * Keeps the starting int, wrapped in a StateValue, in a Compose MutableState whose structural
 * equality policy treats writing an equal value as no change.
 */
package app.state;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class CounterState implements StateHolder
{
   public final MutableState count;
   
   public CounterState(int value)
   {
      this.count = SnapshotStateKt.mutableStateOf(new StateValue(value), SnapshotStateKt.structuralEqualityPolicy());
   }
}
