/*
 * Runs a rake task identified by its full command. getTask looks that id up among the module's
 * loaded tasks through RakeTaskModuleCache, and createActionPanel gives the default settings
 * panel.
 */
package org.jetbrains.plugins.ruby.tasks.rake;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.module.Module;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.tasks.rake.task.RakeActionPanel;
import org.jetbrains.plugins.ruby.tasks.rake.task.RakeTask;

/** Runs one rake task, named by its full command (e.g. "rails:template"), in a module. */
public class RakeAction {
  private final String myId;

  public RakeAction(@NotNull String id) {
    myId = id;
  }

  @NotNull
  public String getId() {
    return myId;
  }

  /** The panel that asks for the task's settings before it runs; subclasses give task-specific ones. */
  protected RakeActionPanel createActionPanel(@NotNull Module module, @NotNull DataContext context) {
    return new RakeActionPanel();
  }

  /** The module's loaded task whose full command is this action's id, or null when the tasks do not have it. */
  @Nullable
  public RakeTask getTask(@NotNull Module module) {
    // If this module has no cache yet, getInstance creates one and starts loading its tasks. A
    // null list means nothing is loaded yet.
    final List<RakeTask> tasks = RakeTaskModuleCache.getInstance(module).getRakeTaskCmdsList();
    if (tasks == null) return null;
    for (RakeTask task : tasks) {
      // Matching is by exact full command, and the first match in the tree's depth-first order is
      // returned.
      if (myId.equals(task.getFullCommand())) return task;
    }
    return null;
  }
}
