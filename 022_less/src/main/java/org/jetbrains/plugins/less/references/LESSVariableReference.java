/*
 * Resolves a LESS variable use to its declarations. multiResolve looks declarations up by name in
 * the project-scope variable index. It skips the declaration the use sits inside and any
 * declaration LessLangUtil reports as not visible. Declarations from imported files are valid, and
 * the others are kept as name-only fallbacks. The variable named arguments also resolves to the
 * enclosing mixin's argument list. Name-only results are returned only when no valid result
 * exists, and with several valid results on complete code LessLangUtil may narrow them to one. The
 * range covers the trailing name, and rename goes to the element.
 */
package org.jetbrains.plugins.less.references;

import com.google.common.collect.Lists;
import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.Collection;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.LessLangUtil;
import org.jetbrains.plugins.less.psi.impl.LESSRegularMixin;
import org.jetbrains.plugins.less.psi.impl.LESSVariableDeclaration;
import org.jetbrains.plugins.less.psi.impl.LESSVariableImpl;
import org.jetbrains.plugins.less.psi.stubs.LessVariableIndex;

public class LESSVariableReference extends PsiPolyVariantReferenceBase<LESSVariableImpl> {
  @NonNls private static final String ARGUMENTS_VARIABLE_NAME = "arguments";

  public LESSVariableReference(LESSVariableImpl psiElement) {
    super(psiElement);
  }

  @Override
  @NotNull
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    final String variableName = myElement.getName();
    final Collection<LESSVariableDeclaration> declarations = LessVariableIndex.find(variableName,
                                                                                    myElement.getProject(),
                                                                                    GlobalSearchScope.projectScope(myElement.getProject()));
    // Computed once before the loop and compared by identity, so a variable inside its own
    // declaration's value does not resolve to that declaration.
    final LESSVariableDeclaration originalParentDeclaration = getParentVariableDeclaration();
    final Collection<VirtualFile> importedFiles = CssUtil.getImportedFiles(myElement.getContainingFile(), myElement, false);
    Collection<ResolveResult> result = Lists.newLinkedList();
    Collection<ResolveResult> resultResolvedByNameOnly = Lists.newLinkedList();

    for(LESSVariableDeclaration declaration: declarations) {
      // A declaration is dropped when it encloses the use or when LessLangUtil reports it as not
      // visible from it.
      if (originalParentDeclaration == declaration || !LessLangUtil.isVisibleDeclaration(declaration, myElement)) continue;
      boolean validResult = importedFiles.contains(declaration.getContainingFile().getVirtualFile());
      PsiElementResolveResult resolveResult = new PsiElementResolveResult(declaration, validResult);
      if (validResult) {
        result.add(resolveResult);
      } else {
        resultResolvedByNameOnly.add(resolveResult);
      }
    }

    // @arguments also resolves to the argument list of the enclosing mixin
    if (ARGUMENTS_VARIABLE_NAME.equals(variableName)) {
      final LESSRegularMixin parentMixin = PsiTreeUtil.getParentOfType(myElement, LESSRegularMixin.class);
      if (parentMixin != null) {
        final PsiElement argListElement = parentMixin.getArgumentsListElement();
        if (argListElement != null) {
          // The argument list is added as valid whatever the imports are, so its presence alone
          // stops the fallback to name-only results below.
          result.add(new PsiElementResolveResult(argListElement, true));
        }
      }
    }

    // Name-only results are used only when nothing valid was found, so mixing valid and name-only
    // results never happens here, unlike the mixin reference.
    if (result.isEmpty()) {
      result = resultResolvedByNameOnly;
    } else if (!incompleteCode && result.size() > 1) {
      final ResolveResult resultVariable = LessLangUtil.filterOverridedResults(result, myElement);
      if (resultVariable != null) return new ResolveResult[] {resultVariable};
    }
    final ResolveResult[] resultArray = result.toArray(new ResolveResult[result.size()]);
    return resultArray;
  }

  @Nullable
  private LESSVariableDeclaration getParentVariableDeclaration() {
    // A variable whose direct parent is a declaration has nothing excluded, so the whole index
    // list stays eligible.
    if (myElement.getParent() instanceof LESSVariableDeclaration) return null;
    final LESSVariableDeclaration variableDeclaration = PsiTreeUtil.getParentOfType(myElement, LESSVariableDeclaration.class);
    // CompletionUtil.getOriginalElement maps a declaration from a completion copy back to the
    // original file, so the identity check in multiResolve matches the indexed declaration.
    return variableDeclaration != null ? (LESSVariableDeclaration)CompletionUtil.getOriginalElement(variableDeclaration) : null;
  }

  @Override
  protected TextRange calculateDefaultRangeInElement() {
    final String text = myElement.getName(); //text without namespace prefix
    // The range ends at the element's end and is as long as the name. For example, element text of
    // length 6 with a 4-character name gives the range 2 to 6. An empty name gives the empty
    // range.
    return text.length() > 0 ?
           new TextRange(myElement.getTextLength() - text.length(), myElement.getTextLength()) :
           TextRange.EMPTY_RANGE;
  }

  @Override
  public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    return myElement.setName(newElementName);
  }

  @NotNull
  @Override
  public Object[] getVariants() {
    // No completion variants come from this reference.
    return ArrayUtil.EMPTY_OBJECT_ARRAY;
  }
}
