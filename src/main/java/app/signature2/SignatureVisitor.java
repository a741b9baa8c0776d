/*
 * Receives each finished type token through a single callback.
 */
package app.signature2;

public interface SignatureVisitor {

    void visitType(TypeToken token);
}
