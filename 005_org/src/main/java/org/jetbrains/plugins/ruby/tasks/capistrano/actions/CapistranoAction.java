/*
 * An IDE action for one Capistrano task. actionPerformed takes the module from the data context,
 * and runCapistranoTask resolves the module's Ruby SDK, the project base directory and the cap
 * script. Only when all three exist does it save open documents and start cap in the background
 * with the task name as its argument.
 */
package org.jetbrains.plugins.ruby.tasks.capistrano.actions;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionModes;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.run.RubyScriptRunner;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.tasks.capistrano.CapistranoUtil;
import org.jetbrains.plugins.ruby.tasks.capistrano.task.CapistranoTask;

/** The IDE action of one Capistrano task: runs "cap TASK" in the project's base directory. */
public class CapistranoAction extends AnAction {
  private static final Logger LOG = Logger.getInstance(CapistranoAction.class.getName());

  private final CapistranoTask myTask;

  public CapistranoAction(@NotNull final CapistranoTask task) {
    // The task's name and description become the action's text and description; there is no icon.
    super(task.getName(), task.getDescription(), null);
    myTask = task;
  }

  @NotNull
  public CapistranoTask getTask() {
    return myTask;
  }

  /** The command that runs the task: its name, as given to cap. */
  @NotNull
  public String getCommand() {
    return myTask.getName();
  }

  @Override
  public void actionPerformed(final AnActionEvent e) {
    final Module module = RModuleUtil.getModule(e.getDataContext());
    // Without a module in the context the action does nothing.
    if (module != null) {
      runCapistranoTask(module);
    }
  }

  /** Runs the task with the module's Ruby SDK in the background; does nothing without the SDK, base directory or cap. */
  public void runCapistranoTask(@NotNull final Module module) {
    final Sdk sdk = RubySdkType.findRubySdkForModule(module);
    final VirtualFile baseDir = module.getProject().getBaseDir();
    final String executable = CapistranoUtil.getCapistranoExecutable(sdk, module);
    // A missing SDK, base directory or script ends the run silently, with no message.
    if (sdk == null || baseDir == null || executable == null) return;

    // cap reads the deploy files from disk, so the edited ones are saved first.
    FileDocumentManager.getInstance().saveAllDocuments();
    try {
      // cap runs with the project base directory as its working directory and the task name as its
      // only argument, for example deploy:setup, under the background title cap deploy:setup.
      RubyScriptRunner.runRubyScript(sdk, module.getProject(), executable, baseDir.getPath(),
                                     new ExecutionModes.BackGroundMode("cap " + getCommand()), null, null, getCommand());
    }
    catch (ExecutionException ex) {
      // A failed start is logged as an error and not passed on to the action system.
      LOG.error(ex);
    }
  }
}
