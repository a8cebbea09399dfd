/*
 * Carries one object, possibly null, to the service in a final field.
 */
package app.wrapper;

/**
 * Holds an object that a task hands to the service, for the service to read.
 */
public final class Wrapper {

    public final Object value;

    public Wrapper(Object value) {
        this.value = value;
    }
}
