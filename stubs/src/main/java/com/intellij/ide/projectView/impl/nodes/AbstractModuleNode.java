// Stand-in for the host's com.intellij.ide.projectView.impl.nodes.AbstractModuleNode: the project view node of a module.
package com.intellij.ide.projectView.impl.nodes;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ProjectViewNode;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class AbstractModuleNode extends ProjectViewNode<Module> {
  protected AbstractModuleNode(Project project, Module module, ViewSettings settings) {
    super(project, module, settings);
  }

  @Override
  public void update(PresentationData presentation) {
    final Module module = getValue();
    if (module != null) presentation.setPresentableText(module.getName());
  }

  /** Whether file lies in the module's content. */
  @Override
  public boolean contains(VirtualFile file) {
    final Module module = getValue();
    return module != null && ModuleRootManager.getInstance(module).getFileIndex().isInContent(file);
  }
}
