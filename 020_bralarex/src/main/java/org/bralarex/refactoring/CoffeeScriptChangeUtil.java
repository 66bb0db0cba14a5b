/*
 * Turns a snippet of CoffeeScript source into a tree node by parsing it as a throwaway in-memory
 * file, so callers can get nodes to put into real trees.
 */
package org.bralarex.refactoring;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiWhiteSpace;

import org.bralarex.CoffeeScriptLanguage;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Builds CoffeeScript tree nodes from source text. */
public class CoffeeScriptChangeUtil {
  @NonNls private static final String DUMMY_FILE_NAME = "dummy.coffee";

  /**
   * Parses the text as a CoffeeScript file and returns the node of its first top-level element (whitespace and
   * comments skipped), or null when the language has no parser or the text holds nothing.
   */
  @Nullable
  public static ASTNode createCoffeeScriptNodeFromText(@NotNull String text, @NotNull Project project) {
    // The language argument picks the parser; the name only labels the throwaway file.
    PsiFile file = PsiFileFactory.getInstance(project).createFileFromText(DUMMY_FILE_NAME, CoffeeScriptLanguage.INSTANCE, text);
    if (file == null) {
      return null;
    }
    // Only top-level siblings are scanned: for the text "# note\nx = 1" the comment is skipped and
    // the first element after it is returned, and later statements are ignored.
    for (PsiElement child = file.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (!(child instanceof PsiWhiteSpace) && !(child instanceof PsiComment)) {
        return child.getNode();
      }
    }
    return null;
  }
}
