/*
 * Fixed-length sample source of silence that keeps its position in bytes. The first read yields
 * SilenceSource.FORMAT. Later reads hand out SILENCE_BYTES chunks timestamped from the position,
 * then an end-of-stream flag once every byte is used.
 */
package unnamed;

public final class SilenceAudioStream implements SampleSource {
    public final long totalBytes;
    public long positionBytes;
    public boolean formatRead;

    public SilenceAudioStream(long durationUs) {
        // 44100 frames per second, 4 bytes per frame
        long frames = durationUs * 44100L / 1000000L;
        // For example, 1,000,000 µs gives 44,100 frames, which is 176,400 bytes.
        this.totalBytes = 4L * frames;
        seek(0L);
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void maybeThrowError() {
    }

    public final void seek(long positionUs) {
        long frames = positionUs * 44100L / 1000000L;
        // The result is clamped to 0..totalBytes, so a seek past the end lands at the end.
        this.positionBytes = MediaUtil.constrain(4L * frames, 0L, this.totalBytes);
    }

    @Override
    public final int readData(FormatHolder holder, SampleBuffer buffer, int flags) {
        // Until the format has been read, or whenever flag bit 2 is set, the read returns -5 and
        // delivers the format instead of data.
        if (this.formatRead && (flags & 2) == 0) {
            long position = this.positionBytes;
            long remaining = this.totalBytes - position;
            if (remaining == 0) {
                buffer.addFlag(4);
                return -4;
            }
            // For example, position 176400 is 44100 frames, which gives a timestamp of 1,000,000
            // µs. The last chunk may be shorter than SILENCE_BYTES.
            buffer.timeUs = position / 4L * 1000000L / 44100L;
            buffer.addFlag(1);
            byte[] silence = SilenceSource.SILENCE_BYTES;
            int min = (int) Math.min(silence.length, remaining);
            // Flag 4 skips copying the bytes, and flag 1 leaves the position unchanged, so the
            // same chunk is read again next time.
            if ((flags & 4) == 0) {
                buffer.ensureCapacity(min);
                buffer.data.put(silence, 0, min);
            }
            if ((flags & 1) == 0) {
                this.positionBytes += min;
            }
            return -4;
        }
        holder.format = SilenceSource.FORMAT;
        this.formatRead = true;
        return -5;
    }

    @Override
    public final int skipData(long positionUs) {
        long previous = this.positionBytes;
        seek(positionUs);
        // The result counts whole silence chunks moved, and a seek backwards gives a negative
        // count.
        return (int) ((this.positionBytes - previous) / SilenceSource.SILENCE_BYTES.length);
    }
}
