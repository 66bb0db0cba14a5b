/*
 * Write-access policy that marks JavaScript files inside library source or class roots as not
 * writable, unless the same file also belongs to project content. requestWriting returns an empty
 * collection for any input, so the decision lies in isPotentiallyWritable.
 */
package com.intellij.lang.javascript.library;

import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.WritingAccessProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JSLibraryWritingAccessProvider extends WritingAccessProvider {

  private final Project myProject;

  public JSLibraryWritingAccessProvider(final Project project) {
    myProject = project;
  }

  @NotNull
  @Override
  public Collection<VirtualFile> requestWriting(VirtualFile... files) {
    return Collections.emptyList();
  }

  @Override
  public boolean isPotentiallyWritable(@NotNull VirtualFile file) {
    final FileType fileType = file.getFileType();
    if (fileType != JavaScriptSupportLoader.JAVASCRIPT) {
      return true; // non-js files stay writable, even inside .js libraries
    }

    final ProjectFileIndex fileIndex = ProjectRootManager.getInstance(myProject).getFileIndex();

    // A file counts as read-only only when it is in a library root and outside content. For
    // example, a .js file under a library root that is also module content stays writable.
    return !(fileIndex.isInLibrarySource(file) ||
             fileIndex.isInLibraryClasses(file)) || fileIndex.isInContent(file);
  }
}
