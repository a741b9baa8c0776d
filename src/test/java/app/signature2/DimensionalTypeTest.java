package app.signature2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.pool.TypePool;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DimensionalTypeTest {
    @Test
    public void resolvesAnArrayOfTheElement() {
        TypePool.Resolution element = new TypePool.Resolution.Simple(TypeDescription.ForLoadedType.of(String.class));
        assertEquals(TypeDescription.ForLoadedType.of(String[][].class), new DimensionalType(element, 2).resolve());
    }

    @Test
    public void unresolvedElementLeavesItUnresolved() {
        assertFalse(new DimensionalType(new TypePool.Resolution.Illegal("a.Missing"), 1).isResolved());
    }
}
