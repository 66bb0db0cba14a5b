// Stand-in for the host's com.intellij.codeInsight.editorActions.enter.EnterHandlerDelegate.
package com.intellij.codeInsight.editorActions.enter;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.actionSystem.EditorActionHandler;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.editorActions.enter.EnterHandlerDelegate: a hook around the Enter key. */
public interface EnterHandlerDelegate {
  /** What the Enter handling does after a delegate ran. */
  enum Result {
    Default, Continue, DefaultForceIndent, DefaultSkipIndent, Stop
  }

  /** Before the line break goes in at caretOffset; Stop when the delegate has done the whole Enter itself. */
  Result preprocessEnter(PsiFile file, Editor editor, Ref<Integer> caretOffset, Ref<Integer> caretAdvance, DataContext dataContext,
                         EditorActionHandler originalHandler);

  /** After the line break went in, with the caret on the new line. */
  Result postProcessEnter(PsiFile file, Editor editor, DataContext dataContext);
}
