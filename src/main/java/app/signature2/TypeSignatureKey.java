/*
 * Describes a type by its name, a second name taken from the superClass argument and stored as
 * packageName, an optional generic signature, its type variable map and bound list, plus the
 * strategy used to resolve generic information. The constructor picks that strategy: raw when
 * r_2.RAW_TYPES is set or no signature exists, a parsed strategy when the signature parses, and
 * the malformed marker when parsing throws a RuntimeException. All six fields take part in equals
 * and hashCode.
 */
package app.signature2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.barcode2.BarcodeAdapter;
import app.signature.SignatureReader;

import net.bytebuddy.pool.TypePool$Default$LazyTypeDescription$GenericTypeToken$Resolution$Malformed;
import net.bytebuddy.pool.TypePool$Default$LazyTypeDescription$GenericTypeToken$Resolution$Raw;

public final class TypeSignatureKey {

    public final String typeName;
    public final String packageName;
    public final String signature;

    public final List bounds;
    public final Map typeVariables;

    public final TypeResolution resolution;

    public TypeSignatureKey(
            String name,
            String superClass,
            String signature,
            HashMap typeVariables,
            ArrayList bounds
    ) {
        typeName = name;
        packageName = superClass;
        this.signature = signature;
        TypeResolution resolution;
        // The RAW_TYPES switch wins over any signature, so even a valid signature is not parsed
        // while it is set.
        if (net.bytebuddy.description.type.r_2.RAW_TYPES) {
            resolution = TypePool$Default$LazyTypeDescription$GenericTypeToken$Resolution$Raw.INSTANCE;
        } else if (signature == null) {
            resolution = TypePool$Default$LazyTypeDescription$GenericTypeToken$Resolution$Raw.INSTANCE;
        } else {
            BarcodeAdapter handler1 = new BarcodeAdapter(0);
            try {
                // Parsing feeds a WrappingSignatureVisitor whose finished token reaches the
                // adapter; the adapter's delegate is then taken as the top-level TypeToken.
                SignatureReader.parseType(
                        signature,
                        0,
                        new WrappingSignatureVisitor(handler1)
                );
                resolution = new ResolutionStrategyHandler((TypeToken)handler1.delegate);
            } catch (RuntimeException unused) {
                resolution = TypePool$Default$LazyTypeDescription$GenericTypeToken$Resolution$Malformed.INSTANCE;
            }
        }
        this.resolution = resolution;
        this.typeVariables = typeVariables;
        this.bounds = bounds;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (TypeSignatureKey.class != object.getClass()) {
            return false;
        }
        TypeSignatureKey that = (TypeSignatureKey)object;
        if (!typeName.equals(that.typeName)) {
            return false;
        }
        if (!packageName.equals(that.packageName)) {
            return false;
        }
        // signature is null when the type has none, hence Objects.equals here and Objects.hashCode
        // below; the other fields are dereferenced directly.
        if (!Objects.equals(signature, that.signature)) {
            return false;
        }
        if (!resolution.equals(that.resolution)) {
            return false;
        }
        if (!typeVariables.equals(that.typeVariables)) {
            return false;
        }
        if (!bounds.equals(that.bounds)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Starts from the class hash and folds in the same six fields equals compares, with factor
        // 31.
        int result = TypeSignatureKey.class.hashCode();
        result = result*31 + typeName.hashCode();
        result = result*31 + packageName.hashCode();
        result = result*31 + Objects.hashCode(signature);
        result = result*31 + resolution.hashCode();
        result = result*31 + typeVariables.hashCode();
        result = result*31 + bounds.hashCode();
        return result;
    }
}
