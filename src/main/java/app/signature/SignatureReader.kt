package app.signature

import net.bytebuddy.jar.asm.signature.SignatureVisitor

/**
 * Reads a generic signature string and reports its parts to a [SignatureVisitor].
 * The same string is also exposed as the SQL text of an [SqlQuery].
 */
class SignatureReader
/**
 * Constructs a new [SignatureReader] for the given signature.
 *
 * @param signature
 * A `Java[Type]Signature`, `ClassSignature`
 * or `MethodSignature`.
 */
    (
    /** The signature that is read by this SignatureReader.  */
    val signature: String
) : SqlQuery {

    // The flag is not stored; this builds the same reader as the single-argument form.
    constructor(signature: String, flag: Boolean) : this(signature)

    override fun bindTo(program: SqlProgram) {
    }

    // Reads a class or method signature from index 0 to its end. An empty signature throws at the
    // first character read. For "<T:Ljava/lang/Object;>Ljava/lang/Object;" this reports
    // visitFormalTypeParameter("T"), then the bound through visitClassBound(), then the rest through
    // visitSuperclass().
    fun parseClassSignature(signatureVisitor: SignatureVisitor) {
        val sig = signature
        val pos = 0
        val len = sig.length
        var pos1 = pos

        if (sig.get(0) == '<') {
            // The search starts one past the name's first character, so every name has at least
            // one character. Each name is taken from pos1 - 1. For "<T:..." the ':' is found at 2
            // and the name is "T".
            pos1 = 2
            var c: Char
            do {
                val i = sig.indexOf(':', pos1)
                signatureVisitor.visitFormalTypeParameter(sig.substring(pos1 - 1, i))
                pos1 = i + 1
                c = sig.get(pos1)
                // The first bound may be empty, as in "T::Ljava/lang/Comparable;". Then only the
                // ':'-prefixed bounds below are parsed.
                if (c == 'L' || c == '[' || c == 'T') {
                    pos1 = parseType(sig, pos1, signatureVisitor.visitClassBound())
                }
                // This consumes one character per round. A further ':' starts another bound.
                // Otherwise the character is the next name's first character, or '>', which ends
                // the list with pos1 just past it.
                while (sig.get(pos1++).also { c = it } == ':') {
                    pos1 = parseType(sig, pos1, signatureVisitor.visitInterfaceBound())
                }
            } while (c != '>')
        }

        // A '(' marks a method signature. Anything else is read as one type followed by further
        // types up to the end.
        if (sig.get(pos1) == '(') {
            pos1++
            while (sig.get(pos1) != ')') {
                pos1 = parseType(sig, pos1, signatureVisitor.visitParameterType())
            }
            // pos1 + 1 steps over ')'.
            pos1 = parseType(sig, pos1 + 1, signatureVisitor.visitReturnType())
            // Each trailing type is preceded by one marker character, which pos1 + 1 skips.
            while (pos1 < len) {
                pos1 = parseType(sig, pos1 + 1, signatureVisitor.visitExceptionType())
            }
        } else {
            pos1 = parseType(sig, pos1, signatureVisitor.visitSuperclass())
            while (pos1 < len) {
                pos1 = parseType(sig, pos1, signatureVisitor.visitInterface())
            }
        }
    }

    override fun getSql(): String {
        return signature
    }

    companion object {

        /**
         * Parses a type signature.
         *
         * @param signature
         * a `Java Type Signature`.
         * @param pos
         * index of first character to be read.
         * @param signatureVisitor
         * the visitor that must visit this type.
         * @return the index of the first character after the parsed type.
         */
        @JvmStatic
        fun parseType(
            signature: String,
            pos: Int,
            signatureVisitor: SignatureVisitor
        ): Int {
            var pos1 = pos
            var c: Char
            var i: Int
            val j: Int

            // This reads and consumes the first character. Base types are exactly one character
            // long. Any leading character not handled below throws IllegalArgumentException.
            when (signature.get(pos1++).also { c = it }) {
                'B', 'C', 'D', 'F', 'I', 'J', 'S', 'V', 'Z' -> {
                    signatureVisitor.visitBaseType(c)
                    return pos1
                }

                '[' -> return parseType(signature, pos1, signatureVisitor.visitArrayType())
                'T' -> {
                    // A type variable runs to the next ';'. For "TK;" at 0 this reports visitTypeVariable("K") and
                    // returns 3. Without a ';', indexOf gives -1 and substring throws.
                    j = signature.indexOf(';', pos1)
                    signatureVisitor.visitTypeVariable(signature.substring(pos1, j))
                    return j + 1
                }

                'L' -> {}

                else -> throw IllegalArgumentException()
            }

            // Class type: names separated by '.', each optionally followed by
            // type arguments in '<' '>', the whole ended by ';'.
            var seenFormalParameter = false
            // For "Ljava/util/List<*>;" at 0 this reports visitClassType("java/util/List"),
            // then visitTypeArgument(), then visitEnd(),
            // and returns 19.
            var seenInnerClass = false
            var pos2 = pos1 - 1
            var pos3 = pos1
            while (true) {
                when (signature.get(pos2++).also { c = it }) {
                    '.', ';' -> {
                        // A name followed by type arguments was already reported at '<', so it is
                        // not reported again.
                        if (!seenFormalParameter) {
                            if (seenInnerClass) signatureVisitor.visitInnerClassType(
                                signature.substring(
                                    pos3, pos2 - 1
                                )
                            ) else signatureVisitor.visitClassType(
                                signature.substring(pos3, pos2 - 1)
                            )
                        }
                        if (c == ';') {
                            signatureVisitor.visitEnd()
                            break
                        }
                        // After '.', the next name is reported through visitInnerClassType and may carry its own
                        // type arguments.
                        seenFormalParameter = false
                        seenInnerClass = true
                        pos3 = pos2
                    }

                    '<' -> {
                        i = pos2 - 1
                        if (seenInnerClass) signatureVisitor.visitInnerClassType(
                            signature.substring(pos3, i)
                        ) else signatureVisitor.visitClassType(
                            signature.substring(pos3, i)
                        )
                        seenFormalParameter = true
                        // pos2 stops on '>' without consuming it. The next outer read takes the
                        // '>', which matches no branch.
                        while (signature.get(pos2).also { c = it } != '>') {
                            // A '+' or '-' is passed to visitTypeArgument and skipped. An unsigned argument passes
                            // '=' and is parsed from its own first character. A '*' has no type
                            // after it.
                            when (c) {
                                '*' -> {
                                    pos2++
                                    signatureVisitor.visitTypeArgument()
                                }

                                '+', '-' -> pos2 = parseType(
                                    signature, pos2 + 1, signatureVisitor.visitTypeArgument(c)
                                )

                                else -> pos2 = parseType(
                                    signature, pos2, signatureVisitor.visitTypeArgument('=')
                                )
                            }
                        }
                    }
                }
            }
            return pos2
        }
    }
}
