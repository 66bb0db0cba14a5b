/*
 * Controls whether Rails actions are shown in the UI.
 */
package org.jetbrains.plugins.ruby.rails.actions;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.project.Project;

import org.jetbrains.plugins.ruby.rails.RailsUtil;

public class RailsActionsUtil {
  private RailsActionsUtil() {
  }

  public static void setRailsActionVisibility(DataContext dataContext, Presentation presentation) {
    Project project = PlatformDataKeys.PROJECT.getData(dataContext);
    // An action is hidden when the context has no project, or when the project has no module with
    // Rails support.
    presentation.setVisible(project != null && RailsUtil.getAllModulesWithRailsSupport(project).length > 0);
  }
}
