package app.signature

/**
 * A query given as SQL text, whose arguments are bound into a program.
 */
interface SqlQuery {
    fun getSql(): String

    fun bindTo(program: SqlProgram)
}
