// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.scss.references;

/** Written from its callers in this project: only the members that they use. */
public class SassScssImportReference {
  public <R> R getElement() { return null; }
  public boolean endsWithExtensions(String p0, String p1, String p2) { return false; }
  public <R> R withExtensions(String p0, String p1) { return null; }
  public <R> R withExtensions(String p0, String p1, String p2) { return null; }
}
