package pair;

/**
 * Two providers handed on together.
 */
public class ProviderPair<A, B> {

    private final A mFirst;
    private final B mSecond;

    public ProviderPair(A first, B second) {
        mFirst = first;
        mSecond = second;
    }

    public A getFirst() {
        return mFirst;
    }

    public B getSecond() {
        return mSecond;
    }
}
