/*
 * Keeps the default deployment server and each server's path mappings in a SharedDataHolder while
 * the settings are edited, and moves them between that holder and the project's PublishConfig.
 * reset loads both values, isModified compares them with the stored config and apply writes them
 * back, so reset must run before any method that reads the holder. The server list callbacks keep
 * the mapping map in step with added, copied and deleted servers, and pick a new default when the
 * current one is deleted. The provider also adds a "use as default" action and shows the default
 * server in bold. A null or default project gets a stub tab and does nothing.
 */
package com.jetbrains.plugins.webDeployment.ui.config.mappings;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;
import com.jetbrains.plugins.webDeployment.ui.config.DeploymentConfigurableTab;
import com.jetbrains.plugins.webDeployment.ui.config.DeploymentConfigurableTabProvider;
import com.jetbrains.plugins.webDeployment.ui.config.DeploymentConfigurableTabStub;
import com.jetbrains.plugins.webDeployment.ui.config.SharedDataHolder;

import icons.WebDeploymentIcons;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MappingsConfigurableTabProvider implements DeploymentConfigurableTabProvider {
  /**
   * Holds the default server as a pair of id and name; both parts are null once a deletion leaves
   * no server.
   */
  public static final Key<Pair<String, String>> DEFAULT_SERVER = Key.create("default_server");
  /**
   * Maps each server id to its list of path mappings.
   */
  public static final Key<Map<String, List<DeploymentPathMapping>>> MAPPINGS = Key.create("mappings");

  private final SharedDataHolder mySharedData = new SharedDataHolder();

  public DeploymentConfigurableTab createTab(Project project, ServerStateProvider serverStateProvider) {
    if (project == null || project.isDefault()) {
      return new DeploymentConfigurableTabStub(MappingsConfigurableTab.TITLE, MappingsConfigurableTab.INDEX,
                                               WDBundle.message("mappings.tab.stub.text"));
    }
    return new MappingsConfigurableTab(project, serverStateProvider, mySharedData);
  }
  
  public void reset(Project project) {
    if (project == null || project.isDefault()) return;

    final PublishConfig publishConfig = PublishConfig.getInstance(project);

    // Setting DEFAULT_SERVER and then MAPPINGS sends a change event to the listeners of each key
    // in turn.
    mySharedData.putUserData(DEFAULT_SERVER, publishConfig.getDefaultServerIdAndName());
    final Map<String, List<DeploymentPathMapping>> mappings = new HashMap<String, List<DeploymentPathMapping>>();
    for (WebServerConfig server : WebServersConfigManager.getInstance().getServers(false)) {
      mappings.put(server.getId(), publishConfig.getPathMappings(server.getId()));
    }
    mySharedData.putUserData(MAPPINGS, mappings);
  }

  public void apply(Project project) {
    if (project == null || project.isDefault()) return;

    final Pair<String,String> idAndName = getDefaultServer();
    PublishConfig config = PublishConfig.getInstance(project);
    config.setDefaultServerIdAndName(idAndName.getFirst(), idAndName.getSecond());
    config.setPathMappings(getMappings());
  }

  public boolean isModified(Project project) {
    if (project == null || project.isDefault()) return false;

    final PublishConfig config = PublishConfig.getInstance(project);
    // Pair equality checks both id and name, so renaming the default server also counts as a
    // change.
    if (!getDefaultServer().equals(config.getDefaultServerIdAndName())) return true;
    final Map<String, List<DeploymentPathMapping>> currentMappings = getMappings();
    final Map<String, List<DeploymentPathMapping>> originalMappings = config.getAllPathMappings();
    // Same rule as for excluded paths: the sizes must match, and every current server id must have
    // a stored list with equal elements in the same order.
    if (originalMappings.size() != currentMappings.size()) return true;
    for (String serverId : currentMappings.keySet()) {
      final List<DeploymentPathMapping> m = originalMappings.get(serverId);
      if (m == null) return true;
      if (!Comparing.equal(m.toArray(), currentMappings.get(serverId).toArray())) return true;
    }
    return false;
  }

  private Pair<String,String> getDefaultServer() {
    return mySharedData.getUserData(DEFAULT_SERVER);
  }

  private Map<String, List<DeploymentPathMapping>> getMappings() {
    return mySharedData.getUserData(MAPPINGS);
  }

  @Override
  public void copyData(Project project, WebServerConfig from, WebServerConfig to) {
    if (project == null || project.isDefault()) return;

    getMappings().put(to.getId(), getMappings().get(from.getId()));
  }

  @Override
  public boolean dataIsEqual(Project project, WebServerConfig o1, WebServerConfig o2) {
    if (project == null || project.isDefault()) return true;

    List<DeploymentPathMapping> m1 = getMappings().get(o1.getId());
    List<DeploymentPathMapping> m2 = getMappings().get(o2.getId());
    return Comparing.equal(m1, m2);
  }

  @Override
  public void onItemCreated(Project project, WebServerConfig newItem, List<WebServerConfig> currentItems) {
    if (project == null || project.isDefault()) return;

    final ArrayList<DeploymentPathMapping> mappings = new ArrayList<DeploymentPathMapping>();
    // A new server starts with the default mappings that PublishConfig supplies for the project
    // instead of an empty list.
    PublishConfig.addDefaultMappings(project, mappings);
    getMappings().put(newItem.getId(), mappings);
    // When currentItems is empty, the new server becomes the default.
    if (currentItems.isEmpty()) {
      mySharedData.putUserData(DEFAULT_SERVER, Pair.create(newItem.getId(), newItem.getName()));
    }
  }

  @Override
  public void onItemDeleted(Project project, WebServerConfig item, List<WebServerConfig> currentItems) {
    if (project == null || project.isDefault()) return;

    // Deleting a server that is not the default leaves the default alone. Deleting the default
    // promotes the remaining server whose name sorts first, so among "prod" and "dev" it picks
    // "dev".
    if (Comparing.equal(getDefaultServer().first, item.getId())) {
      if (!currentItems.isEmpty()) {
        List<WebServerConfig> sorted = new ArrayList<WebServerConfig>(currentItems);
        Collections.sort(sorted, new Comparator<WebServerConfig>() {
          @Override
          public int compare(WebServerConfig o1, WebServerConfig o2) {
            return o1.getName().compareTo(o2.getName());
          }
        });
        final WebServerConfig firstServer = sorted.iterator().next();
        mySharedData.putUserData(DEFAULT_SERVER, Pair.create(firstServer.getId(), firstServer.getName()));
      }
      else {
        // With nothing left, the default becomes a pair of two nulls rather than null itself, so
        // later reads of getDefaultServer().first still work.
        mySharedData.putUserData(DEFAULT_SERVER, Pair.<String, String>create(null, null));
      }
    }

    getMappings().remove(item.getId());
  }

  @Override
  public boolean isDisplayInBold(Project project, WebServerConfig item) {
    if (project == null || project.isDefault()) return false;
    return Comparing.equal(getDefaultServer().first, item.getId());
  }

  @Override
  public void createActions(boolean fromPopup,
                            final Project project,
                            ArrayList<AnAction> result,
                            final Computable<WebServerConfig> selectionProvider,
                            final Runnable updater) {
    if (project == null || project.isDefault()) return;

    result.add(new DumbAwareAction(
      WDBundle.message("use.as.default.action.text"),
      WDBundle.message("use.as.default.action.description"),
      WebDeploymentIcons.DefaultServer) {
          public void update(AnActionEvent e) {
            final Pair<String,String> idAndName = getDefaultServer();
            final WebServerConfig item = selectionProvider.compute();
            // The action is enabled only when a server is selected and that server is not already
            // the default.
            boolean enabled = item != null && !Comparing.equal(item.getId(), idAndName.first);
            // In a popup the action is hidden when it is not available; elsewhere it stays visible
            // but disabled.
            if (fromPopup) e.getPresentation().setVisible(enabled);
            else e.getPresentation().setEnabled(enabled);
          }

          public void actionPerformed(AnActionEvent e) {
            WebServerConfig item = selectionProvider.compute();
            // Only the shared holder changes here; PublishConfig gets the new default when apply
            // runs.
            mySharedData.putUserData(DEFAULT_SERVER, Pair.create(item.getId(), item.getName()));
            updater.run();
          }
        });
  }
}
