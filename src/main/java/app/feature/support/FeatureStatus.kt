package app.feature.support

/**
 * The outcome of checking whether a requested feature combination is supported.
 */
interface FeatureStatus
