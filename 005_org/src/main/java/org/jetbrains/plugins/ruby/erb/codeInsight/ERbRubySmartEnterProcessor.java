/*
 * Implements smart enter for ERb files. When the caret is in a Ruby injection tag and an enclosing
 * Ruby block has no end token, it inserts a line holding an end tag after that tag, indented like
 * the tag's line. It then runs the editor's ordinary Enter action at the tag's end. process checks
 * the file kind and finds the tag at the caret, insertEndTagAndEnter makes the edit, and
 * findUnclosedBlock walks up the Ruby tree. A false result means nothing was changed.
 */
package org.jetbrains.plugins.ruby.erb.codeInsight;

import com.intellij.codeInsight.editorActions.smartEnter.SmartEnterProcessor;
import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.IdeActions;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.actionSystem.EditorActionHandler;
import com.intellij.openapi.editor.actionSystem.EditorActionManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.erb.ERbLanguage;
import org.jetbrains.plugins.ruby.erb.psi.ERbRubyFile;
import org.jetbrains.plugins.ruby.erb.psi.ERbRubyInjectionTag;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RBlockStatement;

public class ERbRubySmartEnterProcessor extends SmartEnterProcessor{
  /**
   * Inserted on a new line of its own after the tag that holds the open block.
   */
  @NonNls private static final String endTagText = "<% end %>";

  public boolean process(@NotNull final Project project, @NotNull final Editor editor, @NotNull final PsiFile file) {
    if (!(file instanceof ERbRubyFile)) {
      return false;
    }
    final int caretOffset = editor.getCaretModel().getOffset();
    // The lookup uses the RHTML view, so the element found belongs to the template tree, where the
    // injection tags are, and not to the Ruby tree.
    final PsiElement atCaret = file.getViewProvider().findElementAt(caretOffset, ERbLanguage.RHTML);
    if (atCaret != null && atCaret.getParent() instanceof ERbRubyInjectionTag) {
      if (insertEndTagAndEnter(editor, file, atCaret.getParent())) {
        return true;
      }
    }
    return false;
  }

  /**
   * statement is the injection tag and only gives the offsets; the Ruby statement at the caret is
   * looked up separately and decides whether an unclosed block exists.
   */
  private boolean insertEndTagAndEnter(final Editor editor, final PsiFile file, final PsiElement statement) {
    final PsiElement statementAtCaret = getStatementAtCaret(editor, file);
    final int startOffset = statement.getTextRange().getStartOffset();
    final int endOffset = statement.getTextRange().getEndOffset();

    final RBlockStatement blockStatement = findUnclosedBlock(statementAtCaret);
    if (blockStatement != null) {
      final String indent = ERbEditUtil.getIndentAt(file, startOffset);
      // The end tag goes after the whole injection tag. Example: a tag spanning 10..20 gets "\n" +
      // indent + "<% end %>" inserted at 20.
      editor.getDocument().insertString(endOffset, "\n" + indent + endTagText);
      // The old tag end is not moved by the insertion, so the Enter below opens a new line between
      // the tag and the inserted end tag.
      editor.getCaretModel().moveToOffset(endOffset);

      final EditorActionManager actionManager = EditorActionManager.getInstance();
      final EditorActionHandler enterHandler = actionManager.getActionHandler(IdeActions.ACTION_EDITOR_ENTER);
      enterHandler.execute(editor, DataManager.getInstance().getDataContext(editor.getComponent()));

      return true;
    }
    return false;
  }

  @Nullable
  private static RBlockStatement findUnclosedBlock(final PsiElement start) {
    // A null start gives null, so the loop is skipped and null is returned.
    RBlockStatement blockStatement = PsiTreeUtil.getParentOfType(start, RBlockStatement.class);
    while (blockStatement != null) {
      // Blocks that already have an end token are passed over, so the innermost block without one
      // is returned.
      if (blockStatement.getEndToken() == null) {
        return blockStatement;
      }
      blockStatement = PsiTreeUtil.getParentOfType(blockStatement, RBlockStatement.class);
    }
    return null;
  }
}
