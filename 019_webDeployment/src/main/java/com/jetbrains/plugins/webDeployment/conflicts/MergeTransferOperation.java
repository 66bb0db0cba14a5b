/*
 * Merges one file between its two copies during a deployment transfer, falling back to the
 * inherited plain copy when no merge is needed. execute first handles a missing target, asking the
 * user only when a base revision is known. It then copies directly if the target still matches the
 * stored revision. Otherwise it loads both contents; with no revision and matching files it only
 * records a new base revision. Every other case opens a three-way merge dialog on the UI thread
 * through mergeFiles and createDiffRequest, and applying that merge also records a base revision.
 * mySource and myTarget are rebound when a parent directory moves.
 */
package com.jetbrains.plugins.webDeployment.conflicts;

import com.intellij.CommonBundle;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.diff.ActionButtonPresentation;
import com.intellij.openapi.diff.DiffManager;
import com.intellij.openapi.diff.DiffTool;
import com.intellij.openapi.diff.MergeRequest;
import com.intellij.openapi.diff.impl.mergeTool.MergeRequestImpl;
import com.intellij.openapi.diff.impl.mergeTool.MergeVersion;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.openapi.util.io.StreamUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.plugins.webDeployment.AutoUploadComponent;
import com.jetbrains.plugins.webDeployment.CustomFileSystemException;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.DeploymentRevisionTracker;
import com.jetbrains.plugins.webDeployment.DeploymentRevisionTrackerBase;
import com.jetbrains.plugins.webDeployment.ExecutionContext;
import com.jetbrains.plugins.webDeployment.FileTransferUtil;
import com.jetbrains.plugins.webDeployment.ProjectDeploymentRevisionTracker;
import com.jetbrains.plugins.webDeployment.TransferOperation;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.AdvancedOptionsConfig;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Executes file merge between local and remote copies.
 */
public class MergeTransferOperation extends TransferOperation.Copy {
  private final static Logger LOG = Logger.getInstance("#" + MergeTransferOperation.class.getName());
  /**
   * Number of trailing characters from which getPresentableUrl starts looking for a path separator
   * when shortening window titles.
   */
  private final static int MAX_STRING_LENGTH = 10;
  /**
   * Neither endpoint is final, because onLocalMove and onRemoteMove rebind them after a parent
   * directory moves.
   */
  private FileObject mySource;
  private FileObject myTarget;
  /**
   * Null means no base revision is stored; this makes targetNotExist copy without asking, lets
   * execute record a revision for equal files, and makes the merge middle pane start from the
   * local text.
   */
  private final DeploymentRevisionTracker.Revision myRevision;

  public MergeTransferOperation(@NotNull FileObject source, @NotNull FileObject target, @Nullable DeploymentRevisionTracker.Revision revision) {
    super(source, target);
    mySource = source;
    myTarget = target;
    myRevision = revision;
  }

  @Override
  public String getProgressText(ExecutionContext context) {
    // When the modification is server-side, the target lives on the server and is shown through
    // the server's presentable path; otherwise it is a local path.
    return WDBundle.message("merging.0", context.isServerSideModification() ? context.getServer().getPresentablePath(myTarget) : DeploymentPathUtils.getLocalPath(myTarget));
  }

  @Override
  public String getDetailedText(ExecutionContext context) {
    if (context.isServerSideModification()) {
      return WDBundle.message("merging.0.with.1", context.getServer().getPresentablePath(myTarget), DeploymentPathUtils.getLocalPath(mySource));
    }
    return WDBundle.message("merging.0.with.1", DeploymentPathUtils.getLocalPath(myTarget), context.getServer().getPresentablePath(mySource));
  }

  @Override
  public void execute(final ExecutionContext context) throws FileSystemException {
    if (!myTarget.exists()) {
      targetNotExist(context);
      return;
    }

    final boolean justLoad;
    try {
      // If the target still equals the stored revision, it has not changed since the last sync, so
      // a plain copy can overwrite it. An IOException is always reported with the local-file
      // message.
      justLoad = myRevision != null && RemoteChangeNotifier.isFileEqualToRevision(myTarget, myRevision, context);
    } catch (IOException e) {
      LOG.warn(e);
      throw new CustomFileSystemException(WDBundle.message("failed.to.load.local.file.0.content", myTarget.getName().getPath()));
    }

    if (justLoad) {
      super.execute(context);
      return;
    }

    // local version to display
    final FileObject localFile;
    // The dialog edits the local side: the source when changes go to the server, the target
    // otherwise.
    if (context.isServerSideModification()) {
      localFile = mySource;
    }
    else {
      localFile = myTarget;
    }

    final VirtualFile fileByURL = VfsUtil.findFileByURL(localFile.getURL());
    // The isLocal flag only chooses the error message key, so the target is always reported as
    // local and the source as remote.
    final byte[] targetFileContent = getContent(myTarget, true, context.getProgressIndicator());
    final Project project = context.getProject();
    final byte[] sourceFileContent = getContent(mySource, false, context.getProgressIndicator());
    // Cancellation is checked after both downloads and before any revision is written or dialog is
    // opened.
    context.getProgressIndicator().checkCanceled();

    // The up-to-date shortcut applies only without a revision; with a revision and a changed
    // target, the merge dialog always opens.
    if (myRevision == null && isFileUpToDate(context, sourceFileContent, targetFileContent)) {
      createNewRevision(sourceFileContent, mySource, fileByURL, project, context.getServer());
      // Notifications are refreshed only for a real, non-default project.
      if (project != null && !project.isDefault()) {
        RemoteChangeNotifier.getInstance(project).updateNotifications(fileByURL, context.getConfig(), context.getServer());
      }
      LOG.debug("Up-to-date, creating revision: " + fileByURL.getPath());
      context.console(WDBundle.message("equal.content.just.making.revision"), ConsoleViewContentType.NORMAL_OUTPUT);
      context.incCounter("transfer.details.upToDate");
      return;
    }

    mergeFiles(context, fileByURL, targetFileContent, project, sourceFileContent);
  }

  private void mergeFiles(final ExecutionContext context,
                          final VirtualFile fileByURL,
                          final byte[] targetFileContent,
                          final Project project,
                          final byte[] sourceFileContent) throws FileSystemException {
    // request merge
    final Ref<Boolean> result = new Ref<Boolean>();
    final byte[] finalTargetFileContent = targetFileContent;
    final Ref<MergeRequest> mergeRequestRef = new Ref<MergeRequest>();
    // invokeAndWait blocks this worker thread until the dialog closes; the result Ref carries the
    // outcome back.
    ApplicationManager.getApplication().invokeAndWait(new Runnable() {
      public void run() {
        final MergeRequest diffData;
        // createDiffRequest takes the local-side bytes first. That is the source for server-side
        // changes and the target otherwise, with the other copy shown as the remote column.
        if (context.isServerSideModification()) {
          diffData = createDiffRequest(sourceFileContent, finalTargetFileContent, myRevision, fileByURL, context.getServer(), project);
        } else {
          diffData = createDiffRequest(finalTargetFileContent, sourceFileContent, myRevision, fileByURL, context.getServer(), project);
        }
        mergeRequestRef.set(diffData);

        final DiffTool diffTool = DiffManager.getInstance().getDiffTool();
        // If the tool cannot show the request, result stays null, so nothing is logged or counted
        // as merged.
        if (diffTool.canShow(diffData)) {
          diffTool.show(diffData);

          // Any exit other than OK restores the document to its original content and counts as a
          // user skip.
          if (diffData.getResult() != DialogWrapper.OK_EXIT_CODE) {
            diffData.restoreOriginalContent();
            final String message = WDBundle.message("file.merge.skipped", fileByURL.getPath());
            context.console(message, ConsoleViewContentType.NORMAL_OUTPUT);
            LOG.debug("Merge skipped by user: " + fileByURL.getPath());
            context.incCounter("transfer.details.skippedByUser");
          }
          else {
            result.set(Boolean.TRUE);
          }
        }
      }
    }, ModalityState.NON_MODAL);

    if (Boolean.TRUE == result.get()) {
      String message = WDBundle.message("file.merged", fileByURL.getPath());
      context.console(message, ConsoleViewContentType.NORMAL_OUTPUT);
      LOG.debug("Merged by user: " + fileByURL.getPath());
      context.incCounter("transfer.details.merged");
    }
    // Notifications are refreshed whatever the outcome, including a skip.
    if (project != null && !project.isDefault()) {
      RemoteChangeNotifier.getInstance(context.getProject()).updateNotifications(fileByURL, context.getConfig(), context.getServer());
    }
  }

  /**
   * Wraps any IOException from loading into CustomFileSystemException after logging it, keeping
   * only the path in the message.
   */
  private static byte[] getContent(FileObject file, final boolean isLocal, final ProgressIndicator pi) throws CustomFileSystemException {
    try {
      return FileTransferUtil.getContent(file, pi);
    }
    catch (IOException e) {
      LOG.warn(e);
      throw new CustomFileSystemException(WDBundle.message(isLocal ? "failed.to.load.local.file.0.content" : "failed.to.load.remote.file.0.content", file.getName().getPath()));
    }
  }

  private void targetNotExist(final ExecutionContext context) throws FileSystemException {
    final Ref<Boolean> load = new Ref<Boolean>();
    if (load.get() == null) {
      // A stored revision means the file was synced before, so a missing target was deleted
      // afterwards and the user must confirm; without a revision the copy proceeds silently.
      if (myRevision != null) {
        ApplicationManager.getApplication().invokeAndWait(new Runnable() {
          public void run() {
            final String message = context.isServerSideModification()
                                 ? WDBundle.message("deployed.file.0.was.deleted.and.corresponding.local.file.was.changed.upload.it",
                                                    context.getServer().getPresentablePath(myTarget))
                                 : WDBundle.message("local.file.0.was.deleted.and.corresponding.deployed.file.was.changed.download.it",
                                                    DeploymentPathUtils.getLocalPath(
                                                      myTarget));
            final String title = context.isServerSideModification()
                               ? WDBundle.message("upload.to.0", context.getServer().getName())
                               : WDBundle.message("update.from.0", context.getServer().getName());
            // Option 0 is Yes, so load becomes true only for Yes; No or closing the dialog gives
            // another code and false.
            int loadCode = Messages.showDialog(context.getProject(), message, title,
                                               new String[]{CommonBundle.getYesButtonText(), CommonBundle.getNoButtonText()},
                                               0,
                                               Messages.getQuestionIcon()
            );
            load.set(0 == loadCode);
          }
        }, ModalityState.NON_MODAL);
      }
    }

    // Example: with a revision and the user answering No, load is false, so the file is skipped
    // and counted. With no revision, it falls through to the plain copy.
    if (myRevision != null && Boolean.TRUE != load.get()) {
      String message = WDBundle.message("file.skipped",
                                        context.isServerSideModification() ? context.getServer().getPresentablePath(myTarget) : DeploymentPathUtils.getLocalPath(
                                          myTarget));
      context.console(message, ConsoleViewContentType.NORMAL_OUTPUT);
      context.incCounter("transfer.details.skippedByUser");
    }
    else {
      super.execute(context);
    }
  }

  /**
   * In CHECK_TIMESTAMP mode the loaded bytes are ignored. Equality means the timestamps agree
   * within the summed last-modified accuracy of both file systems, and the sizes match.
   */
  private boolean isFileUpToDate(ExecutionContext context, byte[] remoteFileContent, byte[] localFileContent) throws FileSystemException {
    if (context.getConfig().getPromptOnRemoteOverwrite() == PublishConfig.PromptOnRemoteOverwrite.CHECK_TIMESTAMP) {
      // Accurate timestamps are requested unless the server's option is NEVER.
      final boolean accurateTimestamp =
        context.getServer().getFileTransferConfig().getAdvancedOptions().getAccurateTimestamps() != AdvancedOptionsConfig.AccurateTimestamps.NEVER;
      long currentRemoteTimestamp = mySource.getContent().getLastModifiedTime(accurateTimestamp);
      long currentLocalTimestamp = myTarget.getContent().getLastModifiedTime(accurateTimestamp);
      return TransferOperation.areTimestampsEqual(currentLocalTimestamp, currentRemoteTimestamp,
                                                  mySource.getFileSystem().getLastModTimeAccuracy() +
                                                  myTarget.getFileSystem().getLastModTimeAccuracy())
             && mySource.getContent().getSize() == myTarget.getContent().getSize();
    }
    else {
      // Any other mode compares bytes exactly, so two empty files count as equal.
      return Arrays.equals(remoteFileContent, localFileContent);
    }
  }

  @Override
  public String getErrorMessage(ExecutionContext context, String reason) {
    // The failure message always names the target's local path, followed by the reason with its
    // first letter lowered.
    return WDBundle.message("failed.to.merge.file.0.1", DeploymentPathUtils.getLocalPath(myTarget), StringUtil.decapitalize(reason));
  }

  @Override
  public void onLocalMove(final FileObject sourceFrom, final FileObject sourceTo) throws FileSystemException {
    // A local move rebinds the target, while a remote move below rebinds the source.
    myTarget = updateOnParentMove(myTarget, sourceFrom, sourceTo);
  }

  @Override
  public void onRemoteMove(FileObject targetFrom, FileObject targetTo, ExecutionContext context) throws FileSystemException {
    mySource = updateOnParentMove(mySource, targetFrom, targetTo);
  }

  /**
   * Stores a base revision keyed by the local file path and a clone of the server config. Content
   * larger than MAX_FILE_SIZE bytes is not stored and only logs a warning.
   */
  private static void createNewRevision(final byte[] remoteFileContent,
                                        final FileObject remoteItem,
                                        final VirtualFile localFile,
                                        final Project project,
                                        final WebServerConfig server) {
    DeploymentRevisionTracker tracker = ProjectDeploymentRevisionTracker.getInstance(project);
    // A size exactly equal to MAX_FILE_SIZE is still stored.
    if (remoteFileContent.length <= DeploymentRevisionTrackerBase.MAX_FILE_SIZE) {
      try {
        // Reading the last-modified time is deferred to the tracker through this factory; an
        // IOException from it is logged below, not propagated.
        ThrowableComputable<DeploymentRevisionTracker.Revision, IOException> revisionFactory =
          new ThrowableComputable<DeploymentRevisionTracker.Revision, IOException>() {
            public DeploymentRevisionTracker.Revision compute() throws IOException {
              boolean accurate =
                server.getFileTransferConfig().getAdvancedOptions().getAccurateTimestamps() != AdvancedOptionsConfig.AccurateTimestamps.NEVER;
              return new DeploymentRevisionTracker.Revision(remoteItem.getContent().getLastModifiedTime(accurate), remoteFileContent);
            }
          };
        tracker.putBaseRevision(localFile.getPath(), server.clone(), revisionFactory);
      }
      catch (IOException e) {
        LOG.warn("Failed to load content of remote file " + remoteItem.getName().getPath(), e);
      }
    }
    else {
      LOG.warn("File " + localFile.getPath() + "  is larger than " + DeploymentRevisionTrackerBase.MAX_FILE_SIZE + " bytes, its base revision will not be stored");
    }
  }

  /**
   * Decodes all three texts with the local file's charset and normalizes line separators. The
   * result pane is bound to the local file's document, so applying writes the merged text into
   * that document. Applying records a new base revision from the remote bytes, and cancelling
   * restores and saves the original.
   */
  @NotNull
  private MergeRequest createDiffRequest(final byte[] localFileContent,
                                         final byte[] remoteContentBytes,
                                         final DeploymentRevisionTracker.Revision revision,
                                         final VirtualFile localFile,
                                         final WebServerConfig server,
                                         final Project project) {
    final Charset charset = localFile.getCharset();
    final String localContentText = StreamUtil.convertSeparators(charset.decode(ByteBuffer.wrap(localFileContent)).toString());
    final String remoteContentText = StreamUtil.convertSeparators(charset.decode(ByteBuffer.wrap(remoteContentBytes)).toString());
    final String middleContent;
    if (revision == null) {
      // Without a base revision the middle pane starts as the local text, so applying unchanged
      // keeps the local version.
      middleContent = localContentText;
    }
    else {
      middleContent = StreamUtil.convertSeparators(charset.decode(ByteBuffer.wrap(revision.content)).toString());
    }
    final Document document = FileDocumentManager.getInstance().getDocument(localFile);

    final MergeRequest diffData = new MergeRequestImpl(localContentText,
                                                       new MergeVersion.MergeDocumentVersion(document, middleContent) {
                                                         public void applyText(String text, Project project) {
                                                           // The revision is recorded from the bytes passed as
                                                           // remote content, with mySource as the item, before
                                                           // the merged text is applied.
                                                           createNewRevision(remoteContentBytes, mySource, localFile, project, server);
                                                           super.applyText(text, project);
                                                         }

                                                         public void restoreOriginalContent(final Project project) {
                                                           AutoUploadComponent.executeWriteActionSilently(project, new Runnable() {
                                                             public void run() {
                                                               doRestoreOriginalContent(project);
                                                               // Saving after the restore makes the file on disk
                                                               // match the restored document as well.
                                                               FileDocumentManager.getInstance().saveDocument(myDocument);
                                                             }
                                                           });
                                                         }
                                                       },
                                                       remoteContentText,
                                                       project,
                                                       ActionButtonPresentation.APPLY,
                                                       ActionButtonPresentation.CANCEL_WITH_PROMPT);

    // Titles follow the column order given to MergeRequestImpl: local text, merge result, remote
    // text.
    diffData.setVersionTitles(new String[]{
      WDBundle.message("local.file"), WDBundle.message("merge.on.upload.result.title"), WDBundle.message("remote.file"),
    });

    final String presentableUrl = getPresentableUrl(localFile);
    diffData.setWindowTitle(WDBundle.message("title.merge.file.0.1", presentableUrl, server.getName()));
    // The caller relies on the diff tool accepting this request; the assertion flags it if not.
    LOG.assertTrue(DiffManager.getInstance().getDiffTool().canShow(diffData));
    return diffData;
  }

  /**
   * Shortens a path longer than 10 characters to "..." plus a suffix that starts at a separator.
   * Example: "/home/user/project/src/a.php" has length 28, so the search starts at 18, finds '/'
   * at 18, and returns ".../src/a.php".
   */
  private static String getPresentableUrl(VirtualFile localFile) {
    final String presentableUrl = localFile.getPresentableUrl();
    if (presentableUrl.length() > MAX_STRING_LENGTH) {
      final int beginning = presentableUrl.length() - MAX_STRING_LENGTH;
      int index = presentableUrl.indexOf('/', beginning);
      // With no separator inside the tail, the last separator is used, so the suffix can exceed 10
      // characters.
      if (index == -1) {
        index = presentableUrl.lastIndexOf('/');
      }
      int index2 = presentableUrl.indexOf('\\', beginning);
      if (index2 == -1) {
        index2 = presentableUrl.lastIndexOf('\\');
      }
      // When both separator kinds are found, the earlier one wins and keeps the longer suffix.
      // With neither found, index stays -1 and the path is returned unchanged.
      if (index != -1 && index2 != -1) {
        index = Math.min(index, index2);
      }
      else {
        index = Math.max(index, index2);
      }
      if (index != -1) return "..." + presentableUrl.substring(index);
    }
    return presentableUrl;
  }

  public String toString() {
    // Uses the target's local path but the source's raw file-system path, whichever side each is
    // on.
    return WDBundle.message("merging.0.with.1", DeploymentPathUtils.getLocalPath(myTarget), mySource.getName().getPath());
  }
}
