package unnamed;

public record LiteBuilder(LiteMessage defaultInstance) {
}
