/*
 * Declares a visitor over Symbol values that adds callbacks for include or extend calls,
 * superclass references and self object classes to the process method inherited from IntelliJ's
 * Processor, each returning a boolean like process does.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2;

import com.intellij.util.Processor;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public interface SymbolPsiProcessor extends Processor<Symbol> {
  boolean processIncludeOrExtend(Symbol context, RCall includeCall);

  boolean processSuperClass(Symbol contextSymbol, RClass rClass, Object o);

  boolean processSelfObjectClass(Symbol contextSymbol, RObjectClass objectClass);

  @Nullable
  String getName();
}
