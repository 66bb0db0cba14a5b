/*
 * Attaches a Cucumber step reference to a Ruby argument list. The reference is created only when
 * the element is an RListOfExpressions inside a step definition do-block container and
 * CucumberUtil finds a step call for it; otherwise the empty array is returned, as the @NotNull
 * contract requires.
 */
package org.jetbrains.plugins.ruby.cucumber;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.cucumber.steps.reference.CucumberStepReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class CucumberRubyStepReferenceProvider extends PsiReferenceProvider {

  @NotNull
  public PsiReference[] getReferencesByElement(@NotNull final PsiElement element, @NotNull final ProcessingContext context) {
    if (element instanceof RListOfExpressions) {
      final RDoBlockCall stepDefinitionContainer = CucumberUtil.getStepDefinitionContainer(element);
      if (stepDefinitionContainer != null) {
        final RCall stepCall = CucumberUtil.getStepCall(element);
        if (stepCall != null) {
          // reference range relative to the element's text offset
          final PsiReference psiReference =
            new CucumberStepReference(element, element.getNode().getTextRange().shiftRight(-element.getTextOffset()));
          return new PsiReference[] {psiReference};
        }
      }
    }
    return PsiReference.EMPTY_ARRAY;
  }
}
