package androidx.work.impl.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StopWorkKindTest {

    /** A work that runs until it is stopped. */
    public static class WaitingWorker extends ListenableWorker {
        static volatile WaitingWorker last;

        public WaitingWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
            last = this;
        }

        @NonNull
        @Override
        public ListenableFuture<Result> startWork() {
            return SettableFuture.create();
        }
    }

    @Test
    public void theLauncherStopsTheRunningWorkWithTheTimeoutReason() {
        Context context = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        // Delayed, so only the token below starts it.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WaitingWorker.class)
                .setInitialDelay(1, TimeUnit.HOURS).build();
        workManager.enqueue(request).getResult();
        Processor processor = workManager.getProcessor();
        StartStopToken token = new StartStopToken(new WorkGenerationalId(request.getStringId(), 0));
        assertTrue(processor.startWork(token));

        new e_2(processor, workManager.getWorkTaskExecutor()).stopWork(token, 3);

        assertFalse(processor.isEnqueued(request.getStringId()));
        assertTrue(WaitingWorker.last.isStopped());
        assertEquals(3, WaitingWorker.last.getStopReason());
    }
}
