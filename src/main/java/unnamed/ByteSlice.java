package unnamed;

public record ByteSlice(byte[] bytes, int pos, int limit) {
}
