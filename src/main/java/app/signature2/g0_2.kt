@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.signature2

import net.bytebuddy.description.annotation.AnnotationValue
import net.bytebuddy.pool.TypePool

/** An annotation read from a class file: its type descriptor and its values by name. */
class g0_2(descriptor: String?, values: Map<String, AnnotationValue<*, *>>) :
    TypePool.Default.LazyTypeDescription.AnnotationToken(descriptor, values)
