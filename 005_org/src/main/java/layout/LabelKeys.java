// Generated from this project's calls; remove this line before editing by hand.
package layout;

/** Written from its callers in this project: only the members that they use. */
public class LabelKeys {
  public static final Object NODE_LABELS = null;
  public static final Object EDGE_LABELS = null;
}
