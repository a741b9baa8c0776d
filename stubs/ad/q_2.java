// Stand-in for Firebase Auth's record of the web flow under way for an app (not served by the registry): a flow
// that has ended is forgotten with u.
package ad;

import android.content.Context;
import java.util.HashSet;
import java.util.Set;

public final class q_2 {
    private static final Set<String> flowsUnderWay = new HashSet<>();

    private q_2() {}

    public static synchronized void u(Context context) {
        flowsUnderWay.remove(context.getPackageName());
    }
}
