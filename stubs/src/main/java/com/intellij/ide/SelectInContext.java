// Stand-in for the host's com.intellij.ide.SelectInContext: what a "select in" request starts from.
package com.intellij.ide;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public interface SelectInContext {
  Project getProject();
  VirtualFile getVirtualFile();
  Object getSelectorInFile();
}
