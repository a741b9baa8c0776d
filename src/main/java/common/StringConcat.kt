package common

/** Builds a message from its parts, for the caller to go on appending. */
object StringConcat {
    @JvmStatic
    fun concat(part1: String, value1: Int, part2: String, value2: Int, part3: String): StringBuilder =
        StringBuilder(part1).append(value1).append(part2).append(value2).append(part3)
}
