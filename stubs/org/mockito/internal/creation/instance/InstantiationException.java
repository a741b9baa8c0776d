// Stand-in for Mockito's internal InstantiationException (gone from the served Mockito 5): thrown when an
// instantiator can't make an instance.
package org.mockito.internal.creation.instance;

public class InstantiationException extends RuntimeException {
    public InstantiationException(String message, Throwable cause) {
        super(message, cause);
    }
}
