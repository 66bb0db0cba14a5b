/*
 * Inserts a Ruby statement next to an existing one in a Slim file. Both methods find the Slim
 * element at the compound statement's offset and treat its parent as the indentation block. Each
 * builds a scratch Slim file from a dummy line plus the statement's text, and copies the newline
 * and statement nodes from it into the block's parent.
 */
package org.jetbrains.plugins.slim.ruby.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.slim.SlimFileType;
import org.jetbrains.plugins.slim.SlimLanguage;

public final class SlimRubyUtil {
  private SlimRubyUtil() {
  }

  public static PsiElement addRubyStatementBefore(@NotNull PsiFile slimPsiFile,
                                                  @NotNull RCompoundStatement compoundStatement,
                                                  @NotNull PsiElement element) {
    final PsiElement elementAt = slimPsiFile.getViewProvider().findElementAt(
      compoundStatement.getTextOffset(),
      SlimLanguage.INSTANCE
    );
    // The assert only runs when assertions are enabled. Otherwise a null here fails with
    // NullPointerException on the next line.
    assert elementAt != null;
    final PsiElement indentationBlock = elementAt.getParent();

    // Parse the statement in a throwaway Slim file and copy its nodes
    final PsiFile newSlimFile = RubyElementFactory.createPseudoPhysicalFile(
      slimPsiFile.getProject(),
      SlimFileType.SLIM,
      "- foo();\n" + "- " + element.getText()
    );

    final PsiElement parent = indentationBlock.getParent();
    final PsiElement document = newSlimFile.getChildren()[0];

    // Children are expected as index 0 the dummy "- foo();" line, 1 the newline after it, 2 the
    // line holding the element's text. The dummy line exists only so a newline node precedes the
    // statement.
    final PsiElement newLine = document.getChildren()[1];
    final PsiElement element2Insert = document.getChildren()[2];

    // The inner call places the newline before the block and returns it; the statement then goes
    // before that newline, giving statement, newline, block. The inserted statement is returned.
    return parent.addBefore(element2Insert, parent.addBefore(newLine, indentationBlock));
  }

  public static PsiElement addRubyStatementAfter(@NotNull PsiFile slimPsiFile,
                                                 @NotNull RCompoundStatement compoundStatement,
                                                 @NotNull PsiElement element) {
    final PsiElement elementAt = slimPsiFile.getViewProvider().findElementAt(
      compoundStatement.getTextOffset(),
      SlimLanguage.INSTANCE
    );
    assert elementAt != null;
    final PsiElement indentationBlock = elementAt.getParent();

    // Parse the statement in a throwaway Slim file and copy its nodes
    final PsiFile newSlimFile = RubyElementFactory.createPseudoPhysicalFile(
      slimPsiFile.getProject(),
      SlimFileType.SLIM,
      "- foo();\n" + "- " + element.getText()
    );

    final PsiElement parent = indentationBlock.getParent();

    // Children are read from the file's first child, as in addRubyStatementBefore.
    final PsiElement document = newSlimFile.getChildren()[0];
    final PsiElement newLine = document.getChildren()[1];
    final PsiElement element2Insert = document.getChildren()[2];

    // The mirror of the before case: the newline follows the block, then the statement follows the
    // newline, giving block, newline, statement.
    return parent.addAfter(element2Insert, parent.addAfter(newLine, indentationBlock));
  }
}
