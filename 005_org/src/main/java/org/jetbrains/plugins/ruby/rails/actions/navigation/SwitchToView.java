package org.jetbrains.plugins.ruby.rails.actions.navigation;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.model.RailsAction;
import org.jetbrains.plugins.ruby.rails.model.RailsView;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

/** Navigates from the controller action at the caret to its (first) view. */
public class SwitchToView extends AnAction {
  @Override
  public void update(AnActionEvent e) {
    e.getPresentation().setEnabled(getRailsAction(e) != null);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    final RailsAction action = getRailsAction(e);
    if (action == null) {
      return;
    }
    for (RailsView view : action.getViews()) {
      final PsiFile viewFile = view.getPsiFile();
      if (viewFile != null) {
        viewFile.navigate(true);
        return;
      }
    }
  }

  /** The action whose method holds the caret, or null. */
  @Nullable
  private static RailsAction getRailsAction(AnActionEvent e) {
    final Editor editor = e.getData(PlatformDataKeys.EDITOR);
    final PsiFile file = e.getData(LangDataKeys.PSI_FILE);
    if (editor == null || file == null) {
      return null;
    }
    final RMethod method = PsiTreeUtil.getParentOfType(file.findElementAt(editor.getCaretModel().getOffset()), RMethod.class);
    return method != null ? RailsAction.fromMethod(method) : null;
  }
}
