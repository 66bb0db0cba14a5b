package com.intellij.psi.impl;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.file.impl.FileManager;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.psi.impl.PsiManagerEx: the project's PSI manager with its file manager and change hooks. */
public abstract class PsiManagerEx extends PsiManager {
  private final FileManager myFileManager = new FileManager(this);
  private final List<Runnable> myRunOnAnyChange = new ArrayList<Runnable>();

  protected PsiManagerEx(Project project) {
    super(project);
  }

  public FileManager getFileManager() {
    return myFileManager;
  }

  /** Runs runnable on each PSI change the host reports (the stand-in host reports none by itself). */
  public void registerRunnableToRunOnAnyChange(Runnable runnable) {
    synchronized (myRunOnAnyChange) {
      myRunOnAnyChange.add(runnable);
    }
  }
}
