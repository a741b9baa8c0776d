package transaction;

/** The card read request under the name the card-read task uses. */
public class TransRequest extends trans.TransRequest {
}
