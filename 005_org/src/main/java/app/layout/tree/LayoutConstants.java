// Generated from this project's calls; remove this line before editing by hand.
package app.layout.tree;

/** Written from its callers in this project: only the members that they use. */
public class LayoutConstants {
  public static final Object DESCRIPTOR_KEY = null;
}
