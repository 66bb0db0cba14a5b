/*
 * Supplies definitions for Ruby methods and classes. For a method, the overriding methods found by
 * RubyOverridingMethodsSearch are passed to the consumer, and the consumer's stop signal is
 * returned. For a class, each overriding element from RubyOverrideImplementUtil is handed over.
 * Any other element yields nothing, and the method returns true.
 */
package org.jetbrains.plugins.ruby.ruby.lang.search;

import com.intellij.psi.PsiElement;
import com.intellij.util.Processor;
import com.intellij.util.QueryExecutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.RubyOverrideImplementUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.search.overriding.RubyOverridingMethodsSearch;

public class RubyDefinitionsSearch implements QueryExecutor<PsiElement, PsiElement> {

    public boolean execute(@NotNull PsiElement element, @NotNull final Processor<PsiElement> consumer) {
        if (element instanceof RMethod) {
            return RubyOverridingMethodsSearch.search((RMethod) element).forEach(new Processor<PsiElement>() {
                public boolean process(PsiElement rMethod) {
                    return consumer.process(rMethod);
                }
            });
        }
        if (element instanceof RClass) {
            // Each overriding element of the class goes to the consumer in turn, and the method
            // then returns true.
            for (RContainer overridingElement : RubyOverrideImplementUtil.getOverridingElements((RClass) element)) {
                consumer.process(overridingElement);
            }
        }
        return true;
    }

}
