/*
 * An editor action that inserts "session[:user]" and selects the "user" part for replacement.
 */
package org.jetbrains.plugins.ruby.rails.actions.editor;

import com.intellij.psi.PsiFile;

import org.jetbrains.plugins.ruby.ruby.actions.RubyEditorWrapper;
import org.jetbrains.plugins.ruby.ruby.actions.editor.RubyEditorAction;

public class InsertSessionAction extends RubyEditorAction {

  public void execute(RubyEditorWrapper wrapper, PsiFile file) {
    wrapper.insertText("session[:user]");
    // 5 characters back from the end of "session[:user]" is the start of "user", and extending by
    // 4 covers exactly "user".
    wrapper.moveCaret(-5);
    wrapper.extendSelection(4);
  }

  public String getId() {
    return "InsertSession";
  }

  public String[] getFileTypes() {
    return null;
  }
}
