package Z1;

/** Two values handed back together (a start and an end); kind tells the callers' uses apart. */
public final class ValuePair {
    public final int kind;
    public final Object first;
    public final Object second;

    public ValuePair(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
