package com.qq.reader.common.imageloader.core.assist.deque;

/**
 * Custom implementation of Deque which allows to offer elements to the head and retrieve elements from the head.
 * 
 */
public class LIFOLinkedBlockingDeque<T> extends LinkedBlockingDeque<T> {

	private static final long serialVersionUID = -4114786347960826192L;

	/** Inserts the specified element at the front of this deque. Uses {@link LinkedBlockingDeque#offerFirst} method */
	@Override
	public boolean offer(T e) {
		// Offering to the head while consumers also take from the head makes the newest element
		// come out first.
		return super.offerFirst(e);
	}

	/** Retrieves and removes the first element of this deque. Uses {@link LinkedBlockingDeque#removeFirst} method. */
	@Override
	public T remove() {
		// Removes from the head, the same end that offer() inserts at.
		return super.removeFirst();
	}
}
