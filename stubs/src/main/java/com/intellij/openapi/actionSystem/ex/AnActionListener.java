package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;

/** Stand-in for com.intellij.openapi.actionSystem.ex.AnActionListener: told before and after actions run. */
public interface AnActionListener {
  void beforeActionPerformed(AnAction action, DataContext dataContext, AnActionEvent event);

  void afterActionPerformed(AnAction action, DataContext dataContext, AnActionEvent event);

  /** Listens to nothing: subclasses take the calls they want. */
  class Adapter implements AnActionListener {
    public void beforeActionPerformed(AnAction action, DataContext dataContext, AnActionEvent event) { }

    public void afterActionPerformed(AnAction action, DataContext dataContext, AnActionEvent event) { }
  }
}
