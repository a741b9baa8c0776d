package com.selbetix.ubercms_bc_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** src/main/res, compiled by aapt with the committed R.java's ids pinned, reaches the code through that R. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePathTest {

    @Test
    public void aLayoutInflatesThroughTheCommittedR() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.success_screen, null);
        assertEquals(R.id.main, root.getId());
        TextView status = root.findViewById(R.id.tv_status_msg);
        assertEquals("Success", status.getText().toString());
        assertTrue(root.findViewById(R.id.btn_print_receipt).isClickable());
    }
}
