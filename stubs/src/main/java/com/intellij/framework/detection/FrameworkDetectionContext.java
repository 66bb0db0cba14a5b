package com.intellij.framework.detection;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.framework.detection.FrameworkDetectionContext: only what this project calls, see stubs/README.md. */
public abstract class FrameworkDetectionContext {
  /** The project the files are detected in, or null outside a project. */
  public abstract Project getProject();
}
