/*
 * FeatureStatus variant pairing a required-use-cases string with a FeatureRequirement.
 */
package app.feature.support

import feature.FeatureRequirement

data class UseCaseMissing(
    val requiredUseCases: String,
    val featureRequiring: FeatureRequirement
) : FeatureStatus
