package androidx.camera.core.impl;

import static org.junit.Assert.assertEquals;

import androidx.camera.camera2.internal.compat.f_2;
import androidx.lifecycle.MutableLiveData;
import androidx.work.impl.model.l_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The swap an observable posts when an observer registers (f_2 kind 3). */
@RunWith(RobolectricTestRunner.class)
public class ObserverSwapTest {

    @Test
    public void aReplacedAdapterStopsAndTheNewOneGetsResults() {
        l_2 observable = new l_2(3);
        MutableLiveData<LiveDataObservable.Result<Object>> live = (MutableLiveData<LiveDataObservable.Result<Object>>) observable.b;
        List<Object> seen = new ArrayList<>();
        Observable.Observer<Object> observer = new Observable.Observer<Object>() {
            @Override public void onNewData(Object value) { seen.add(value); }
            @Override public void onError(Throwable t) { seen.add(t); }
        };
        j1_2<Object> first = new j1_2<>(Runnable::run, observer);
        j1_2<Object> second = new j1_2<>(Runnable::run, observer);

        new f_2(observable, 3, null, first).run();
        live.setValue(LiveDataObservable.Result.fromValue("a"));
        new f_2(observable, 3, first, second).run();
        live.setValue(LiveDataObservable.Result.fromValue("b"));

        // "a" also reaches the new adapter (LiveData replays it); "b" reaches only the new one.
        assertEquals(Arrays.asList("a", "a", "b"), seen);
    }
}
