package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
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
        WorkManager.initialize(context, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        File jpeg = new File(context.getFilesDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        WorkInfo done = run(context, new Data.Builder().putString("url", jpeg.getAbsolutePath()).build());
        assertEquals(WorkInfo.State.SUCCEEDED, done.getState());
        File png = new File(done.getOutputData().getString("filePath"));
        assertEquals(context.getCacheDir(), png.getParentFile());
        assertEquals("\u0089PNG", new String(Files.readAllBytes(png.toPath()), 0, 4, StandardCharsets.ISO_8859_1));
        Bitmap written = BitmapFactory.decodeFile(png.getPath());
        assertTrue(written.getWidth() == 40 && written.getHeight() == 30);

        assertEquals(WorkInfo.State.FAILED, run(context, Data.EMPTY).getState());
    }

    private static WorkInfo run(Context context, Data input) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ImageWorker.class).setInputData(input).build();
        WorkManager.getInstance(context).enqueue(request).getResult().get();
        WorkInfo info = WorkManager.getInstance(context).getWorkInfoById(request.getId()).get();
        for (int i = 0; i < 500 && !info.getState().isFinished(); i++) {
            // WorkManager starts workers from the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            info = WorkManager.getInstance(context).getWorkInfoById(request.getId()).get();
        }
        return info;
    }
}
