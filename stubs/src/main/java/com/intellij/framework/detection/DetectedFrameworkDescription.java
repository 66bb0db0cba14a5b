package com.intellij.framework.detection;

import com.intellij.openapi.roots.ModifiableModelsProvider;
import com.intellij.openapi.roots.ui.configuration.ModulesProvider;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.Collection;

/** Stand-in for com.intellij.framework.detection.DetectedFrameworkDescription: only what this project calls, see stubs/README.md. */
public abstract class DetectedFrameworkDescription {
  public abstract Collection<? extends VirtualFile> getRelatedFiles();
  public abstract String getSetupText();
  public abstract FrameworkDetector getDetector();
  public abstract void setupFramework(ModifiableModelsProvider modifiableModelsProvider, ModulesProvider modulesProvider);
  public abstract boolean equals(Object obj);
  public abstract int hashCode();
}
