package com.intellij.execution;

import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Key;
import javax.swing.Icon;

/** Stand-in for com.intellij.execution.BeforeRunTaskProvider: only what this project calls, see stubs/README.md. */
public class BeforeRunTaskProvider<T> {
  public static final com.intellij.openapi.extensions.ExtensionPointName<BeforeRunTaskProvider<BeforeRunTask>> EXTENSION_POINT_NAME =
    com.intellij.openapi.extensions.ExtensionPointName.create("com.intellij.stepsBeforeRunProvider");
  public Key<T> getId() { return null; }
  public String getName() { return null; }
  public Icon getIcon() { return null; }
  public Icon getTaskIcon(T p0) { return null; }
  public String getDescription(T p0) { return null; }
  public boolean isConfigurable() { return false; }
  public T createTask(RunConfiguration p0) { return null; }
  public boolean configureTask(RunConfiguration p0, T p1) { return false; }
  /**
   * False here, so every task reads as not runnable; the platform's default is true.
   */
  public boolean canExecuteTask(RunConfiguration p0, T p1) { return false; }
  public boolean executeTask(DataContext p0, RunConfiguration p1, ExecutionEnvironment p2, T p3) { return false; }
  public Sdk getSdk() { return null; }
}
