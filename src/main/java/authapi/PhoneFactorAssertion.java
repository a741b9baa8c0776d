package authapi;

/** A second factor proved by a code sent to a phone. */
public class PhoneFactorAssertion extends FactorAssertion {
}
