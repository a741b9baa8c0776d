/*
 * Contract for resolving a method's return, parameter and exception types from a type pool, type
 * variable sources and the method as annotation source; it inherits the members of
 * TypeVariableResolver as well.
 */
package app.signature2;

import java.util.List;
import java.util.Map;

import net.bytebuddy.description.method.MethodDescription;
import net.bytebuddy.description.type.TypeList;
import net.bytebuddy.pool.TypePool;

public interface MethodSignatureResolver extends TypeVariableResolver {
    net.bytebuddy.description.type.TypeDescription.Generic resolveReturnType(String name, TypePool typeDescription, Map typeVariableSources, MethodDescription.InDefinedShape annotationSource);

    TypeList.Generic resolveParameterTypes(List types, TypePool typeDescription, Map typeVariableSources, MethodDescription.InDefinedShape annotationSource);

    TypeList.Generic resolveExceptionTypes(List types, TypePool typeDescription, Map typeVariableSources, MethodDescription.InDefinedShape annotationSource);
}
