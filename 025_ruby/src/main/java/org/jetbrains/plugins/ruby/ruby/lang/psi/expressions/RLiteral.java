// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

import com.intellij.ui.content.Content;

/** Written from its callers in this project: only the members that they use. */
public interface RLiteral {
  default Content getContent() { return null; }
}
