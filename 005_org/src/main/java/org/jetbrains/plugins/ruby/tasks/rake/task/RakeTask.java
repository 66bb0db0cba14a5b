/*
 * Groups list their children through getSubTasks, and tasks are the leaves. Description and full
 * command are nullable because groups carry neither.
 */
package org.jetbrains.plugins.ruby.tasks.rake.task;

import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A node of the rake task tree: a group (a namespace such as "db") or a task; its full command joins the ids with ':'. */
public interface RakeTask {
  @NotNull
  String getId();

  @NotNull
  String getName();

  @Nullable
  String getDescription();

  @Nullable
  String getFullCommand();

  boolean isGroup();

  @NotNull
  List<? extends RakeTask> getSubTasks();
}
