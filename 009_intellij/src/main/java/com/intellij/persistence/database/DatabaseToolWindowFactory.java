/*
 * Creates the database tool window's content: a DatabaseView wrapped in a single content tab,
 * whose disposal also disposes the view.
 */
package com.intellij.persistence.database;

import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowFactory;
import com.intellij.openapi.wm.ex.ToolWindowEx;
import com.intellij.persistence.database.view.DatabaseView;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentFactory;
import com.intellij.ultimate.PluginVerifier;
import com.intellij.ultimate.UltimateVerifier;

/** Written from its callers in this project: only the members that they use. Fills the database tool window with a DatabaseView. */
public class DatabaseToolWindowFactory implements ToolWindowFactory, DumbAware {
  public DatabaseToolWindowFactory(UltimateVerifier verifier) {
    // The plugin is checked with the injected verifier before the factory does anything else.
    PluginVerifier.verifyUltimatePlugin(verifier);
  }

  /** The view becomes the content's disposer, which is how DatabaseView finds it again. */
  public void createToolWindowContent(Project project, ToolWindow toolWindow) {
    DatabaseView view = new DatabaseView(project);
    // Extra window setup applies only to the extended tool window type; other ToolWindow
    // implementations get the view without it.
    if (toolWindow instanceof ToolWindowEx) view.setupToolWindow((ToolWindowEx)toolWindow);
    // No display name is given for the content.
    Content content = ContentFactory.SERVICE.getInstance().createContent(view, null, false);
    content.setDisposer(view);
    toolWindow.getContentManager().addContent(content);
  }
}
