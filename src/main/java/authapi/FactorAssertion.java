package authapi;

/** Proof of a second factor that a user signs in or enrols with. */
public abstract class FactorAssertion {
}
