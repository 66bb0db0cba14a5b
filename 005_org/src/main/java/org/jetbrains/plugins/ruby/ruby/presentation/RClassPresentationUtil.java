/*
 * Gives the short class name for a qualified one.
 */
package org.jetbrains.plugins.ruby.ruby.presentation;

/** Written from its callers in this project: only the members that they use. */
public class RClassPresentationUtil {
  /** The last part of a qualified class name: "Foo::Bar::Baz" gives "Baz" (a plain name is itself). */
  public static String getNameByQualifiedName(final String qualifiedName) {
    if (qualifiedName == null) return null;
    final int index = qualifiedName.lastIndexOf("::");
    // The name is cut after the last "::". In "A::B" that separator stands at 1, so substring(3)
    // gives "B". A null input is returned as null.
    return index >= 0 ? qualifiedName.substring(index + 2) : qualifiedName;
  }
}
