/*
 * Runs one of many unrelated deferred jobs through a single Runnable. The int kind chosen at
 * construction selects the branch of run(), and the target and argument slots carry that job's two
 * operands. Each branch casts those slots to the types it expects, so a kind paired with operands
 * of the wrong types fails with ClassCastException only when run() executes, not when the task is
 * built. Kinds 0 to 15 are handled inside run() itself, except 9, which goes to initializeScion;
 * kinds 16 to 28 go to private helpers. Any other kind drains a queue of Runnables. The fixed-kind
 * constructors set kind 4, 8, 11, 16 or 19 along with the matching operands.
 */
package app.runner;

import account.AuthUser;
import app.auth.internal.ResultCallback2;
import app.auth.internal.TokenRefresher;
import compat.ContextHelper;
import connection.ConnectionStatus;
import font.TypefaceCallback;
import function.ValueConsumer;
import futures.FailureFuture;
import loader.TaskLoader;
import platform.PackageWrappers;
import platform.PlatformChecks;
import reactive.Completion;
import setup.ScionSetup;
import tasks.LoadTask;
import text.TypefaceRequest;
import threading.ThreadState;

import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.lifecycle.p0_2;
import androidx.loader.content.ModernAsyncTask;
import androidx.media3.exoplayer.l1;
import androidx.work.Worker;
import androidx.work.impl.t_2;
import androidx.work.p_2;

import com.google.android.gms.common.internal.l0_2;
import com.google.android.gms.internal.measurement.zzbq;
import com.google.android.gms.internal.measurement.zzcu;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.internal.measurement.zzin;
import com.google.android.gms.internal.measurement.zzql;
import com.google.android.gms.internal.mlkit_common.zzrr;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.a1_2;
import com.google.android.gms.measurement.internal.a2_2;
import com.google.android.gms.measurement.internal.b0_2;
import com.google.android.gms.measurement.internal.b1_2;
import com.google.android.gms.measurement.internal.b3_2;
import com.google.android.gms.measurement.internal.c1_2;
import com.google.android.gms.measurement.internal.d4_2;
import com.google.android.gms.measurement.internal.e0;
import com.google.android.gms.measurement.internal.e3;
import com.google.android.gms.measurement.internal.f3_2;
import com.google.android.gms.measurement.internal.g3_2;
import com.google.android.gms.measurement.internal.i4_2;
import com.google.android.gms.measurement.internal.j3_2;
import com.google.android.gms.measurement.internal.k1;
import com.google.android.gms.measurement.internal.k4_2;
import com.google.android.gms.measurement.internal.l4_2;
import com.google.android.gms.measurement.internal.m1_2;
import com.google.android.gms.measurement.internal.m2_2;
import com.google.android.gms.measurement.internal.n2_2;
import com.google.android.gms.measurement.internal.o3_2;
import com.google.android.gms.measurement.internal.o_2;
import com.google.android.gms.measurement.internal.q_2;
import com.google.android.gms.measurement.internal.r0_2;
import com.google.android.gms.measurement.internal.s1_2;
import com.google.android.gms.measurement.internal.s2_2;
import com.google.android.gms.measurement.internal.t2_2;
import com.google.android.gms.measurement.internal.u1_2;
import com.google.android.gms.measurement.internal.v1_2;
import com.google.android.gms.measurement.internal.w0_2;
import com.google.android.gms.measurement.internal.w1_2;
import com.google.android.gms.measurement.internal.x1_2;
import com.google.android.gms.measurement.internal.z0_2;
import com.google.android.gms.measurement.internal.zzjh;
import com.google.android.gms.measurement.internal.zzjj;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.x_2;
import com.google.common.util.concurrent.j0;
import com.google.common.util.concurrent.k0_2;
import com.google.common.util.concurrent.q0_2;
import com.google.firebase.auth.FirebaseAuth;
import com.google.mlkit.common.MlKitException;

import java.lang.ref.ReferenceQueue;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.y0_2;

public final class DispatchTask
  implements Runnable
{
  /**
   * Chooses both the branch of run() and the form toString uses (kinds 0 and 21 are special
   * there). It is final, so one instance always performs the same job.
   */
  public final int kind;
  /**
   * First operand; its type depends on kind (for example a listener for kind 0, a LoadTask for
   * kind 3, a queue for the default drain loop).
   */
  public final Object target;
  /**
   * Second operand. It is not final because the default branch of run() overwrites it with each
   * next Runnable it pulls from the queue while draining.
   */
  public Object argument;
  
  /**
   * Stores target before argument; callers must pass operands in the order their kind's branch
   * casts them.
   */
  public DispatchTask(Object target, int kind, Object argument, boolean flag)
  {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }
  
  /**
   * Here argument comes first in the parameter list, the reverse of the four-parameter
   * constructor, so the same two objects land in swapped slots depending on which constructor is
   * used.
   */
  public DispatchTask(Object argument, Object target, int kind)
  {
    this.kind = kind;
    this.argument = argument;
    this.target = target;
  }
  
  /**
   * Fixes kind 4, whose branch in run() looks up the FirebaseAuth instance by the stored app name;
   * the name passes through l0_2.e before it is kept.
   */
  public DispatchTask(TokenRefresher refresher, String appName)
  {
    kind = 4;
    target = refresher;
    l0_2.e(appName);
    argument = appName;
  }
  
  /**
   * Fixes kind 19: queueRunnable later appends the runnable (target) to the list held by the
   * service (argument).
   */
  public DispatchTask(com.google.android.gms.measurement.internal.h owner, d4_2 service, Runnable runnable)
  {
    kind = 19;
    argument = service;
    target = runnable;
  }
  
  /**
   * Fixes kind 8: the referrer goes in target and the service in argument, which is where the
   * kind-8 branch of run() reads them.
   */
  public DispatchTask(b1_2 referrer, zzbq service, b1_2 other)
  {
    kind = 8;
    argument = service;
    target = referrer;
  }
  
  /**
   * Fixes kind 11; a null manager fails here with NullPointerException instead of later inside
   * run().
   */
  public DispatchTask(n2_2 manager, zzcu callback)
  {
    kind = 11;
    argument = callback;
    Objects.requireNonNull(manager);
    target = manager;
  }
  
  /**
   * Fixes kind 16; screen may be null, and sendCurrentScreen then sends zero and nulls in place of
   * screen fields.
   */
  public DispatchTask(g3_2 tracker, t2_2 screen)
  {
    kind = 16;
    argument = screen;
    Objects.requireNonNull(tracker);
    target = tracker;
  }
  
  /**
   * Kind 14: installs argument as manager.d. When a different interceptor is already present,
   * l0_2.j receives false (current is non-null) along with the message; passing the same instance
   * again skips that call and simply reassigns it.
   */
  private final void setEventInterceptor()
  {
    n2_2 manager = ((AppMeasurementDynamiteService)target).a.u;
    m1_2.i(manager);
    androidx.work.impl.model.l_2 interceptor = (androidx.work.impl.model.l_2)argument;
    // E0 and F0 run before the read of manager.d, so the check and the write happen after both
    // calls.
    manager.E0();
    manager.F0();
    x1_2 current = manager.d;
    if (interceptor != current) {
      l0_2.j("EventInterceptor already set.", current == null);
    }
    manager.d = interceptor;
  }
  
  private final void sendCurrentScreen()
  {
    // Kind 16: sends the screen held in argument through the tracker's service, or logs and gives
    // up when there is none.
    g3_2 tracker = (g3_2)target;
    e0 service = tracker.d;
    m1_2 scion = (m1_2)tracker.a;
    // A null service means nothing is connected, for example after handleConnectionFailed cleared
    // tracker.d; the screen is dropped, not queued.
    if (service == null)
    {
      r0_2 logger = scion.f;
      m1_2.k(logger);
      logger.f.a("Failed to send current screen to service");
      return;
    }
    try
    {
      t2_2 screen = (t2_2)argument;
      // A null screen is sent as id 0 with null name and class, always together with the app's
      // package name.
      if (screen == null) {
        service.R(0L, null, null, scion.a.getPackageName());
      } else {
        service.R(screen.c, screen.a, screen.b, scion.a.getPackageName());
      }
      // R0 runs only after a successful send; a RemoteException skips it and is logged without
      // being rethrown.
      tracker.R0();
    }
    catch (RemoteException e)
    {
      r0_2 logger = ((m1_2)tracker.a).f;
      m1_2.k(logger);
      logger.f.b(e, "Failed to send current screen to the service");
    }
  }
  
  /**
   * Kind 17: hands the disconnected component name to the tracker's P0.
   */
  private final void handleServiceDisconnected()
  {
    ((f3_2)target).c.P0((ComponentName)argument);
  }
  
  /**
   * Kind 18: reacts to a failed connection held in argument as a ConnectionStatus.
   */
  private final void handleConnectionFailed()
  {
    g3_2 tracker = ((f3_2)target).c;
    // Clears the service first, so while a reconnect is pending, sendCurrentScreen sees no service
    // and logs instead of calling a stale one.
    tracker.d = null;
    // error code 7777 schedules a delayed reconnect
    if (((ConnectionStatus)argument).errorCode == 7777)
    {
      // The single-thread scheduler is created on the first such failure and reused for later
      // ones.
      if (tracker.g == null) {
        tracker.g = Executors.newScheduledThreadPool(1);
      }
      // The delay comes from b0_2.Z in milliseconds, and the scheduled w0_2 is built around this
      // task. Any other error code falls through to T0 at once.
      tracker.g.schedule(new w0_2(this, 2), ((Long)b0_2.Z.a(null)).longValue(), TimeUnit.MILLISECONDS);
      return;
    }
    tracker.T0();
  }
  
  /**
   * Kind 19: appends the runnable in target to the service's pending list, then calls p().
   */
  private final void queueRunnable()
  {
    d4_2 service = (d4_2)argument;
    service.A();
    Runnable runnable = (Runnable)target;
    // d().E0() runs before the list is touched; the list is created lazily on first use and keeps
    // runnables in the order their tasks ran.
    service.d().E0();
    if (service.x == null) {
      service.x = new ArrayList<>();
    }
    service.x.add(runnable);
    service.p();
  }
  
  /**
   * Kind 20: passes the job parameters to the service stored in the owner's b field, cast to j3_2.
   */
  private final void finishJob()
  {
    com.google.android.gms.measurement.internal.h jobOwner = (com.google.android.gms.measurement.internal.h)argument;
    JobParameters params = (JobParameters)target;
    ((j3_2)(Service)jobOwner.b).b(params);
  }
  
  /**
   * Kind 21: reports a finished future to a callback as either a value through onSuccess or a
   * throwable through d.
   */
  private final void deliverFutureResult()
  {
    j0 callback = (j0)target;
    Future future = (Future)argument;
    // Fast path: a FailureFuture that already exposes its failure delivers it directly without
    // calling get; a null peek falls back to the normal path.
    if (future instanceof FailureFuture)
    {
      Throwable failure = ((FailureFuture)future).peekFailure();
      if (failure != null)
      {
        callback.d(failure);
        return;
      }
    }
    Object value;
    try
    {
      // ExecutionException is unwrapped, so the callback receives the original cause. Any other
      // throwable from the done check or from k0_2.g is passed to d as it is.
      x_2.t(future.isDone(), "Future was expected to be done: %s", future);
      value = k0_2.g(future);
    }
    catch (ExecutionException e)
    {
      callback.d(e.getCause());
      return;
    }
    catch (Throwable e)
    {
      callback.d(e);
      return;
    }
    // onSuccess runs outside the try, so an exception thrown by the callback itself escapes run()
    // instead of being routed back to d.
    callback.onSuccess(value);
  }
  
  /**
   * Kind 22: blocks on the reference queue and clears each enqueued reference until the set in
   * target is empty.
   */
  private final void drainReferenceQueue()
  {
    ReferenceQueue queue = (ReferenceQueue)argument;
    while (!((Set)target).isEmpty())
    {
      try
      {
        // remove() blocks until a reference is enqueued. Only the first removal of a reference
        // from its own set clears it, so a reference seen twice is handled once.
        com.google.mlkit.common.sdkinternal.k_2 reference = (com.google.mlkit.common.sdkinternal.k_2)queue.remove();
        if (reference.a.remove(reference))
        {
          reference.clear();
          reference.b.getClass();
        }
      }
      catch (InterruptedException e) {}
    }
  }
  
  /**
   * Kind 23: runs the Callable and completes the TaskCompletionSource with its result or an
   * exception.
   */
  private final void completeCallable()
  {
    Callable callable = (Callable)argument;
    TaskCompletionSource completionSource = (TaskCompletionSource)target;
    Object result;
    try
    {
      result = callable.call();
    }
    catch (MlKitException e)
    {
      completionSource.setException(e);
      return;
    }
    catch (Exception e)
    {
      completionSource.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e));
      return;
    }
    completionSource.setResult(result);
  }
  
  /**
   * Kind 24: releases one hold on a shared counter and then completes the task with a null result.
   */
  private final void releaseTask()
  {
    com.google.crypto.tink.internal.h counter = (com.google.crypto.tink.internal.h)argument;
    TaskCompletionSource completionSource = (TaskCompletionSource)target;
    // Example: with two holds outstanding, the first release leaves 1 and only completes the task;
    // the second reaches 0, calls q() and clears the c flag. The value checked by l0_2.k is
    // whether the count stayed at or above zero.
    int remaining = ((AtomicInteger)counter.b).decrementAndGet();
    l0_2.k(remaining >= 0);
    if (remaining == 0)
    {
      counter.q();
      ((AtomicBoolean)counter.c).set(false);
    }
    zzrr.zza();
    // The task is completed with null whether or not this release was the last one.
    completionSource.setResult(null);
  }
  
  /**
   * Kind 25: runs the runnable in target while recording the current thread in runState.d.
   */
  private final void runExclusive()
  {
    androidx.media3.exoplayer.b_2 runState = (androidx.media3.exoplayer.b_2)argument;
    // getAndSet installs this thread and returns the previous holder; l0_2.k gets whether that
    // slot was empty.
    l0_2.k((Thread)((AtomicReference)runState.d).getAndSet(Thread.currentThread()) == null);
    Runnable runnable = (Runnable)target;
    try
    {
      runnable.run();
    }
    catch (Throwable e)
    {
      // On failure, the holder is cleared and m() called just as on success. If that cleanup also
      // throws, its error is attached as suppressed, and the runnable's throwable is the one
      // rethrown.
      try
      {
        ((AtomicReference)runState.d).set(null);
        runState.m();
      }
      catch (Throwable suppressed)
      {
        e.addSuppressed(suppressed);
      }
      throw e;
    }
    ((AtomicReference)runState.d).set(null);
    // On both paths the holder is cleared before m() runs.
    runState.m();
  }
  
  /**
   * Kind 26: waits for the input future in argument and forwards its outcome to the completer of
   * the future in target.
   */
  private final void propagateInputResult()
  {
    try
    {
      CompleterFuture future = (ChainedFuture)target;
      Object value = FutureHelpers.awaitDone((q0_2)argument);
      androidx.concurrent.futures.h completer = future.completer;
      // The completer may be null; in that case the value or failure is dropped.
      if (completer != null) {
        completer.b(value);
      }
    }
    catch (CancellationException e)
    {
      ((ChainedFuture)target).cancel(false);
    }
    catch (ExecutionException e)
    {
      CompleterFuture future = (ChainedFuture)target;
      Throwable cause = e.getCause();
      androidx.concurrent.futures.h completer = future.completer;
      if (completer != null) {
        completer.d(cause);
      }
    }
    finally
    {
      ((ChainedFuture)target).inputFuture = null;
    }
  }
  
  /**
   * Kind 27: onComplete runs in finally, so it fires even when the runnable throws, and that
   * throwable still leaves run().
   */
  private final void runAndComplete()
  {
    Completion completion = (Completion)argument;
    try
    {
      ((Runnable)target).run();
    }
    finally
    {
      completion.onComplete();
    }
  }
  
  /**
   * Kind 28: hands the y0_2 in argument to the continuation's D.
   */
  private final void dispatchToContinuation()
  {
    ((kotlinx.coroutines.l_2)target).D((y0_2)argument);
  }
  
  @Override
  public final void run()
  {
    // Used only by the default branch, to count how many queued tasks this single run() call has
    // executed.
    int fairnessCounter = 0;
    switch (kind)
    {
    // Kind 0: delivers a finished future's value or failure to a FutureListener.
    case 0: 
    {
      FutureListener listener = (FutureListener)target;
      Object value;
      try
      {
        value = FutureHelpers.getDone((Future)argument);
      }
      catch (ExecutionException e)
      {
        Throwable cause = e.getCause();
        // An ExecutionException without a cause is passed as it is, so the listener never receives
        // null.
        if (cause == null)
        {
          listener.onFailure(e);
          return;
        }
        listener.onFailure(cause);
        return;
      }
      catch (RuntimeException | Error e)
      {
        listener.onFailure(e);
        return;
      }
      // onSuccess is called outside the try, so a throw from the listener is not turned into
      // onFailure.
      listener.onSuccess(value);
      return;
    }
    case 1: 
    {
      // Kind 1: passes the loaded typeface to the request's callback; with no callback set,
      // nothing happens.
      TypefaceRequest request = (TypefaceRequest)argument;
      Typeface typeface = (Typeface)target;
      TypefaceCallback callback = (TypefaceCallback)request.callback;
      if (callback != null) {
        callback.onTypefaceLoaded(typeface);
      }
      return;
    }
    case 2: 
      ((ValueConsumer)argument).accept(target);
      return;
    // Kind 3: finishes a LoadTask with its result in argument. The status becomes FINISHED on
    // every path.
    case 3: 
    {
      LoadTask task = (LoadTask)target;
      Object data = argument;
      // A cancelled task only matters if the loader is still tracking it as the one being
      // cancelled; the loader then forgets it and starts its pending task.
      if (task.cancelled.get())
      {
        TaskLoader loader = task.loader;
        if (loader.cancellingTask == task)
        {
          SystemClock.uptimeMillis();
          loader.cancellingTask = null;
          loader.executePendingTask();
        }
      }
      else
      {
        TaskLoader loader = task.loader;
        // A task that was not cancelled but is no longer the loader's current task is handled the
        // same way, and its data is dropped.
        if (loader.task != task)
        {
          if (loader.cancellingTask == task)
          {
            SystemClock.uptimeMillis();
            loader.cancellingTask = null;
            loader.executePendingTask();
          }
        }
        else if (!loader.abandoned)
        {
          SystemClock.uptimeMillis();
          loader.task = null;
          p0_2 liveData = loader.liveData;
          if (liveData != null) {
            // On the main looper the LiveData's l is used; from other threads, i is used.
            if (Looper.myLooper() == Looper.getMainLooper()) {
              liveData.l(data);
            } else {
              liveData.i(data);
            }
          }
        }
      }
      task.status = ModernAsyncTask.Status.FINISHED;
      return;
    }
    // Kind 4: looks up FirebaseAuth for the app name in argument. When no user is signed in,
    // nothing happens.
    case 4: 
    {
      FirebaseAuth auth = FirebaseAuth.getInstance(com.google.firebase.f_2.f((String)argument));
      AuthUser user = auth.f;
      if (user != null)
      {
        // i(user, true) starts the refresh. Only a failure listener is attached, a ResultCallback2
        // of kind 3 built around this task, so success is not observed here.
        Task task = auth.i(user, true);
        TokenRefresher.LOGGER.debug("Token refreshing started");
        task.addOnFailureListener(new ResultCallback2(this, 3));
      }
      return;
    }
    // Kind 5: the IllegalStateException is thrown unconditionally inside the try, so every run
    // ends with the future in argument receiving it through j.
    case 5: 
      try
      {
        ((Worker)target).getClass();
        throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`");
      }
      catch (Throwable e)
      {
        ((androidx.work.impl.utils.futures.i)argument).j(e);
        return;
      }
    case 6: 
      // Kind 6: skipped entirely when x.a is already an a_2.
      if (!(((t_2)target).x.a instanceof androidx.work.impl.utils.futures.a_2)) {
        try
        {
          ((q0_2)argument).get();
          p_2 logger = p_2.a();
          int tag = t_2.z;
          String workerClassName = ((t_2)target).c.c;
          logger.getClass();
          t_2 wrapper = (t_2)target;
          wrapper.x.k(wrapper.d.c());
        }
        catch (Throwable e)
        {
          ((t_2)target).x.j(e);
        }
      }
      return;
    // Kind 7: j() runs first on every path.
    case 7: 
    {
      u1_2 scheduler = (u1_2)argument;
      scheduler.j();
      // When a repost is needed, the same instance goes back through scheduler.d().N0, and the
      // check repeats on the next run.
      if (ThreadState.shouldRepost())
      {
        scheduler.d().N0(this);
      }
      else
      {
        o_2 task = (o_2)target;
        // The non-zero c marks a pending run and is reset before a() executes. Example: with c =
        // 5, a() runs once, and an immediate repeat finds 0 and does nothing unless c was set
        // again.
        boolean scheduled = task.c != 0L;
        task.c = 0L;
        if (scheduled) {
          task.a();
        }
      }
      return;
    }
    // Kind 8: queries the service with a bundle containing only the package name, then ends every
    // run by throwing IllegalStateException.
    case 8: 
    {
      b1_2 referrer = (b1_2)target;
      m1_2 scion = referrer.b.b;
      k1 worker = scion.g;
      m1_2.k(worker);
      worker.E0();
      Bundle bundle = new Bundle();
      bundle.putString("package_name", referrer.a);
      zzbq service = (zzbq)argument;
      try
      {
        // A null response and any exception are both logged and not rethrown, so control always
        // reaches the throw below.
        if (service.zze(bundle) == null)
        {
          r0_2 logger = scion.f;
          m1_2.k(logger);
          logger.f.a("Install Referrer Service returned a null response");
        }
      }
      catch (Exception e)
      {
        r0_2 logger = scion.f;
        m1_2.k(logger);
        logger.f.b(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
      }
      k1 workerAfter = scion.g;
      m1_2.k(workerAfter);
      workerAfter.E0();
      throw new IllegalStateException("Unexpected call on client side");
    }
    // Kind 9: one-time setup of the component graph held in target, driven by the ScionSetup in
    // argument.
    case 9: 
      initializeScion();
      return;
    // Kind 10: looks up the stored app for the request's id and hands both to Z when
    // request.c.zza() is null, or to Y otherwise; an unknown app id does nothing.
    case 10: 
    {
      d4_2 service = ((s1_2)target).a;
      service.A();
      com.google.android.gms.measurement.internal.e_2 request = (com.google.android.gms.measurement.internal.e_2)argument;
      if (request.c.zza() == null)
      {
        service.getClass();
        String appId = request.a;
        l0_2.h(appId);
        k4_2 app = service.O(appId);
        if (app != null) {
          service.Z(request, app);
        }
      }
      else
      {
        service.getClass();
        String appId = request.a;
        l0_2.h(appId);
        k4_2 app = service.O(appId);
        if (app != null) {
          service.Y(request, app);
        }
      }
      return;
    }
    // Kind 11: replies to the callback with the current session id or null.
    case 11: 
    {
      zzcu callback = (zzcu)argument;
      n2_2 manager = (n2_2)target;
      m1_2 scion = (m1_2)manager.a;
      m1_2 owner = (m1_2)manager.a;
      o3_2 sessionHost = scion.i;
      m1_2.i(sessionHost);
      m1_2 sessionScion = (m1_2)sessionHost.a;
      a1_2 prefs = sessionScion.e;
      m1_2.h(prefs);
      Long sessionId;
      // A session id is offered only when analytics storage consent is granted.
      if (!prefs.L0().i(zzjj.ANALYTICS_STORAGE))
      {
        r0_2 logger = sessionScion.f;
        m1_2.k(logger);
        logger.q.a("Analytics storage consent denied; will not get session id");
        sessionId = null;
      }
      else
      {
        m1_2.h(prefs);
        l1 sessionPref = prefs.y;
        sessionScion.q.getClass();
        // The stored id is used only when O0 of the current time is false and the stored value is
        // non-zero. Example: a stored 0 yields null even when consent is granted.
        if (!prefs.O0(System.currentTimeMillis()) && sessionPref.g() != 0L) {
          sessionId = sessionPref.g();
        } else {
          sessionId = null;
        }
      }
      // A non-null id goes through utils.o1. Otherwise the callback gets null directly, and a
      // RemoteException from it is logged, not rethrown.
      if (sessionId != null)
      {
        i4_2 utils = owner.l;
        m1_2.h(utils);
        utils.o1(callback, sessionId);
      }
      else
      {
        try
        {
          callback.zzb(null);
        }
        catch (RemoteException e)
        {
          r0_2 logger = owner.f;
          m1_2.k(logger);
          logger.f.b(e, "getSessionId failed with exception");
        }
      }
      return;
    }
    case 12: 
      ((n2_2)target).U0((Boolean)argument, true);
      return;
    // Kind 13: stores proposed DMA consent if its source passes v1_2.l against the stored source,
    // then refreshes the tracker.
    case 13: 
    {
      n2_2 manager = (n2_2)target;
      m1_2 scion = (m1_2)manager.a;
      a1_2 prefs = scion.e;
      r0_2 logger = scion.f;
      m1_2.h(prefs);
      prefs.E0();
      prefs.E0();
      // The stored settings are parsed from the preference string; a missing key passes null to
      // p_2.b.
      com.google.android.gms.measurement.internal.p_2 stored = com.google.android.gms.measurement.internal.p_2.b(prefs.I0().getString("dma_consent_settings", null));
      com.google.android.gms.measurement.internal.p_2 proposed = (com.google.android.gms.measurement.internal.p_2)argument;
      int source = proposed.a;
      if (v1_2.l(source, stored.a))
      {
        SharedPreferences.Editor editor = prefs.I0().edit();
        // The proposed raw string b is persisted under the same key it was read from, so the next
        // comparison uses the new source.
        editor.putString("dma_consent_settings", proposed.b);
        editor.apply();
        m1_2.k(logger);
        logger.v.b(proposed, "Setting DMA consent(FE)");
        m1_2 owner = (m1_2)manager.a;
        // When O0 is true, an e3 is sent; otherwise a b3_2 carrying a fresh app from U0(false) is
        // sent, and only when N0 is true.
        if (owner.o().O0())
        {
          g3_2 tracker = owner.o();
          tracker.E0();
          tracker.F0();
          tracker.S0(new e3(tracker, 1));
        }
        else
        {
          g3_2 tracker = owner.o();
          tracker.E0();
          tracker.F0();
          if (tracker.N0())
          {
            k4_2 app = tracker.U0(false);
            tracker.S0(new b3_2(tracker, app));
          }
        }
      }
      else
      {
        m1_2.k(logger);
        // A rejected proposal changes nothing and only logs its source.
        logger.s.b(source, "Lower precedence consent source ignored, proposed source");
      }
      return;
    }
    case 14: 
      setEventInterceptor();
      return;
    // Kind 15: stores the new value in target on the identity held by the scion in argument.
    case 15: 
    {
      m1_2 scion = (m1_2)((n2_2)argument).a;
      com.google.android.gms.measurement.internal.j0 identity = scion.q();
      String value = (String)target;
      String previous = identity.y;
      // Example: null to "x" does not call J0, "x" to "y" does, and "x" to "x" does not; only a
      // change from a non-null value triggers it.
      boolean changed = previous != null && !previous.equals(value);
      identity.y = value;
      if (changed) {
        scion.q().J0();
      }
      return;
    }
    case 16: 
      sendCurrentScreen();
      return;
    case 17: 
      handleServiceDisconnected();
      return;
    case 18: 
      handleConnectionFailed();
      return;
    case 19: 
      queueRunnable();
      return;
    case 20: 
      finishJob();
      return;
    case 21: 
      deliverFutureResult();
      return;
    case 22: 
      drainReferenceQueue();
      return;
    case 23: 
      completeCallable();
      return;
    case 24: 
      releaseTask();
      return;
    case 25: 
      runExclusive();
      return;
    case 26: 
      propagateInputResult();
      return;
    case 27: 
      runAndComplete();
      return;
    case 28: 
      dispatchToContinuation();
      return;
    // Any other kind drains runnables: argument holds the current one and target the g_2 queue
    // that supplies the next.
    default: 
    {
      Throwable failure;
      while (true)
      {
        try
        {
          ((Runnable)argument).run();
        }
        catch (Throwable e)
        {
          try
          {
            kotlinx.coroutines.e0.r(e, EmptyCoroutineContext.INSTANCE);
          }
          catch (Throwable handlerFailure)
          {
            failure = handlerFailure;
            break;
          }
        }
        try
        {
          // l() supplies the next runnable, and null ends the drain normally.
          Runnable next = ((kotlinx.coroutines.internal.g_2)target).l();
          if (next != null)
          {
            argument = next;
            // The counter rises before the check, so the first 15 follow-on tasks run without
            // asking. From the 16th on, k is consulted for each further task. When it returns
            // true, this task is passed to j and run() returns; when false, draining continues.
            if (++fairnessCounter < 16) {
              continue;
            }
            // yield to the dispatcher after a batch of tasks when it needs a dispatch
            kotlinx.coroutines.internal.g_2 queue = (kotlinx.coroutines.internal.g_2)target;
            if (!kotlinx.coroutines.internal.b_2.k(queue.d, queue)) {
              continue;
            }
            kotlinx.coroutines.internal.g_2 dispatchQueue = (kotlinx.coroutines.internal.g_2)target;
            kotlinx.coroutines.internal.b_2.j(dispatchQueue.d, dispatchQueue, this);
          }
          return;
        }
        catch (Throwable e)
        {
          failure = e;
        }
        break;
      }
      // Failure path: the queue's counter i is decremented while holding queue.g, then the stored
      // failure is rethrown unchanged.
      kotlinx.coroutines.internal.g_2 queue = (kotlinx.coroutines.internal.g_2)target;
      synchronized (queue.g)
      {
        kotlinx.coroutines.internal.g_2.i.decrementAndGet(queue);
      }
      throw sneakyThrow(failure);
    }
    }
  }
  
  /**
   * Builds and wires the scion's components in a fixed order: q_2, identity, l0_2, tracker, utils,
   * preferences, app identity, and job host. The utils, preferences, app identity and job host
   * steps each throw "Can't initialize twice" when their b flag is already set, and each step
   * increments b1, which is later compared with k0.
   */
  private final void initializeScion()
  {
    m1_2 scion = (m1_2)target;
    ScionSetup setup = (ScionSetup)argument;
    k1 worker = scion.g;
    r0_2 logger = scion.f;
    a1_2 prefs = scion.e;
    i4_2 utils = scion.l;
    m1_2.k(worker);
    worker.E0();
    com.google.android.gms.measurement.internal.g_2 config = scion.d;
    ((m1_2)config.a).getClass();
    q_2 q = new q_2(scion);
    q.H0();
    scion.A = q;
    zzdd initParams = (zzdd)setup.initParams;
    // Without init parameters, the identity is built with 0 as its initial value.
    long initValue = initParams != null ? initParams.zza : 0L;
    long version = setup.version;
    com.google.android.gms.measurement.internal.j0 identity = new com.google.android.gms.measurement.internal.j0(scion, version, initValue);
    identity.G0();
    scion.B = identity;
    com.google.android.gms.measurement.internal.l0_2 l0 = new com.google.android.gms.measurement.internal.l0_2(scion);
    l0.G0();
    scion.y = l0;
    g3_2 tracker = new g3_2(scion);
    tracker.G0();
    scion.z = tracker;
    boolean utilsInitialized = utils.b;
    m1_2 utilsScion = (m1_2)utils.a;
    if (utilsInitialized) {
      throw new IllegalStateException("Can't initialize twice");
    }
    utils.E0();
    // A zero draw from SecureRandom is retried once. If the retry is also zero, that is logged and
    // zero is still stored.
    Random random = new SecureRandom();
    long randomId = random.nextLong();
    if (randomId == 0L)
    {
      randomId = random.nextLong();
      if (randomId == 0L)
      {
        r0_2 utilsLogger = ((m1_2)utils.a).f;
        m1_2.k(utilsLogger);
        utilsLogger.l.a("Utils falling back to Random for random id");
      }
    }
    utils.d.set(randomId);
    utilsScion.b1.incrementAndGet();
    utils.b = true;
    if (prefs.b) {
      throw new IllegalStateException("Can't initialize twice");
    }
    // The preferences file is opened with mode 0, which is Context.MODE_PRIVATE.
    prefs.c = ((m1_2)prefs.a).a.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
    // On the first run, has_been_opened reads false, so z is false and the flag is written; every
    // later run sees true.
    prefs.z = prefs.c.getBoolean("has_been_opened", false);
    if (!prefs.z)
    {
      SharedPreferences.Editor editor = prefs.c.edit();
      editor.putBoolean("has_been_opened", true);
      editor.apply();
    }
    // The configured window is clamped at zero; the health monitor stores its start, count and
    // value under the three prefixed keys.
    long healthWindow = Math.max(0L, ((Long)b0_2.d.a(null)).longValue());
    z0_2 healthMonitor = new z0_2();
    healthMonitor.e = prefs;
    l0_2.e("health_monitor");
    l0_2.b(healthWindow > 0L);
    healthMonitor.b = "health_monitor:start";
    healthMonitor.c = "health_monitor:count";
    healthMonitor.d = "health_monitor:value";
    healthMonitor.a = healthWindow;
    prefs.e = healthMonitor;
    ((m1_2)prefs.a).b1.incrementAndGet();
    prefs.b = true;
    com.google.android.gms.measurement.internal.j0 appIdentity = scion.B;
    if (appIdentity.b) {
      throw new IllegalStateException("Can't initialize twice");
    }
    m1_2 identityScion = (m1_2)appIdentity.a;
    r0_2 identityLogger = identityScion.f;
    r0_2 appLogger = identityScion.f;
    m1_2.k(identityLogger);
    identityLogger.v.c("sdkVersion bundled with app, dynamiteVersion", appIdentity.p, appIdentity.l);
    Context context = identityScion.a;
    String packageName = context.getPackageName();
    PackageManager packageManager = context.getPackageManager();
    String installerName = "unknown";
    String appName = "Unknown";
    String versionName = "Unknown";
    // Integer.MIN_VALUE marks an unknown version code; it is restored if package info cannot be
    // read.
    int versionCode = Integer.MIN_VALUE;
    if (packageManager != null)
    {
      try
      {
        installerName = packageManager.getInstallerPackageName(packageName);
      }
      catch (IllegalArgumentException e)
      {
        m1_2.k(appLogger);
        appLogger.f.b(r0_2.M0(packageName), "Error retrieving app installer package name. appId");
      }
      // A null installer becomes manual_install, and one specific store package is recorded as an
      // empty string.
      if (installerName == null) {
        installerName = "manual_install";
      } else if ("com.android.vending".equals(installerName)) {
        installerName = "";
      }
      try
      {
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        if (packageInfo != null)
        {
          CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
          // An empty label keeps the name Unknown.
          if (!TextUtils.isEmpty(applicationLabel)) {
            appName = applicationLabel.toString();
          }
          versionName = packageInfo.versionName;
          versionCode = packageInfo.versionCode;
        }
      }
      catch (PackageManager.NameNotFoundException e)
      {
        m1_2.k(appLogger);
        appLogger.f.c("Error retrieving package info. appId, appName", r0_2.M0(packageName), appName);
        versionCode = Integer.MIN_VALUE;
      }
    }
    else
    {
      m1_2.k(appLogger);
      appLogger.f.b(r0_2.M0(packageName), "PackageManager is null, app identity information might be inaccurate. appId");
    }
    appIdentity.c = packageName;
    appIdentity.f = installerName;
    appIdentity.d = versionName;
    appIdentity.e = versionCode;
    appIdentity.g = appName;
    appIdentity.i = 0L;
    // States 0, 1, 3, 4, 6, 7 and 8 each log their own message; any other value logs a generic
    // disabled message and an invalid-state error.
    int state = identityScion.c();
    if (state == 0)
    {
      m1_2.k(appLogger);
      appLogger.v.a("App measurement collection enabled");
    }
    else if (state == 1)
    {
      m1_2.k(appLogger);
      appLogger.s.a("App measurement deactivated via the manifest");
    }
    else if (state == 3)
    {
      m1_2.k(appLogger);
      appLogger.s.a("App measurement disabled by setAnalyticsCollectionEnabled(false)");
    }
    else if (state == 4)
    {
      m1_2.k(appLogger);
      appLogger.s.a("App measurement disabled via the manifest");
    }
    else if (state == 6)
    {
      m1_2.k(appLogger);
      appLogger.q.a("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
    }
    else if (state == 7)
    {
      m1_2.k(appLogger);
      appLogger.s.a("App measurement disabled via the global data collection setting");
    }
    else if (state == 8)
    {
      m1_2.k(appLogger);
      appLogger.s.a("App measurement disabled due to denied storage consent");
    }
    else
    {
      m1_2.k(appLogger);
      appLogger.s.a("App measurement disabled");
      m1_2.k(appLogger);
      appLogger.g.a("Invalid scion state in identity");
    }
    // v is reset before the lookup, so an IllegalStateException leaves it empty instead of holding
    // an old value.
    appIdentity.v = "";
    try
    {
      String googleAppId = w1_2.b(context, identityScion.x);
      appIdentity.v = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
      if (state == 0)
      {
        m1_2.k(appLogger);
        appLogger.v.c("App measurement enabled for app package, google app id", appIdentity.c, appIdentity.v);
      }
    }
    catch (IllegalStateException e)
    {
      m1_2.k(appLogger);
      appLogger.f.c("Fetching Google App Id failed with exception. appId", r0_2.M0(packageName), e);
    }
    appIdentity.q = null;
    com.google.android.gms.measurement.internal.g_2 identityConfig = identityScion.d;
    m1_2 configScion = (m1_2)identityConfig.a;
    l0_2.e("analytics.safelisted_events");
    // The manifest metadata may hold a resource id for the safelist; a missing bundle or key
    // leaves the list unset.
    BaseBundle metadata = identityConfig.P0();
    Integer resourceId;
    if (metadata == null)
    {
      r0_2 configLogger = configScion.f;
      m1_2.k(configLogger);
      configLogger.f.a("Failed to load metadata: Metadata bundle is null");
      resourceId = null;
    }
    else if (metadata.containsKey("analytics.safelisted_events"))
    {
      resourceId = metadata.getInt("analytics.safelisted_events");
    }
    else
    {
      resourceId = null;
    }
    List safelistedEvents = null;
    if (resourceId != null) {
      try
      {
        String[] stringArray = configScion.a.getResources().getStringArray(resourceId);
        if (stringArray != null) {
          safelistedEvents = Arrays.asList(stringArray);
        }
      }
      catch (Resources.NotFoundException e)
      {
        r0_2 configLogger = configScion.f;
        m1_2.k(configLogger);
        configLogger.f.b(e, "Failed to load string array from metadata: resource not found");
        safelistedEvents = null;
      }
    }
    // the list is used only when every entry is a valid event name
    boolean useSafelist = true;
    // An empty list, or any name rejected by G1, leaves q null. Example: with two names where the
    // second fails, nothing is kept.
    if (safelistedEvents != null) {
      if (safelistedEvents.isEmpty())
      {
        m1_2.k(appLogger);
        appLogger.q.a("Safelisted event list is empty. Ignoring");
        useSafelist = false;
      }
      else
      {
        Iterator iterator = safelistedEvents.iterator();
        while (iterator.hasNext())
        {
          String eventName = (String)iterator.next();
          i4_2 eventUtils = identityScion.l;
          m1_2.h(eventUtils);
          if (!eventUtils.G1("safelisted event", eventName))
          {
            useSafelist = false;
            break;
          }
        }
      }
    }
    if (useSafelist) {
      appIdentity.q = safelistedEvents;
    }
    // u is 1 only when a package manager exists and PlatformChecks.isEnabledFor(context) is true.
    if (packageManager != null) {
      appIdentity.u = PlatformChecks.isEnabledFor(context) ? 1 : 0;
    } else {
      appIdentity.u = 0;
    }
    ((m1_2)appIdentity.a).b1.incrementAndGet();
    appIdentity.b = true;
    s2_2 jobHost = new s2_2(scion);
    jobHost.G0();
    scion.C = jobHost;
    if (jobHost.b) {
      throw new IllegalStateException("Can't initialize twice");
    }
    // The job host keeps the platform JobScheduler service.
    jobHost.c = (JobScheduler)((m1_2)jobHost.a).a.getSystemService("jobscheduler");
    ((m1_2)jobHost.a).b1.incrementAndGet();
    jobHost.b = true;
    m1_2.k(logger);
    com.google.android.gms.measurement.internal.p0_2 debugLog = logger.u;
    com.google.android.gms.measurement.internal.p0_2 infoLog = logger.s;
    com.google.android.gms.measurement.internal.p0_2 verboseLog = logger.v;
    com.google.android.gms.measurement.internal.p0_2 errorLog = logger.f;
    config.J0();
    infoLog.b(130000L, "App measurement initialized, version");
    m1_2.k(logger);
    infoLog.a("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
    String debugAppId = identity.K0();
    if (utils.f1(debugAppId, config.c))
    {
      m1_2.k(logger);
      infoLog.a("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
    }
    else
    {
      m1_2.k(logger);
      infoLog.a("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(debugAppId)));
    }
    m1_2.k(logger);
    debugLog.a("Debug-level message logging enabled");
    int expectedComponents = scion.k0;
    AtomicInteger initializedComponents = scion.b1;
    // The count check runs after every component step; a mismatch is logged, and startup
    // continues.
    if (expectedComponents != initializedComponents.get())
    {
      m1_2.k(logger);
      errorLog.c("Not all components initialized", scion.k0, initializedComponents.get());
    }
    scion.D = true;
    long firstOpenTime = scion.c1;
    n2_2 manager = scion.u;
    k1 mainWorker = scion.g;
    m1_2.k(mainWorker);
    mainWorker.E0();
    m1_2.g(scion.C);
    zzin uploadState = scion.C.J0();
    zzin eligibleState = zzin.CLIENT_UPLOAD_ELIGIBLE;
    zzql.zza();
    boolean triggersFlag = config.O0(null, b0_2.Q0);
    // The trigger flag is checked only when b0_2.Q0 is set. Either condition registers the
    // receiver, but I0 runs only when upload is eligible.
    boolean uploadEligible = uploadState == eligibleState;
    boolean triggersEnabled = false;
    if (triggersFlag)
    {
      utils.E0();
      triggersEnabled = utils.a1() == 1L;
    }
    if (triggersEnabled || uploadEligible)
    {
      utils.E0();
      IntentFilter filter = new IntentFilter();
      filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
      filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
      l4_2 receiver = new l4_2(utilsScion);
      ContextHelper.registerReceiver(utilsScion.a, receiver, filter, 2);
      r0_2 utilsLogger = utilsScion.f;
      m1_2.k(utilsLogger);
      utilsLogger.u.a("Registered app receiver");
      if (uploadEligible)
      {
        m1_2.g(scion.C);
        scion.C.I0((Long)b0_2.C.a(null));
      }
    }
    androidx.media3.exoplayer.b_2 appInstanceId = prefs.g;
    v1_2 consent = prefs.L0();
    int consentSource = consent.b;
    zzjh adStorage = config.T0("google_analytics_default_allow_ad_storage", false);
    zzjh analyticsStorage = config.T0("google_analytics_default_allow_analytics_storage", false);
    zzjh uninitialized = zzjh.UNINITIALIZED;
    v1_2 defaultConsent;
    // Manifest defaults for storage consent apply at source -10 when at least one of them is set
    // and v1_2.l accepts -10 against the stored source, which defaults to 100.
    if ((adStorage != uninitialized || analyticsStorage != uninitialized) && v1_2.l(-10, prefs.I0().getInt("consent_source", 100)))
    {
      EnumMap<zzjj, zzjh> map = new EnumMap<>(zzjj.class);
      map.put(zzjj.AD_STORAGE, adStorage);
      map.put(zzjj.ANALYTICS_STORAGE, analyticsStorage);
      defaultConsent = new v1_2(map, -10);
    }
    else
    {
      // Otherwise, with an app id present and the current source 0, 30, 10 or 40, an empty consent
      // at source -10 is applied with false.
      if (!TextUtils.isEmpty(scion.q().L0()) && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 40))
      {
        m1_2.i(manager);
        manager.Z0(new v1_2(-10), false);
      }
      defaultConsent = null;
    }
    if (defaultConsent != null)
    {
      m1_2.i(manager);
      manager.Z0(defaultConsent, true);
      // Applied defaults replace the loaded consent, so I0 receives them.
      consent = defaultConsent;
    }
    m1_2.i(manager);
    m1_2 managerScion = (m1_2)manager.a;
    manager.I0(consent);
    prefs.E0();
    int dmaSource = com.google.android.gms.measurement.internal.p_2.b(prefs.I0().getString("dma_consent_settings", null)).a;
    zzjh adPersonalization = config.T0("google_analytics_default_allow_ad_personalization_signals", true);
    if (adPersonalization != uninitialized)
    {
      m1_2.k(logger);
      verboseLog.b(adPersonalization, "Default ad personalization consent from Manifest");
    }
    zzjh adUserData = config.T0("google_analytics_default_allow_ad_user_data", true);
    // Manifest ad user data wins when set and allowed. Otherwise an empty DMA setting applies when
    // an app id exists and the source is 0 or 30. Failing that, with no app id, the init bundle is
    // used at source 30.
    if (adUserData != uninitialized && v1_2.l(-10, dmaSource))
    {
      m1_2.i(manager);
      EnumMap<zzjj, zzjh> map = new EnumMap<>(zzjj.class);
      map.put(zzjj.AD_USER_DATA, adUserData);
      manager.Y0(new com.google.android.gms.measurement.internal.p_2(map, -10, null, null), true);
    }
    else if (!TextUtils.isEmpty(scion.q().L0()) && (dmaSource == 0 || dmaSource == 30))
    {
      m1_2.i(manager);
      manager.Y0(new com.google.android.gms.measurement.internal.p_2((Boolean)null, -10, (Boolean)null, (String)null), true);
    }
    else if (TextUtils.isEmpty(scion.q().L0()) && initParams != null)
    {
      Bundle consentBundle = initParams.zzd;
      if (consentBundle != null && v1_2.l(30, dmaSource))
      {
        com.google.android.gms.measurement.internal.p_2 dmaConsent = com.google.android.gms.measurement.internal.p_2.c(30, consentBundle);
        Iterator iterator = dmaConsent.e.values().iterator();
        // The bundle's consent is applied only if at least one value is not UNINITIALIZED.
        while (iterator.hasNext()) {
          if ((zzjh)iterator.next() != zzjh.UNINITIALIZED)
          {
            m1_2.i(manager);
            manager.Y0(dmaConsent, true);
            break;
          }
        }
      }
    }
    Boolean tcfEnabled = config.Q0("google_analytics_tcf_data_enabled");
    // An unset flag (null) counts as enabled.
    if (tcfEnabled == null || tcfEnabled)
    {
      m1_2.k(logger);
      debugLog.a("TCF client enabled.");
      m1_2.i(manager);
      manager.E0();
      r0_2 managerLogger = managerScion.f;
      m1_2.k(managerLogger);
      managerLogger.u.a("Register tcfPrefChangeListener.");
      // The listener and its companion runnable are created once and reused across registrations.
      if (manager.C == null)
      {
        manager.D = new a2_2(manager, managerScion, 2);
        manager.C = new m2_2(manager);
      }
      a1_2 managerPrefs = managerScion.e;
      m1_2.h(managerPrefs);
      managerPrefs.J0().registerOnSharedPreferenceChangeListener(manager.C);
      m1_2.i(manager);
      manager.K0();
    }
    l1 firstOpen = prefs.f;
    // First open is stored only when nothing was stored yet (0).
    if (firstOpen.g() == 0L)
    {
      m1_2.k(logger);
      verboseLog.b(firstOpenTime, "Persisting first open");
      firstOpen.h(firstOpenTime);
    }
    m1_2.i(manager);
    c1_2 consentState = manager.z;
    if (consentState.e() && consentState.d())
    {
      a1_2 statePrefs = consentState.b.e;
      m1_2.h(statePrefs);
      statePrefs.K.l(null);
    }
    // When e() is false, permission and component problems are logged, and only when b() is true.
    if (!scion.e())
    {
      if (scion.b())
      {
        if (!utils.c1("android.permission.INTERNET"))
        {
          m1_2.k(logger);
          errorLog.a("App is missing INTERNET permission");
        }
        if (!utils.c1("android.permission.ACCESS_NETWORK_STATE"))
        {
          m1_2.k(logger);
          errorLog.a("App is missing ACCESS_NETWORK_STATE permission");
        }
        Context appContext = scion.a;
        if (!PackageWrappers.of(appContext).isCallerRestricted() && !config.H0())
        {
          if (!i4_2.v1(appContext))
          {
            m1_2.k(logger);
            errorLog.a("AppMeasurementReceiver not registered/enabled");
          }
          if (!i4_2.X0(appContext))
          {
            m1_2.k(logger);
            errorLog.a("AppMeasurementService not registered/enabled");
          }
        }
        m1_2.k(logger);
        errorLog.a("Uploading is not possible. App measurement disabled");
      }
    }
    else
    {
      if (!TextUtils.isEmpty(scion.q().L0()))
      {
        String currentAppId = scion.q().L0();
        prefs.E0();
        String storedAppId = prefs.I0().getString("gmp_app_id", null);
        boolean currentEmpty = TextUtils.isEmpty(currentAppId);
        boolean storedEmpty = TextUtils.isEmpty(storedAppId);
        // When both the current and stored app ids exist and differ, all preferences are cleared
        // except measurement_enabled. Example: a stored false survives the clear, and an absent
        // key stays absent.
        if (!currentEmpty && !storedEmpty)
        {
          l0_2.h(currentAppId);
          if (!currentAppId.equals(storedAppId))
          {
            m1_2.k(logger);
            infoLog.a("Rechecking which service to use due to a GMP App Id change");
            prefs.E0();
            prefs.E0();
            Boolean measurementEnabled;
            if (prefs.I0().contains("measurement_enabled")) {
              measurementEnabled = prefs.I0().getBoolean("measurement_enabled", true);
            } else {
              measurementEnabled = null;
            }
            SharedPreferences.Editor editor = prefs.I0().edit();
            editor.clear();
            editor.apply();
            if (measurementEnabled != null)
            {
              prefs.E0();
              SharedPreferences.Editor restoreEditor = prefs.I0().edit();
              restoreEditor.putBoolean("measurement_enabled", measurementEnabled);
              restoreEditor.apply();
            }
            scion.m().I0();
            scion.z.M0();
            scion.z.K0();
            firstOpen.h(firstOpenTime);
            appInstanceId.l(null);
          }
        }
        // The current id is written each time one exists, so the next startup compares against it.
        String newAppId = scion.q().L0();
        prefs.E0();
        SharedPreferences.Editor editor = prefs.I0().edit();
        editor.putString("gmp_app_id", newAppId);
        editor.apply();
      }
      // The app instance id is cleared before it is published to manager.g when analytics storage
      // consent is not granted.
      if (!prefs.L0().i(zzjj.ANALYTICS_STORAGE)) {
        appInstanceId.l(null);
      }
      m1_2.i(manager);
      String instanceId = appInstanceId.k();
      manager.g.set(instanceId);
      try
      {
        // Probes for the remote-config class; if it is absent, any stored rollouts are cleared.
        utilsScion.a.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
      }
      catch (ClassNotFoundException e)
      {
        androidx.media3.exoplayer.b_2 rollouts = prefs.D;
        if (!TextUtils.isEmpty(rollouts.k()))
        {
          m1_2.k(logger);
          logger.l.a("Remote config removed with active feature rollouts");
          rollouts.l(null);
        }
      }
      if (!TextUtils.isEmpty(scion.q().L0()))
      {
        boolean enabled = scion.b();
        SharedPreferences preferences = prefs.c;
        // The deferred flag is written only when the key is absent and R0 is false, and it stores
        // the negation of b().
        if ((preferences == null || !preferences.contains("deferred_analytics_collection")) && !config.R0()) {
          prefs.N0(!enabled);
        }
        if (enabled)
        {
          m1_2.i(manager);
          manager.Q0();
        }
        o3_2 sessionHost = scion.i;
        m1_2.i(sessionHost);
        sessionHost.e.b();
        scion.o().I0(new AtomicReference<>());
        scion.o().J0(prefs.Y.s());
      }
    }
    zzql.zza();
    if (config.O0(null, b0_2.Q0))
    {
      utils.E0();
      if (utils.a1() == 1L)
      {
        long bootDelaySeconds = ((Integer)b0_2.x0.a(null)).intValue();
        int jitter = new Random().nextInt(5000);
        scion.q.getClass();
        // Example: 10 seconds configured, 2000 ms jitter, and 5000 ms since boot gives 10000 +
        // 2000 - 5000 = 7000 ms. After 20000 ms since boot, the result is negative and the 500 ms
        // floor applies.
        long delay = Math.max(500L, bootDelaySeconds * 1000L + jitter - SystemClock.elapsedRealtime());
        if (delay > 500L)
        {
          m1_2.k(logger);
          verboseLog.b(delay, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
        }
        m1_2.i(manager);
        manager.E0();
        // The runnable is created once; later calls reschedule the same instance.
        if (manager.s == null) {
          manager.s = new a2_2(manager, managerScion, 0);
        }
        manager.s.b(delay);
      }
    }
    // This is the last step, after all components and consent state are set up.
    prefs.w.b(true);
  }
  
  @Override
  public String toString()
  {
    // Only kinds 0 and 21 get custom text; every other kind uses Object.toString.
    int i = kind;
    if (i != 0)
    {
      if (i != 21) {
        return super.toString();
      }
      androidx.work.impl.model.m_2 helper = x_2.F(this);
      j0 callback = (j0)target;
      // The new holder carrying the callback is linked after the helper's current d and becomes
      // the new d before rendering.
      com.google.common.reflect.x_2 valueHolder = new com.google.common.reflect.x_2(16);
      ((com.google.common.reflect.x_2)helper.d).d = valueHolder;
      helper.d = valueHolder;
      valueHolder.c = callback;
      return helper.toString();
    }
    // Kind 0 renders the class name and the listener.
    return DispatchTask.class.getSimpleName() + "," + (FutureListener)target;
  }
  
  // rethrows a throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // Never returns normally. The unchecked cast is erased at runtime, so the throwable is thrown
    // unchanged whether it is checked or not; the RuntimeException return type only lets callers
    // write throw sneakyThrow(...).
    throw (T)thrown;
  }
}
