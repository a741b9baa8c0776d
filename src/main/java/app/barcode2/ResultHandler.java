/*
 * Receives an outcome: success with a result, or error with a message.
 */
package app.barcode2;

public interface ResultHandler {
    void success(Object result);

    void error(Object any, String message);
}
