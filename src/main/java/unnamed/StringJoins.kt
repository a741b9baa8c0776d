package unnamed

/** String building helpers shared by the library code. */
object StringJoins {
  @JvmStatic fun concat(first: String, second: String?): String = first + second

  @JvmStatic fun join(prefix: String, value: String): String = prefix + value

  @JvmStatic fun joinThree(first: String, second: String, third: String): String = first + second + third

  @JvmStatic
  fun concatWithInts(first: String, a: Int, second: String, b: Int, third: String): String = first + a + second + b + third

  @JvmStatic fun surroundInt(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

  @JvmStatic
  fun builderOf(first: String, a: Int, second: String, b: Int, third: String): StringBuilder =
    StringBuilder().append(first).append(a).append(second).append(b).append(third)

  @JvmStatic fun appendAndBuild(builder: StringBuilder, suffix: String, value: Int): String =
    builder.append(value).append(suffix).toString()
}
