package io.flutter.plugins.camerax

/** The fallback rules of a resolution strategy as the channels name them. */
enum class ResolutionStrategyFallbackRule {
  NONE,
  CLOSEST_HIGHER_THEN_LOWER,
  CLOSEST_HIGHER,
  CLOSEST_LOWER_THEN_HIGHER,
  CLOSEST_LOWER,
  UNKNOWN
}
