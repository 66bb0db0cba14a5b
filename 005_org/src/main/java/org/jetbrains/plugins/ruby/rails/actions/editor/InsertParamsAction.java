/*
 * An editor action that inserts "params[:id]" and selects the "id" part so it can be typed over.
 */
package org.jetbrains.plugins.ruby.rails.actions.editor;

import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.actions.RubyEditorWrapper;
import org.jetbrains.plugins.ruby.ruby.actions.editor.RubyEditorAction;

public class InsertParamsAction extends RubyEditorAction {
  public void execute(RubyEditorWrapper wrapper, PsiFile file) {
    wrapper.insertText("params[:id]");
    // The offsets follow the inserted text: 3 characters back from the end of "params[:id]" is the
    // start of "id", and 2 characters cover "id".
    wrapper.moveCaret(-3);
    wrapper.extendSelection(2);
  }

  public String getId() {
    return "InsertParams";
  }

  @Nullable
  public String[] getFileTypes() {
    return null;
  }
}
