/*
 * Tells the find-usages machinery which SQL elements can be searched and how to label them in
 * results. Only elements that are both SQL elements and named qualify, and no words scanner is
 * supplied. Labels join the element's Java class name, used as its type, with its name, or with
 * its raw text when it has no name; SQL files are labelled by name alone. Each method throws
 * IllegalArgumentException for a null element.
 */
package com.intellij.sql;

import com.intellij.lang.cacheBuilder.WordsScanner;
import com.intellij.lang.findUsages.FindUsagesProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlFindUsagesProvider implements FindUsagesProvider {
  @Nullable
  public WordsScanner getWordsScanner() {
    return null;
  }

  public boolean canFindUsagesFor(@NotNull PsiElement psiElement) {
    if (psiElement == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/sql/SqlFindUsagesProvider.canFindUsagesFor must not be null");
    }
    // Both checks are required: an unnamed SqlElement, or a named element that is not a
    // SqlElement, is refused.
    return psiElement instanceof SqlElement && psiElement instanceof PsiNamedElement;
  }

  @Nullable
  public String getHelpId(@NotNull PsiElement psiElement) {
    if (psiElement == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/sql/SqlFindUsagesProvider.getHelpId must not be null");
    }
    return null;
  }

  @NotNull
  public String getType(@NotNull PsiElement element) {
    if (element == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/sql/SqlFindUsagesProvider.getType must not be null");
    }
    // The type shown is the fully qualified Java class name of the PSI element, not an SQL
    // keyword.
    String className = element.getClass().getName();
    if (className == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/SqlFindUsagesProvider.getType must not return null");
    }
    return className;
  }

  @NotNull
  public String getDescriptiveName(@NotNull PsiElement element) {
    if (element == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/sql/SqlFindUsagesProvider.getDescriptiveName must not be null");
    }
    // Files show only their node text; other elements get the class name, a space, then the node
    // text.
    String typeAndName = element instanceof SqlFile ? getNodeText(element, false) : getType(element) + " " + getNodeText(element, false);
    if (typeAndName == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/SqlFindUsagesProvider.getDescriptiveName must not return null");
    }
    return typeAndName;
  }

  @NotNull
  public String getNodeText(@NotNull PsiElement element, boolean useFullName) {
    if (element == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/sql/SqlFindUsagesProvider.getNodeText must not be null");
    }
    String text;
    // A PsiNamedElement whose getName() returns null fails the combined condition and falls back
    // to its source text, as does any unnamed element.
    if (element instanceof PsiNamedElement && (text = ((PsiNamedElement)element).getName()) != null) {
      if (text != null) return text;
    }
    else {
      if ((text = element.getText()) != null) return text;
    }
    // Reached only when the element's text is null.
    throw new IllegalStateException("@NotNull method com/intellij/sql/SqlFindUsagesProvider.getNodeText must not return null");
  }
}
