/*
 * Implements SymbolPsiProcessor with every callback returning true, so processing never stops. Its
 * getName returns null, which makes SymbolContainerVisitor skip its name filter and hand every
 * symbol to process. Subclasses override just the callbacks they need.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class SymbolPsiProcessorAdapter implements SymbolPsiProcessor {
    @Override
    public boolean processIncludeOrExtend(final Symbol parentSymbol, final RCall call) {
        return true;
    }

    @Override
    public boolean processSuperClass(Symbol parentSymbol, RClass parentClass, Object result) {
        return true;
    }

    @Override
    public boolean processSelfObjectClass(Symbol parentSymbol, final RObjectClass objCls) {
        return true;
    }

    @Override
    @Nullable
    public String getName() {
        return null;
    }

    @Override
    public boolean process(final Symbol symbol) {
        return true;
    }
}
