// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.erb.psi;

import com.intellij.openapi.util.TextRange;

/** Written from its callers in this project: only the members that they use. */
public class ERbRubyInjectionTag {
  public TextRange getTextRange() { return null; }
}
