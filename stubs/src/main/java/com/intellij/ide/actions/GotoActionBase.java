package com.intellij.ide.actions;

import com.intellij.ide.util.gotoByName.ChooseByNameFilter;
import com.intellij.ide.util.gotoByName.ChooseByNamePopup;
import com.intellij.openapi.actionSystem.AnActionEvent;

/** Stand-in for com.intellij.ide.actions.GotoActionBase: only what this project calls, see stubs/README.md. */
public class GotoActionBase extends com.intellij.openapi.actionSystem.AnAction {
  public Object myInAction;
  /** The PSI element of the event's context the chooser starts from. */
  protected static com.intellij.psi.PsiElement getPsiContext(AnActionEvent e) {
    return e.getDataContext() == null ? null : e.getData(com.intellij.openapi.actionSystem.LangDataKeys.PSI_ELEMENT);
  }
  public boolean willOpenEditor() { return false; }
  /** The text a chooser starts with and the caret in it: the stand-in has no editor selection, so empty text. */
  protected static com.intellij.openapi.util.Pair<String, Integer> getInitialText(boolean useEditorSelection, AnActionEvent e) {
    return com.intellij.openapi.util.Pair.create("", 0);
  }
  /** Shows the chooser: the stand-in host shows none, so it closes at once with nothing chosen. */
  protected <T> void showNavigationPopup(GotoActionCallback<T> callback, String findUsagesTitle, ChooseByNamePopup popup) {
    if (popup != null) popup.invoke(new com.intellij.ide.util.gotoByName.ChooseByNamePopupComponent.Callback() {
      public void elementChosen(Object element) { }
    }, null, false);
  }
  /**
   * Leaves the presentation alone, whatever the project.
   */
  public void update(AnActionEvent p0) { }
  /**
   * False here; the platform's default is true, which disables the action without a project.
   */
  protected boolean requiresProject() { return false; }
  protected void gotoActionPerformed(AnActionEvent p0) { }
  public static class GotoActionCallback<T> {
    protected ChooseByNameFilter<T> createFilter(ChooseByNamePopup p0) { return null; }
    public void elementChosen(ChooseByNamePopup p0, T p1) { }
  }
}
