// Generated from this project's calls; remove this line before editing by hand.
package a.e.b.a;

/** Written from its callers in this project: only the members that they use. */
public class Flags {
  /**
   * Static and mutable, so every caller reads and writes this one value.
   */
  public static int state;
  public static boolean toggle;
}
