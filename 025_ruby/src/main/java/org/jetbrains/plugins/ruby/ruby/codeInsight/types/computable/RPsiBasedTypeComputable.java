// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable;

import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;

/** Written from its callers in this project: only the members that they use. */
public class RPsiBasedTypeComputable {
  public RType getType(Symbol p0, RExpression p1) { return null; }
}
