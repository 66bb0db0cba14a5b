// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.fileEditor.OpenFileDescriptor: only what this project calls, see stubs/README.md. */
public class OpenFileDescriptor {
  public OpenFileDescriptor() {}
  public OpenFileDescriptor(Project p0, VirtualFile p1) {}
  public void navigate(boolean p0) { }
}
