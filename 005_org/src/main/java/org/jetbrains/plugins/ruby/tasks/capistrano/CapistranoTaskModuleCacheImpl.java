/*
 * Runs the module's Capistrano executable with "-vT" in the project base directory, parses the
 * task names and descriptions it lists, and registers one IDE action for each task. The
 * constructor loads the tasks and then registers the actions; refresh clears the descriptions and
 * repeats both steps. A file listener calls refresh whenever a file named Capfile is changed or
 * created. taskDescriptions and actionsByName are the shared state, and the tasks set is rebuilt
 * from the descriptions on every getTasks call.
 */
package org.jetbrains.plugins.ruby.tasks.capistrano;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionModes;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileAdapter;
import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.util.containers.hash.HashSet;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.run.RubyScriptRunner;
import org.jetbrains.plugins.ruby.ruby.run.RunnerUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.tasks.capistrano.actions.CapistranoAction;
import org.jetbrains.plugins.ruby.tasks.capistrano.task.CapistranoTask;
import org.jetbrains.plugins.ruby.tasks.capistrano.task.CapistranoTaskImpl;

public class CapistranoTaskModuleCacheImpl extends CapistranoTaskModuleCache {
  /**
   * Maps task name to description and is filled only by initializeTasks.
   */
  private Map<String, String> taskDescriptions = new HashMap<String, String>();
  /**
   * The same set object is cleared and refilled by each getTasks call, so a set returned earlier
   * changes when getTasks is called again.
   */
  private Set<CapistranoTask> tasks = new HashSet<CapistranoTask>();
  private final Module module;
  private final Project project;
  private static final Logger LOG = Logger.getInstance("#org.jetbrains.plugins.ruby.capistrano.CapistranoTaskModuleCache");
  /**
   * Keyed by the bare task name, not the prefixed action id. refresh does not clear it, so actions
   * for tasks that are no longer listed stay here.
   */
  private Map<String, CapistranoAction> actionsByName = new HashMap<String, CapistranoAction>();
  /**
   * Task "deploy:setup" is registered under the action id "capistrano: deploy:setup".
   */
  private static final String ACTION_ID_PREFIX =  "capistrano: ";

  public CapistranoTaskModuleCacheImpl(@NotNull Module module) {
    this.module = module;
    this.project = module.getProject();
    // Tasks must be loaded before the actions are registered, because registration iterates
    // getTasks, which reads taskDescriptions.
    initializeTasks();
    final ActionManager amgr = ActionManager.getInstance();
    registerCapistranoActions(amgr);

    // The listener is removed when the module is disposed.
    VirtualFileManager.getInstance().addVirtualFileListener(new CapistranoFileChangeListener(), module);
  }

  public Collection<CapistranoAction> getActions() {
    return actionsByName.values();
  }

  private static String generateActionId(@NotNull String actionName) {
    return ACTION_ID_PREFIX + actionName;
  }

  /**
   * If the SDK, the base directory or the executable is missing, nothing runs and taskDescriptions
   * keeps its current contents, which are empty after refresh has cleared them.
   */
  public void initializeTasks() {

    final Sdk sdk = RubySdkType.findRubySdkForModule(module);
    final VirtualFile baseDir = project.getBaseDir();

    final String executable = CapistranoUtil.getCapistranoExecutable(sdk, module);

    Runnable taskActivity = null;
    
    if (sdk != null && baseDir != null && executable != null) {
      taskActivity = new Runnable() {
        public void run() {
          try {
            final StringBuilder stringBuilder = new StringBuilder();
            // SameThreadMode runs the process inside this runnable, so its output is available on
            // the next line.
            ProcessOutput output = RubyScriptRunner.runRubyScript(sdk, project, executable, baseDir.getPath(),
                new ExecutionModes.SameThreadMode(), null, null, "-vT");
            // When output is null, the builder stays empty and no tasks are parsed; otherwise
            // stderr is passed to the error reporter and stdout is kept for parsing.
            if (output != null) {
              RunnerUtil.reportErrorsIfNeeded(project, "Errors", executable, output.getStderr());
              stringBuilder.append(output.getStdout());
            }

            final String[] split = StringUtil.splitByLines(stringBuilder.toString());

            for (String s : split) {
               // The pattern is compiled again for each line, and matches() requires the whole
               // line to fit the pattern, so lines that do not start with "cap" are skipped.
               Matcher matcher = Pattern.compile(getTaskInfoPattern()).matcher(s);
               if (matcher.matches()) {
                 final String name = matcher.group(1).trim();
                 final String description = matcher.group(2).trim();
                 // If a task name appears twice, the later line's description overwrites the
                 // earlier one.
                 taskDescriptions.put(name, description);
               }
            }
          }
          catch (ExecutionException e) {
            // A failure to execute is logged, and any descriptions already stored are kept.
            LOG.error(e);
          }
        }
      };
    }

    if (taskActivity != null) {
      final ProgressManager pm = ProgressManager.getInstance();
      // Runs synchronously under a progress dialog that cannot be cancelled (false), so the
      // constructor and refresh block until the listing finishes.
      pm.runProcessWithProgressSynchronously(taskActivity, "Getting Capistrano tasks", false, project);
    }
  }

  @Override
  public CapistranoAction getActionByName(String name){
    return actionsByName.get(name);
  }


  public Set<CapistranoTask> getTasks() {
    // The set is rebuilt from taskDescriptions on every call, creating new CapistranoTaskImpl
    // objects each time.
    tasks.clear();
    for (String task : taskDescriptions.keySet()) {
      final CapistranoTaskImpl cTask = new CapistranoTaskImpl(task,  taskDescriptions.get(task));
      tasks.add(cTask);
    }
    return tasks;
  }

  private static String getTaskInfoPattern() {
    return TASK_INFO_PATTERN;
  }

  private void registerCapistranoActions(@NotNull final ActionManager amgr) {
    for (CapistranoTask cTask : getTasks()) {
      final String taskName = cTask.getName();
      final String actionName = generateActionId(taskName);
      // If the prefixed id is already registered with the ActionManager, whether by this cache or
      // another one, no action is created and the task gets no entry in this module's
      // actionsByName.
      if (!isActionRegistered(amgr, actionName)) {
        CapistranoAction action = new CapistranoAction(cTask);
        actionsByName.put(taskName, action);
        amgr.registerAction(actionName, action);
      }
    }
  }

  public void refresh() {
    // The descriptions are cleared first so that tasks removed from the Capfile no longer appear
    // in getTasks.
    taskDescriptions.clear();
    initializeTasks();
    final ActionManager amgr = ActionManager.getInstance();
    registerCapistranoActions(amgr);
  }

  private static boolean isActionRegistered(final ActionManager amgr, final String id) {
      if (amgr.getAction(id) != null) return true;
      return false;
  }

  private class CapistranoFileChangeListener extends VirtualFileAdapter {
    public void contentsChanged(VirtualFileEvent event) {
      // Only the exact file name "Capfile" in any directory triggers a reload; changes to deploy
      // files do not.
      if ("Capfile".equals(event.getFile().getName())) {
        refresh();
      }
    }

    @Override
    public void fileCreated(VirtualFileEvent event) {
      if ("Capfile".equals(event.getFile().getName())) {
        refresh();
      }
    }
  }
}
