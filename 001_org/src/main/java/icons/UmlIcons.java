// Generated from this project's calls; remove this line before editing by hand.
package icons;

/** Written from its callers in this project: only the members that they use. */
public class UmlIcons {
  public static final Object Dependencies = null;
}
