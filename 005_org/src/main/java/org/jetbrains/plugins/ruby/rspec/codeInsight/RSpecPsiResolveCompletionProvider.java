/*
 * Resolves and completes Ruby names that refer to RSpec `let` definitions. Both resolve and
 * getVariants first require the reference to be an identifier or constant in an RSpec test file
 * whose nearest enclosing block call is an example-scope call. forEachLetSymbol then walks outward
 * through enclosing example-group blocks and feeds each symbol argument of their `let` calls to a
 * processor. resolve keeps symbols whose value equals the reference text; getVariants offers all
 * of them.
 */
package org.jetbrains.plugins.ruby.rspec.codeInsight;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Processor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.plugins.ruby.rspec.RSpecUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.RubyPsiResolveCompletionProvider;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class RSpecPsiResolveCompletionProvider implements RubyPsiResolveCompletionProvider {
  @Override
  public List<ResolveResult> resolve(PsiReference ref) {
    final PsiElement e = ref.getElement();
    if (!isInExampleScope(e)) {
      return Collections.emptyList();
    }

    final String text = e.getText();
    final List<ResolveResult> resolveResults = new ArrayList<ResolveResult>();
    forEachLetSymbol(e, new Processor<RSymbol>() {
      @Override
      public boolean process(RSymbol rSymbol) {
        // For example, a reference `user` matches the symbol in `let(:user)`; if both an inner and
        // an outer group define it, both symbols are returned, the inner one first.
        if (text.equals(rSymbol.getValue())) {
          resolveResults.add(new PsiElementResolveResult(rSymbol));
        }
        // Returning true keeps the walk going so every matching symbol is collected.
        return true;
      }
    });
    return resolveResults;
  }

  @Override
  public List<LookupElement> getVariants(PsiReference ref) {
    final PsiElement e = ref.getElement();
    if (!isInExampleScope(e)) {
      return Collections.emptyList();
    }

    final List<LookupElement> lookups = new ArrayList<LookupElement>();
    forEachLetSymbol(e, new Processor<RSymbol>() {
      @Override
      public boolean process(RSymbol rSymbol) {
          // No filtering by prefix here; every visible let symbol becomes a lookup item.
          lookups.add(LookupElementBuilder.create(rSymbol));
        return true;
      }
    });

    return lookups;
  }

  private static boolean isInExampleScope(PsiElement element) {
    if (!(element instanceof RIdentifier) && !(element instanceof RConstant)) {
      return false;
    }

    if (!RSpecUtil.isFileWithRSpecTestFileName(element.getContainingFile().getVirtualFile())) {
      return false;
    }

    // Only the nearest ancestor among file, container and block call counts; if a class, method or
    // the file itself comes first, the element is not in example scope.
    final PsiElement scopeElement = PsiTreeUtil.getParentOfType(element, PsiFile.class, RContainer.class, RBlockCall.class);
    if (scopeElement instanceof RBlockCall) {
      final RPossibleCall call = ((RBlockCall)scopeElement).getCall();
      return (call instanceof RCall && RSpecUtil.isProbablyInExampleScope(call));
    }
    return false;
  }

  private static void forEachLetSymbol(PsiElement element, Processor<RSymbol> processor) {
    PsiElement scopeElement = element;
    // The walk climbs ancestors and stops at the first file or container, so groups outside an
    // enclosing method or class are never scanned.
    while ((scopeElement = PsiTreeUtil.getParentOfType(scopeElement, PsiFile.class, RContainer.class, RBlockCall.class)) != null
        && !(scopeElement instanceof PsiFile)
        && !(scopeElement instanceof RContainer)) {
      if (scopeElement instanceof RBlockCall && RSpecUtil.isExampleGroupCall((RBlockCall)scopeElement)) {
        // Only direct statements of the group body are examined; a `let` nested inside some other
        // block within the group is not found.
        for (RPsiElement statement : ((RBlockCall)scopeElement).getBlock().getCompoundStatement().getStatements()) {
          if (statement instanceof RBlockCall) {
            RPossibleCall call = ((RBlockCall)statement).getCall();
            if (RSpecUtil.isLetCall(call)) {
              for (RPsiElement arg : ((RCall)call).getArguments()) {
                // Non-symbol arguments are skipped; a processor returning false ends the whole
                // walk, not just this call.
                if (arg instanceof RSymbol && !processor.process((RSymbol)arg)) {
                  return;
                }
              }
            }
          }
        }
      }
    }
  }

}
