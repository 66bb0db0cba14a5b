/*
 * Decides whether a file takes part in problem highlighting: directories and files of other types
 * are excluded, ActionScript, MXML and FXG files count only when inside the project's source
 * roots, and JavaScript files count unless the file type manager marks them ignored.
 */
package com.intellij.lang.javascript.highlighting;

import com.intellij.lang.javascript.ActionScriptFileType;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * Holds its project in order to consult that project's file index for source-root checks.
 */
public class JSProblemFileHighlightFilter implements Condition<VirtualFile> {
  private final Project myProject;

  public JSProblemFileHighlightFilter(final Project project) {
    myProject = project;
  }

  public boolean value(final VirtualFile file) {
    FileTypeManager fileTypeManager = FileTypeManager.getInstance();

    if (file.isDirectory()) return false;
    final FileType fileType = file.getFileType();
    if (fileType == ActionScriptFileType.INSTANCE || JavaScriptSupportLoader.isMxmlOrFxgFile(file)) {
      if (!ProjectRootManager.getInstance(myProject).getFileIndex().isInSource(file)) return false;
    } else if (fileType == JavaScriptSupportLoader.JAVASCRIPT) {
      if (fileTypeManager.isFileIgnored(file)) return false;
    } else {
      return false;
    }

    return true;
  }
}
