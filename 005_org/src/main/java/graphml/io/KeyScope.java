// Generated from this project's calls; remove this line before editing by hand.
package graphml.io;

import graphml.io.output.KeyDefinition;

/** Written from its callers in this project: only the members that they use. */
public class KeyScope extends KeyDefinition.KeyScope {
  public static final Object ANY = null;
  public static final Object ALL = null;
  public static <R> R forName(String p0) { return null; }
}
