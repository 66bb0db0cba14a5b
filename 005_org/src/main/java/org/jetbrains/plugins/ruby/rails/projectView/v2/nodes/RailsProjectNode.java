/*
 * Root of the Rails project view, listing one RailsModuleNode for every module that RailsUtil
 * reports as having Rails support. It is always expanded. Children are rebuilt on each getChildren
 * call, in the order of the returned module array. The module and module-group hooks go through
 * createTreeNode with RailsProjectNode as the class, and may throw the reflection exceptions it
 * declares. Sorting uses DEFAULT_NODE.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.projectView.impl.ModuleGroup;
import com.intellij.ide.projectView.impl.nodes.AbstractProjectNode;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.RailsUtil;

public class RailsProjectNode extends AbstractProjectNode
    implements RailsNodeDescriptor {

  public RailsProjectNode(final Project project, ViewSettings viewSettings) {
    super(project, project, viewSettings);
  }

  @Override
  @NotNull
  public Collection<? extends AbstractTreeNode> getChildren() {
    // A project with no Rails-enabled modules yields an empty child list.
    Module[] modules = RailsUtil.getAllModulesWithRailsSupport(myProject);
    List<RailsModuleNode> nodes = new ArrayList<>();
    for (Module module : modules) {
      nodes.add(new RailsModuleNode(module, getSettings()));
    }

    return nodes;
  }

  @Override
  public boolean isAlwaysExpand() {
    // Always expanded, so the module nodes are visible without the user opening the root.
    return true;
  }

  @Override
  protected AbstractTreeNode createModuleGroup(final Module module) throws InvocationTargetException, NoSuchMethodException,
                                                                           InstantiationException, IllegalAccessException {
    // Builds the node reflectively from the class and the given arguments, which is why the
    // reflection exceptions are declared.
    return createTreeNode(RailsProjectNode.class, getProject(), module, getSettings());
  }

  @Override
  protected AbstractTreeNode createModuleGroupNode(final ModuleGroup moduleGroup) throws InvocationTargetException, NoSuchMethodException,
                                                                           InstantiationException, IllegalAccessException {
    return createTreeNode(RailsProjectNode.class, getProject(), moduleGroup, getSettings());
  }


  @Override
  @Nullable
  @NonNls
  public Condition<AnAction> getPreselectNewActionCondition() {
    return null;
  }


  @Override
  @NotNull
  public SortInfo getSortInformation() {
    return SortInfo.DEFAULT_NODE;
  }

  @Override
  public boolean canDelete() {
    return true;
  }

  @Override
  public int getWeight() {
    // DEFAULT_NODE gives weight 0 and type sort weight Integer.MAX_VALUE in either mode.
    return getSortInformation().getWeight();
  }

  @Override
  public int getTypeSortWeight(final boolean sortByType) {
    return getSortInformation().getTypeSortWeight(sortByType);
  }
}
