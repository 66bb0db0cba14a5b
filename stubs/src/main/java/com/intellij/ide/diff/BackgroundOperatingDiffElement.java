package com.intellij.ide.diff;

/** Stand-in for com.intellij.ide.diff.BackgroundOperatingDiffElement: only what this project calls, see stubs/README.md. */
public interface BackgroundOperatingDiffElement {
  /** Copies this element into the container at the path, in the background; onFinish runs when done. */
  void copyTo(DiffElement container, com.intellij.openapi.util.Ref<String> errorMessage, com.intellij.openapi.util.Ref<DiffElement> diffElement,
              Runnable onFinish, DiffElement targetElement, String path);

  void delete(com.intellij.openapi.util.Ref<String> errorMessage, Runnable onFinish);
}
