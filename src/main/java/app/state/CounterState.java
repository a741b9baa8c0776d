package app.state;

import androidx.compose.runtime.k1;

public final class CounterState implements StateHolder
{
   public final k1 count;
   
   public CounterState(int value)
   {
      // The state is created once per instance, seeded with value wrapped in StateValue.
      this.count = androidx.compose.runtime.b_2.s(new StateValue(value));
   }
}
