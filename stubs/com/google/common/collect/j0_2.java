// Stand-in for Guava internals: RegularImmutableList, an immutable list backed by an array.
package com.google.common.collect;

/** An immutable list over an array. */
public final class j0_2<E> extends r_2<E> {

    public static final j0_2<Object> k = new j0_2<>(new Object[0]);

    private final Object[] array;

    j0_2(Object[] array) {
        this.array = array;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) array[index];
    }

    @Override
    public int size() {
        return array.length;
    }
}
