// Stand-in for Guava internals: ImmutableList and its Builder.
package com.google.common.collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/** A list that can't be changed after it is made. */
public abstract class r_2<E> extends AbstractList<E> {

    public static final com.google.common.collect.a_2<Object> h =
            new com.google.common.collect.a_2<>(Collections.emptyList());

    @SuppressWarnings("unchecked")
    public static <E> r_2<E> q(Collection<? extends E> elements) {
        if (elements instanceof r_2) {
            return (r_2<E>) elements;
        }
        return new j0_2<>(elements.toArray());
    }

    public static final class a_2<E> {
        private final ArrayList<Object> contents = new ArrayList<>();

        public a_2<E> add(E element) {
            contents.add(element);
            return this;
        }

        public r_2<E> e() {
            return new j0_2<>(contents.toArray());
        }
    }
}
