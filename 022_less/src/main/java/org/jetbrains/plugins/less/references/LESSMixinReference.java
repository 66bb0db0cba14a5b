/*
 * Resolves a LESS mixin invocation to the mixin definitions it may call. multiResolve looks
 * candidates up by the invocation's full name in the project-scope mixin index, then keeps only
 * those that LESSUtil.isMixinMatchesWithInvocation accepts for the invocation and its namespace.
 * Definitions whose file is among those CssUtil.getImportedFiles returns for the invocation's file
 * come first and are marked valid. The rest follow as name-only matches marked invalid. Renaming
 * is delegated to the invocation element, and no completion variants are offered.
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
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSUtil;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.jetbrains.plugins.less.psi.stubs.LessMixinIndex;

public class LESSMixinReference extends PsiPolyVariantReferenceBase<LESSMixinInvocation> {
  public LESSMixinReference(LESSMixinInvocation element) {
    super(element);
  }

  @NotNull
  @Override
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    // Only the project scope is searched, so definitions outside the project's own files never
    // appear in the results.
    final Collection<LESSMixin> mixins = LessMixinIndex.find(myElement.getFullName(),
                                                             myElement.getProject(),
                                                             GlobalSearchScope.projectScope(myElement.getProject()));
    final Collection<VirtualFile> importedFiles = CssUtil.getImportedFiles(myElement.getContainingFile(), myElement, false);
    final Collection<ResolveResult> result = Lists.newLinkedList();
    final Collection<ResolveResult> resultResolvedByNameOnly = Lists.newLinkedList();
    final String invocationNamespace = myElement.getNamespace();

    for (LESSMixin mixin: mixins) {
      if (!LESSUtil.isMixinMatchesWithInvocation(mixin, myElement, invocationNamespace)) {
        continue;
      }
      // Validity depends only on whether the definition's file is in the imported set; an
      // unimported match is kept but flagged invalid rather than dropped.
      boolean validResult = importedFiles.contains(mixin.getContainingFile().getVirtualFile());
      PsiElementResolveResult rr = new PsiElementResolveResult(mixin.getTargetForReference(), validResult);
      if (validResult) {
        result.add(rr);
      } else {
        resultResolvedByNameOnly.add(rr);
      }
    }
    // Appending the name-only list after the valid list keeps every valid result ahead of every
    // invalid one, while each list keeps index order.
    result.addAll(resultResolvedByNameOnly);
    ResolveResult[] resultArray = result.toArray(new ResolveResult[result.size()]);
    return resultArray;
  }

  @NotNull
  @Override
  public Object[] getVariants() {
    return ArrayUtil.EMPTY_OBJECT_ARRAY;
  }

  @Override
  protected TextRange calculateDefaultRangeInElement() {
    final PsiElement identifierElement = myElement.getFullNameIdentifier();
    // The range starts one character into the identifier and drops that character from the length.
    // For example, an identifier at offset 2 in its parent with length 4 gives the range 3 to 6. A
    // missing or empty identifier gives the empty range.
    return identifierElement != null && identifierElement.getText().length() > 0 ?
           TextRange.from(identifierElement.getStartOffsetInParent() + 1, identifierElement.getTextLength() - 1) :
           TextRange.EMPTY_RANGE;
  }

  @Override
  public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    return myElement.setName(newElementName);
  }
}
