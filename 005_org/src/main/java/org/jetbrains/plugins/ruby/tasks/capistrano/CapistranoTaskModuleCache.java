/*
 * Defines the per-module service API for Capistrano tasks and the IDE actions built from them.
 * getInstance returns the module service registered under this class, and refresh reloads the
 * data.
 */
package org.jetbrains.plugins.ruby.tasks.capistrano;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;

import java.util.Collection;
import java.util.Set;

import org.intellij.lang.annotations.Language;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.tasks.capistrano.actions.CapistranoAction;
import org.jetbrains.plugins.ruby.tasks.capistrano.task.CapistranoTask;

public abstract class CapistranoTaskModuleCache {

  /**
   * Matches one line of task-list output: "cap", whitespace, the task name made of word characters
   * and colons (group 1), whitespace, an optional '#', and then the description (group 2). For
   * example, "cap deploy:setup    # Prepares servers" gives "deploy:setup" and, after trimming,
   * "Prepares servers".
   */
  @Language("RegExp")
  public static final String TASK_INFO_PATTERN = "^cap\\s([\\w:]+)\\s+#?(.*)";

  public abstract Set<CapistranoTask> getTasks();

  public abstract Collection<CapistranoAction> getActions();

  public abstract CapistranoAction getActionByName(String name);

  public static CapistranoTaskModuleCache getInstance(@NotNull Module module) {
    return ModuleServiceManager.getService(module, CapistranoTaskModuleCache.class);
  }

  public abstract void refresh();
}
