// Stand-in for the host's com.intellij.execution.ui.RunContentManager.
package com.intellij.execution.ui;

import com.intellij.execution.Executor;

import java.util.ArrayList;
import java.util.List;

/** Keeps the run contents shown; the stand-in has no run tool window to show them in. */
public class RunContentManager {
  private final List<RunContentDescriptor> myDescriptors = new ArrayList<RunContentDescriptor>();

  public void showRunContent(Executor executor, RunContentDescriptor descriptor) {
    myDescriptors.add(descriptor);
  }

  /** The run contents shown so far, the oldest first. */
  public List<RunContentDescriptor> getAllDescriptors() {
    return new ArrayList<RunContentDescriptor>(myDescriptors);
  }

}
