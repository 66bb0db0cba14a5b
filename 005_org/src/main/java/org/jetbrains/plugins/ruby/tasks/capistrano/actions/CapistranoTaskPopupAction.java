/*
 * Offers a searchable popup of the current module's Capistrano tasks and runs the one picked.
 * update enables the action only when several conditions all hold: the project is initialized, the
 * call is on the dispatch thread, a Capistrano gem is found for the module's Ruby SDK, and the
 * module has a cap file. gotoActionPerformed builds a CapistranoTaskPopupModel for the module and
 * shows a ChooseByNamePopup seeded with the initial text. The callback then schedules the chosen
 * task to run on the application's event queue.
 */
package org.jetbrains.plugins.ruby.tasks.capistrano.actions;

import com.intellij.ide.actions.GotoActionBase;
import com.intellij.ide.util.gotoByName.ChooseByNameFilter;
import com.intellij.ide.util.gotoByName.ChooseByNamePopup;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileEditor.ex.FileEditorManagerEx;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.tasks.capistrano.CapistranoUtil;
import org.jetbrains.plugins.ruby.tasks.capistrano.task.CapistranoTask;

public class CapistranoTaskPopupAction  extends GotoActionBase  implements DumbAware {
  @Override
  protected boolean requiresProject() {
    return true;
  }


  @Override
  protected void gotoActionPerformed(final AnActionEvent e) {
    final Module module = RModuleUtil.getModule(e.getDataContext());
    final Project project = e.getProject();

    // Without both a project and a module, no popup is shown.
    if (project != null && module != null) {
      final PsiElement psiContext = getPsiContext(e);
      // first is the text to prefill in the popup and second the initial selection index, both
      // passed to createPopup below.
      final Pair<String, Integer> start = getInitialText(true, e);

      final CapistranoTaskPopupModel model = new CapistranoTaskPopupModel(module);
      final boolean prefixSearch = model.willOpenEditor() && FileEditorManagerEx.getInstanceEx(project).hasSplitOrUndockedWindows();

      final GotoActionCallback<Object> callback = new GotoActionCallback<Object>() {
        @Override
        protected ChooseByNameFilter<Object> createFilter(@NotNull final ChooseByNamePopup popup) {
          // Lets typed text match anywhere inside a task command, not only at its start.
          popup.setSearchInAnyPlace(true);
          return super.createFilter(popup);
        }

        @Override
        public void elementChosen(final ChooseByNamePopup popup, final Object element) {
          // Only CapistranoAction elements are run; anything else is ignored.
          if (element instanceof CapistranoAction) {
            final CapistranoTask task = ((CapistranoAction)element).getTask();
            final CapistranoAction action = new CapistranoAction(task);
            final Application app = ApplicationManager.getApplication();
            // Queued rather than run inline, so the task starts after the popup's selection
            // handling has returned.
            app.invokeLater(new Runnable() {
                               @Override
                               public void run() {
                                 action.runCapistranoTask(module);
                               }
                            });
          }
        }
      };
      showNavigationPopup(callback, null, ChooseByNamePopup.createPopup(project, model, psiContext, start.first, prefixSearch, start.second));
    }
  }

  @Override
  public void update(AnActionEvent e) {
    // Disabled up front, so every early return below leaves the action disabled.
    e.getPresentation().setEnabled(false);
    final Project project = e.getProject();
    if (project == null) return;

    if (!project.isInitialized()) return;
    final Application application = ApplicationManager.getApplication();
    if (!application.isDispatchThread()) return;

    final Module module = RModuleUtil.getModule(e.getDataContext());
    // With no module, null is passed as the SDK; the action still stays disabled, because the
    // check below requires a module.
    final GemInfo capistrano = GemSearchUtil.findGem(module != null ? RubySdkType.findRubySdkForModule(module) : null, "capistrano");
    final VirtualFile capFile = CapistranoUtil.getCapFile(module);
    boolean enabled = false;
    if (module != null && capistrano != null && capFile != null) {
      enabled = true;
    }
    e.getPresentation().setEnabled(enabled);
  }
}
