/*
 * Turns items dropped on the diagram into Ruby containers. A project view node is accepted when it
 * points to a class or module, and a Ruby file is accepted when it has a top-level class or
 * module. wrapToModelObject turns a node into its single element and a file into all its top-level
 * classes followed by its modules.
 */
package com.intellij.diagram.ruby;

import com.intellij.diagram.extras.providers.DiagramDnDProvider;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;

public class RubyUmlDnDSupport implements DiagramDnDProvider<RContainer> {
  public RubyUmlDnDSupport() {
  }

  public boolean isAcceptedForDnD(Object o, Project project) {
    if (o instanceof NodeId) {
      PsiElement element = ((NodeId)o).getPsiElement();
      return element instanceof RClass || element instanceof RModule;
    } else if (o instanceof RFile) {
         return !RContainerUtil.getTopLevelClasses((RContainer)o).isEmpty() || !RContainerUtil.getTopLevelModules((RContainer)o).isEmpty();
    }
         return false;

  }

  @Override
  public RContainer[] wrapToModelObject(Object o, Project project) {
    if (o instanceof NodeId) {
      // Relies on isAcceptedForDnD having run first. The cast holds only for nodes that point at a
      // class or module, and any non-node object is cast to RContainer below.
      return new RContainer[]{(RContainer)((NodeId)o).getPsiElement()};
    }
    List<RClass> classes = RContainerUtil.getTopLevelClasses((RContainer)o);
    List<RModule> modules = RContainerUtil.getTopLevelModules((RContainer)o);
    List<RContainer> all = new ArrayList();
    all.addAll(classes);
    all.addAll(modules);
    return all.toArray(new RContainer[all.size()]);
  }
}
