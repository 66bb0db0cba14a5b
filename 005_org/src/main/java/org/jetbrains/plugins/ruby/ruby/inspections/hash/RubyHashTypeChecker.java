// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.inspections.hash;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** Written from its callers in this project: only the members that they use. */
public class RubyHashTypeChecker {
  public boolean isInstance(RPsiElement p0) { return false; }
  public String getElementText(RPsiElement p0) { return null; }
}
