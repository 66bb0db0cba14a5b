/*
 * Narrows the shared occurrence processor to constructor calls. After the inherited filters, an
 * occurrence is reported only when its single reference is a NewQualifiedReference that resolves
 * to the target, and the consumer's answer is then returned. Symbol matching and all other
 * references are ignored.
 */
package org.jetbrains.plugins.ruby.ruby.lang.search;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.Processor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.NewQualifiedReference;

public class RubyInitializeOccurenceProcessor extends RubyCodeOccurrenceProcessor {

  public RubyInitializeOccurenceProcessor(@NotNull PsiElement elementToProcess, @NotNull Processor<PsiReference> processor) {
    super(elementToProcess, processor);
  }

  public boolean execute(PsiElement element, int offsetInElement) {
    if (!shouldProcess(element)) return true;

    PsiReference reference = element.getReference();
    if (reference instanceof NewQualifiedReference) {
      if (reference.isReferenceTo(myElement)) {
        return myPsiReferenceProcessor.process(reference);
      }
    }
    return true;
  }

}
