/*
 * Optional-style holder: of rejects null, ofNullable and empty give an absent instance, and get
 * throws IllegalStateException when absent. Equality and hash follow the wrapped value, with all
 * absent instances equal and hashing to 0. Ordering puts present before absent and otherwise uses
 * the value's own compareTo.
 */
package unnamed;

import java.io.Serializable;

/**
 * Holder for a value that may be absent; a present value is never null.
 * */
public final class Maybe<T> implements Serializable, Comparable {

    private T value;
    private boolean present;

    @Override
    public int compareTo(Object another) {
        // A non-Maybe argument fails this cast with ClassCastException.
        return compareToMaybe((Maybe<T>) another);
    }

    public static <T> Maybe<T> of(T value) {
        return new Maybe<>(value);
    }

    public static <T> Maybe<T> empty() {
        return new Maybe<>();
    }

    public static <T> Maybe<T> ofNullable(T value) {
        if (value != null)
            return new Maybe(value);
        return new Maybe<>();
    }

    /**
     * The method just for comparing (used in {@code compareTo()})
     */
    public int compareToMaybe(Maybe<T> maybe) {
        // Example: of(3) against empty gives -1, empty against of(3) gives 1, two empties give 0,
        // and of(3) against of(5) returns Integer's -1.
        if (present) {
            checkComparable(value);

            if (maybe.isPresent())
                return ((Comparable) get()).compareTo(maybe.get());
            return -1;
        }

        if (maybe.isPresent()) {
            // Even when this side is absent, a non-Comparable value on the other side throws
            // instead of returning 1.
            checkComparable(maybe.get());

            return 1;
        }

        return 0;
    }

    private void checkComparable(T value) {
        if (!(value instanceof Comparable))
            throw new IllegalArgumentException("value must implement comparable to ");
    }

    private Maybe(T value) {
        if (value == null)
            throw new IllegalArgumentException("value for maybe can not be null");

        this.value = value;
        this.present = true;
    }

    private Maybe() {
        this.value = null;
        this.present = false;
    }

    public T get() {
        if (!isPresent())
            throw new IllegalStateException("Accessing value from maybe without value");
        return value;
    }

    public boolean isPresent() {
        return present;
    }

    @Override
    public int hashCode() {
        return present ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return present ? String.valueOf(value) : "nothing";
    }

    @Override
    public boolean equals(Object maybe) {
        if (maybe instanceof Maybe) {
            Maybe<T> m = (Maybe<T>) maybe;
            if (present)
                return m.isPresent() && value.equals(m.get());

            return !m.isPresent();
        }

        // A non-Maybe argument falls back to identity, which is always false here, null included.
        return super.equals(maybe);
    }
}
