package featuregroup

/**
 * The feature group chosen for a request.
 */
class ResolvedFeatureGroup
