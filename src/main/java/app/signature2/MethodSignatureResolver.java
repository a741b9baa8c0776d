package app.signature2;

import java.util.List;
import java.util.Map;

import net.bytebuddy.description.type.c3_2;

/**
 * Resolves a method's return, parameter and exception types. Type variables come through
 * TypeVariableResolver.
 */
public interface MethodSignatureResolver extends TypeVariableResolver {
    net.bytebuddy.description.type.o2_2 resolveReturnType(String name, AuthSession typeDescription, Map typeVariableSources, ej.g_2 annotationSource);

    c3_2 resolveParameterTypes(List types, AuthSession typeDescription, Map typeVariableSources, ej.g_2 annotationSource);

    c3_2 resolveExceptionTypes(List types, AuthSession typeDescription, Map typeVariableSources, ej.g_2 annotationSource);
}
