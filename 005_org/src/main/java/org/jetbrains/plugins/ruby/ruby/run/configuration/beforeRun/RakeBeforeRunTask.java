/*
 * Holds the rake command for one before-run step and stores it as an attribute next to the base
 * task's own state.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration.beforeRun;

import com.intellij.execution.BeforeRunTask;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

/** A rake task run before launch: its full command ("db:migrate RAILS_ENV=test"), saved on the run configuration element. */
public class RakeBeforeRunTask extends BeforeRunTask<RakeBeforeRunTask> {
  /**
   * Attribute name in the stored element; saved commands are read back only under this name.
   */
  @NonNls private static final String FULL_CMD = "RAKE_TASK_FULL_CMD";

  @Nullable private String myFullCmd;

  public RakeBeforeRunTask() {
    // Ties the task to its provider through the provider's ID.
    super(RakeBeforeRunTaskProvider.ID);
  }

  /** The task and its arguments, or null when none is chosen. */
  @Nullable
  public String getFullCmd() {
    return myFullCmd;
  }

  public void setFullCmd(@Nullable final String fullCmd) {
    myFullCmd = fullCmd;
  }

  public void writeExternal(final Element element) {
    super.writeExternal(element);
    // Null is not written, so a missing attribute means no command.
    if (myFullCmd != null) element.setAttribute(FULL_CMD, myFullCmd);
  }

  public void readExternal(final Element element) {
    super.readExternal(element);
    // A missing attribute reads back as null, matching what writeExternal leaves out.
    myFullCmd = element.getAttributeValue(FULL_CMD);
  }
}
