/*
 * Builds the web server browser tool window and decides per project whether it is offered. That
 * choice is stored as a project property: it defaults to true when any server is returned by
 * getServers(true), and it is saved as true once content is created. getWebServerToolWindow
 * registers the window on demand and fills it the same way. The factory holds one
 * HiddenPathsManager, shared by every panel it creates and by addHiddenPath and removeHiddenPath.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowEP;
import com.intellij.openapi.wm.ToolWindowFactory;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.openapi.wm.ex.ToolWindowEx;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentFactory;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

public class WebServerToolWindowFactory implements ToolWindowFactory, Condition<Project>, DumbAware {
  public static final String SERVER_BROWSER_TOOLWINDOW = WDBundle.message("web.server.browser");
  private static final String STATE_KEY = "WebServerToolWindowFactoryState";
  private HiddenPathsManager myHiddenPathsManager = new HiddenPathsManager();

  /**
   * Returns the instance the platform created from the tool window extension point, so callers
   * reach the same HiddenPathsManager as the panels; null when no extension uses this class.
   */
  public static WebServerToolWindowFactory getInstance() {
    ToolWindowEP[] eps = ToolWindowEP.EP_NAME.getExtensions();
    for (ToolWindowEP ep : eps) {
      if (ep.factoryClass.equals(WebServerToolWindowFactory.class.getName())) {
        return (WebServerToolWindowFactory) ep.getToolWindowFactory();
      }
    }
    return null;
  }

  public void createToolWindowContent(Project project, ToolWindow toolWindow) {
    toolWindow.setAvailable(true, null);
    // Persisting true means value() keeps returning true for this project after the window has
    // once been filled.
    WebServerToolWindowFactory.setAvailable(project, true);
    WebServerToolWindowPanel component = new WebServerToolWindowPanel(project, myHiddenPathsManager);
    component.installGearActions((ToolWindowEx)toolWindow);
    Content content = ContentFactory.SERVICE.getInstance().createContent(component, "", false);
    // The panel is disposed together with its content.
    content.setDisposer(component);
    toolWindow.getContentManager().addContent(content);
  }

  /**
   * Boolean.valueOf yields true only for "true" in any case; any other stored string, or null,
   * hides the window.
   */
  public boolean value(Project project) {
    final PropertyProvider provider = getAvailabilityStateProvider(project);
    final String val = provider.readValue();
    return Boolean.valueOf(val);
  }

  private static PropertyProvider getAvailabilityStateProvider(Project project) {
    // This only computes the default handed to PropertyProvider; a stored value is what value()
    // reads.
    final boolean defaultState = (WebServersConfigManager.getInstance().getServers(true).size() > 0);
    return new PropertyProvider(project, STATE_KEY, String.valueOf(defaultState));
  }

  public static void setAvailable(final Project project, final boolean state) {
    getAvailabilityStateProvider(project).saveValue(String.valueOf(state));
  }

  public ToolWindow getWebServerToolWindow(final Project project) {
    ToolWindowManager mgr = ToolWindowManager.getInstance(project);
    ToolWindow tw = mgr.getToolWindow(SERVER_BROWSER_TOOLWINDOW);
    if (tw == null) {
      // A window registered here has no content yet, so it is filled at once through
      // createToolWindowContent.
      tw = mgr.registerToolWindow(SERVER_BROWSER_TOOLWINDOW, true, ToolWindowAnchor.RIGHT, project, true);
      createToolWindowContent(project, tw);
    }
    tw.setAvailable(true, null);
    return tw;
  }

  public void addHiddenPath(WebServerConfig server, String path) {
    // These go through the shared manager, so every panel built by this factory uses the same
    // hidden paths.
    myHiddenPathsManager.addHiddenPath(server, path);
  }

  public void removeHiddenPath(WebServerConfig server, String path) {
    myHiddenPathsManager.removeHiddenPath(server, path);
  }
}
