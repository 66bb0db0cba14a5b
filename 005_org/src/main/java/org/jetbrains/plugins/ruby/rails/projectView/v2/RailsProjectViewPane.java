/*
 * Supplies a project view pane titled "Rails" whose tree starts at a RailsProjectNode for the
 * project; everything beneath is produced by that node.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.projectView.impl.AbstractProjectViewPane;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;

import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsProjectNode;

/** The Rails project view: the pane showing Rails applications by their parts (controllers, models, views ...). */
public class RailsProjectViewPane extends AbstractProjectViewPane {
  /** The data key under which the Rails view gives itself to the actions run in it. */
  public static final com.intellij.openapi.actionSystem.DataKey<RailsProjectViewPane> RAILS_VIEW =
    com.intellij.openapi.actionSystem.DataKey.create("RAILS_VIEW");

  public RailsProjectViewPane(Project project) {
    // The superclass keeps the project as myProject, which createRoot hands to the root node.
    super(project);
  }

  @Override
  public String getTitle() {
    return "Rails";
  }

  /** The project, its Rails modules under it, each with its application's parts. */
  @Override
  public AbstractTreeNode createRoot() {
    // Each call builds a new root node with a fresh ViewSettings holding its defaults.
    return new RailsProjectNode(myProject, new ViewSettings());
  }
}
