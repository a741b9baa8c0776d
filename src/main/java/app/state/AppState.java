package app.state;

/** The shared micro ATM state under the name the login and history tasks use. */
public class AppState extends state.AppState {
}
