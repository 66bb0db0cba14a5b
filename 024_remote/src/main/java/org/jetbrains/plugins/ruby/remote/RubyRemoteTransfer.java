/*
 * Copies Ruby helper scripts to a remote SDK host and downloads its gems to local folders, using
 * the web deployment plugin's connections. Helper locations are built by appending "/rb" to each
 * local script base path and to the SDK's remote helpers path, which gives both a mapping table
 * and the set of folders to upload. The gem download builds a one-off server config from the SDK
 * data and opens a connection with it. It then scans the local roots of the given mappings into
 * transfer operations and runs them one by one, skipping SFTP permission-denied failures. The
 * download runs inside a modal task that moves the work to a pooled thread when started on the
 * dispatch thread, which is why every dialog it shows goes through UIUtil.invokeLaterIfNeeded.
 */
package org.jetbrains.plugins.ruby.remote;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remotesdk.RemoteSdkData;
import com.intellij.util.PathMappingSettings;
import com.intellij.util.ui.UIUtil;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpException;
import com.jetbrains.plugins.remotesdk.RemoteSdkUtil;
import com.jetbrains.plugins.remotesdk.RemoteTransfer;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.ExecutionContext;
import com.jetbrains.plugins.webDeployment.PublishUtils;
import com.jetbrains.plugins.webDeployment.TransferOperation;
import com.jetbrains.plugins.webDeployment.TransferTask;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnectionManager;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.RubySupportLoader;

public final class RubyRemoteTransfer extends RemoteTransfer {
  private static final Logger LOG = Logger.getInstance(RubyRemoteTransfer.class);

  /**
   * Maps a base path to its "rb" subfolder, so "/opt/helpers" becomes "/opt/helpers/rb"; null or
   * empty input gives null instead of a bare "/rb".
   */
  private static final Function<String, String> APPEND_RB_FOLDER = new Function<String, String>() {
    @Nullable
    @Override
    public String apply(final String input) {
      if (StringUtil.isEmpty(input)) {
        return null;
      }
      return input + "/rb";
    }
  };

  /**
   * Copies the remote root into the deploy path and the local root into the local path; a null
   * input trips the assert when assertions are enabled.
   */
  private static final Function<PathMappingSettings.PathMapping, DeploymentPathMapping> PATH_MAPPING_TO_DEPLOYMENT_MAPPING = new Function<PathMappingSettings.PathMapping, DeploymentPathMapping>() {
    @Override
    public DeploymentPathMapping apply(@Nullable final PathMappingSettings.PathMapping input) {
      assert input != null;
      final DeploymentPathMapping mapping = new DeploymentPathMapping();
      mapping.setDeployPath(input.getRemoteRoot());
      mapping.setLocalPath(input.getLocalRoot());
      return mapping;
    }
  };

  /**
   * A null project is replaced by the default project, so the superclass always receives a
   * project.
   */
  public RubyRemoteTransfer(@Nullable final Project project,
                            @NotNull final RemoteSdkData data) {
    //noinspection ConstantConditions
    super(project != null ? project : ProjectManager.getInstance().getDefaultProject(), null, data);
  }

  /**
   * Narrows the superclass result to non-null, relying on the constructor having substituted the
   * default project for null.
   */
  @Override
  @NotNull
  public Project getProject() {
    final Project project = super.getProject();
    assert project != null;
    return project;
  }

  /**
   * Returns null when the SDK data has no helpers path, because of the empty check in
   * APPEND_RB_FOLDER.
   */
  private static String getRemoteHelpersPath(@NotNull final RemoteSdkData data) {
    return APPEND_RB_FOLDER.apply(data.getHelpersPath());
  }

  /**
   * Collections2.transform gives a lazy view, so the "/rb" suffix is reapplied on each iteration.
   */
  private static Collection<String> getHelpersPaths() {
    return Collections2.transform(RubySupportLoader.getScriptBasePaths(), APPEND_RB_FOLDER);
  }

  /**
   * Every local helpers folder maps to the same remote folder, so two script base paths produce
   * two mappings that share one remote root.
   */
  public static PathMappingSettings getHelpersMappings(@NotNull final RemoteSdkData data) {
    final String remotePath = getRemoteHelpersPath(data);
    final PathMappingSettings mappingSettings = new PathMappingSettings();
    for (final String localPath : getHelpersPaths()) {
      mappingSettings.addMapping(localPath, remotePath);
    }
    return mappingSettings;
  }

  /**
   * Passes uploadOnSnapshot through to the superclass upload, together with the local helpers
   * folders and their single remote target.
   */
  public void uploadHelpers(final boolean uploadOnSnapshot) {
    uploadHelpers(uploadOnSnapshot, getHelpersPaths(), getRemoteHelpersPath(getData()), RBundle.message("upload.helpers"));
  }

  public void updateLocalGemsCopy(@NotNull final List<PathMappingSettings.PathMapping> pathMappings) {
    final String title = RBundle.message("downloading.gems.title");
    final List<String> locations = Lists.newArrayList();
    for (final PathMappingSettings.PathMapping pathMapping : pathMappings) {
      final File location = new File(pathMapping.getLocalRoot());
      // A folder that cannot be created only raises an error dialog; its path is still added to
      // the scan list below.
      if (!location.exists() && !location.mkdirs()) {
        UIUtil.invokeLaterIfNeeded(new Runnable() {
          @Override
          public void run() {
            Messages.showErrorDialog(getProject(), RBundle.message("downloading.gems.failed.to.create.directory", location), title);
          }
        });
      }
      locations.add(location.getAbsolutePath());
    }

    final Task task = new Task.Modal(getProject(), title, true) {
      @Override
      public void run(final @NotNull ProgressIndicator indicator) {
        // The id joins a fixed prefix with the config's toString, and the path mappings are
        // registered under that id further down, so they stay attached to this config.
        final WebServerConfig serverConfig = new WebServerConfig();
        final FileTransferConfig fileTransferConfig = RemoteSdkUtil.createFromRemoteSdkData(getData());
        serverConfig.setFileTransferConfig(fileTransferConfig);
        serverConfig.setId("Download Dir" + serverConfig.toString());
        try {
          // A FileSystemException from opening the connection skips the whole transfer and lands
          // in the outer catch.
          final RemoteConnection connection = RemoteConnectionManager.getInstance().openConnection(getConnectionOwner(), title, serverConfig,
                                                                                                   FileTransferConfig.Origin.Default, null, null);
          try {
            final RemoteSdkExecutionContext context = getRemoteSdkExecutionContext(indicator, connection, serverConfig);
            // These settings let one failing file not abort the run, create empty directories, ask
            // before overwriting and delete missing items.
            context.setServerSideModification(false);
            context.setPromptForOverwrite(true);
            final PublishConfig publishConfig = context.getConfig();
            publishConfig.setStopOnFirstError(false);
            publishConfig.setCreateEmptyDirectories(true);
            publishConfig.setOverwriteAll(false);
            publishConfig.setPromptOnLocalOverwrite(false);
            publishConfig.setDeleteMissingItems(true);
            // Lists.transform gives a view that converts each mapping through
            // PATH_MAPPING_TO_DEPLOYMENT_MAPPING when it is read.
            publishConfig.setPathMappings(serverConfig.getId(), Lists.transform(pathMappings, PATH_MAPPING_TO_DEPLOYMENT_MAPPING));
            try {

              // Scan errors are collected in the result, but only its operations are used below.
              final TransferTask.ListBased.ResultWithErrors resultWithErrors = scanFiles(context, locations);

              for (TransferOperation operation : Lists.newArrayList(resultWithErrors.operations)) {
                // Checked before each operation; a cancel throws ProcessCanceledException, which
                // stops the loop and is handled by the first catch below.
                context.getProgressIndicator().checkCanceled();
                context.getProgressIndicator().setText(operation.getProgressText(context));
                try {
                  operation.execute(context);
                }
                catch (FileSystemException e) {
                  // A permission-denied failure on one item is logged and skipped; any other
                  // FileSystemException escapes the loop and reaches the generic catch, ending the
                  // copy.
                  if (isPermissionDenied(e)) {
                    LOG.warn("Permission denied", e);
                    continue;
                  }
                  throw e;
                }
              }
            }
            catch (ProcessCanceledException e) {
              // Cancellation is reported in a dialog rather than rethrown, so the connection is
              // still released in the finally block.
              UIUtil.invokeLaterIfNeeded(new Runnable() {
                @Override
                public void run() {
                  LOG.warn("Gems copying has been canceled");
                  Messages.showMessageDialog(RBundle.message("downloading.gems.canceled"), RBundle.message(
                      "downloading.gems.failed.copy"), null);
                }
              });
            }
            catch (Exception e) {
              UIUtil.invokeLaterIfNeeded(new Runnable() {
                @Override
                public void run() {
                  LOG.error("Can't copy gems", e);
                  Messages.showErrorDialog(e.getMessage(), RBundle.message("downloading.gems.failed.copy"));
                }
              });
            }

            // Also reached after cancellation or failure, because both catches above swallow the
            // exception.
            LOG.info("Files copied.");
          }
          finally {
            connection.release();
          }
        }
        catch (FileSystemException e) {
          LOG.warn(e);
          // After an authentication failure, a password that was not stored is cleared, so the
          // next attempt asks for it again.
          if (PublishUtils.isAuthFail(e)) {
            PublishUtils.clearPasswordIfNotStored(serverConfig.getFileTransferConfig());
          }
        }
      }
    };

    performModalTaskOnPooledThread(task);
  }

  /**
   * True only when the SftpException sits exactly two causes deep, wrapped in a second
   * FileSystemException, and carries the permission-denied status; any other nesting gives false.
   */
  private static boolean isPermissionDenied(@NotNull final FileSystemException e) {
    return (e.getCause() instanceof FileSystemException) && (e.getCause().getCause() instanceof SftpException) &&
           ((SftpException)e.getCause().getCause()).id == ChannelSftp.SSH_FX_PERMISSION_DENIED;
  }

  /*
     Runs the given task inside a modal task. Nothing is done while write access is allowed.
     On the dispatch thread the task is executed on a pooled thread while the modal task waits for it
     and checks for cancellation, so all GUI messages of the task have to be shown using
     UIUtil.invokeLaterIfNeeded.
   */
  private static void performModalTaskOnPooledThread(@NotNull final Task task) {
    final Task modalTask = new Task.Modal(task.getProject(), task.getTitle(), task.isCancellable()) {
      @Override
      public void run(@NotNull ProgressIndicator indicator) {
        Application application = ApplicationManager.getApplication();
        if (application.isWriteAccessAllowed()) {
          // it's valid situation
          LOG.info("We can not synchronously update gems' local copy when write access is allowed.");
          // The task is skipped entirely here, and the caller gets no signal beyond this log line.
          return;
        }
        if (application.isDispatchThread()) {
          final Future<?> future = application.executeOnPooledThread(new Runnable() {
            @Override
            public void run() {
              task.run(indicator);
            }
          });
          // Waits in 100 ms slices so that indicator.checkCanceled can throw out of the modal task
          // while the worker runs; a completed get, an interruption or a task failure ends the
          // wait.
          while (!future.isCancelled() && !future.isDone()) {
            try {
              future.get(100, TimeUnit.MILLISECONDS);
              break;
            }
            catch (InterruptedException e) {
              LOG.info("Unable to update gems", e);
              break;
            }
            catch (ExecutionException e) {
              LOG.info("Unable to update gems", e);
              break;
            }
            catch (TimeoutException e) {
              // check progress cancelation
              indicator.checkCanceled();
            }
          }
        }
        else {
          // Off the dispatch thread, the task runs directly with the modal task's indicator.
          task.run(indicator);
        }
      }
    };
    // With no current indicator, the modal task is started through ProgressManager on the dispatch
    // thread and the caller blocks until it finishes; otherwise it runs inline with the existing
    // indicator and opens no new dialog.
    if (!ProgressManager.getInstance().hasProgressIndicator()) {
      UIUtil.invokeAndWaitIfNeeded(new Runnable() {
        @Override
        public void run() {
          ProgressManager.getInstance().run(modalTask);
        }
      });
    }
    else {
      modalTask.run(ProgressManager.getInstance().getProgressIndicator());
    }
  }

  /**
   * Each root's incoming scan appends its operations to one shared list in root order, and the
   * errors are merged; empty roots give an empty result.
   */
  @NotNull
  private static TransferTask.ListBased.ResultWithErrors scanFiles(@NotNull final ExecutionContext context,
                                                                   @NotNull final Collection<String> roots) throws FileSystemException {
    final List<TransferOperation> result = Lists.newArrayList();
    final DeploymentPathUtils.ErrorsAndExclusions errors = new DeploymentPathUtils.ErrorsAndExclusions();

    for (final String root : roots) {
      final DeploymentPathUtils.ErrorsAndExclusions e = DeploymentPathUtils.processIncoming(DeploymentPathUtils.getLocalFile(root), context, result);
      errors.addAll(e);
    }

    return new TransferTask.ListBased.ResultWithErrors(result, errors);
  }
}
