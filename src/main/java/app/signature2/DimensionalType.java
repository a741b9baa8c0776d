/*
 * Describes an array type lazily: it keeps a resolution for the element type plus a dimension
 * count and builds the array description only when resolve() is called, resolving the element anew
 * on each call. Whether it counts as resolved follows the element type alone.
 */
package app.signature2;

import net.bytebuddy.pool.TypePool;

public final class DimensionalType implements TypePool.Resolution {

    public final TypePool.Resolution elementType;
    public final int dimension;

    public DimensionalType(TypePool.Resolution elementType, int dimension) {
        this.elementType = elementType;
        this.dimension = dimension;
    }

    @Override
    public net.bytebuddy.description.type.TypeDescription resolve() {
        // With dimension 2 and a String element, this yields the description of String[][].
        return net.bytebuddy.description.type.TypeDescription.ArrayProjection.of(
                this.elementType.resolve(),
                this.dimension
        );
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // An exact class match is required, so only another DimensionalType can be equal.
        if (DimensionalType.class != object.getClass()) {
            return false;
        }
        DimensionalType that = (DimensionalType)object;
        if (this.dimension != that.dimension) {
            return false;
        }
        if (!this.elementType.equals(that.elementType)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Starts from the class hash, then folds in element and dimension with factor 31, covering
        // the same fields that equals compares.
        int result = DimensionalType.class.hashCode();
        result = result*31 + this.elementType.hashCode();
        result = result*31 + this.dimension;
        return result;
    }

    public boolean isResolved() {
        return this.elementType.isResolved();
    }
}
