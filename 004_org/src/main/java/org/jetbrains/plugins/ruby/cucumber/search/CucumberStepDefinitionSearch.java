/*
 * Finds usages of a Ruby Cucumber step definition. It takes the regular expression literal from
 * the step's do-block call and picks one word from that pattern. It then asks the platform word
 * index for that word in Gherkin files within the requested scope. Each candidate goes to a
 * RubyCodeOccurrenceProcessor built around the step definition and the caller's processor.
 */
package org.jetbrains.plugins.ruby.cucumber.search;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.PsiSearchHelper;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.util.Processor;
import com.intellij.util.QueryExecutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.cucumber.steps.search.CucumberStepSearchUtil;
import org.jetbrains.plugins.ruby.cucumber.CucumberUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RRegexpLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.search.RubyCodeOccurrenceProcessor;

public class CucumberStepDefinitionSearch implements QueryExecutor<PsiReference, ReferencesSearch.SearchParameters>{

  @Override
  public boolean execute(@NotNull final ReferencesSearch.SearchParameters params, @NotNull final Processor<PsiReference> psiReferenceProcessor) {
    final PsiElement element = params.getElementToSearch();
    // Returning true here and at the other early exits lets the search carry on with other
    // executors, because this one has nothing to add.
    if (!(element instanceof RDoBlockCall)) return true;

    final RDoBlockCall stepDefinition = (RDoBlockCall)element;
    if (!CucumberUtil.isCucumberStepDefinition(stepDefinition)) return true;

    String regexp = getRegexpFromStepDefinition((RDoBlockCall)element);
    // An empty result means the block call has no regexp literal in the expected place, so there
    // is no text to search for.
    if (StringUtil.isEmpty(regexp)) return true;

    final String word = org.jetbrains.plugins.cucumber.CucumberUtil.getTheBiggestWordToSearchByIndex(regexp);
    if (StringUtil.isEmpty(word)) return true;

    final SearchScope searchScope = CucumberStepSearchUtil.restrictScopeToGherkinFiles(new Computable<SearchScope>() {
      public SearchScope compute() {
        return params.getEffectiveSearchScope();
      }
    });
    final RubyCodeOccurrenceProcessor processor = new RubyCodeOccurrenceProcessor(element, psiReferenceProcessor);
    // Search context mask passed unchanged to the word search; the final true argument makes the
    // word match case-sensitive.
    final short context = (short)5;
    return PsiSearchHelper.SERVICE.getInstance(element.getProject()).processElementsWithWord(processor, searchScope, word, context, true);
  }

  private static String getRegexpFromStepDefinition(@NotNull final RDoBlockCall element) {
    // Runs inside a read action because it walks PSI children. Each step returns an empty string
    // as soon as the expected child is missing or is not a regexp literal.
    return ApplicationManager.getApplication().runReadAction(new Computable<String>() {
      public String compute() {
        if (element.getChildren().length == 0) return "";
        final RPsiElement call = (RPsiElement)element.getChildren()[0];
        if (call.getChildren().length < 2) return "";
        final RPsiElement regexpContainer = (RPsiElement)call.getChildren()[1];
        if (regexpContainer.getChildren().length == 0) return "";
        final RPsiElement regexp = (RPsiElement)regexpContainer.getChildren()[0];
        if (!(regexp instanceof RRegexpLiteral)) return "";
        final RRegexpLiteral regexpLiteral = (RRegexpLiteral)regexp;
        return regexpLiteral.getContent();
      }
    });
  }
}
