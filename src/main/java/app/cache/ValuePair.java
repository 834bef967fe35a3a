/*
 * A mutable pair compared by value, with nulls allowed in either slot.
 */
package app.cache;

public class ValuePair {
    Object first;
    Object second;

    private static boolean equalObjects(Object u, Object v) {
        // Matches on the same reference or on equals, so two nulls match.
        return (u == v || (u != null && u.equals(v)));
    }

    public void set(Object u, Object v) {
        first = u;
        second = v;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ValuePair))
            return false;
        ValuePair other = (ValuePair) object;
        return equalObjects(other.first, first) && equalObjects(other.second, second);
    }

    @Override
    public int hashCode() {
        // XOR makes the hash ignore order: (a, b) and (b, a) collide, though equals still tells
        // them apart.
        return ((first == null) ? 0 : first.hashCode())
                ^ ((second == null) ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }

}
