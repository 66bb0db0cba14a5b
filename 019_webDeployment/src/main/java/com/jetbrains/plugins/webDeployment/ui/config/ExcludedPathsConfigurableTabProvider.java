/*
 * Keeps each server's excluded path list while the deployment settings are edited, and moves those
 * lists between the project's PublishConfig and a SharedDataHolder that every tab this provider
 * creates also receives. reset fills the holder with one list per server read from PublishConfig.
 * The server callbacks copy, compare and remove entries by server id, isModified compares the
 * holder with the stored data, and apply writes the whole map back. Each data method reads the map
 * from the holder, so reset has to run before them, and all of them do nothing for a null or
 * default project, where createTab gives a stub tab instead.
 */
package com.jetbrains.plugins.webDeployment.ui.config;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Key;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.ExcludedPath;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExcludedPathsConfigurableTabProvider implements DeploymentConfigurableTabProvider {
  /**
   * Holder passed to every tab this provider creates, so the tab and the provider read and change
   * the same map, and listeners on EXCLUDED_PATHS hear each reset.
   */
  private final SharedDataHolder mySharedData = new SharedDataHolder();

  /**
   * Key to the map from server id to that server's excluded paths, put into the holder by reset.
   */
  public static final Key<Map<String, List<ExcludedPath>>> EXCLUDED_PATHS = Key.create(
    "excluded.paths.from.mappings.key");

  public DeploymentConfigurableTab createTab(@Nullable final Project project,
                                             ServerStateProvider serverStateProvider) {
    if (project == null || project.isDefault()) {
      return new DeploymentConfigurableTabStub(ExcludedPathsConfigurableTab.TITLE, 2,
                                               WDBundle.message("excluded.paths.tab.stub.text"));
    }
    return new ExcludedPathsConfigurableTab(project, serverStateProvider, mySharedData);
  }

  @Override
  public void copyData(final Project project, WebServerConfig from, WebServerConfig to) {
    if (project == null || project.isDefault()) return;
    // The same list object is stored under the new id, so both servers refer to one list in the
    // map until one of the entries is replaced.
    getExcludedPaths().put(to.getId(), getExcludedPaths().get(from.getId()));
  }

  @Override
  public boolean dataIsEqual(Project project, WebServerConfig o1, WebServerConfig o2) {
    if (project == null || project.isDefault()) return true;
    List<ExcludedPath> ex1 = getExcludedPaths().get(o1.getId());
    List<ExcludedPath> ex2 = getExcludedPaths().get(o2.getId());
    return Comparing.equal(ex1, ex2);
  }

  @Override
  public boolean isModified(Project project) {
    if (project == null || project.isDefault()) {
      return false;
    }

    PublishConfig config = PublishConfig.getInstance(project);

    final Map<String, List<ExcludedPath>> currentExcludedPaths = getExcludedPaths();
    final Map<String, List<ExcludedPath>> originalExcludedPaths = config.getAllExcludedPaths();

    // A different number of servers means one was added or removed. Otherwise each current id must
    // exist in the stored map with the same paths in the same order; for example, stored {a:[x]}
    // against current {b:[x]} has equal size but fails the lookup for b.
    if (originalExcludedPaths.size() != currentExcludedPaths.size()) return true;
    for (String serverId : currentExcludedPaths.keySet()) {
      List<ExcludedPath> pathList = originalExcludedPaths.get(serverId);
      if (pathList == null) return true;
      if (!Comparing.equal(pathList.toArray(), currentExcludedPaths.get(serverId).toArray())) return true;
    }
    return false;
  }

  @Override
  public void onItemCreated(Project project, WebServerConfig newItem, List<WebServerConfig> currentItems) {
  }

  @Override
  public void onItemDeleted(Project project, WebServerConfig item, List<WebServerConfig> currentItems) {
    if (project == null || project.isDefault()) return;

    getExcludedPaths().remove(item.getId());
  }

  @Override
  public boolean isDisplayInBold(Project project, WebServerConfig item) {
    return false;
  }

  public void reset(Project project) {
    if (project == null || project.isDefault()) return;

    PublishConfig publishConfig = PublishConfig.getInstance(project);
    Map<String, List<ExcludedPath>> excludedPaths = new HashMap<String, List<ExcludedPath>>();
    // Only the servers returned here get an entry, each keyed by its id.
    for (WebServerConfig server : WebServersConfigManager.getInstance().getServers(false)) {
      excludedPaths.put(server.getId(), publishConfig.getExcludedPaths(server.getId()));
    }
    mySharedData.putUserData(EXCLUDED_PATHS, excludedPaths);
  }

  public void apply(Project project) {
    if (project == null || project.isDefault()) return;

    PublishConfig config = PublishConfig.getInstance(project);
    config.setExcludedPaths(getExcludedPaths());
  }

  @NotNull
  private Map<String, List<ExcludedPath>> getExcludedPaths() {
    return mySharedData.getUserData(EXCLUDED_PATHS);
  }

  public void createActions(boolean fromPopup,
                            Project project,
                            ArrayList<AnAction> result,
                            final Computable<WebServerConfig> selectionProvider,
                            Runnable updater) {
  }
}
