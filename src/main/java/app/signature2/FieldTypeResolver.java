package app.signature2;

import java.util.Map;

/**
 * Resolves a field's generic type from its signature, session and sources.
 */
public interface FieldTypeResolver {
    net.bytebuddy.description.type.o2_2 resolveFieldType(String signature,
                          AuthSession session,
                          Map typeVariableSources,
                          dj.d_2 annotationSource);
}
