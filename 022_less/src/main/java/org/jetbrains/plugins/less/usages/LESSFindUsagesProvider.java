/*
 * Supplies the Find Usages labels for LESS elements. canFindUsagesFor limits searches to variable
 * declarations and mixins. getType maps element classes to lowercased bundle messages.
 * getDescriptiveName and getNodeText try the file name first, then the element's own name, and
 * fall back to the syntax node's element type text.
 */
package org.jetbrains.plugins.less.usages;

import com.intellij.lang.cacheBuilder.WordsScanner;
import com.intellij.lang.findUsages.FindUsagesProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSBundle;
import org.jetbrains.plugins.less.psi.LESSFile;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.jetbrains.plugins.less.psi.impl.LESSNamespace;
import org.jetbrains.plugins.less.psi.impl.LESSVariableDeclaration;

public class LESSFindUsagesProvider implements FindUsagesProvider {
  public WordsScanner getWordsScanner() {
    return null;
  }

  public boolean canFindUsagesFor(@NotNull PsiElement psiElement) {
    // Mixin invocations and namespaces get a type label in getType but are not accepted here as
    // search targets.
    return psiElement instanceof LESSVariableDeclaration
        || psiElement instanceof LESSMixin;
  }

  public String getHelpId(@NotNull PsiElement psiElement) {
    return "reference.dialogs.findUsages.other";
  }

  @NotNull
  public String getType(@NotNull PsiElement psiElement) {
    if (psiElement instanceof LESSVariableDeclaration) {
      return LESSBundle.message("variable").toLowerCase();
    } else if (psiElement instanceof LESSMixin || psiElement instanceof LESSMixinInvocation || psiElement instanceof LESSNamespace) {
      return LESSBundle.message("mixin").toLowerCase();
    } else if (psiElement instanceof LESSFile) {
      return LESSBundle.message("file").toLowerCase();
    }
    // Any other element is labelled with the raw text of its node's element type, which is not
    // lowercased.
    return psiElement.getNode().getElementType().toString();
  }

  @NotNull
  public String getDescriptiveName(@NotNull PsiElement element) {
    if (element instanceof LESSFile) {
      // A file's name is taken before the generic PsiNamedElement check below.
      return ((LESSFile)element).getName();
    }
    if (element instanceof PsiNamedElement) {
      String name = ((PsiNamedElement)element).getName();
      if (name != null) return name;
    }
    IElementType elementType = element.getNode().getElementType();
    return elementType.toString();
  }

  @NotNull
  public String getNodeText(@NotNull PsiElement element, boolean useFullName) {
    if (element instanceof LESSFile) {
      return ((LESSFile)element).getName();
    }
    if (element instanceof PsiNamedElement) {
      String name = ((PsiNamedElement)element).getName();
      if (name != null) return name;
    }
    IElementType elementType = element.getNode().getElementType();
    // A named element only reaches this line when getName returned null, so its quoted suffix
    // repeats that null result after the element type text.
    return elementType.toString() + (element instanceof PsiNamedElement ? " '" + ((PsiNamedElement)element).getName() + "'" : "");
  }
}
