/*
 * Wraps another output stream, passes every write, flush and close straight to it, and adds the
 * number of bytes written to count, which starts at the constructor's value. The owner reference
 * is only stored.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/*
 * 计算输出流大小
 */
final class CountingOutputStream extends OutputStream {
	final CountingStreamHolder owner;
	private OutputStream out;
	int count;

	CountingOutputStream(CountingStreamHolder owner, OutputStream out,
			int count) {
		this.owner = owner;
		this.out = out;
		this.count = count;
	}

	/* write */
	@Override
	public final void write(int b) throws IOException {
		this.out.write(b);
		this.count += 1;
	}

	@Override
	public final void write(byte[] b) throws IOException {
		this.out.write(b);
		// Adds the whole array length here, while the ranged overload adds only len.
		this.count += b.length;
	}

	@Override
	public final void write(byte[] b, int start, int len) throws IOException {
		this.out.write(b, start, len);
		this.count += len;
	}

	@Override
	public final void flush() throws IOException {
		this.out.flush();
	}

	@Override
	public final void close() throws IOException {
		this.out.close();
	}

}
