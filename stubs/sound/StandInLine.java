// Stand-in for a sound device's output line, used where the machine has none (CI, a server):
// it takes the samples at the line's own pace, discards them, and prints once a second how many it took and their peak level.
package sound;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.SourceDataLine;

/**
 * Imitates an output line that discards its samples and works out its play position from the wall
 * clock at the format's sample rate.
 */
public class StandInLine implements SourceDataLine {

	final AudioFormat format;

	final int bufferFrames;

	long startNanos;

	long written;

	long lastReport;

	int peak;

	boolean running;

	public StandInLine(AudioFormat format) {
		this.format = format;
		this.bufferFrames = (int) format.getSampleRate() / 5;
	}

	long played() {
		return this.running ? Math.min(this.written, (System.nanoTime() - this.startNanos) * (long) this.format.getSampleRate() / 1000000000L) : this.written;
	}

	@Override
	public int available() {
		return (int) (this.bufferFrames - (this.written - this.played())) * this.format.getFrameSize();
	}

	@Override
	public int write(byte[] bytes, int offset, int length) {
		for (int i = offset; i + 1 < offset + length; i += 2) {
			this.peak = Math.max(this.peak, Math.abs((short) (bytes[i] & 0xff | bytes[i + 1] << 8)));
		}
		this.written += length / this.format.getFrameSize();
		long second = this.written / (long) this.format.getSampleRate();
		if (second != this.lastReport) {
			this.lastReport = second;
			System.out.println("sound line: " + this.written + " samples played, level " + this.peak);
			this.peak = 0;
		}
		// Returns at once, unlike a real line, whose write blocks until all the bytes fit.
		return length;
	}

	@Override
	public void start() {
		this.startNanos = System.nanoTime() - this.written * 1000000000L / (long) this.format.getSampleRate();
		this.running = true;
	}

	@Override
	public void stop() {
		this.running = false;
	}

	@Override
	public void open(AudioFormat format, int bufferSize) {
	}

	@Override
	public void open(AudioFormat format) {
	}

	@Override
	public void open() {
	}

	@Override
	public void close() {
		this.running = false;
	}

	/**
	 * Returns at once, unlike a real line, whose drain waits until queued data has played.
	 */
	@Override
	public void drain() {
	}

	@Override
	public void flush() {
		this.written = this.played();
	}

	@Override
	public boolean isRunning() {
		return this.running;
	}

	@Override
	public boolean isActive() {
		return this.running;
	}

	/**
	 * Always true, even after close, unlike a real line.
	 */
	@Override
	public boolean isOpen() {
		return true;
	}

	@Override
	public AudioFormat getFormat() {
		return this.format;
	}

	@Override
	public int getBufferSize() {
		return this.bufferFrames * this.format.getFrameSize();
	}

	@Override
	public int getFramePosition() {
		return (int) this.played();
	}

	@Override
	public long getLongFramePosition() {
		return this.played();
	}

	@Override
	public long getMicrosecondPosition() {
		return this.played() * 1000000L / (long) this.format.getSampleRate();
	}

	@Override
	public float getLevel() {
		return -1f;
	}

	@Override
	public Line.Info getLineInfo() {
		return new Line.Info(SourceDataLine.class);
	}

	@Override
	public Control[] getControls() {
		return new Control[0];
	}

	@Override
	public boolean isControlSupported(Control.Type type) {
		return false;
	}

	@Override
	public Control getControl(Control.Type type) {
		throw new IllegalArgumentException("no controls");
	}

	@Override
	public void addLineListener(LineListener listener) {
	}

	@Override
	public void removeLineListener(LineListener listener) {
	}
}
