/*
 * Shows a notification panel above the editors of open local files when the deployed copy on the
 * project's default server differs from the revision last deployed. Editor-selection and
 * deployment-config events call updateNotifications. On the event dispatch thread it collects the
 * affected open files, bumps a per-file version number and starts one cancellable background task
 * per file. Each task connects to the server, inspects the remote file and yields a panel creator,
 * which is installed on every editor of that file unless a newer version was issued meanwhile.
 * Public entry points first require the given server to be the default one, and failed checks are
 * counted across files until one succeeds.
 */
package com.jetbrains.plugins.webDeployment.conflicts;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationGroup;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.AbstractProjectComponent;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.FileEditorManagerAdapter;
import com.intellij.openapi.fileEditor.FileEditorManagerEvent;
import com.intellij.openapi.fileEditor.FileEditorManagerListener;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSystem;
import com.intellij.openapi.vfs.ex.temp.TempFileSystem;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.util.ThrowableRunnable;
import com.intellij.util.containers.HashSet;
import com.intellij.util.messages.MessageBusConnection;
import com.jetbrains.plugins.webDeployment.DeploymentConfigChangeListener;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.DeploymentRevisionTracker;
import com.jetbrains.plugins.webDeployment.DeploymentRevisionTrackerBase;
import com.jetbrains.plugins.webDeployment.ExecutionContext;
import com.jetbrains.plugins.webDeployment.FileTransferUtil;
import com.jetbrains.plugins.webDeployment.ProjectDeploymentRevisionTracker;
import com.jetbrains.plugins.webDeployment.PublishUtils;
import com.jetbrains.plugins.webDeployment.TransferOperation;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.WebDeploymentTopics;
import com.jetbrains.plugins.webDeployment.config.AdvancedOptionsConfig;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.ExcludedPath;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnectionManager;
import com.jetbrains.plugins.webDeployment.ui.FileTransferToolWindow;
import com.jetbrains.plugins.webDeployment.ui.PublishOptionsConfigurable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.event.HyperlinkEvent;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Project component; all remote checks use the project's default server, so calls naming another
 * server are ignored.
 */
public class RemoteChangeNotifier extends AbstractProjectComponent {
  private static final Logger LOG = Logger.getInstance("#" + RemoteChangeNotifier.class.getName());

  /**
   * Kept on each FileEditor so the currently installed panel can be found and removed before a new
   * one is added, keeping at most one panel per editor.
   */
  private static final Key<EditorNotificationPanel> PANEL_KEY = Key.create("remoteFilesConflictsPanel");
  /**
   * Kept on each VirtualFile; raised each time a check is started, and results carrying a lower
   * number than the current one are dropped.
   */
  private static final Key<Integer> VERSION_KEY = Key.create("remoteFilesConflictsVersion");

  @NonNls private static final String REMOTE_FILES_MERGING_TOOL_WINDOW_GROUP = "Remote files merging";

  private final Project myProject;
  private final FileEditorManager myFileEditorManager;
  private final PublishConfig myConfig;
  private final DeploymentRevisionTracker myRevisionTracker;
  /**
   * Files already checked on selection; a file leaves the set only when its last editor closes or
   * the option is switched off, so it is checked again on the next selection after that.
   */
  private final Set<VirtualFile> myOpenFiles = new HashSet<VirtualFile>();
  /**
   * Failed checks since the last success: a balloon only when it reaches 1, a settings prompt only
   * at exactly 10, and reset to 0 after any check that completes without an exception.
   */
  private final AtomicInteger myFailureReported = new AtomicInteger(0);

  public static RemoteChangeNotifier getInstance(final Project project) {
    return project.getComponent(RemoteChangeNotifier.class);
  }

  protected RemoteChangeNotifier(final Project project) {
    super(project);
    myProject = project;
    myFileEditorManager = FileEditorManager.getInstance(myProject);
    myConfig = PublishConfig.getInstance(myProject);
    myRevisionTracker = ProjectDeploymentRevisionTracker.getInstance(myProject);

    // The connection is parented to the project, so both subscriptions end when the project is
    // disposed.
    final MessageBusConnection connect = project.getMessageBus().connect(project);
    connect.subscribe(FileEditorManagerListener.FILE_EDITOR_MANAGER, new FileEditorManagerAdapter() {
      @Override
      public void fileClosed(FileEditorManager source, VirtualFile file) {
        // Forget the file only when no editor of it remains, so a file still open in another split
        // is not checked again on selection.
        if (myConfig.isNotifyRemoteChanges() && source.getAllEditors(file).length == 0) {
          myOpenFiles.remove(file);
        }
      }

      public void selectionChanged(final FileEditorManagerEvent event) {
        if (myConfig.isNotifyRemoteChanges()) {
          final VirtualFile newFile = event.getNewFile();
          if (newFile == null) return;
          final VirtualFileSystem fs = newFile.getFileSystem();
          // Only files on the local or temp file system are checked; others cannot map to a
          // deployment path here.
          if (! ((fs instanceof LocalFileSystem) || (fs instanceof TempFileSystem))) return;

          // add returns false for a file already in the set, so switching back to an open tab does
          // not start another remote check.
          if (myOpenFiles.add(newFile)) {
            updateNotifications(newFile);
          }
        }
      }
    });
    connect.subscribe(WebDeploymentTopics.DEPLOYMENT_CONFIG, new DeploymentConfigChangeListener() {
      public void deploymentConfigChanged() {
        update();
      }

      public void optionsChanged() {
        update();
      }

      public void excludedPathsChanged() {
        update();
      }

      // Every open file is rechecked. With the option now off, getNotificationCreator returns null
      // and the existing panels are removed; clearing the set lets each file be checked again on
      // selection once the option is re-enabled.
      private void update() {
        for (VirtualFile file : myFileEditorManager.getOpenFiles()) {
          updateNotifications(file);
        }
        if (! myConfig.isNotifyRemoteChanges()) {
          myOpenFiles.clear();
        }
      }
    });
  }

  // todo if mapping is deleted, at least for local it makes no sense
  public void updateNotificationsForRemoteItem(@NotNull final FileObject fileObject, final PublishConfig config, final WebServerConfig serverConfig)
    throws FileSystemException {
    // todo transactions & synchronization?

    if (! serverConfig.getId().equals(config.getDefaultServerIdAndName().getFirst())) {
      return;
    }

    // The mapping nearest to the remote item gives the local file it deploys to, and that file is
    // refreshed.
    final Pair<DeploymentPathMapping, Boolean> mappingPair = config.getNearestMappingDeploy2Local(fileObject, false, serverConfig);
    if (mappingPair.getFirst() != null) {
      final FileObject source = mappingPair.getFirst().mapToLocalFile(fileObject, serverConfig);
      updateNotificationsForLocalItem(source);
    }
    // Mappings whose remote path lies under the remote item, as when a whole remote directory
    // changed; each of their local roots is refreshed, and a directory makes updateNotifications
    // check every open file beneath it.
    final Pair<List<DeploymentPathMapping>, Boolean> mappingCollectionPair = config.getChildMappingsDeploy2Local(fileObject, serverConfig);
    for (DeploymentPathMapping mapping : mappingCollectionPair.getFirst()) {
      final FileObject localRoot = DeploymentPathUtils.getLocalFile(mapping.getLocalPath());
      // A local root missing on disk yields null and is skipped.
      if (localRoot != null) {
        updateNotificationsForLocalItem(localRoot);
      }
    }
  }

  public void updateNotificationsForLocalItem(@NotNull final FileObject fileObject, @NotNull final ExecutionContext context)
    throws FileSystemException {
    // Only the default server matters, because updateNotifications always checks against it.
    if (! context.getServer().getId().equals(context.getConfig().getDefaultServerIdAndName().getFirst())) {
      return;
    }

    updateNotificationsForLocalItem(fileObject);
  }

  private void updateNotificationsForLocalItem(@NotNull final FileObject fileObject) throws FileSystemException {
    // todo assert not in EDT
    // todo transaction?
    // todo synchronization?
    final VirtualFile file = VfsUtil.findFileByURL(fileObject.getURL());
    // Null when the local path is not in the VFS; no editor can show such a file.
    if (file != null) {
      updateNotifications(file);
    }
  }

  public void updateNotifications(@NotNull final VirtualFile file, @NotNull PublishConfig publishConfig,
                                  @NotNull WebServerConfig server) {
    if (! server.getId().equals(publishConfig.getDefaultServerIdAndName().getFirst())) {
      return;
    }

    updateNotifications(file);
  }

  /**
   * Entry point for all refreshes. The work is done on the dispatch thread, but the remote
   * comparison runs in background tasks whose results come back through onSuccess or onCancel.
   */
  private void updateNotifications(@NotNull final VirtualFile file) {
    // todo assert not in EDT
    // todo transaction?
    final Runnable action = new Runnable() {
      @Override
      public void run() {
        // invokeLater may run this after the project was closed.
        if (myProject.isDisposed()) return;

        final String defaultServerId = myConfig.getDefaultServerIdAndName().getFirst();
        // Without a default server, or when its id no longer resolves to a config, there is
        // nothing to compare against and no panel is touched.
        if (defaultServerId == null) return;
        final WebServerConfig serverConfig = WebServersConfigManager.getInstance().findServer(defaultServerId);
        if (serverConfig == null) return;

        final List<VirtualFile> files = new ArrayList<VirtualFile>();
        // For a directory every open file beneath it is checked; a plain file is checked only
        // while it is open.
        if (file.isDirectory()) {
          for (VirtualFile vFile : myFileEditorManager.getOpenFiles()) {
            if (VfsUtilCore.isAncestor(file, vFile, false)) {
              files.add(vFile);
            }
          }
        } else {
          if (myFileEditorManager.isFileOpen(file)) {
            files.add(file);
          }
        }

        for (VirtualFile currentFile : files) {
          final String title = WDBundle.message("progress.title.for.change.notifier", currentFile.getPresentableName());
          // The number is taken before the task starts. Example: two calls for one file get
          // versions 0 and 1; if task 0 finishes after task 1, its 0 is below the stored 1 and its
          // result is dropped.
          final int version = incAndGetNotificationVersion(currentFile);

          ProgressManager.getInstance().run(new Task.Backgroundable(myProject, title, true) {
            private RemoteChangeNotificationPanelCreator myCreator;

            @Override
            public void run(@NotNull ProgressIndicator pi) {
              myCreator = getNotificationCreator(currentFile, pi, serverConfig);
            }

            @Override
            public void onCancel() {
              // On cancellation a Cancel creator replaces whatever run produced, so the editor
              // shows that panel instead of a partial result.
              myCreator = new RemoteChangeNotificationPanelCreator.Cancel(currentFile, myProject, myConfig, serverConfig);
              updateNotificationForAllEditors(currentFile, myCreator, version);
            }

            @Override
            public void onSuccess() {
              // myCreator may be null (no change, option off, or the check failed), which removes
              // any panel shown before.
              updateNotificationForAllEditors(currentFile, myCreator, version);
            }
          });
        }
      }
    };
    // Called from a background thread, the action is scheduled on the dispatch thread; on it, the
    // action runs at once.
    if (!ApplicationManager.getApplication().isDispatchThread()) {
      ApplicationManager.getApplication().invokeLater(action);
    }
    else {
      action.run();
    }
  }

  private void updateNotificationForAllEditors(@NotNull final VirtualFile file, @Nullable final RemoteChangeNotificationPanelCreator creator,
                                               final int version) {
    synchronized (LOCK) {
      // Stale result: a newer check for this file has already been started.
      if (version < getNotificationVersion(file)) {
        return;
      }
      for (FileEditor editor : myFileEditorManager.getAllEditors(file)) {
        // createPanel is called once per editor, so each editor gets its own panel instance.
        updateNotificationForTheEditor(file, editor, creator == null ? null : creator.createPanel(editor));
      }
    }
  }

  /**
   * Guards the version user data and the adding and removing of panels.
   */
  private final Object LOCK = new Object();

  /**
   * The first call for a file returns 0, then 1, 2 and so on.
   */
  private int incAndGetNotificationVersion(final VirtualFile file) {
    synchronized (LOCK) {
      Integer version = file.getUserData(VERSION_KEY);
      if (version == null) {
        version = 0;
      } else {
        ++ (version);
      }
      file.putUserData(VERSION_KEY, version);
      return version;
    }
  }

  /**
   * A file with no version yet is given 0, matching what incAndGetNotificationVersion returns
   * first.
   */
  private int getNotificationVersion(final VirtualFile file) {
    synchronized (LOCK) {
      Integer version = file.getUserData(VERSION_KEY);
      if (version == null) {
        version = 0;
        file.putUserData(VERSION_KEY, version);
      }
      return version;
    }
  }

  /**
   * Removes the panel from a single editor; other editors of the file keep theirs.
   */
  public void hideNotification(@NotNull final VirtualFile file, @NotNull final FileEditor editor) {
    updateNotificationForTheEditor(file, editor, null);
  }

  private void updateNotificationForTheEditor(@NotNull final VirtualFile file,
                                              @NotNull FileEditor editor,
                                              @Nullable EditorNotificationPanel component) {
    synchronized (LOCK) {
      EditorNotificationPanel old = editor.getUserData(PANEL_KEY);
      // The old panel is removed first so a replacement never stacks on top of it.
      if (old != null) {
        LOG.debug("old " + old);
        myFileEditorManager.removeTopComponent(editor, old);
      }
      if (component != null) {
        LOG.debug("new " + component);
        myFileEditorManager.addTopComponent(editor, component);
        editor.putUserData(PANEL_KEY, component);
      } else {
        editor.putUserData(PANEL_KEY, null);
      }
    }
  }

  /**
   * Runs inside the background task. Returns null when no panel should be shown: option off,
   * transfer not needed or not valid, no mapping, excluded remote path, missing credentials,
   * unchanged file or a failed check.
   */
  @Nullable
  private RemoteChangeNotificationPanelCreator getNotificationCreator(@NotNull final VirtualFile file,
                                                                      @NotNull final ProgressIndicator pi,
                                                                      @NotNull final WebServerConfig serverConfig) {
    if (! myConfig.isNotifyRemoteChanges()) return null;
    // With notifications on, the overwrite prompt mode is expected to be one that isFileChanged
    // can compare by.
    assert myConfig.getPromptOnRemoteOverwrite() != PublishConfig.PromptOnRemoteOverwrite.NONE;

    // check if transfer possible
    if (serverConfig.needsTransfer() && serverConfig.validateFast() == null) {
      // get base revision
      final DeploymentRevisionTracker.Revision revision = myRevisionTracker.getBaseRevision(file.getPath(), serverConfig);
      // map to remote
      final DeploymentPathMapping mapping = myConfig.getNearestMappingForLocal(file.getPath(), false, true, false, serverConfig).getFirst();
      // The file is not under any deployment mapping, so it has no remote counterpart.
      if (mapping == null) return null;
      final WebServerConfig.RemotePath remotePath = mapping.mapToDeployPath(file.getPath(), serverConfig);

      // check if remote path is excluded
      for (ExcludedPath excludedPath : myConfig.getExcludedPaths(serverConfig.getId())) {
        // Only remote-side exclusions are checked here.
        if ((! excludedPath.isLocal()) && excludedPath.isParentForRemotePath(remotePath, serverConfig)) {
          return null;
        }
      }

      if (! PublishUtils.ensureAuthSpecified(serverConfig, myProject, false)) return null;

      // The server operation can only throw FileSystemException, so its result and any IOException
      // from the comparison are carried out through these refs and handled after the connection is
      // released.
      final Ref<RemoteChangeNotificationPanelCreator> resultRef = new Ref<RemoteChangeNotificationPanelCreator>();
      final Ref<IOException> exceptionRef = new Ref<IOException>();
      RemoteConnection connection = null;

      try {
        connection = RemoteConnectionManager.getInstance()
          .openConnection(myProject, WDBundle.message("browse.0", remotePath.path), serverConfig,
                          FileTransferConfig.Origin.Default, null, pi);
        final RemoteConnection finalConnection = connection;
        //noinspection ThrowableResultOfMethodCallIgnored
        connection.executeServerOperation(new ThrowableRunnable<FileSystemException>() {
          public void run() throws FileSystemException {
            final FileObject remoteFile = serverConfig.findFile(finalConnection.getFileSystem(), remotePath);
            if (remoteFile != null) {
              // The file and its parent are refreshed so that exists() and the content are read
              // from the server rather than from cached state.
              remoteFile.refresh();
              final FileObject parent = remoteFile.getParent();
              if (parent != null) {
                parent.refresh();
              }
            }
            // Each cancellation check returns with no result set.
            if (pi.isCanceled()) return;
            try {
              // The remote file is gone, so a Delete creator is returned.
              if (remoteFile == null || (! remoteFile.exists())) {
                resultRef.set(new RemoteChangeNotificationPanelCreator.Delete(file, serverConfig, myProject));
                return;
              }
              if (pi.isCanceled()) return;
              // Files above the tracker's size limit are not compared and get a TooLargeFile
              // creator.
              if (remoteFile.getContent().getSize() > DeploymentRevisionTrackerBase.MAX_FILE_SIZE) {
                resultRef.set(new RemoteChangeNotificationPanelCreator.TooLargeFile(file, serverConfig, myProject, remoteFile));
                return;
              }
              if (pi.isCanceled()) return;
              // An unchanged file leaves the result empty, so any panel is removed.
              if (! isFileChanged(remoteFile, serverConfig, revision, myConfig.getPromptOnRemoteOverwrite(), pi)) {
                LOG.debug("Changed: false; file: " + remoteFile.getName().getPath());
                return;
              }
              LOG.debug("Changed: true; file: " + remoteFile.getName().getPath());
              resultRef.set(new RemoteChangeNotificationPanelCreator.Update(file, serverConfig, myConfig, revision, myProject));
            } catch (IOException e) {
              exceptionRef.set(e);
            }
          }
        }, pi);
      } catch (FileSystemException e) {
        // Counted before reporting, so only the first failure in a row shows a balloon. Example:
        // failure 1 prints and shows a balloon, failures 2 to 9 only print, failure 10 also shows
        // the settings link, and later ones only print until a success resets the count.
        int reports = myFailureReported.incrementAndGet();
        showErrorMessage(
          WDBundle.message("operation.failed", WDBundle.message("error.message.remote.file.0.loading", remotePath),
                           StringUtil.decapitalize(PublishUtils.getMessage(e, true))), serverConfig, myProject, myConfig, reports == 1);
        complainOnFailures(reports, myProject, serverConfig, StringUtil.decapitalize(PublishUtils.getMessage(e, true)));
        if (PublishUtils.isAuthFail(e)) {
          // After an authentication failure the password is cleared unless it is stored.
          PublishUtils.clearPasswordIfNotStored(serverConfig.getFileTransferConfig());
        }
        return null;
      } finally {
        // The connection is released on every path, including cancellation and failure.
        if (connection != null) {
          connection.release();
        }
      }

      final IOException e = exceptionRef.get();
      if (! exceptionRef.isNull()) {
        LOG.warn(e);
        int reports = myFailureReported.incrementAndGet();
        showErrorMessage(
          WDBundle.message("failed.to.check.remote.file.0", remotePath.path, StringUtil.decapitalize(PublishUtils.getMessage(e, true))),
          serverConfig, myProject, myConfig, reports == 1);
        complainOnFailures(reports, myProject, serverConfig, StringUtil.decapitalize(PublishUtils.getMessage(e, true)));
        return null;
      }
      // A check that completed without an exception ends the failure streak, even when it produced
      // no panel.
      myFailureReported.set(0);

      return resultRef.get();
    }
    return null;
  }

  /**
   * Missing remote file: changed only if a base revision exists, meaning it was deployed and then
   * removed. Example: no file and no revision gives false; file present and no revision gives
   * true.
   */
  public static boolean isFileChanged(@Nullable final FileObject source, WebServerConfig serverConfig, @Nullable final DeploymentRevisionTracker.Revision baseRevision,
                                      PublishConfig.PromptOnRemoteOverwrite promptOnRemoteOverwrite,
                                      @Nullable final ProgressIndicator pi)
    throws IOException {
    if ((source == null) || (! source.exists())) return ! (baseRevision == null);
    // consider file changed always if no previous revision
    if (baseRevision == null) return true;
    return ! isFileEqualToRevision(source, serverConfig, baseRevision, promptOnRemoteOverwrite, pi);
  }

  public static boolean isFileEqualToRevision(final FileObject source, final DeploymentRevisionTracker.Revision baseRevision, final ExecutionContext context)
    throws IOException {
    return isFileEqualToRevision(source, context.getServer(), baseRevision, context.getConfig().getPromptOnRemoteOverwrite(),
                                 context.getProgressIndicator());
  }

  private static boolean isFileEqualToRevision(final FileObject source, final WebServerConfig serverConfig,
                                         final DeploymentRevisionTracker.Revision baseRevision,
                                         final PublishConfig.PromptOnRemoteOverwrite promptOnRemoteOverwrite, @Nullable final ProgressIndicator pi)
    throws IOException {
    LOG.debug("source " + source.getName().getPath());
    // Timestamp mode treats the file as equal when the timestamps match within the file system's
    // accuracy and the size equals the revision content length; any other mode compares the full
    // content byte by byte.
    if (promptOnRemoteOverwrite == PublishConfig.PromptOnRemoteOverwrite.CHECK_TIMESTAMP) {
      // Accurate timestamps are requested unless the server's advanced option is NEVER.
      final boolean accurateTimestamp = serverConfig.getFileTransferConfig().getAdvancedOptions().getAccurateTimestamps() !=
                                        AdvancedOptionsConfig.AccurateTimestamps.NEVER;
      final long currentRemoteTimestamp = source.getContent().getLastModifiedTime(accurateTimestamp);
      LOG.debug("Timestamps\n local: " + source.getFileSystem().getLastModTimeAccuracy() + "\n"
          + "remote: " + currentRemoteTimestamp + "\n"
          + " revision: " + baseRevision.timestamp);

      return TransferOperation.areTimestampsEqual(baseRevision.timestamp, currentRemoteTimestamp, source.getFileSystem().getLastModTimeAccuracy()) &&
             (source.getContent().getSize() == baseRevision.content.length);
    } else {
      LOG.debug("Content\n local: " + new String(FileTransferUtil.getContent(source, pi)) + "\n"
          + " revision: " + new String(baseRevision.content));
      // Byte-for-byte comparison of the stored revision content with the current remote content.
      return Arrays.equals(baseRevision.content, FileTransferUtil.getContent(source, pi));
    }
  }

  /**
   * Always prints the message to the file transfer console with a timestamp, and also shows a
   * balloon when showBalloon is set; nothing happens for a disposed project.
   */
  private static void showErrorMessage(final String message, final WebServerConfig serverConfig,
                                       final Project project, final PublishConfig config, final boolean showBalloon) {
    if (project.isDisposed()) return;

    FileTransferToolWindow.printWithTimestamp(project, serverConfig, message, ConsoleViewContentType.ERROR_OUTPUT, config.getTraceLevel());
    if (showBalloon) {
      NotificationGroup.toolWindowGroup(REMOTE_FILES_MERGING_TOOL_WINDOW_GROUP, "File Transfer", true)
        .createNotification(message, MessageType.ERROR).notify(project);
    }
  }

  private static void complainOnFailures(final int number, final Project project, final WebServerConfig serverConfig, final String failure) {
    // Fires only when the count is exactly 10, so a long failure streak yields one warning.
    if ((number == 10) && (! project.isDisposed())) {
      final NotificationListener listener = new NotificationListener() {
        public void hyperlinkUpdate(@NotNull Notification notification, @NotNull HyperlinkEvent event) {
          if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            // The link opens the publish options settings page.
            ShowSettingsUtil.getInstance().editConfigurable(project, new PublishOptionsConfigurable(project));
          }
        }
      };
      PublishUtils.notifyWithBalloon(
          WDBundle.message("constantly.fail.to.connect.to.server.0.maybe.configure.turn.off.auto.notification", serverConfig.getName()), failure,
          NotificationType.WARNING, listener, project, "File Transfer");
    }
  }
}
