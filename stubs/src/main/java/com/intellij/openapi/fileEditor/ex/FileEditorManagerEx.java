package com.intellij.openapi.fileEditor.ex;

/** Stand-in for com.intellij.openapi.fileEditor.ex.FileEditorManagerEx: only what this project calls, see stubs/README.md. */
public class FileEditorManagerEx {
  /**
   * A new object on each call, not the project's single manager.
   */
  public static FileEditorManagerEx getInstanceEx(com.intellij.openapi.project.Project project) { return new FileEditorManagerEx(); }
  /** The stand-in host shows no editor windows, so none is split or undocked. */
  public boolean hasSplitOrUndockedWindows() { return false; }
}
