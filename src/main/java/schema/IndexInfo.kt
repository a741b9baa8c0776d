package schema

/** An index of a table: its name, whether it is unique, and its columns with their orders (ASC or DESC). */
data class IndexInfo(
    val name: String,
    val unique: Boolean,
    val columns: List<String>,
    val orders: List<String>
)
