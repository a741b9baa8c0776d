package legacy;

import org.objenesis.ObjenesisException;
import org.objenesis.instantiator.ObjectInstantiator;

import java.lang.reflect.Method;

/**
 * Makes objects of type without running its constructors, through ObjectStreamClass's hidden newInstance and the
 * constructor id of Object (the caller sets all three fields), as Android 11 to 17 allow.
 */
public class ObjectStreamInstantiator implements ObjectInstantiator<Object> {
    public Class<?> type;
    public Method newInstanceMethod;
    public Integer constructorId;

    @Override
    public Object newInstance() {
        try {
            return type.cast(newInstanceMethod.invoke(null, type, constructorId));
        } catch (Exception e) {
            throw new ObjenesisException(e);
        }
    }
}
