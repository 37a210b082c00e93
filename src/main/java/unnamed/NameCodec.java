package unnamed;

/**
 * The kind of name a list keys by; every list and chat line here uses the one kind.
 */
public class NameCodec {
}
