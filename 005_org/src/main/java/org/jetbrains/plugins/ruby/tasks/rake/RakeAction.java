// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.tasks.rake;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.module.Module;
import org.jetbrains.plugins.ruby.tasks.rake.task.RakeActionPanel;
import org.jetbrains.plugins.ruby.tasks.rake.task.RakeTask;

/** Written from its callers in this project: only the members that they use. */
public class RakeAction {
  protected RakeActionPanel createActionPanel(Module p0, DataContext p1) { return null; }
  public RakeTask getTask(Module p0) { return null; }
}
