/*
 * Models whether something applies to instances, to the class, or to both, as a two-bit mask that
 * and and or combine bitwise.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types;

public enum Access {
    INSTANCE(1), CLASS(2), MIXED(3);

    private final byte myMask;

    Access(int mask) {
        myMask = (byte)mask;
    }

    /**
     * Intersects the masks: MIXED.and(CLASS) gives CLASS, but INSTANCE.and(CLASS) gives 0, which
     * byMask rejects with IllegalArgumentException.
     */
    public Access and(Access access) {
        return byMask(myMask & access.myMask);
    }

    public Access or(Access access) {
        return byMask(myMask | access.myMask);
    }

    public boolean acceptInstance() {
        return (myMask & INSTANCE.myMask) != 0;
    }

    public boolean acceptClass() {
        return (myMask & CLASS.myMask) != 0;
    }

    /**
     * Maps a mask back to its constant, accepting only 1, 2 and 3.
     */
    private static Access byMask(int mask) {
        switch (mask) {
            case 1: return INSTANCE;
            case 2: return CLASS;
            case 3: return MIXED;
            default: throw new IllegalArgumentException("Illegal access mask");
        }
    }
}
