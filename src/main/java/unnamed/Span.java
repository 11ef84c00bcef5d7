package unnamed;

public final class Span {
	public int start;
	public int count;

	public Span() {
		this(0, 0);
	}

	public Span(int start, int count) {
		this.start = start;
		this.count = count;
	}

	/**
	 * Index of the last position covered by this span.
	 */
	public final int end() {
		// Inclusive end: start 3 with count 2 gives 4, and count 0 gives start - 1.
		return start + count - 1;
	}
}
