/*
 * Publishes one static Icon constant, Dependencies, which the code sets to null.
 */
package icons;

/** Written from its callers in this project: only the members that they use. */
public class UmlIcons {
  public static final javax.swing.Icon Dependencies = null;
}
