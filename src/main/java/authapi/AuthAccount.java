package authapi;

/** A signed-in account, as the token callback receives it. */
public interface AuthAccount {
}
