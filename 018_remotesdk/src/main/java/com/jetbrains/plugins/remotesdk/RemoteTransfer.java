/*
 * Uploads local helper directories to a remote SDK host over a deployment connection, and skips
 * the upload when a version file on the host already matches the running IDE build. uploadHelpers
 * decides whether to run at all, wraps doCopyHelpers in a modal or background task built by
 * createTask, and either starts that task through ProgressManager or runs it under the current
 * progress indicator. doCopyHelpers opens a connection owned by the project or the component,
 * compares versions through helpersUpdateNeeded, maps every local helper path onto the one remote
 * path, scans and executes the resulting transfer operations, appends a version-file write, and
 * then marks the SDK data as checked. RemoteSdkExecutionContext is the minimal ExecutionContext
 * those operations run in.
 */
package com.jetbrains.plugins.remotesdk;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Progressive;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.remotesdk.RemoteFile;
import com.intellij.remotesdk.RemoteSdkData;
import com.intellij.ultimate.UltimateVerifier;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.plugins.webDeployment.DeploymentMode;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.DeploymentRevisionTracker;
import com.jetbrains.plugins.webDeployment.ExecutionContext;
import com.jetbrains.plugins.webDeployment.FileTransferUtil;
import com.jetbrains.plugins.webDeployment.PublishUtils;
import com.jetbrains.plugins.webDeployment.TransferOperation;
import com.jetbrains.plugins.webDeployment.TransferTask;
import com.jetbrains.plugins.webDeployment.actions.PublishActionUtil;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnectionManager;

import java.awt.Component;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.List;

import org.apache.commons.vfs2.FileName;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RemoteTransfer {

  private static final Logger LOG = Logger.getInstance(RemoteTransfer.class);
  /**
   * Name of the file kept directly under the remote helpers path; its content is the build string
   * of the IDE that last wrote it.
   */
  @NonNls private static final String VERSION_FILE = "build.txt";

  /**
   * Turns each local helper path into a VirtualFile for scanning; a path that LocalFileSystem
   * cannot find maps to null.
   */
  private static final Function<String, VirtualFile> PATH_TO_VFILE = new Function<String, VirtualFile>() {
    @Nullable
    @Override
    public VirtualFile apply(String s) {
      return LocalFileSystem.getInstance().findFileByPath(s);
    }
  };


  @NotNull private final RemoteSdkData myData;
  @Nullable private final Project myProject;
  @Nullable private final Component myComponent;
  /**
   * Read by createTask each time a task is built, so changing it affects only uploads started
   * afterwards.
   */
  private boolean myTransferTaskModal = true;


  /**
   * At least one of project and component must be non-null, because getConnectionOwner returns one
   * of them as the owner of the opened connection.
   */
  protected RemoteTransfer(@Nullable Project project, @Nullable Component component, @NotNull RemoteSdkData data) {
    if (project == null && component == null) {
      throw new IllegalArgumentException("Either project or component must be specified " +
                                         "(it will become the owner of the remote connection)");
    }
    myProject = project;
    myData = data;
    myComponent = component;
  }

  @Nullable
  public Project getProject() {
    return myProject;
  }

  @NotNull
  public RemoteSdkData getData() {
    return myData;
  }

  @NotNull
  protected Object getConnectionOwner() {
    // The project wins when both are set; otherwise the component is returned, which the
    // constructor check guarantees is non-null.
    return myProject != null ? myProject : myComponent;
  }

  /**
   * Returns at once when this SDK data was already checked and uploadOnSnapshot is false, so
   * repeated calls cost nothing after the first; passing true forces the remote version to be read
   * again.
   */
  protected void uploadHelpers(final boolean uploadOnSnapshot,
                               @NotNull final Collection<String> helpersPaths,
                               @NotNull final String remoteHelperPath, final @NotNull String title) {
    if (myData.isHelpersVersionChecked() && !uploadOnSnapshot) {
      return;
    }
    LOG.info("Uploading helpers to " + remoteHelperPath);

    @SuppressWarnings("deprecation") final Task process = createTask(myProject, title, false, new Progressive() {
      public void run(@NotNull ProgressIndicator indicator) {
        doCopyHelpers(indicator, title, uploadOnSnapshot, helpersPaths, remoteHelperPath);
      }
    });
    // With no indicator on the calling thread, the task is handed to ProgressManager on the UI
    // thread and this call waits only until ProgressManager.run returns; inside an existing
    // progress, the task body runs synchronously on that indicator and no nested task is started.
    if (!ProgressManager.getInstance().hasProgressIndicator()) {
      UIUtil.invokeAndWaitIfNeeded(new Runnable() {
        @Override
        public void run() {
          ProgressManager.getInstance().run(process);
        }
      });
    }
    else {
      process.run(ProgressManager.getInstance().getProgressIndicator());
    }
  }

  /**
   * Wraps the progressive in a Task.Modal when isTransferTaskModal is true and in a
   * Task.Backgroundable otherwise; project, title and the cancellable flag pass through unchanged.
   */
  @SuppressWarnings("deprecation")
  protected Task createTask(@Nullable final Project project,
                            @NotNull final String title,
                            final boolean canBeCancelled,
                            @NotNull final Progressive progressive) {
    if (isTransferTaskModal()) {
      return new Task.Modal(project, title, canBeCancelled) {
        public void run(@NotNull ProgressIndicator indicator) {
          progressive.run(indicator);
        }
      };
    }
    return new Task.Backgroundable(project, title, canBeCancelled) {
      public void run(@NotNull ProgressIndicator indicator) {
        progressive.run(indicator);
      }
    };
  }



  private void doCopyHelpers(ProgressIndicator pi,
                             String title,
                             boolean updateOnSnapshot, Collection<String> helpersPaths, String remoteHelperPath
                             ) {
    // Builds a throwaway server config from the SDK data; its id is the key under which the helper
    // path mappings are stored below.
    FileTransferConfig fileTransferConfig = RemoteSdkUtil.createFromRemoteSdkData(myData);
    WebServerConfig webServerConfig = new WebServerConfig();
    webServerConfig.setFileTransferConfig(fileTransferConfig);
    webServerConfig.setId("UploadHelpers" + webServerConfig.toString());

    try {

      // The inner finally releases this connection on every path out of the block, including after
      // a copy error.
      RemoteConnection connection = RemoteConnectionManager.getInstance()
        .openConnection(getConnectionOwner(), title, webServerConfig, FileTransferConfig.Origin.Default, null, null);
      try {
        RemoteSdkExecutionContext context = getRemoteSdkExecutionContext(pi, connection, webServerConfig);
        // With this set, promptForOverwrite answers true for every target file during the
        // transfer.
        context.setPromptForOverwrite(true);
        if (helpersUpdateNeeded(pi, connection, myData, updateOnSnapshot)) {

          // Registers one mapping per local helper path, all pointing at remoteHelperPath, under
          // this server's id so the scan resolves each local file to its remote location.
          context.getConfig().setPathMappings(webServerConfig.getId(), createMapping(helpersPaths, remoteHelperPath));

          try {

            TransferTask.ListBased.ResultWithErrors resultWithErrors = PublishActionUtil.scanFiles(context,
                                                                                                   Collections2
                                                                                                     .transform(helpersPaths,
                                                                                                                PATH_TO_VFILE));

            List<TransferOperation> operations = Lists.newArrayList(resultWithErrors.operations);
            // The version write is appended after all scanned operations, so if any operation
            // throws, the loop stops before the version file is written and the next check still
            // sees a mismatch.
            TransferOperation copyVersion = writeHelpersVersion(connection, myData);
            if (copyVersion != null) {
              operations.add(copyVersion);
            }
            for (TransferOperation operation : operations) {
              // Checked before each operation, so cancelling stops the upload between files, not
              // in the middle of one.
              context.getProgressIndicator().checkCanceled();
              context.getProgressIndicator().setText(operation.getProgressText(context));
              operation.execute(context);
            }
          }
          catch (final Exception e) {
            // The failure is logged and shown in a dialog on the UI thread; execution here carries
            // on, so the connection is still released and the data is still marked as checked.
            UIUtil.invokeLaterIfNeeded(new Runnable() {
              @Override
              public void run() {
                LOG.error("Can't copy helpers", e);
                Messages.showErrorDialog(e.getMessage(), "Error Copying Helpers");
              }
            });
          }
        }
      }
      finally {
        connection.release();
      }
      LOG.info("Helpers upload successfully completed");
    }
    catch (FileSystemException e) {
      LOG.warn(e);
      if (PublishUtils.isAuthFail(e)) {
        PublishUtils.clearPasswordIfNotStored(webServerConfig.getFileTransferConfig());
      }
    }

    // Runs after success, after a handled copy error and after a FileSystemException, so a later
    // uploadHelpers call without uploadOnSnapshot does nothing; other exceptions from opening the
    // connection skip this line.
    myData.setHelpersVersionChecked(true);
  }

  /**
   * Subclasses can override this to supply their own context; the default reuses this transfer's
   * project.
   */
  protected RemoteSdkExecutionContext getRemoteSdkExecutionContext(ProgressIndicator pi,
                                                                   RemoteConnection connection,
                                                                   WebServerConfig webServerConfig) {
    return new RemoteSdkExecutionContext(myProject, pi, webServerConfig, connection);
  }

  /**
   * Returns true when the remote version text is empty, differs from the local build, or the local
   * build ends with ".SNAPSHOT" while updateOnSnapshot is set. For example, if local and remote
   * both read "N.SNAPSHOT", the result is true only when updateOnSnapshot is true. Any IOException
   * while reading the content, such as a missing file, also yields true; a FileSystemException
   * from resolveFile is thrown to the caller instead.
   */
  private static boolean helpersUpdateNeeded(@NotNull ProgressIndicator pi,
                                             @NotNull RemoteConnection connection,
                                             @NotNull RemoteSdkData data,
                                             boolean updateOnSnapshot) throws FileSystemException {
    FileObject versionFile = connection.getFileSystem().resolveFile(new RemoteFile(data.getHelpersPath(), VERSION_FILE).getPath());

    try {
      // Bytes are decoded with the platform default charset and compared exactly, with no
      // trimming, against the string written by writeHelpersVersion.
      String remoteVersion = new String(FileTransferUtil.getContent(versionFile, pi));
      String localVersion = getLocalVersion();
      LOG.info("Remote helpers version is " + remoteVersion + ", local helpers version is " + localVersion);
      return remoteVersion.length() <= 0 ||
             !localVersion.equals(remoteVersion) ||
             (localVersion.endsWith(".SNAPSHOT") && updateOnSnapshot);
    }
    catch (IOException e) {
      LOG.info("Failed to retrieve helpers version file", e);
      return true;
    }
  }

  private static String getLocalVersion() {
    return ApplicationInfo.getInstance().getBuild().asString();
  }

  /**
   * The returned operation creates the version file if it is absent and overwrites it with the
   * local build string, written with print so no newline is added and the exact-match comparison
   * in helpersUpdateNeeded can succeed next time; its move callbacks do nothing.
   */
  @Nullable
  private static TransferOperation writeHelpersVersion(@NotNull final RemoteConnection connection,
                                                       @NotNull final RemoteSdkData data)
    throws FileSystemException {
    final FileObject target = connection.getFileSystem().resolveFile(new RemoteFile(data.getHelpersPath(), VERSION_FILE).getPath());
    return new TransferOperation() {
      @Override
      public String getProgressText(ExecutionContext context) {
        return "Writing version file";
      }

      @Override
      public String getDetailedText(ExecutionContext context) {
        return "Writing to " + target.getName();
      }

      @Override
      public void execute(ExecutionContext context) throws FileSystemException {
        if (!target.exists()) {
          target.createFile();
        }
        PrintWriter pw = new PrintWriter(target.getContent().getOutputStream());
        try {
          pw.print(getLocalVersion());
        }
        finally {
          // Closing the writer closes the remote content output stream, which completes the write.
          pw.close();
        }
      }

      @Override
      public void onLocalMove(FileObject source, FileObject dst) throws FileSystemException {
      }

      @Override
      public void onRemoteMove(FileObject source, FileObject dst, ExecutionContext context) throws FileSystemException {
      }

      @Override
      public String getErrorMessage(ExecutionContext context, String message) {
        return "Can't write helpers version";
      }
    };
  }


  /**
   * Builds one mapping per local path, all sharing remotePath; for example, two local helper
   * folders yield two mappings to the same deploy path. Collections2.transform returns a lazy
   * view, so copying it into a list runs the function once per element and fixes the result.
   */
  @NotNull
  private static List<DeploymentPathMapping> createMapping(@NotNull Collection<String> localHelpers,
                                                           @NotNull final String remotePath) {
    Collection<DeploymentPathMapping> mappings = Collections2.transform(localHelpers, new Function<String, DeploymentPathMapping>() {
      @Override
      public DeploymentPathMapping apply(String s) {
        DeploymentPathMapping mapping = new DeploymentPathMapping();
        mapping.setLocalPath(s);
        mapping.setDeployPath(remotePath);
        return mapping;
      }
    });
    return Lists.newArrayList(mappings);
  }

  /**
   * Hook for subclasses; the returned patterns are appended to PublishConfig.DEFAULT_EXCLUDES when
   * each context is built.
   */
  @NotNull
  protected String[] getAdditionalExcludePatterns() {
    return ArrayUtil.EMPTY_STRING_ARRAY;
  }

  /**
   * Inner (non-static) class so its constructor can call the enclosing transfer's
   * getAdditionalExcludePatterns. Counters, console output, balloons, affected roots, selection
   * and file fractions are ignored; the context reports multiple operations, is not cancellable,
   * uses CUSTOM mode and a DEAF revision tracker.
   */
  protected final class RemoteSdkExecutionContext implements ExecutionContext {
    @Nullable private final Project myProject;
    private final ProgressIndicator myProgressIndicator;
    private PublishConfig myPublishConfig;
    private WebServerConfig myWebServerConfig;
    private RemoteConnection myConnection;
    private boolean myPromptForOverwrite;
    private boolean myServerSideModification = true;

    private RemoteSdkExecutionContext(@Nullable Project project,
                                      ProgressIndicator progressIndicator,
                                      WebServerConfig webServerConfig,
                                      RemoteConnection connection) {
      myProject = project;
      myProgressIndicator = progressIndicator;
      myWebServerConfig = webServerConfig;
      myConnection = connection;
      myPublishConfig = new PublishConfig(project, UltimateVerifier.getInstance());
      // Remote overwrites are checked by timestamp, and the exclude mask is the default excludes
      // plus the subclass patterns joined with ";".
      myPublishConfig.setPromptOnRemoteOverwrite(PublishConfig.PromptOnRemoteOverwrite.CHECK_TIMESTAMP);
      myPublishConfig.setExcludeMask(
        StringUtil.join(ArrayUtil.mergeArrays(PublishConfig.DEFAULT_EXCLUDES, getAdditionalExcludePatterns()), ";"));
    }

    public PublishConfig getConfig() {
      return myPublishConfig;
    }

    public void incCounter(String counterTitle) {

    }

    public void incBytesTransmitted(long bytesNumber) {

    }

    public void console(String message, ConsoleViewContentType type) {

    }

    @Override
    public boolean isMultipleOperations() {
      return true;
    }

    @Override
    public void showBalloon(String message, MessageType type) {
    }

    public void setPromptForOverwrite(boolean promptForOverwrite) {
      myPromptForOverwrite = promptForOverwrite;
    }

    /**
     * Ignores both files and returns the flag set by setPromptForOverwrite, which is false until
     * set.
     */
    public boolean promptForOverwrite(@Nullable FileObject source, @NotNull FileObject target) throws IOException {
      return myPromptForOverwrite;
    }

    public ProgressIndicator getProgressIndicator() {
      return myProgressIndicator;
    }

    public void addAffectedRoot(FileName affectedRoot, boolean isRemote) {

    }

    public boolean isServerSideModification() {
      return myServerSideModification;
    }

    @Override
    public void setServerSideModification(boolean serverSideModification) {
      myServerSideModification = serverSideModification;
    }

    public WebServerConfig getServer() {
      return myWebServerConfig;
    }

    /**
     * Resolves the path through the server config on this connection's file system; with
     * refreshUpRecursively the refresh goes through DeploymentPathUtils, otherwise only the file
     * itself is refreshed.
     */
    public FileObject findRemoteFile(WebServerConfig.RemotePath remotePath, boolean refreshUpRecursively) throws FileSystemException {
      FileObject file = myWebServerConfig.findFile(myConnection.getFileSystem(), remotePath);
      if (refreshUpRecursively) {
        DeploymentPathUtils.refreshRemoteFile(file, this);
      }
      else {
        file.refresh();
      }
      return file;
    }

    /**
     * Always true, so a failure to set permissions on a transferred file is not treated as fatal.
     */
    public boolean isTolerateSetPermissionsErrors() {
      return true;
    }

    @Nullable
    public Project getProject() {
      return myProject;
    }

    @Override
    public boolean isCancellable() {
      return false;
    }

    @NotNull
    @Override
    public DeploymentMode getDeploymentMode() {
      return DeploymentMode.CUSTOM;
    }

    @Override
    public void scheduleForSelection(WebServerConfig.RemotePath remotePath, Object fileObject) {
    }

    @Override
    public DeploymentRevisionTracker getRevisionTracker() {
      return DeploymentRevisionTracker.DEAF;
    }

    @Override
    public void setCurrentFileFraction(double fraction) {
      // do nothing
    }

    @Override
    public void setIgnoreOverwriting(boolean ignore) {
    }
  }

  /**
   * Gets whether task performing actual transfer should be modal.
   * By default it's true.
   * See createTask for details.
   * @return whether task performing actual transfer should be modal.
   */
  public boolean isTransferTaskModal() {
    return myTransferTaskModal;
  }

  /**
   * Must be called before uploadHelpers to take effect, because createTask reads the flag when the
   * task object is created.
   */
  public void setTransferTaskModal(boolean modal) {
    myTransferTaskModal = modal;
  }
}
