/*
 * FeatureStatus variant carrying a ResolvedFeatureGroup, compared by data-class equality.
 */
package app.feature.support

import featuregroup.ResolvedFeatureGroup

data class Supported(val resolvedFeatureGroup: ResolvedFeatureGroup) :
    FeatureStatus
