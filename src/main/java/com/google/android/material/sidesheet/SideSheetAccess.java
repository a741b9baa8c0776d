package com.google.android.material.sidesheet;

import androidx.customview.widget.ViewDragHelper;

// Reads a side sheet's drag helper for the app's settling step (getViewDragHelper is package-private).
public final class SideSheetAccess {
    private SideSheetAccess() {
    }

    public static ViewDragHelper viewDragHelper(SideSheetBehavior<?> behavior) {
        return behavior.getViewDragHelper();
    }
}
