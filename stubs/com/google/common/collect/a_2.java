// Stand-in for Guava internals: AbstractIndexedListIterator, an iterator over a list by index.
package com.google.common.collect;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Walks a list by index. */
public final class a_2<E> implements Iterator<E> {

    private final List<? extends E> list;
    private int position;

    public a_2(List<? extends E> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return position < list.size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(position++);
    }
}
