// Generated from this project's calls; remove this line before editing by hand.
package layout;

/** Written from its callers in this project: only the members that they use. */
public class PortKeys {
  public static final Object SOURCE_PORT_KEY = null;
  public static final Object TARGET_PORT_KEY = null;
}
