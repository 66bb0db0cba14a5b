/*
 * Opens a file at a stored line when a console link is clicked.
 */
package org.jetbrains.plugins.ruby.ruby.run.filters;

import com.intellij.execution.filters.HyperlinkInfo;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.Nullable;

/** A link from console output to a line of a source file. */
public class OpenSrcFileHyperlinkInfo implements HyperlinkInfo {
  private final Project myProject;
  private final VirtualFile myFile;
  private final int myLine;

  /** line counts from 0. */
  public OpenSrcFileHyperlinkInfo(Project project, VirtualFile file, int line) {
    myProject = project;
    myFile = file;
    myLine = line;
  }

  /** Where the link leads, or null once the file is gone. */
  @Nullable
  public OpenFileDescriptor getDescriptor() {
    // Checked on every call, so a link to a deleted file does nothing instead of failing; the
    // column is always 0.
    return myFile != null && myFile.isValid() ? new OpenFileDescriptor(myProject, myFile, myLine, 0) : null;
  }

  /**
   * The project argument is not used; the one given at construction is. navigate(true) asks for
   * focus.
   */
  public void navigate(Project project) {
    OpenFileDescriptor descriptor = getDescriptor();
    if (descriptor != null) descriptor.navigate(true);
  }
}
