/*
 * ArrayList capped at maxSize: add appends, then drops the oldest entries from the front. peekLast
 * returns the newest entry, or null when the list is empty.
 */
package sparrow.peter.applockapplicationlocker.services;

import java.util.ArrayList;

public class LimitedList<T> extends ArrayList<T> {
	private int maxSize;

	public LimitedList(int maxSize) {
		super();
		this.maxSize = maxSize;
	}

	@Override
	public boolean add(T object) {
		boolean result = super.add(object);
		if (size() > maxSize)
			removeRange(0, size() - maxSize);
		return result;
	}

	public T peekLast() {
		return size() > 0 ? get(size() - 1) : null;
	}
}
