package charrange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class CharRangeTest {
    @Test
    public void aRangeIteratesItsCharsAndEmptyRangesAreAllEqual() {
        List<Character> chars = new ArrayList<>();
        for (char c : new CharRange('a', 'd')) {
            chars.add(c);
        }
        assertEquals(List.of('a', 'b', 'c', 'd'), chars);
        assertFalse(new CharRange('a', 'd').isEmpty());
        assertTrue(new CharRange('b', 'a').isEmpty());
        assertEquals(CharRange.Companion.getEMPTY(), new CharRange('z', 'y'));
        assertEquals(-1, new CharRange('z', 'y').hashCode());
        assertEquals("a..d", new CharRange('a', 'd').toString());
    }

    @Test
    public void aProgressionStopsAtTheLastStepReached() {
        CharProgressionIterator it = new CharProgressionIterator('a', 'e', 2);
        StringBuilder seen = new StringBuilder();
        while (it.hasNext()) {
            seen.append(it.nextChar());
        }
        assertEquals("ace", seen.toString());
        assertEquals('e', new CharProgression('a', 'f', 2).getLast());
    }
}
