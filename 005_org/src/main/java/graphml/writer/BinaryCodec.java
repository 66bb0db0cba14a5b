// Generated from this project's calls; remove this line before editing by hand.
package graphml.writer;

/** Written from its callers in this project: only the members that they use. */
public class BinaryCodec {
  public static BinaryCodec getInstance() { return null; }
  public Object decode(String p0) { return null; }
}
