/*
 * Checks each text occurrence found by a word search and reports the references there that point
 * to one target element. The constructor caches facts about the target once: whether it is a
 * symbol, its text, whether it is a Ruby element and whether it sits under vendor. execute uses
 * them for each occurrence. shouldProcess filters first, then a matching symbol short-circuits,
 * and otherwise each of the element's references is tested with isReferenceTo. Subclasses reuse
 * the cached fields and shouldProcess.
 */
package org.jetbrains.plugins.ruby.ruby.lang.search;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.TextOccurenceProcessor;
import com.intellij.util.Processor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.NewQualifiedReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.RSymbolImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.RSymbolNavigator;

public class RubyCodeOccurrenceProcessor implements TextOccurenceProcessor {
    protected final PsiElement myElement;
    protected final Processor<PsiReference> myPsiReferenceProcessor;

    protected final boolean lookForRubyElement;
    protected final boolean lookForSymbol;
    protected final String elementText;
    private final boolean underVendor;

    public RubyCodeOccurrenceProcessor(@NotNull PsiElement elementToProcess, @NotNull Processor<PsiReference> processor) {
        myElement = elementToProcess;
        lookForSymbol = myElement instanceof RSymbol;
        // Symbol text is read once here under a read action, so each occurrence is compared
        // against a cached string.
        elementText = lookForSymbol ? ApplicationManager.getApplication().runReadAction(new Computable<String>() {
             public String compute() {
                 return RubyPsiUtil.getElementText(myElement);
             }
         }) : null;
        myPsiReferenceProcessor = processor;
        lookForRubyElement = myElement instanceof RPsiElement;
        // Recorded so that occurrences under vendor are skipped only when the target itself lies
        // outside vendor.
        underVendor = RailsUtil.isUnderVendor(myElement);
    }

    public boolean execute(PsiElement element, int offsetInElement) {
        if (!shouldProcess(element)) return true;

        // For a symbol target, an occurrence that is a symbol or string with equal text is
        // reported as a single symbol reference, and that result is returned at once, so the
        // reference loop below does not run for it.
        if (lookForSymbol) {
            final RSymbol symbol = RSymbolNavigator.getSymbolByObjectOrStringContent(element);
            if (symbol != null && Comparing.equal(elementText, RubyPsiUtil.getElementText(symbol))) {
                return myPsiReferenceProcessor.process(((RSymbolImpl) symbol).createSymbolReference());
            }
        }

        PsiReference[] references = element.getReferences();

        for (PsiReference reference : references) {
            if (reference instanceof NewQualifiedReference) continue; //we will find "Det.new" with filter of RubyInitializeSearch

            if (reference != null && reference.isReferenceTo(myElement)) {
                // A false from the consumer ends the whole search, so it is passed straight back.
                if (!myPsiReferenceProcessor.process(reference)) {
                    return false;
                }
            }
        }

        return true;
    }

    protected boolean shouldProcess(PsiElement element) {
        // Occurrences in invalidated PSI are ignored.
        if (!element.isValid()) {
            return false;
        }
        // A non-Ruby target only accepts Ruby occurrences, while a Ruby target accepts any
        // occurrence.
        if (!lookForRubyElement && !(element instanceof RPsiElement)) {
            return false;
        }

        if (!underVendor && RailsUtil.isUnderVendor(element)) {
            return false;
        }

        return true;
    }
}
