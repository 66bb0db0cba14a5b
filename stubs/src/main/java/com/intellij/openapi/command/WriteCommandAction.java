package com.intellij.openapi.command;

import com.intellij.openapi.application.Result;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.openapi.command.WriteCommandAction: only what this project calls, see stubs/README.md. */
public class WriteCommandAction {
  private Project myProject;

  protected WriteCommandAction() { }

  protected WriteCommandAction(Project project, PsiFile... files) {
    myProject = project;
  }

  /**
   * The command name and files are dropped; the host names the undo step with the name and makes
   * the files writable first.
   */
  protected WriteCommandAction(Project project, String commandName, PsiFile... files) {
    myProject = project;
  }

  protected WriteCommandAction(Project project, String commandName, String groupId, PsiFile... files) {
    myProject = project;
  }

  protected void run(Result p0) throws Throwable { }

  /** Runs the command at once (the stand-in has no undo or write lock). */
  public Result execute() {
    Result result = new Result();
    try {
      run(result);
    }
    catch (RuntimeException | Error e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RuntimeException(e);
    }
    return result;
  }
  /** Runs the command without an undo entry: the same as execute here. */
  public Result executeSilently() {
    return execute();
  }
  public Project getProject() { return myProject; }
  /** A write command whose body is run() without the result. */
  public abstract static class Simple extends WriteCommandAction {
    public Simple() { }
    public Simple(Project project, PsiFile... files) { super(project, files); }
    public Simple(Project project, String commandName, PsiFile... files) { super(project, commandName, files); }
    protected abstract void run() throws Throwable;
    @Override
    protected void run(Result result) throws Throwable { run(); }
  }
}
