package session;

/** The shared micro ATM state under the name the card-read task uses. */
public class AppState extends state.AppState {
}
