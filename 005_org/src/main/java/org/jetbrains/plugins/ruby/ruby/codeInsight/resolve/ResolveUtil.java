// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.resolve;

import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RPsiPolyVariantReference;

/** Written from its callers in this project: only the members that they use. */
public class ResolveUtil {
  public static <R> R resolveToSymbolWithCaching(RPsiPolyVariantReference p0, boolean p1) { return null; }
}
