package org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable;

import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/** Written from its callers in this project: only the members that they use. */
public interface RSymbolBasedTypeComputable {
  default RType getType(Symbol p0, Context p1) { return null; }
}
