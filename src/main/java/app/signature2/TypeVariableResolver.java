package app.signature2;

import java.util.Map;

import net.bytebuddy.description.TypeVariableSource;
import net.bytebuddy.description.type.TypeList;
import net.bytebuddy.pool.TypePool;

/**
 * Resolves the formal type variables of a type variable source.
 */
public interface TypeVariableResolver {
    TypeList.Generic resolveTypeVariables(TypePool typePool, TypeVariableSource typeVariableSource, Map annotationTokens, Map boundAnnotationTokens);
}
