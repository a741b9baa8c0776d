package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rename-table kinds: class names in descriptors and signatures go through the table. */
@RunWith(RobolectricTestRunner.class)
public class CallbackHandlerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void renameTableRewritesDescriptorsAndSignaturesAndLeavesUnknownNames() {
        CallbackHandler remapper = new CallbackHandler(1);
        Map<Object, Object> table = (Map<Object, Object>) remapper.target;
        table.put("java/lang/String", "a/B");
        table.put("java/util/List.size()I", "count");

        assertEquals("([[La/B;ILjava/lang/Object;)La/B;",
                remapper.mapMethodDesc("([[Ljava/lang/String;ILjava/lang/Object;)Ljava/lang/String;"));
        String noArgs = "()V";
        assertSame(noArgs, remapper.mapMethodDesc(noArgs));
        assertEquals("Ljava/util/List<La/B;>;", remapper.mapSignature("Ljava/util/List<Ljava/lang/String;>;", true));
        assertEquals("count", remapper.mapMethodName("java/util/List", "size", "()I"));
        assertEquals("isEmpty", remapper.mapMethodName("java/util/List", "isEmpty", "()Z"));
    }
}
