/*
 * Wraps a possibly null value. isPresent, orElse and ifPresent all decide on mValue != null, and
 * ifPresent is orElse with null as the fallback.
 */
package com.sysalio.connected.sdk.util.optional;

/**
 * A value that may be absent (null), so that Android calls that can return null are handled
 * without null checks at every caller.
 *
 * @param <T> the type of the value.
 */
public final class Optional<T> {

    /**
     * Maps a present value.
     */
    public interface Function<T, R> {
        R apply(T value);
    }

    private final T mValue;

    /**
     * @param value the value, or null for an empty Optional.
     */
    public Optional(T value) {
        mValue = value;
    }

    public boolean isPresent() {
        return mValue != null;
    }

    /**
     * @return the value, null when absent.
     */
    public T get() {
        return mValue;
    }

    /**
     * @return the mapped value, or other when the value is absent.
     */
    public <R> R orElse(Function<T, R> mapper, R other) {
        // The mapper runs only for a present value: new Optional<String>(null).orElse(s ->
        // s.length(), 0) gives 0 without calling it.
        return mValue != null ? mapper.apply(mValue) : other;
    }

    /**
     * @return the mapped value, or null when the value is absent.
     */
    public <R> R ifPresent(Function<T, R> mapper) {
        // A present value that maps to null also gives null, so the result cannot tell the two
        // cases apart.
        return orElse(mapper, null);
    }

    @Override
    public String toString() {
        return "Optional[" + mValue + "]";
    }
}
