// Generated from this project's calls; remove this line before editing by hand.
package core.util;

/** Written from its callers in this project: only the members that they use. */
public class Version {
  public static <R> R getVersion() { return null; }
}
