/*
 * Resolves a LESS namespace element to mixin definitions with the same full name. It follows the
 * same scheme as the mixin reference: a project-scope index lookup by full name, a match check
 * against the parent namespace, and valid results from imported files placed ahead of name-only
 * results. The difference is that only mixins declared without arguments qualify. The range skips
 * the element's first character, rename goes to the element, and completion is empty.
 */
package org.jetbrains.plugins.less.references;

import com.google.common.collect.Lists;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.IncorrectOperationException;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSUtil;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.impl.LESSNamespace;
import org.jetbrains.plugins.less.psi.stubs.LessMixinIndex;

public class LESSNamespaceReference extends PsiPolyVariantReferenceBase<LESSNamespace> {
  public LESSNamespaceReference(LESSNamespace element) {
    super(element);
  }

  @NotNull
  @Override
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    final Collection<LESSMixin> mixins = LessMixinIndex.find(myElement.getFullName(),
                                                             myElement.getProject(),
                                                             GlobalSearchScope.projectScope(myElement.getProject()));
    final Collection<VirtualFile> importedFiles = CssUtil.getImportedFiles(myElement.getContainingFile(), myElement, false);
    final String parentNamespace = myElement.getNamespace();
    final Collection<ResolveResult> result = Lists.newLinkedList();
    final Collection<ResolveResult> resultResolvedByNameOnly = Lists.newLinkedList();

    for (LESSMixin mixin: mixins) {
      // Mixins that take arguments are skipped entirely, not demoted, so a parameterised mixin
      // with a matching name never appears among a namespace's targets.
      if (!mixin.hasArguments() && LESSUtil.isMixinMatchesWithInvocation(mixin, myElement, parentNamespace)) {
        boolean validResult = importedFiles.contains(mixin.getContainingFile().getVirtualFile());
        PsiElementResolveResult rr = new PsiElementResolveResult(mixin.getTargetForReference(), validResult);
        if (validResult) {
          result.add(rr);
        } else {
          resultResolvedByNameOnly.add(rr);
        }
      }
    }
    // Valid results from imported files come first, followed by the flagged name-only matches.
    result.addAll(resultResolvedByNameOnly);
    ResolveResult[] resultArray = result.toArray(new ResolveResult[result.size()]);
    return resultArray;
  }

  @NotNull
  @Override
  public Object[] getVariants() {
    return new Object[0];
  }

  @Override
  protected TextRange calculateDefaultRangeInElement() {
    // The range covers the whole element text except its first character. For example, text of
    // length 3 gives the range 1 to 3, and empty text gives the empty range.
    return myElement.getText().length() > 0 ?
           TextRange.from(1, myElement.getTextLength() - 1) :
           TextRange.EMPTY_RANGE;
  }

  @Override
  public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    return myElement.setName(newElementName);
  }
}
