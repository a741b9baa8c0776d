package feature

/**
 * A feature that needs certain use cases to be bound.
 */
class FeatureRequirement
