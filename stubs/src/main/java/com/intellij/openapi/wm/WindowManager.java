package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;
import javax.swing.JFrame;

/** Stand-in for com.intellij.openapi.wm.WindowManager: the project frames; the stand-in host shows none, but keeps their status bars. */
public class WindowManager {
  private static final WindowManager ourInstance = new WindowManager();
  private final java.util.Map<Project, IdeFrame> myFrames = new java.util.WeakHashMap<Project, IdeFrame>();

  public static WindowManager getInstance() {
    return ourInstance;
  }

  public synchronized IdeFrame getIdeFrame(Project project) {
    return myFrames.computeIfAbsent(project, p -> new IdeFrame());
  }

  public StatusBar getStatusBar(Project project) {
    return getIdeFrame(project).getStatusBar();
  }

  /**
   * Always null here; the platform returns a visible IDE frame when one exists.
   */
  public JFrame findVisibleFrame() {
    return null;
  }
}
