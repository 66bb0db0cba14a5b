/*
 * Turns a completion context into a symbol filter that decides which symbols completion may offer.
 * Module-only and class-or-module contexts reuse ready-made type filters. The exception context
 * builds a filter that accepts only class symbols that are the top-level Exception class or reach
 * it through their superclass chain, resolved relative to the invocation point.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.completion;

import com.intellij.util.containers.Stack;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

public enum CompletionResolveContext {
    MODULE_REQUIRED,
    CLASS_OR_MODULE_REQUIRED,
    EXCEPTION_REQUIRED;

    public SymbolFilter getFilter(final RPsiElement invocationPoint) {
        if (this == MODULE_REQUIRED) {
            return Type.MODULE.getFilter();
        }
        if (this == CLASS_OR_MODULE_REQUIRED) {
            return Types.MODULE_OR_CLASS.getFilter();
        }
        // EXCEPTION_REQUIRED is the only constant left, so it falls through to here. The anonymous
        // filter captures invocationPoint so that each ancestor lookup resolves superclasses from
        // the place where completion was invoked.
        return new SymbolFilter() {
            @Override
            public boolean accept(@NotNull final Symbol symbol) {
                if (symbol.getType() != Type.CLASS) {
                    return false;
                }
                if (isExceptionClass(symbol)) {
                    return true;
                }
                return hasExceptionAncestor(symbol, invocationPoint);
            }
        };
    }

    /**
     * Walks the superclass chain iteratively with a stack. The visited set makes a cyclic chain
     * such as A < B, B < A stop instead of looping. A non-class symbol on the chain is skipped and
     * so ends that branch. Returns false once the chain runs out without meeting Exception.
     */
    private static boolean hasExceptionAncestor(Symbol symbol, final RPsiElement element) {
        final Set<Symbol> visited = new HashSet<Symbol>();
        Stack<Symbol> stack = new Stack<Symbol>();
        stack.push(symbol);
        while (!stack.isEmpty()) {
            symbol = stack.pop();
            if (visited.contains(symbol)) {
                continue;
            }
            visited.add(symbol);
            if (symbol.getType() != Type.CLASS) {
                continue;
            }
            if (isExceptionClass(symbol)) {
                return true;
            }
            if (symbol instanceof ClassModuleSymbol) {
                final Symbol superClass = ((ClassModuleSymbol) symbol).getSuperClassSymbol(element);
                if (superClass != null) stack.push(superClass);
            }
        }
        return false;
    }

    private static boolean isExceptionClass(Symbol symbol) {
        // Only a top-level symbol named Exception matches, so a nested Foo::Exception is not
        // treated as the root exception class.
        return SymbolUtil.isTopLevelSymbol(symbol) && "Exception".equals(symbol.getName());
    }
}
