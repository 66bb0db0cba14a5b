/*
 * Feeds every element that overrides the method in the parameters to the consumer.
 */
package org.jetbrains.plugins.ruby.ruby.lang.search.overriding;

import com.intellij.psi.PsiElement;
import com.intellij.util.Processor;
import com.intellij.util.QueryExecutor;
import com.intellij.util.containers.ContainerUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.RubyOverrideImplementUtil;

public class RubyOverridingMethodsSearchExecutor implements QueryExecutor<PsiElement, RubyOverridingMethodsSearch.SearchParameters> {
  @Override
  public boolean execute(@NotNull RubyOverridingMethodsSearch.SearchParameters queryParameters,
                         @NotNull Processor<PsiElement> consumer) {
    // ContainerUtil.process stops at the first false from the consumer and returns it; otherwise
    // it returns true.
    return ContainerUtil.process(RubyOverrideImplementUtil.getOverridingElements(queryParameters.getOverridenMethod()), consumer);
  }
}
