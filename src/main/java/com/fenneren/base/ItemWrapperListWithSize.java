package com.fenneren.base;

/**
 * Simple wrapper that pairs an object with its position in a list; wrappers are ordered by
 * that position.
 *
 * @param <T> The type of the wrapped Object
 */
public class ItemWrapperListWithSize<T> implements Comparable<ItemWrapperListWithSize<T>> {
    private final T object;
    private int position;

    public ItemWrapperListWithSize(T object, int position) {
        this.object = object;
        this.position = position;
    }

    @Override
    public int compareTo(ItemWrapperListWithSize<T> size) {
        // Integer.compare avoids the overflow that subtracting extreme positions could cause.
        return Integer.compare(position, size.position);
    }

    public int getItemPosition() {
        return position;
    }

    public T getObject() {
        return object;
    }

    /**
     * Changing position while the wrapper sits in a sorted collection breaks that collection's
     * order.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
