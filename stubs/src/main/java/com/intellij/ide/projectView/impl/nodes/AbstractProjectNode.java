// Stand-in for the host's com.intellij.ide.projectView.impl.nodes.AbstractProjectNode: the root node of a project view.
package com.intellij.ide.projectView.impl.nodes;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ProjectViewNode;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.projectView.impl.ModuleGroup;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class AbstractProjectNode extends ProjectViewNode<Project> {
  protected AbstractProjectNode(Project project, Project value, ViewSettings settings) {
    super(project, value, settings);
  }

  protected abstract AbstractTreeNode createModuleGroup(Module module)
    throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException;

  protected abstract AbstractTreeNode createModuleGroupNode(ModuleGroup moduleGroup)
    throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException;

  /** A node of nodeClass made by its (Project, value's type, ViewSettings) constructor. */
  protected AbstractTreeNode createTreeNode(Class<? extends AbstractTreeNode> nodeClass, Project project, Object value, ViewSettings settings)
    throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
    for (Constructor<?> constructor : nodeClass.getConstructors()) {
      final Class<?>[] types = constructor.getParameterTypes();
      if (types.length == 3 && types[0].isInstance(project) && types[1].isInstance(value)) {
        return (AbstractTreeNode)constructor.newInstance(project, value, settings);
      }
    }
    throw new NoSuchMethodException(nodeClass.getName() + ": no constructor for " + value);
  }

  @Override
  public void update(PresentationData presentation) {
    final Project project = getValue();
    if (project != null) presentation.setPresentableText(project.getName());
  }

  @Override
  public boolean contains(VirtualFile file) {
    return false;
  }
}
