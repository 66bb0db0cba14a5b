/*
 * Runs a remote-server operation as a cancellable background task, with subclasses supplying the
 * actual work through executeOperations. doRun first validates the server settings and makes sure
 * credentials are present. It then takes a connection, either a clone of an existing one or a
 * newly opened one, and runs the operations inside that connection's server operation. A context
 * object collects the affected local and remote roots, a pending selection, counters and byte
 * totals. Once a connection is held, the finally block releases it and then either closes the
 * project, if the user asked to during the run, or refreshes the affected local files and
 * publishes a refresh of the affected remote subtrees.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.history.LocalHistoryAction;
import com.intellij.ide.impl.ProjectUtil;
import com.intellij.ide.util.DelegatingProgressIndicator;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.PerformInBackgroundOption;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.project.ProjectManagerAdapter;
import com.intellij.openapi.project.ProjectManagerListener;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.newvfs.RefreshSessionImpl;
import com.intellij.ui.GuiUtils;
import com.jetbrains.plugins.webDeployment.config.AdvancedOptionsConfig;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnectionManager;
import com.jetbrains.plugins.webDeployment.ui.FileTransferToolWindow;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.apache.commons.vfs2.FileName;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RemoteHostTask extends Task.Backgroundable {
  private final static Logger LOG = Logger.getInstance(RemoteHostTask.class.getName());

  /**
   * Local paths touched by the operations, added through the context and compared with the local
   * file system's case rule; after the run they are refreshed in the virtual file system.
   */
  private final DistinctRootsCollections.SystemIndependentPaths myAffectedLocalRoots;
  /**
   * Remote paths touched by the operations; their case sensitivity is chosen in the constructor
   * and they drive the server tree refresh after the run.
   */
  private final DistinctRootsCollections.RemotePaths myAffectedRemoteRoots;

  // the first field is a path to select, the second one - corresponding requestor
  private Pair<WebServerConfig.RemotePath, Object> myToSelect;

  /**
   * Either a Project or some other owner; only a Project is handed to the base class as myProject,
   * so with anything else the close listener and balloons are skipped.
   */
  protected final Object myProjectOrComponent;
  private final WebServerConfig myServerConfig;
  private final PublishConfig myPublishConfig;

  protected final DeploymentMode myDeploymentMode;

  // set when the user agreed to close the project while the task was running
  private volatile boolean myProjectCloseRequested;
  /**
   * Set in doRun's finally block; doRun asserts it is still false on entry, so an instance runs
   * only once, and canCloseProject returns it so a close is allowed only after the run.
   */
  private volatile boolean myFinished;

  /**
   * When a subclass sets it, it is finished by the local refresh session's callback once affected
   * local files have been refreshed.
   */
  protected LocalHistoryAction myLocalHistoryAction;

  protected final DeploymentRevisionTracker myRevisionTracker;

  protected RemoteHostTask(@NotNull final Object projectOrComponent,
                           @NotNull final WebServerConfig serverConfig,
                           @NotNull final PublishConfig publishConfig,
                           @NotNull final String title,
                           final boolean background,
                           @NotNull DeploymentRevisionTracker revisionTracker,
                           @NotNull DeploymentMode mode) {
    // The second argument true makes the task cancellable; the background option simply returns
    // the constructor's flag.
    super(projectOrComponent instanceof Project ? (Project)projectOrComponent : null,
          title, true, new PerformInBackgroundOption() {
      public boolean shouldStartInBackground() {
        return background;
      }
      public void processSentToBackground() {
      }
    });
    myProjectOrComponent = projectOrComponent;
    myServerConfig = serverConfig;
    myPublishConfig = publishConfig;
    myAffectedLocalRoots = new DistinctRootsCollections.SystemIndependentPaths(SystemInfo.isFileSystemCaseSensitive);
    final boolean isCaseSensitive;
    // Protocol-based access uses the server config's own case setting; other access types use the
    // local file system's.
    if (myServerConfig.getFileTransferConfig().getAccessType().isProtocolBased()) {
      isCaseSensitive = myServerConfig.isCaseSensitive();
    } else {
      isCaseSensitive = SystemInfo.isFileSystemCaseSensitive;
    }
    myAffectedRemoteRoots = new DistinctRootsCollections.RemotePaths(isCaseSensitive);
    myRevisionTracker = revisionTracker;
    myDeploymentMode = mode;
  }

  /**
   * Returning true lets the platform run the task modally when it is not started in the
   * background.
   */
  public boolean isConditionalModal() {
    return true;
  }

  /**
   * The success flag is discarded here; subclasses that need it call doRun.
   */
  public void run(@NotNull final ProgressIndicator indicator) {
    doRun(indicator);
  }

  /**
   * Returns false when validation, login or connecting fails, or on cancellation; otherwise it
   * returns the result of executeOperations.
   */
  protected final boolean doRun(@NotNull final ProgressIndicator indicator) {
    LOG.assertTrue(!myFinished);
    final ProgressIndicator textIndicator;
    // When subclasses forbid text changes, the operations get a delegating wrapper that ignores
    // setText, while this method still writes its own status text to the real indicator.
    if (! canChangeProgressText()) {
      textIndicator = new DelegatingProgressIndicator() {
        @Override
        public void setText(String text) {
        }
      };
    } else {
      textIndicator = indicator;
    }

    indicator.setText(WDBundle.message("validating.server"));
    String err;
    try {
      // The limit -1 is passed as given; a timeout is logged and treated as no error, so the run
      // goes on.
      err = myServerConfig.getFileTransferConfig().validateSlow(-1);
    } catch (TimeoutException e) {
      LOG.error(e);
      err = null;
    }
    // A validation error is printed to the console and shown as a serious balloon, and the task
    // stops before logging in.
    if (err != null) {
      final String message = WDBundle.message("operation.failed", getTitle(), StringUtil.decapitalize(err));
      print(message, ConsoleViewContentType.ERROR_OUTPUT);
      showBalloon(MessageType.ERROR, message, true);
      return false;
    }

    final String operationCancelledMessage = WDBundle.message("operation.cancelled", getTitle());

    indicator.setText(WDBundle.message("logging.in"));
    // If credentials are not supplied, the run is reported as cancelled rather than failed.
    if (! PublishUtils.ensureAuthSpecified(myServerConfig, myProjectOrComponent, false)) {
      print(operationCancelledMessage, ConsoleViewContentType.ERROR_OUTPUT);
      return false;
    }

    final RemoteConnection connection;
    // A subclass may supply a connection it already holds; it is cloned, and it is the clone that
    // the finally block releases.
    if (getExistingConnection() != null) {
      connection = getExistingConnection().clone();
    }
    else {
      try {
        connection = RemoteConnectionManager.getInstance().openConnection(myProjectOrComponent, myTitle, myServerConfig,
                                                                          FileTransferConfig.Origin.Default, null, null);
      } catch (FileSystemException e) {
        // The console gets the detailed message and the balloon a shorter one, since getMessage is
        // called with true and then false. After an authentication failure, a password that was
        // not stored is cleared.
        LOG.warn(e);
        print(WDBundle.message("operation.failed", getTitle(), StringUtil.decapitalize(PublishUtils.getMessage(e, true))),
                                        ConsoleViewContentType.ERROR_OUTPUT);
        showBalloon(MessageType.ERROR, WDBundle.message("operation.failed", getTitle(), StringUtil.decapitalize(PublishUtils.getMessage(e, false))), true);
        if (PublishUtils.isAuthFail(e)) {
          PublishUtils.clearPasswordIfNotStored(myServerConfig.getFileTransferConfig());
        }
        return false;
      }
    }

    ProjectManagerListener listener = null;
    try {
      if (myProject != null) {
        // While the task runs, closing the project prompts the user. On OK the request is
        // remembered and the operations' indicator is cancelled, but the close is refused until
        // the task has finished, and the finally block then closes the project itself.
        ProjectManager.getInstance().addProjectManagerListener(myProject, listener = new ProjectManagerAdapter() {
          @Override
          public boolean canCloseProject(final Project project) {
            final String title = WDBundle.message("warning.running.dialog.title", getTitle());
            final String text = WDBundle.message("warning.running.on.project.close", getTitle());
            int result = Messages.showOkCancelDialog(myProject, text, title, Messages.getQuestionIcon());
            if (result != Messages.OK) {
              return false;
            }

            myProjectCloseRequested = true;
            textIndicator.cancel();
            return myFinished;
          }
        });
      }

      // Context handed to the operations: it routes affected roots into the two collections, hands
      // out the possibly text-muted indicator and keeps the latest selection request.
      final ExecutionContextBase context = new ExecutionContextBase() {
        public void addAffectedRoot(FileName fileName, boolean isRemote) {
          if (isRemote) {
            // Remote names become RemotePath values through the server config, and local names
            // become system-independent paths.
            myAffectedRemoteRoots.add(myServerConfig.getRemotePath(fileName));
          }
          else {
            myAffectedLocalRoots.add(DeploymentPathUtils.getLocalPath(fileName));
          }
        }

        public ProgressIndicator getProgressIndicator() {
          return textIndicator;
        }

        @Override
        public FileObject findRemoteFile(WebServerConfig.RemotePath remotePath, boolean forceRefreshUpTheHierarchy) throws FileSystemException {
          // The path is resolved on this connection's file system and refreshed before it is
          // returned, so callers see its current state.
          final FileObject remoteFile = myServerConfig.findFile(connection.getFileSystem(), remotePath);
          if (forceRefreshUpTheHierarchy) {
            // refresh tree up (parents) for the file under cursor and parents
            DeploymentPathUtils.refreshRemoteFile(remoteFile, this);
          } else {
            remoteFile.refresh();
          }
          return remoteFile;
        }

        public WebServerConfig getServer() {
          return myServerConfig;
        }

        @Override
        public void scheduleForSelection(@Nullable WebServerConfig.RemotePath remotePath, Object requester) {
          // Each call replaces the previous request, so only the last one is used as the selection
          // in the remote refresh.
          myToSelect = Pair.create(remotePath, requester);
        }

        @Override
        public DeploymentMode getDeploymentMode() {
          return myDeploymentMode;
        }
      };
      // The Boolean result of the operations becomes the result of doRun.
      return connection.executeServerOperation(new Computable<Boolean>() {
        public Boolean compute() {
          return executeOperations(context, connection);
        }
      }, textIndicator);
    }
    catch (ProcessCanceledException e) {
      // A ProcessCanceledException thrown during the run is logged at debug level, printed as a
      // cancellation, and makes doRun return false.
      LOG.debug("cancelled");
      print(operationCancelledMessage, ConsoleViewContentType.ERROR_OUTPUT);
      return false;
    } finally {
      // Marked first, so any close prompt from here on lets the project close.
      myFinished = true;
      if (listener != null) {
        ProjectManager.getInstance().removeProjectManagerListener(myProject, listener);
      }
      connection.release();
      // A close the user confirmed was refused during the run, so it is carried out here on the
      // event thread, and the refresh steps are skipped.
      if (myProjectCloseRequested) {
        // close project explicitly
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          public void run() {
            ProjectUtil.closeAndDispose(myProject);
          }
        });
      }
      else {
        if (! myAffectedLocalRoots.isEmpty()) {
          indicator.setText(WDBundle.message("refreshing.local.files"));
          indicator.setIndeterminate(true);
          // Each local root is refreshed and resolved inside a write action on the UI thread,
          // either run directly or waited for. Roots that are gone or invalid are skipped, and an
          // interruption or failure is only logged, so the refresh below uses whatever files were
          // found.
          final List<VirtualFile> files = new ArrayList<VirtualFile>(myAffectedLocalRoots.size());
          try {
            GuiUtils.runOrInvokeAndWait(new Runnable() {
              public void run() {
                AutoUploadComponent.executeWriteActionSilently(myProject, new Runnable() {
                  public void run() {
                    for (String root : myAffectedLocalRoots) {
                      final VirtualFile vf = LocalFileSystem.getInstance().refreshAndFindFileByPath(root);
                      if (vf != null && vf.isValid()) {
                        files.add(vf);
                      }
                    }
                  }
                });
              }
            });
          }
          catch (InvocationTargetException e) {
            LOG.warn(e);
          }
          catch (InterruptedException e) {
            LOG.warn(e);
          }

          final Runnable afterRefreshRunnable;
          // The local history action is finished only after the refresh session has completed.
          if (myLocalHistoryAction != null) {
            afterRefreshRunnable = new Runnable() {
              @Override
              public void run() {
                myLocalHistoryAction.finish();
              }
            };
          } else {
            afterRefreshRunnable = null;
          }
          // Events are fired inside AutoUploadComponent.executeSilently for the project. The
          // private helper is needed because, inside the anonymous Runnable, super would refer to
          // Runnable's superclass rather than the refresh session's.
          final RefreshSessionImpl refreshSession = new RefreshSessionImpl(false, true, afterRefreshRunnable) {
            protected void fireEventsInWriteAction() {
              AutoUploadComponent.executeSilently(myProject, new Runnable() {
                public void run() {
                  doFireEventsInWriteAction();
                }
              });
            }
            private void doFireEventsInWriteAction() {
              super.fireEventsInWriteAction();
            }
          };
          refreshSession.addAllFiles(files);
          refreshSession.launch();
        }

        // Remote roots are not refreshed here: a SERVER_TREE message asks listeners to refresh
        // these subtrees with synchronously set to false, and to select the pending path and
        // requestor, or null when nothing was scheduled.
        if (!myAffectedRemoteRoots.isEmpty()) {
          indicator.setText(WDBundle.message("refreshing.remote.files"));
          indicator.setIndeterminate(true);
          final ServerTreeContentListener broker = ApplicationManager.getApplication().getMessageBus().syncPublisher(
            WebDeploymentTopics.SERVER_TREE);
          broker.refreshSubtree(myServerConfig, myAffectedRemoteRoots, false, myToSelect != null ? myToSelect.first : null,
                                myToSelect != null ? myToSelect.second : null);
        }
      }
    }
  }

  /**
   * The default returns null, which makes doRun open a new connection through
   * RemoteConnectionManager.
   */
  @Nullable
  protected RemoteConnection getExistingConnection() {
    return null;
  }

  /**
   * Subclasses return false to stop the operations from changing the progress text.
   */
  protected boolean canChangeProgressText() {
    return true;
  }

  /**
   * Does the task's work with the run's context and connection; the result it returns is what
   * doRun reports.
   */
  protected abstract boolean executeOperations(ExecutionContextBase context, RemoteConnection connection);

  /**
   * The context the operations of this task run in: the task's project, options and revision tracker,
   * output to the file transfer console and balloons. The run supplies the server, progress and remote files.
   */
  protected abstract class ExecutionContextBase implements ExecutionContext {
    /**
     * Counts per title, kept in the order in which titles first occur.
     */
    private final Map<String, Integer> myCounters = new LinkedHashMap<String, Integer>();
    private long myBytesTransmitted;
    /**
     * Starts as true, so overwrite checks apply unless an operation turns them off.
     */
    private boolean myServerSideModification = true;
    private boolean myIgnoreOverwriting;
    private double myCurrentFileFraction;

    public PublishConfig getConfig() {
      return myPublishConfig;
    }

    @Nullable
    public Project getProject() {
      return myProject;
    }

    /**
     * The first call for a title stores 1 and each later call adds one, so three calls for "x"
     * leave 3.
     */
    public void incCounter(String counterTitle) {
      Integer count = myCounters.get(counterTitle);
      myCounters.put(counterTitle, count == null ? 1 : count + 1);
    }

    public Map<String, Integer> getCounters() {
      return myCounters;
    }

    public void incBytesTransmitted(long bytesNumber) {
      myBytesTransmitted += bytesNumber;
    }

    public long getBytesTransmitted() {
      return myBytesTransmitted;
    }

    public void console(String message, ConsoleViewContentType type) {
      print(message, type);
    }

    public boolean isMultipleOperations() {
      return true;
    }

    /**
     * Balloons from the context are always passed with serious set to false.
     */
    public void showBalloon(String message, MessageType type) {
      RemoteHostTask.this.showBalloon(type, message, false);
    }

    /**
     * Whether the target may be overwritten: on upload, a server file changed since this project last uploaded or
     * downloaded it (its base revision) is a conflict, and the user is asked; with no one to ask, the dialog's default
     * answer keeps the server's copy.
     */
    public boolean promptForOverwrite(@Nullable FileObject source, @NotNull FileObject target) throws IOException {
      // The write is allowed without checks when overwriting is ignored, when the target does not
      // exist, when there is no source, or when server-side modification checks are off.
      if (myIgnoreOverwriting || !target.exists() || source == null || !myServerSideModification) return true;
      PublishConfig.PromptOnRemoteOverwrite prompt = myPublishConfig.getPromptOnRemoteOverwrite();
      // The prompt setting NONE also allows every overwrite.
      if (prompt == PublishConfig.PromptOnRemoteOverwrite.NONE) return true;
      // The base revision is looked up by the source's local path on this server.
      DeploymentRevisionTracker.Revision revision =
        myRevisionTracker.getBaseRevision(DeploymentPathUtils.getLocalPath(source), getServer());
      // Accurate timestamps are requested unless the setting is NEVER. Example: a base timestamp
      // of 1000 against a target time of 1000 allows the write; a target time of 1200, or no base
      // revision at all, prints the changed-on-server message and returns false.
      boolean accurate = getServer().getFileTransferConfig().getAdvancedOptions().getAccurateTimestamps() !=
                         AdvancedOptionsConfig.AccurateTimestamps.NEVER;
      // without a base revision the remote file was never seen by this project: it is someone else's
      boolean changed = revision == null || revision.timestamp != target.getContent().getLastModifiedTime(accurate);
      if (changed) {
        console(WDBundle.message("file.changed.on.server", getServer().getPresentablePath(target)), ConsoleViewContentType.ERROR_OUTPUT);
      }
      return !changed;
    }

    public boolean isServerSideModification() {
      return myServerSideModification;
    }

    public void setServerSideModification(boolean serverSideModification) {
      myServerSideModification = serverSideModification;
    }

    public boolean isTolerateSetPermissionsErrors() {
      return false;
    }

    public boolean isCancellable() {
      return true;
    }

    public DeploymentRevisionTracker getRevisionTracker() {
      return myRevisionTracker;
    }

    public void setCurrentFileFraction(double fraction) {
      myCurrentFileFraction = fraction;
    }

    public void setIgnoreOverwriting(boolean ignore) {
      myIgnoreOverwriting = ignore;
    }
  }

  /**
   * Writes to the file transfer console with a timestamp, at the publish config's trace level.
   */
  protected void print(final String message, final ConsoleViewContentType contentType) {
    FileTransferToolWindow.printWithTimestamp(myProject, myServerConfig, message, contentType, myPublishConfig.getTraceLevel());
   }

  protected String getBalloonAnchor() {
    return "File Transfer";
  }

  protected void showBalloon(final MessageType messageType, final String message, boolean serious) {
    ApplicationManager.getApplication().invokeLater(new Runnable() {
      public void run() {
        // This runs later on the event thread, so the project may have been disposed by then; in
        // that case, or with no project, nothing is shown.
        if (myProject == null || myProject.isDisposed()) return;
        PublishUtils.notifyWithBalloon(null, message, messageType.toNotificationType(), null, myProject, getBalloonAnchor());
      }
    });
  }

  /**
   * Passes the count together with a form selector, which is 1 for exactly one item and 2
   * otherwise. For example, a length of 0 or 5 passes 2.
   */
  public static String getItemsMessage(final int length) {
    return WDBundle.message("items", length, (length == 1) ? 1 : 2);
  }
}
