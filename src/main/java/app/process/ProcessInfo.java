/*
 * Works out the current process name and whether the process is isolated, computing each value
 * once and caching it in static fields. On API 28 and later both come from platform methods. On
 * older releases the name is read from the first line of /proc/<pid>/cmdline, and the isolated
 * flag comes from a reflective call to the hidden Process.isIsolated, which falls back to false
 * when reflection fails.
 */
package app.process;

import android.app.Application;
import android.os.Build;
import android.os.Process;
import android.os.StrictMode;

import com.google.android.gms.common.internal.l0_2;
import com.google.android.gms.internal.common.zzab;
import com.google.android.gms.internal.common.zzac;
import com.google.android.gms.internal.common.zzl;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public abstract class ProcessInfo {
    public static String processName;
    public static int processId;

    public static String getProcessName() {
        if (processName == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
            } else {
                // processId caches the pid, and 0 means it has not been looked up yet.
                int pid = processId;
                if (pid == 0) {
                    pid = Process.myPid();
                    processId = pid;
                }
                String name = null;
                if (pid > 0) {
                    BufferedReader reader = null;
                    try {
                        String fileName = "/proc/" + pid + "/cmdline";
                        // Opening the file is a disk read, so reads are briefly allowed to keep a
                        // strict thread policy from flagging it; the original policy is restored
                        // right after the open, even if the open fails.
                        StrictMode.ThreadPolicy originalThreadPolicy = StrictMode.allowThreadDiskReads();
                        try {
                            reader = new BufferedReader(new FileReader(fileName));
                        } finally {
                            StrictMode.setThreadPolicy(originalThreadPolicy);
                        }
                        String systemDefault = reader.readLine();
                        l0_2.h(systemDefault);
                        // trim removes every character up to U+0020, including NUL padding, so
                        // "app:remote\0\0" becomes "app:remote".
                        name = systemDefault.trim();
                    } catch (IOException ignored) {
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                // After an IOException the name is still null, so processName stays unset and the
                // next call tries the read again.
                processName = name;
            }
        }
        return processName;
    }

    public static Boolean isolated;

    public static boolean isIsolated() {
        Boolean current = isolated;
        if (current == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                // The result is cached below, so Process.isIsolated or the reflective lookup runs
                // only until one call completes.
                current = Process.isIsolated();
            } else {
                try {
                    // Hidden API on older releases, looked up by reflection
                    Object result = zzl.zza(Process.class, "isIsolated");
                    Object[] args = new Object[0];
                    if (result == null) {
                        throw new zzac(zzab.zza("expected a non-null reference", args));
                    }
                    current = (Boolean) result;
                } catch (ReflectiveOperationException e) {
                    // When reflection fails the process is treated as not isolated, and that false
                    // is cached for the rest of the process.
                    current = Boolean.FALSE;
                }
            }
            isolated = current;
        }
        return current;
    }
}
