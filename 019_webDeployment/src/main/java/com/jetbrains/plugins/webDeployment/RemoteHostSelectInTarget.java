/*
 * Offers the remote server browser as a "Select In" destination. A file qualifies when a deploy
 * path for it can be found. Selecting opens the server browser tool window and selects that path
 * in its first content panel. canSelect also records the default server's name, and toString uses
 * that name as the label, so the label follows the most recent canSelect call.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.ide.SelectInContext;
import com.intellij.ide.SelectInTarget;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.ui.content.Content;
import com.jetbrains.plugins.webDeployment.actions.PublishActionUtil;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.WebServerToolWindowFactory;
import com.jetbrains.plugins.webDeployment.ui.WebServerToolWindowPanel;

import org.jetbrains.annotations.Nullable;

public class RemoteHostSelectInTarget implements SelectInTarget, DumbAware {
  /**
   * Name from the default server pair as read by the latest canSelect; it is null before any check
   * or when the pair holds no name, and toString then falls back to the generic browser label.
   */
  @Nullable private String myActiveServerName = null;

  public boolean canSelect(SelectInContext context) {
    // The name is refreshed before the path check, so the label is current even when the file
    // turns out not to be selectable.
    myActiveServerName = PublishConfig.getInstance(context.getProject()).getDefaultServerIdAndName().second;
    return findDeployPath(context) != null;
  }

  @Nullable
  public String getActiveServerName() {
    return myActiveServerName;
  }

  public String toString() {
    return myActiveServerName == null ? WDBundle.message("web.server.browser") : WDBundle.message("remote.host.0", myActiveServerName);
  }

  @Nullable
  private static WebServerConfig.RemotePath findDeployPath(SelectInContext context) {
    // canSelect and selectIn both use this lookup; the third argument is passed through as true.
    return PublishActionUtil.findDeployPathFor(context.getVirtualFile(), context.getProject(), true);
  }

  public void selectIn(SelectInContext context, boolean requestFocus) {
    final WebServerConfig.RemotePath deployPath = findDeployPath(context);
    // This relies on the caller having confirmed canSelect for the same context.
    assert deployPath != null;
    final ToolWindow toolWindow = WebServerToolWindowFactory.getInstance().getWebServerToolWindow(context.getProject());
    // The work is wrapped in a runnable so it can run once the tool window is activated when focus
    // is wanted, or at once otherwise. If the window, its first content or the panel is missing,
    // it ends quietly.
    final Runnable runnable = new Runnable() {
      public void run() {
        Content content = toolWindow == null ? null : toolWindow.getContentManager().getContent(0);
        WebServerToolWindowPanel view = content == null ? null : (WebServerToolWindowPanel) content.getComponent();
        if (view == null) return;
        view.selectInDefaultServer(deployPath);
      }
    };
    if (requestFocus) {
      toolWindow.activate(runnable);
    }
    else {
      runnable.run();
    }
  }

  public String getToolWindowId() {
    return WebServerToolWindowFactory.SERVER_BROWSER_TOOLWINDOW;
  }

  public String getMinorViewId() {
    return null;
  }

  /**
   * Ordering weight of this target among the Select In targets.
   */
  public float getWeight() {
    return 2;
  }
}
