/*
 * Supplies the super-methods of the derived method in the search parameters, passing each one to
 * the consumer in list order.
 */
package org.jetbrains.plugins.ruby.ruby.lang.search.overriden;

import com.intellij.psi.PsiElement;
import com.intellij.util.Processor;
import com.intellij.util.QueryExecutor;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.RubyOverrideImplementUtil;

public class RubySuperMethodsSearchExecutor implements QueryExecutor<PsiElement, RubySuperMethodsSearch.SearchParameters> {
  @Override
  public boolean execute(@NotNull RubySuperMethodsSearch.SearchParameters queryParameters,
                         @NotNull Processor<PsiElement> consumer) {

    List<? extends PsiElement> superMethods = RubyOverrideImplementUtil.getSuperMethods(queryParameters.getDerivedMethod());
    for (int i = 0; i < superMethods.size(); i++) {
      // Stops at the first false from the consumer and returns false so the query ends early; an
      // empty list returns true.
      if (!consumer.process(superMethods.get(i))){
        return false;
      }
    }
        return true;

  }
}
