package com.google.firebase.messaging;

/** Holds the camera information (a) whose private-format output sizes DispatchingSupplier kind 2 gives. */
public final class t_2 {
    public Object a;
}
