package authapi;

/** A second factor proved by a time-based one-time password. */
public class TotpFactorAssertion extends FactorAssertion {
}
