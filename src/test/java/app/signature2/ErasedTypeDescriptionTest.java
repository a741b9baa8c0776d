package app.signature2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.GenericSignatureFormatError;
import java.util.List;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.pool.TypePool;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErasedTypeDescriptionTest {
    private final TypePool pool = TypePool.Default.ofSystemLoader();

    @Test
    public void erasureComesFromTheDescriptor() {
        assertEquals(TypeDescription.ForLoadedType.of(List.class),
                new ErasedTypeDescription(pool, "Ljava/util/List;").asErasure());
        assertEquals(TypeDescription.ForLoadedType.of(String[].class),
                new ErasedTypeDescription(pool, "[Ljava/lang/String;").asErasure());
    }

    @Test
    public void genericViewsThrow() {
        ErasedTypeDescription type = new ErasedTypeDescription(pool, "Ljava/util/List;");
        assertThrows(GenericSignatureFormatError.class, type::getDeclaredAnnotations);
        assertThrows(GenericSignatureFormatError.class, type::getTypeArguments);
    }
}
