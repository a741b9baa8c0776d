// Stand-in for the Flutter Firebase Auth plugin's parser (the plugin is not served): f0 is an ID
// token result as the map sent to Dart.
package bm;

import com.google.firebase.auth.GetTokenResult;
import java.util.HashMap;
import java.util.Map;

public class b_2 {
    public static Map<String, Object> f0(GetTokenResult result) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", result.getToken());
        return map;
    }
}
