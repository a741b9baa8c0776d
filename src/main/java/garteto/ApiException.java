package garteto;

/**
 * A failed micro ATM request: the message to show and a detailed message.
 */
public class ApiException extends Exception {
    public final String detailedMessage;

    public ApiException(String message, String detailedMessage) {
        super(message);
        this.detailedMessage = detailedMessage;
    }
}
