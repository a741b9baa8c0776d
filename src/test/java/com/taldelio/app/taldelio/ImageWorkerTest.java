package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import uz.shs.better_player_plus.ImageWorker;

@RunWith(RobolectricTestRunner.class)
public class ImageWorkerTest {

    @Test
    public void theWorkerWritesTheImageAsPngIntoTheCacheAndFailsWithoutAUrl() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File jpeg = new File(context.getFilesDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        ListenableWorker.Result done = run(context, new Data.Builder().putString("url", jpeg.getAbsolutePath()).build());
        assertTrue(done instanceof ListenableWorker.Result.Success);
        File png = new File(done.getOutputData().getString("filePath"));
        assertEquals(context.getCacheDir(), png.getParentFile());
        assertEquals("\u0089PNG", new String(Files.readAllBytes(png.toPath()), 0, 4, StandardCharsets.ISO_8859_1));
        Bitmap written = BitmapFactory.decodeFile(png.getPath());
        assertTrue(written.getWidth() == 40 && written.getHeight() == 30);

        assertTrue(run(context, Data.EMPTY) instanceof ListenableWorker.Result.Failure);
    }

    /** Builds the worker with its input as WorkManager would, and runs it. */
    private static ListenableWorker.Result run(Context context, Data input) {
        return TestWorkerBuilder.from(context, ImageWorker.class, Executors.newSingleThreadExecutor())
                .setInputData(input).build().doWork();
    }
}
