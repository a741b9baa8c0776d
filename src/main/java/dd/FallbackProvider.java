package dd;

/** What DeferredProvider hands out for a session while no delegate has arrived: a provider with nothing in it. */
public final class FallbackProvider {
}
