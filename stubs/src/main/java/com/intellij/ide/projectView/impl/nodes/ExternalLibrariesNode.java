// Stand-in for the host's com.intellij.ide.projectView.impl.nodes.ExternalLibrariesNode: the "External Libraries" node; the stand-in has no libraries.
package com.intellij.ide.projectView.impl.nodes;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ProjectViewNode;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class ExternalLibrariesNode extends ProjectViewNode<String> {
  public ExternalLibrariesNode(Project project, ViewSettings settings) {
    super(project, "External Libraries", settings);
  }

  @Override
  public void update(PresentationData presentation) {
    presentation.setPresentableText(getValue());
  }

  /** Whether file is a library file; the stand-in has none. */
  @Override
  public boolean contains(VirtualFile file) {
    return false;
  }
}
