/*
 * Opens a choose-by-name popup that lists backup gem commands for the current module, and is
 * enabled only when the module's Ruby SDK has a gem named "backup". update decides whether the
 * action is enabled; gotoActionPerformed builds a BackupTaskPopupModel and shows the popup through
 * the GotoActionBase machinery. The callback's elementChosen is empty, so choosing an entry starts
 * nothing in this class.
 */
package org.jetbrains.plugins.ruby.tasks.backup;

import com.intellij.ide.actions.GotoActionBase;
import com.intellij.ide.util.gotoByName.ChooseByNamePopup;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileEditor.ex.FileEditorManagerEx;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;

import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

public class BackupPopupAction extends GotoActionBase implements DumbAware {
  
  /**
   * The action is offered only when a project is open.
   */
  protected boolean requiresProject() {
    return true;
  }

  protected void gotoActionPerformed(final AnActionEvent e) {
    final Module module = RModuleUtil.getModule(e.getDataContext());
    final Project project = e.getProject();
    // Both are needed because BackupTaskPopupModel requires a non-null module and the popup
    // requires the project.
    if (project == null || module == null) return;
    final GotoActionCallback<Object> callback = new GotoActionCallback<Object>() {
      public void elementChosen(final ChooseByNamePopup popup, Object element) {
      }
    };

    final PsiElement data = getPsiContext(e);
    // The pair holds the initial filter text (first) and the caret offset inside it (second), and
    // both are passed to createPopup.
    final Pair<String, Integer> start = getInitialText(true, e);
    final BackupTaskPopupModel model = new BackupTaskPopupModel(module);
    // Multiple selection is allowed only when the model reports that it opens an editor and the
    // editor manager has split or undocked windows.
    boolean allowMultipleSelection = model.willOpenEditor() && FileEditorManagerEx.getInstanceEx(project).hasSplitOrUndockedWindows();
    final ChooseByNamePopup popup = ChooseByNamePopup.createPopup(project, model, data, start.first, allowMultipleSelection, start.second);
    showNavigationPopup(callback, null, popup);
  }

  @Override
  public void update(AnActionEvent e) {
    // The action is disabled first, so every early return below leaves it disabled.
    e.getPresentation().setEnabled(false);
    Project project = e.getProject();
    if (project == null) {
      return;
    }
    if (!project.isInitialized()) {
      return;
    }
    // Enablement is computed only on the event dispatch thread; on any other thread the action
    // stays disabled.
    if (!ApplicationManager.getApplication().isDispatchThread()) {
      return;
    }
    final Module module = RModuleUtil.getModule(e.getDataContext());
    boolean gemEnabled = false;
    if (module != null) {
      final Sdk sdk = RubySdkType.findRubySdkForModule(module);
      // The gem is looked up by the literal name "backup" in the module's Ruby SDK; gemEnabled
      // becomes true only when a GemInfo is found.
      GemInfo gemInfo = GemSearchUtil.findGem(sdk, "backup");
      if (gemInfo != null) {
        gemEnabled = true;
      }
    }

    e.getPresentation().setEnabled(module != null && gemEnabled);
  }
}
