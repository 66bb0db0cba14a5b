/*
 * Opens the IDE settings dialog for the event's project, selecting the Ruby SDK page by its
 * localized display name.
 */
package org.jetbrains.plugins.ruby.gem.module.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.Project;

import org.jetbrains.plugins.ruby.RBundle;

public class ShowRubyIdeSdkConfigurable extends AnAction {

  public void actionPerformed(final AnActionEvent e) {
    final Project project = PlatformDataKeys.PROJECT.getData(e.getDataContext());
    // Without a project in the data context there is no dialog to show, so the action does
    // nothing.
    if (project == null) return;
    ShowSettingsUtil.getInstance().showSettingsDialog(project, RBundle.message("ruby.ide.sdk.configurable.name"));
  }
}
