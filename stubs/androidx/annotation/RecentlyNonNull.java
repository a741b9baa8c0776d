// Stand-in for the Android SDK's androidx.annotation.RecentlyNonNull, which only the SDK's android.jar holds (no
// served artifact has it): the nullability marker the app.model creators carry.
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface RecentlyNonNull {
}
