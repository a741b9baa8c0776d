package io.reactivex.internal.schedulers;

import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/** RxJava's scheduler pools as the purge task reads them: c is SchedulerPoolFactory's pool map. */
public final class k_2 {
    public static final Map<ScheduledThreadPoolExecutor, Object> c = SchedulerPoolFactory.POOLS;
}
