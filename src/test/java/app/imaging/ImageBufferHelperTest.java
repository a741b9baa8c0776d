package app.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import extractor.PeekableInput;
import net.AllowAllHostnameVerifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageBufferHelperTest {
    @Test
    public void readVarintTakesLengthFromTheFirstByteAndCountsBytesRead() {
        byte[] bytes = {0x40, 0x02, (byte) 0x81};
        int[] at = {0};
        PeekableInput input = (target, offset, length, allowEnd) -> {
            System.arraycopy(bytes, at[0], target, offset, length);
            at[0] += length;
            return true;
        };
        ImageBufferHelper helper = new ImageBufferHelper(14);
        assertEquals(2L, helper.readVarint(input));
        assertEquals(1L, helper.readVarint(input));
        assertEquals(3, helper.mSize);
    }

    @Test
    public void compressBitmapGivesJpegBytesAndRecyclesTheBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Resource<?> out = new ImageBufferHelper(0).compressBitmap(
                new BitmapResource(bitmap, new BitmapPoolAdapter()), new AllowAllHostnameVerifier());
        byte[] jpeg = (byte[]) out.get();
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertEquals(4, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        assertTrue(bitmap.isRecycled());
    }
}
