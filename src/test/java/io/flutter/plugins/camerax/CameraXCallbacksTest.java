package io.flutter.plugins.camerax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import androidx.camera.core.resolutionselector.AspectRatioStrategy;
import androidx.camera.core.resolutionselector.ResolutionSelector;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraXCallbacksTest {

    @Test
    public void aSelectorsAspectRatioStrategyIsTheReplyAndAMessageWithoutASelectorThrows() {
        ResolutionSelector selector = new ResolutionSelector.Builder()
                .setAspectRatioStrategy(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY).build();
        List<Object> replies = new ArrayList<>();
        CameraXCallbacks handler = new CameraXCallbacks(0);
        handler.onMessage(List.of(selector), replies::add);
        assertEquals(List.of(List.of(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY)), replies);

        assertThrows(ClassCastException.class, () -> handler.onMessage(List.of(3L), replies::add));
        assertEquals(1, replies.size());
    }
}
