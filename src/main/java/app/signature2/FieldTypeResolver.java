/*
 * Contract for turning a field's generic signature into a type description, given a type pool,
 * type variable sources and the field itself.
 */
package app.signature2;

import java.util.Map;
import net.bytebuddy.pool.TypePool;

public interface FieldTypeResolver {
    net.bytebuddy.description.type.TypeDescription.Generic resolveFieldType(String signature,
                          TypePool session,
                          Map typeVariableSources,
                          net.bytebuddy.description.field.FieldDescription.InDefinedShape annotationSource);
}
