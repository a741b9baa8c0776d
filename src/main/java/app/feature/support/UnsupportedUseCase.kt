/*
 * FeatureStatus variant holding one CameraX UseCase, compared by data-class equality.
 */
package app.feature.support

import androidx.camera.core.UseCase

data class UnsupportedUseCase(val unsupportedUseCase: UseCase) :
    FeatureStatus
