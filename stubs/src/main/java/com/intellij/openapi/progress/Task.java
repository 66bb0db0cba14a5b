package com.intellij.openapi.progress;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.progress.Task: only what this project calls, see stubs/README.md. */
public abstract class Task {
  protected final Project myProject;
  protected String myTitle;
  private final boolean myCanBeCancelled;

  public Task(Project project, String title, boolean canBeCancelled) {
    myProject = project;
    myTitle = title;
    myCanBeCancelled = canBeCancelled;
  }

  public abstract void run(ProgressIndicator indicator);

  public void onSuccess() { }

  public void onCancel() { }

  public Project getProject() { return myProject; }

  public String getTitle() { return myTitle; }

  public boolean isCancellable() { return myCanBeCancelled; }

  /** Runs the task at once on the calling thread (the stand-in has no progress windows). */
  public void queue() {
    ProgressIndicator indicator = new EmptyProgressIndicator();
    try {
      run(indicator);
    }
    catch (ProcessCanceledException e) {
      onCancel();
      return;
    }
    // This stub calls onSuccess and onCancel on the calling thread; IntelliJ calls them on the
    // event dispatch thread.
    if (indicator.isCanceled()) onCancel(); else onSuccess();
  }

  public static abstract class Backgroundable extends Task {
    public Backgroundable(Project project, String title) { this(project, title, true); }
    public Backgroundable(Project project, String title, boolean canBeCancelled) { super(project, title, canBeCancelled); }
    /**
     * This stub ignores the background option; in IntelliJ it decides whether the task starts in
     * the background.
     */
    public Backgroundable(Project project, String title, boolean canBeCancelled, PerformInBackgroundOption backgroundOption) {
      super(project, title, canBeCancelled);
    }
    public boolean shouldStartInBackground() { return true; }
  }

  public static abstract class Modal extends Task {
    public Modal(Project project, String title, boolean canBeCancelled) { super(project, title, canBeCancelled); }
  }
}
