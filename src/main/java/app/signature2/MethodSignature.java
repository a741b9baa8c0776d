/*
 * Holds the parsed generic tokens of one method signature (return type, parameters, exceptions and
 * type variables) and turns them into type descriptions on request. Parameter, exception and type
 * variable results are TokenList objects built over the stored token lists, while the return type
 * goes through TokenResolver.resolveGeneric. The parameter, return and type variable paths, and
 * the exception path when it has tokens, cast the passed AuthSession to PooledTypeDescription, so
 * any other type there throws ClassCastException. Equality and hashing cover all four token
 * groups.
 */
package app.signature2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.bytebuddy.description.type.c3_2;
import net.bytebuddy.pool.TypePool$Default$LazyTypeDescription$GenericTypeToken$Resolution$Raw;

public final class MethodSignature implements MethodSignatureResolver {
    public final TypeToken returnType;
    public final List parameterTypes;
    public final List exceptionTypes;
    public final List typeVariables;

    public MethodSignature(
            TypeToken returnType,
            ArrayList parameterTypes,
            ArrayList exceptionTypes,
            ArrayList typeVariables
    ) {
        this.returnType = returnType;
        this.parameterTypes = parameterTypes;
        this.exceptionTypes = exceptionTypes;
        this.typeVariables = typeVariables;
    }

    @Override
    public c3_2 resolveExceptionTypes(List q, AuthSession typeDescription, Map typeVariableSources, ej.g_2 methodAnnotationSource) {
        // An empty exception token list falls back to the raw resolution of q, so exceptions still
        // come from the plain list when the signature names none; the AuthSession then goes
        // through uncast.
        if (!this.exceptionTypes.isEmpty()) {
            final PooledTypeDescription typeDescription1 = (PooledTypeDescription)typeDescription;
            return new TokenList(
                    typeDescription1,
                    this.exceptionTypes,
                    typeVariableSources,
                    q,
                    methodAnnotationSource
            );
        }
        final c3_2 result = TypePool$Default$LazyTypeDescription$GenericTypeToken$Resolution$Raw.INSTANCE.resolveExceptionTypes(
                q,
                typeDescription,
                typeVariableSources,
                methodAnnotationSource
        );
        return result;
    }

    @Override
    public c3_2 resolveParameterTypes(List typeDescriptions, AuthSession typeDescription, Map map, ej.g_2 gr) {
        // Each stored parameter token is paired with the matching entry of typeDescriptions inside
        // the TokenList.
        final PooledTypeDescription typeDescription1 = (PooledTypeDescription)typeDescription;
        return new TokenList(
                typeDescription1,
                this.parameterTypes,
                map,
                typeDescriptions,
                gr
        );
    }

    @Override
    public net.bytebuddy.description.type.o2_2 resolveReturnType(String name, AuthSession typeDef, Map map, ej.g_2 gr) {
        // The method name travels with the return token, together with the type variable map and
        // the annotation source.
        TypeToken type = this.returnType;
        final PooledTypeDescription typeDescription = (PooledTypeDescription)typeDef;
        return TokenResolver.resolveGeneric(
                typeDescription,
                type,
                name,
                map,
                gr
        );
    }

    @Override
    public c3_2 resolveTypeVariables(AuthSession typeDef, bj.s_2 methodDescription, Map map, Map map2) {
        // The method description must be a bj.q_2 as well, or this cast throws ClassCastException.
        final PooledTypeDescription typeDescription1 = (PooledTypeDescription)typeDef;
        final bj.q_2 methodDescription1 = (bj.q_2)methodDescription;
        return new TokenList(
                typeDescription1,
                this.typeVariables,
                methodDescription1,
                map,
                map2,
                3
        );
    }

    /**
     * Two signatures are equal only when all four token groups match in order, list by list.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (MethodSignature.class != object.getClass()) {
            return false;
        }
        MethodSignature that = (MethodSignature)object;
        if (!this.returnType.equals(that.returnType)) {
            return false;
        }
        if (!this.parameterTypes.equals(that.parameterTypes)) {
            return false;
        }
        if (!this.exceptionTypes.equals(that.exceptionTypes)) {
            return false;
        }
        if (!this.typeVariables.equals(that.typeVariables)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Starts from the class hash and folds in the four groups with factor 31, matching equals.
        int result = MethodSignature.class.hashCode();
        result = result*31 + this.returnType.hashCode();
        result = result*31 + this.parameterTypes.hashCode();
        result = result*31 + this.exceptionTypes.hashCode();
        result = result*31 + this.typeVariables.hashCode();
        return result;
    }
}
