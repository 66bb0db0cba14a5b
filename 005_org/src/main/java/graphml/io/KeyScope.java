/*
 * Names the four scopes that GraphML's for attribute takes, and maps a name back to one of them.
 */
package graphml.io;

import graphml.io.output.KeyDefinition;

/** The elements a GraphML key is for (its for attribute). */
public class KeyScope extends KeyDefinition.KeyScope {
  public static final KeyScope ANY = new KeyScope("all");
  /**
   * ALL is the same object as ANY, so the two are equal by identity.
   */
  public static final KeyScope ALL = ANY;
  public static final KeyScope GRAPH = new KeyScope("graph");
  public static final KeyScope NODE = new KeyScope("node");
  public static final KeyScope EDGE = new KeyScope("edge");
  private static final KeyScope[] SCOPES = {ANY, GRAPH, NODE, EDGE};

  private KeyScope(String name) { super(name); }

  /** The scope of the name; ANY for an unknown name or null. */
  public static KeyScope forName(String name) {
    for (KeyScope scope : SCOPES) {
      // A null name never equals a scope name, so it falls through to ANY.
      if (scope.getName().equals(name)) return scope;
    }
    return ANY;
  }
}
