package androidx.camera.core.impl

/**
 * A list delivery of an observable: b is the observer that gets the new list, or the error.
 */
class a_2(@JvmField val b: Observable.Observer<Any?>)
