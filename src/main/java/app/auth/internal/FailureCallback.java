/*
 * Subtype of ErrorCallback that declares no methods of its own.
 */
package app.auth.internal;

public interface FailureCallback extends ErrorCallback {}
