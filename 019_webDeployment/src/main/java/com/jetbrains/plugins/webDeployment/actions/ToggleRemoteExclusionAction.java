/*
 * Marks selected remote files in a server browser as excluded from download for one server, or
 * removes that exclusion. The remote items, server config and publish config all come from the
 * event's data context. The action is enabled only when the first selected item either lies under
 * a deployment mapping or is already excluded. An item counts as selected when its presentable
 * path is excluded by name, or when the nearest-mapping lookup finds no mapping and its Boolean
 * flag is TRUE. setSelected adds or removes remote ExcludedPath entries, saves the server's list
 * after each item, then broadcasts excludedPathsChanged and refreshes the affected paths in the
 * server tree from a background task.
 */
package com.jetbrains.plugins.webDeployment.actions;

import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.progress.PerformInBackgroundOption;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Pair;
import com.intellij.util.ui.EmptyIcon;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.DistinctRootsCollections;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.WebDeploymentTopics;
import com.jetbrains.plugins.webDeployment.actions.createproject.ServerTreeForm;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.ExcludedPath;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTree;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;

import org.apache.commons.vfs2.FileObject;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ToggleRemoteExclusionAction extends ToggleAction implements DumbAware {
  /**
   * The icon may be null; the no-argument constructor passes null.
   */
  public ToggleRemoteExclusionAction(@Nullable Icon icon) {
    super(WDBundle.message("excluded.from.download.action.title"),
          WDBundle.message("exclude.path.action.description"),
          icon);
  }

  public ToggleRemoteExclusionAction() {
    this(null);
  }

  public void update(AnActionEvent event) {
    super.update(event);
    FileObject[] remoteFiles = WebDeploymentDataKeys.REMOTE_ITEMS.getData(event.getDataContext());
    Presentation presentation = event.getPresentation();
    String place = event.getPlace();

    // Only the first selected item decides enablement and text; the rest of the selection is not
    // inspected.
    if (remoteFiles == null || remoteFiles.length == 0) {
      setEnabled(presentation, false, place);
    } else {
      WebServerConfig serverConfig = WebDeploymentDataKeys.SERVER_CONFIG.getData(event.getDataContext());
      if (serverConfig == null) {
        setEnabled(presentation, false, place);
        return;
      }

      PublishConfig publishConfig = event.getData(WebDeploymentDataKeys.PUBLISH_CONFIG);
      boolean isPopupPlace = ActionPlaces.isPopupPlace(place);
      if (publishConfig == null) {
        setEnabled(presentation, false, place);
      } else if (publishConfig.getNearestMappingDeploy2Local(remoteFiles[0], false, serverConfig).getFirst() != null) {
        if (isPopupPlace) {
          presentation.setText(WDBundle.message("exclude.path.action.title"));
          presentation.setDescription(WDBundle.message("exclude.path.action.description"));
        }

        setEnabled(presentation, true, place);
      } else if (isPathExcluded(remoteFiles[0], publishConfig, serverConfig)) {
        if (isPopupPlace) {
          presentation.setText(WDBundle.message("remove.path.from.excluded.action.title"));
          presentation.setIcon(EmptyIcon.ICON_16);
          presentation.setDescription(WDBundle.message("remove.from.excluded.paths.action.description"));
        }

        setEnabled(presentation, true, place);
      } else {
        setEnabled(presentation, false, place);
      }
    }
  }

  /**
   * Popups hide disabled entries, while toolbars and other places keep them visible but disabled.
   */
  private static void setEnabled(Presentation presentation, boolean enabled, String place) {
    presentation.setEnabled(enabled);
    if (ActionPlaces.isPopupPlace(place)) presentation.setVisible(enabled);
  }

  /**
   * Returns true for a name-pattern match or for any remote entry of this server that is a parent
   * of the file; local entries are ignored. This is a different test from the one isSelected uses.
   */
  private static boolean isPathExcluded(FileObject remoteFile, PublishConfig publishConfig, WebServerConfig serverConfig) {
    if (publishConfig.isExcludedByName(serverConfig.getPresentablePath(remoteFile))) return true;

    for (ExcludedPath excludedPath : publishConfig.getExcludedPaths(serverConfig.getId())) {
      if (!excludedPath.isLocal()) {
        if (excludedPath.isParentForRemotePath(remoteFile.getName(), false, serverConfig)) return true;
      }
    }

    return false;
  }
  

  /**
   * Missing data makes the toggle read as unselected; like update, only files[0] is examined.
   */
  public boolean isSelected(AnActionEvent event) {
    WebServerConfig serverConfig = WebDeploymentDataKeys.SERVER_CONFIG.getData(event.getDataContext());

    PublishConfig publishConfig = event.getData(WebDeploymentDataKeys.PUBLISH_CONFIG);
    if (publishConfig == null || serverConfig == null) return false;

    FileObject[] files = WebDeploymentDataKeys.REMOTE_ITEMS.getData(event.getDataContext());
    if (files == null || files.length == 0) return false;

    if (publishConfig.isExcludedByName(serverConfig.getPresentablePath(files[0]))) return true;

    Pair<DeploymentPathMapping, Boolean> mapping = publishConfig.getNearestMappingDeploy2Local(files[0], false, serverConfig);

    return mapping.getFirst() == null && Boolean.TRUE == mapping.getSecond();
  }

  /**
   * With mounted-folder access, the mounted folder prefix is stripped from the presentable path,
   * using the server's case sensitivity; with protocol-based access, the file name's own path is
   * used directly.
   */
  private static WebServerConfig.RemotePath getRemotePathForMappings(FileObject file, WebServerConfig serverConfig) {
    String remotePathPresentation;
    if (!serverConfig.getFileTransferConfig().getAccessType().isProtocolBased()) {
      remotePathPresentation = DeploymentPathUtils.getPathRemainder(serverConfig.getFileTransferConfig().getMountedFolder(), serverConfig.getPresentablePath(file), serverConfig.isCaseSensitive());
    } else {
      remotePathPresentation = file.getName().getPath();
    }

    return new WebServerConfig.RemotePath(remotePathPresentation);
  }

  public void setSelected(AnActionEvent event, boolean state) {
    FileObject[] files = WebDeploymentDataKeys.REMOTE_ITEMS.getData(event.getDataContext());

    Iterable<FileObject> remoteItems;
    // DistinctRootsCollections with this isAncestor override yields only the selection's roots, so
    // a folder and its child produce one exclusion entry.
    if (state) {
      // On excluding we must exclude only roots. Child are excluded automatically.
      remoteItems = new DistinctRootsCollections.FileObjects(files) {
        protected boolean isAncestor(@NotNull FileObject ancestor, @NotNull FileObject fileObject) {
          // FileName.isAncestor is called on the descendant's name, so this returns true when
          // ancestor lies above fileObject.
          return fileObject.getName().isAncestor(ancestor.getName());
        }
      };
    } else {
      // On unexcluding we can only specify child (because unexcluding parent is undefined operation).
      // Unexclude each file one by one.
      remoteItems = Arrays.asList(files);
    }

    WebServerConfig serverConfig = WebDeploymentDataKeys.SERVER_CONFIG.getData(event.getDataContext());

    PublishConfig publishConfig = event.getData(WebDeploymentDataKeys.PUBLISH_CONFIG);

    boolean skippedSelectedByName = false;

    Project project = PlatformDataKeys.PROJECT.getData(event.getDataContext());

    // This one list is edited in place across all items and saved back through setExcludedPaths.
    List<ExcludedPath> excludedPaths = publishConfig.getExcludedPaths(serverConfig.getId());

    // Holds presentable paths; an empty list at the end means nothing changed, so no event is sent
    // and no refresh runs.
    List<String> pathsToRefresh = new ArrayList<String>();

    for (FileObject path : remoteItems) {
      
      Pair<DeploymentPathMapping, Boolean> mappingPair = publishConfig.getNearestMappingDeploy2Local(path, false, serverConfig);
      // This is the same test as isSelected, applied per item; items already in the requested
      // state are skipped.
      boolean isSelected = publishConfig.isExcludedByName(serverConfig.getPresentablePath(path)) ||
                           mappingPair.getFirst() == null && Boolean.TRUE == mappingPair.getSecond();

      if (isSelected == state) continue;

      if (state) {
        // The new entry stores the mapping-relative path from getRemotePathForMappings, while the
        // refresh list keeps the full presentable path.
        ExcludedPath newRemotePath = new ExcludedPath(getRemotePathForMappings(path, serverConfig).path, false);

        excludedPaths.add(newRemotePath);
        pathsToRefresh.add(serverConfig.getPresentablePath(path));
      } else {
        // An exclusion by name cannot be undone here; the flag triggers an info message after the
        // loop, but path entries are still searched.
        if (publishConfig.isExcludedByName(serverConfig.getPresentablePath(path))) {
          skippedSelectedByName = true;
        }

        // Finding nearest excluded path.
        ExcludedPath nearest = null;
        // Among remote entries covering the item, the deepest one wins: a candidate replaces
        // nearest when nearest is its parent. For example, with entries /a and /a/b both covering
        // /a/b/c, /a/b is kept.
        for (ExcludedPath excludedPath : excludedPaths) {
          if (!excludedPath.isLocal()) {
            if (excludedPath.isParentForRemotePath(path.getName(), false, serverConfig)) {
              if (nearest == null || nearest.isParent(excludedPath, serverConfig)) {
                nearest = excludedPath;
              }
            }
          }
        }

        // An item reported as selected must be covered either by a path entry or by a name
        // pattern.
        assert nearest != null || skippedSelectedByName;
        if (nearest != null) {
         // If the entry passes this check with the flag set to true, it is removed directly.
         // Otherwise the item inherits its exclusion from an ancestor entry, and un-excluding it
         // means removing that ancestor entry after the user confirms.
         if (nearest.isParentForRemotePath(path.getName(), true, serverConfig)) {
            excludedPaths.remove(nearest);
           pathsToRefresh.add(serverConfig.getPresentablePath(path));
          } else {
            String shortPath = ServerTreeForm.getMountedServerRelativePath(serverConfig.getPresentablePath(path), serverConfig);
            String text = WDBundle.message("file.0.is.child.of.excluded.file.change.parent.settings.warning.message", shortPath, nearest.getPath());
            int result;
            // Without a real project (null or the default project), the dialog is parented to the
            // server tree component from the data context.
            if (project == null || project.isDefault()) {
              ServerTree tree = WebDeploymentDataKeys.SERVER_TREE.getData(event.getDataContext());
              result = Messages.showOkCancelDialog(tree, text, WDBundle.message("remove.path.from.excluded.error.title"), Messages.getQuestionIcon());
            } else {
              result = Messages.showOkCancelDialog(project, text, WDBundle.message("remove.path.from.excluded.error.title"), Messages.getQuestionIcon());
            }


            // On cancel the entry stays, and continue also skips saving the list for this item.
            if (result != Messages.OK) continue;

            excludedPaths.remove(nearest);
            // The refresh path for the removed ancestor entry is rebuilt. For mounted-folder
            // access it is joined back onto the mounted folder with the platform separator; for
            // protocol access it is used as stored.
            if (!serverConfig.getFileTransferConfig().getAccessType().isProtocolBased()) {
              pathsToRefresh.add(DeploymentPathUtils.join(serverConfig.getFileTransferConfig().getMountedFolder(), nearest.getPath(), File.separatorChar));
            } else {
              pathsToRefresh.add(nearest.getPath());
            }
          }
        }
      }

      // The list is saved after every item that reaches this point, whether it added or removed an
      // entry.
      publishConfig.setExcludedPaths(serverConfig.getId(), excludedPaths);
    }

    // Shown once after the loop, however many items were excluded by name.
    if (skippedSelectedByName) {
      Messages.showInfoMessage(
        WDBundle.message("some.paths.were.skipped.as.excluded.by.name.change.that.setting.in.settings.deployment.options"),
        WDBundle.message("remove.path.from.excluded.error.title")
      );
    }

    if (pathsToRefresh.isEmpty()) return;
    
    // Published on the application message bus, and only when at least one path changed.
    ApplicationManager.getApplication().getMessageBus().syncPublisher(WebDeploymentTopics.DEPLOYMENT_CONFIG).excludedPathsChanged();

    // Always starts in the background, and does nothing extra when sent there.
    PerformInBackgroundOption backgroundOption = new PerformInBackgroundOption() {
      public boolean shouldStartInBackground() {
        return true;
      }

      public void processSentToBackground() {}
    };
    

    // Refresh visible files
    ProgressManager.getInstance().run(new Task.Backgroundable(project, WDBundle.message("refreshing.remote.files"), false, backgroundOption) {
      public void run(@NotNull ProgressIndicator indicator) {
        indicator.setText(WDBundle.message("refreshing.remote.files"));
        indicator.setIndeterminate(true);
        List<WebServerConfig.RemotePath> refreshList = new ArrayList<WebServerConfig.RemotePath>(pathsToRefresh.size());
        for (String path : pathsToRefresh) {
          refreshList.add(new WebServerConfig.RemotePath(path));
        }

        // refreshList.get(0) cannot fail here, because an empty pathsToRefresh already returned
        // earlier.
        ApplicationManager.getApplication().getMessageBus().syncPublisher(WebDeploymentTopics.SERVER_TREE)
        .refreshSubtree(serverConfig, refreshList, false, refreshList.get(0), this);
      }
    });
  }

  /**
   * Makes the toolbar show the action's text as well.
   */
  public boolean displayTextInToolbar() {
    return true;
  }
}
