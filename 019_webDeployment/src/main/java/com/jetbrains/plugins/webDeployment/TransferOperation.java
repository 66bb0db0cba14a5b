/*
 * Defines the deployment actions (create folder, create file from text, copy, remote move,
 * move-or-upload, delete, change permissions) as subclasses of one abstract operation run against
 * an ExecutionContext. Each action exposes prepare, short and detailed progress texts, execute and
 * an error message. onLocalMove and onRemoteMove rewrite stored paths when an ancestor folder
 * moves, so pending actions follow the moved item. The private static helpers at the bottom do the
 * VFS work and report to the context through counters, affected roots, console lines, balloons and
 * the revision tracker. The context's isServerSideModification flag picks the direction: true
 * means the server side is being changed.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationManagerEx;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.plugins.webDeployment.config.AdvancedOptionsConfig;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig.RemotePath;
import com.jetbrains.plugins.webDeployment.conflicts.RemoteChangeNotifier;
import com.jetbrains.plugins.webDeployment.ui.CancellableAllFileSelector;
import com.jetbrains.plugins.webDeployment.ui.Util;

import java.awt.EventQueue;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileType;
import org.apache.commons.vfs2.NameScope;
import org.apache.commons.vfs2.Selectors;
import org.jetbrains.annotations.NotNull;

public abstract class TransferOperation {
  private static final Logger LOG = Logger.getInstance(TransferOperation.class.getName());

  /**
   * Does nothing by default. RemoteMove overrides it to refuse an existing target, and
   * RemoteMoveOrUpload overrides it to resolve its source and record whether it exists, which its
   * texts and execute depend on.
   */
  public void prepare(ExecutionContext context) throws FileSystemException {
  }

  /**
   * Implementations return a short text built from the item's base name. getDetailedText below
   * gives full presentable paths instead.
   */
  public abstract String getProgressText(ExecutionContext context);

  public abstract String getDetailedText(ExecutionContext context);

  public abstract void execute(ExecutionContext context) throws FileSystemException;

  /**
   * The exception's localized message is passed in, and each implementation decapitalizes it and
   * embeds it after the affected path.
   */
  public abstract String getErrorMessage(ExecutionContext context, String localizedMessage);

  // Note: move itself is done by caller. These methods are about updating operation's source/target paths,
  // so unfinished operations will continue on moved item.
  public abstract void onLocalMove(FileObject from, FileObject to) throws FileSystemException;

  /**
   * Unlike onLocalMove, this gets the context so that string paths can be compared using the
   * server's case sensitivity.
   */
  public abstract void onRemoteMove(FileObject from, FileObject to, ExecutionContext context) throws FileSystemException;


  /**
   * @param file item to be checked
   * @param from move source
   * @param to   move target
   * @return corresponding item under to if file is a descendant of from, otherwise no change
   * @throws FileSystemException if resolve fails
   */
  protected static FileObject updateOnParentMove(FileObject file, FileObject from, FileObject to) throws FileSystemException {
    // FileName.isAncestor tests whether from is an ancestor of file's name. Example: file
    // /a/b/c.txt, from /a/b, to /x gives the relative name c.txt, which resolves to /x/c.txt.
    if (file.getName().isAncestor(from.getName())) {
      // NameScope.DESCENDENT makes the resolve fail with a FileSystemException if the relative
      // name would leave the to folder.
      return to.resolveFile(from.getName().getRelativeName(file.getName()), NameScope.DESCENDENT);
    }
    return file;
  }

  /**
   * Wraps the string-based overload and returns a new RemotePath rather than changing the given
   * one.
   */
  public static RemotePath updateOnParentMove(RemotePath file, FileObject from, FileObject to, boolean isCaseSensitive)
    throws FileSystemException {
    return new RemotePath(updateOnParentMove(file.path, from, to, isCaseSensitive));
  }

  /**
   * @param path              path to be checked
   * @param from              move source
   * @param to                move target
   * @param isCaseSensitive   whether paths are compared case-sensitively
   * @return path moved under to if it is located under from, otherwise no change.
   * @throws FileSystemException if resolve fails
   */
  public static String updateOnParentMove(String path, FileObject from, FileObject to, boolean isCaseSensitive)
    throws FileSystemException {
    // Compares plain path strings taken from the two FileObject names, not FileName objects, so
    // case sensitivity can be chosen by the caller.
    return updateOnParentMove(path, from.getName().getPath(), to.getName().getPath(), isCaseSensitive);
  }

  public static String updateOnParentMove(String path, String from, String to, boolean isCaseSensitive) {
    // A null remainder means path is not located under from, and the path comes back unchanged.
    // Otherwise the remainder is joined onto to.
    String remainder = DeploymentPathUtils.getPathRemainder(from, path, isCaseSensitive);
    if (remainder != null) {
      return DeploymentPathUtils.join(to, remainder);
    }
    return path;
  }

  /**
   * Treats a target as up to date only if it exists, has the same size as the source, and has a
   * modification time within the combined timestamp accuracy of both file systems. A missing
   * target returns false before any content is read.
   */
  public static boolean isUpToDate(final FileObject src, final FileObject target, WebServerConfig server) throws FileSystemException {
    if (!target.exists()) {
      return false;
    }
    final long sourceSize = src.getContent().getSize();
    final long targetSize = target.getContent().getSize();

    final long sourceTimestamp;
    final long targetTimestamp;

    // In unit-test mode both timestamps are forced to 0, so only the size comparison decides the
    // result.
    if (ApplicationManagerEx.getApplicationEx().isUnitTestMode()) {
      sourceTimestamp = 0;
      targetTimestamp = 0;
    } else {
      // Accurate timestamps are requested for every setting except NEVER.
      boolean accurateTimestamps =
        server.getFileTransferConfig().getAdvancedOptions().getAccurateTimestamps() != AdvancedOptionsConfig.AccurateTimestamps.NEVER;

      sourceTimestamp = src.getContent().getLastModifiedTime(accurateTimestamps);
      targetTimestamp = target.getContent().getLastModifiedTime(accurateTimestamps);
    }

    if (LOG.isDebugEnabled()) {
      LOG.debug(src.getName().getPath() + " source timestamp=" + sourceTimestamp +
                ", target timestamp=" + targetTimestamp + ", delta="+ Long.toString(sourceTimestamp - targetTimestamp)+", source size="+
                sourceSize+", target size="+targetSize);
    }

    // The tolerance is the sum of both file systems' last-modified accuracies. Example: accuracies
    // 0 and 1000 ms accept timestamps up to 999 ms apart.
    return (sourceSize == targetSize) &&
           areTimestampsEqual(sourceTimestamp, targetTimestamp, src.getFileSystem().getLastModTimeAccuracy() +
                                                                             target.getFileSystem().getLastModTimeAccuracy());

  }

  /**
   * Holds either a resolved FileObject or a RemotePath. Each constructor sets exactly one of them,
   * and the RemotePath is turned into a FileObject only when execute runs.
   */
  public static class CreateFolder extends TransferOperation {
    private FileObject myTarget;
    private RemotePath myTargetPath;

    public CreateFolder(FileObject target) {
      myTarget = target;
    }

    public CreateFolder(RemotePath targetPath) {
      myTargetPath = targetPath;
    }

    @Override
    public void onLocalMove(FileObject from, FileObject to) throws FileSystemException {
    }

    @Override
    public void onRemoteMove(FileObject from, FileObject to, ExecutionContext context) throws FileSystemException {
      // Rewrites whichever form is set. The RemotePath form is compared with the server's case
      // sensitivity.
      if (myTarget != null) {
        myTarget = updateOnParentMove(myTarget, from, to);
      }
      else {
        myTargetPath = updateOnParentMove(myTargetPath, from, to, context.getServer().isCaseSensitive());
      }
    }

    public String getProgressText(ExecutionContext context) {
      String name = myTarget != null ? myTarget.getName().getBaseName() : DeploymentPathUtils.getFileName(myTargetPath);
      return WDBundle.message("creating.folder.0", name);
    }

    public String getDetailedText(ExecutionContext context) {
      String path;
      // For server-side changes the path is shown in the server's presentable form. Otherwise the
      // local path of myTarget is shown, so this branch expects the FileObject constructor to have
      // been used.
      if (context.isServerSideModification()) {
        path = myTarget != null ? context.getServer().getPresentablePath(myTarget) : context.getServer().getPresentablePath(myTargetPath);
      }
      else {
        path = DeploymentPathUtils.getLocalPath(myTarget);
      }
      return WDBundle.message("create.folder.0.detailed", path);
    }

    public void execute(ExecutionContext context) throws FileSystemException {
      // Resolves the RemotePath on first execution and keeps the result in myTarget. Later texts
      // and toString then use the FileObject branch.
      if (myTarget == null) {
        myTarget = context.findRemoteFile(myTargetPath, true);
      }
      createFolder(myTarget, context);
    }

    public String getErrorMessage(ExecutionContext context, String localizedMessage) {
      // Uses the RemotePath form whenever one was given, even after execute has resolved myTarget.
      String path = myTargetPath != null ? context.getServer().getPresentablePath(myTargetPath) : DeploymentPathUtils.getLocalPath(myTarget);
      return WDBundle.message("failed.to.create.folder", path, StringUtil.decapitalize(localizedMessage));
    }

    @Override
    public String toString() {
      return "Create folder " + (myTarget != null ? myTarget.getName().getURI() : myTargetPath);
    }
  }

  /**
   * Writes a fixed string as the content of a remote file. The assert in execute requires a
   * server-side modification context, and the target is kept only as a FileObject.
   */
  public static class CreateRemoteFile extends TransferOperation {
    private final String myContent;
    private FileObject myTarget;

    public CreateRemoteFile(@NotNull String fileContent, final FileObject target) {
      myContent = fileContent;
      myTarget = target;
    }

    public String getProgressText(ExecutionContext context) {
      return WDBundle.message("creating.0", myTarget.getName().getBaseName());
    }

    public String getDetailedText(ExecutionContext context) {
      return WDBundle.message("create.0.detailed", context.getServer().getPresentablePath(myTarget));
    }

    public String getErrorMessage(ExecutionContext context, String localizedMessage) {
      return WDBundle.message("create.failed", context.getServer().getPresentablePath(myTarget),
                              StringUtil.decapitalize(localizedMessage));
    }

    public void onLocalMove(FileObject from, FileObject to) throws FileSystemException {
    }

    public void onRemoteMove(FileObject from, FileObject to, ExecutionContext context) throws FileSystemException {
      myTarget = updateOnParentMove(myTarget, from, to);
    }

    public void execute(ExecutionContext context) throws FileSystemException {
      LOG.assertTrue(context.isServerSideModification());
      // Refuses to write file content over an existing folder, reporting the server path.
      if (myTarget.getType() == FileType.FOLDER) {
        throw new CustomFileSystemException(WDBundle.message("path.represents.a.folder", context.getServer().getPresentablePath(myTarget)));
      }

      // OutputStreamWriter without a charset encodes with the platform default charset.
      final OutputStreamWriter writer = new OutputStreamWriter(myTarget.getContent().getOutputStream());
      try {
        writer.write(myContent);
        // Closing inside the try makes a flush or close error surface as a write
        // FileSystemException. The second close in finally then only logs problems.
        writer.close();
      } catch(IOException e) {
        throw new FileSystemException("vfs.provider/write.error", myTarget, e);
      } finally {
        try {
          writer.close();
        } catch(IOException e) {
          LOG.warn(e);
        }
      }
      // Applies the configured file permissions and tolerates non-fatal failures (see
      // setPermissions).
      setPermissions(myTarget, false, context, true);

      LOG.debug("File " + myTarget.getName().getURI() + " was created with given content" );
      context.incCounter("transfer.details.transferred");
      context.incBytesTransmitted(myContent.length());
      // The parent folder, not the file itself, is registered as the affected server-side root.
      context.addAffectedRoot(myTarget.getName().getParent(), true);
    }

    public String toString() {
      return "Create file at " + myTarget.getName().getURI();
    }
  }
  /**
   * Copies one file. It uploads when the context is a server-side modification and downloads
   * otherwise. mySuccessfullyFinished keeps copyFile's result: true when the file was transferred
   * or already up to date, false when the user declined to overwrite.
   */
  public static class Copy extends TransferOperation {
    protected FileObject mySource;
    protected FileObject myTarget;
    private RemotePath myTargetPath;
    protected boolean mySuccessfullyFinished;

    public Copy(FileObject source, FileObject target) {
      mySource = source;
      myTarget = target;
    }

    public Copy(FileObject source, RemotePath targetPath) {
      mySource = source;
      myTargetPath = targetPath;
    }

    public void onLocalMove(FileObject from, FileObject to) throws FileSystemException {
      // Only the source follows local moves. The target follows remote moves through onRemoteMove.
      mySource = updateOnParentMove(mySource, from, to);
    }

    public void onRemoteMove(FileObject from, FileObject to, ExecutionContext context) throws FileSystemException {
      if (myTarget != null) {
        myTarget = updateOnParentMove(myTarget, from, to);
      }
      else {
        myTargetPath = updateOnParentMove(myTargetPath, from, to, context.getServer().isCaseSensitive());
      }
    }

    public String getProgressText(ExecutionContext context) {
      return WDBundle.message(context.isServerSideModification() ? "uploading.0" : "downloading.0", mySource.getName().getBaseName());
    }

    public String getDetailedText(ExecutionContext context) {
      if (context.isServerSideModification()) {
        String targetPath = myTarget != null ? context.getServer().getPresentablePath(myTarget) : context.getServer().getPresentablePath(myTargetPath);
        return WDBundle.message("upload.0.to.1", DeploymentPathUtils.getLocalPath(mySource), targetPath);
      }
      else {
        // The download branch reads myTarget directly, so downloads are expected to be built with
        // the FileObject constructor.
        return WDBundle.message("download.0.to.1", context.getServer().getPresentablePath(mySource), DeploymentPathUtils.getLocalPath(myTarget));
      }
    }

    public void execute(ExecutionContext context) throws FileSystemException {
      if (myTarget == null) {
        // A RemotePath target is resolved lazily here and cached, as in CreateFolder.
        myTarget = context.findRemoteFile(myTargetPath, true);
      }
      mySuccessfullyFinished = copyFile(mySource, myTarget, context);

      Project project = context.getProject();
      // Notifications are refreshed only for a real, live project. The local side of the transfer
      // is the source when uploading and the target when downloading.
      if (project != null && !project.isDefault() && !project.isDisposed()){
        RemoteChangeNotifier notifier = RemoteChangeNotifier.getInstance(project);
        if (context.isServerSideModification()) {
          notifier.updateNotificationsForLocalItem(mySource, context);
        }
        else {
          notifier.updateNotificationsForLocalItem(myTarget, context);
        }
      }
    }

    public String getErrorMessage(ExecutionContext context, final String localizedMessage) {
      String path;
      // The message names the source: a local path when uploading, a server path when downloading.
      if (context.isServerSideModification()) {
        path = DeploymentPathUtils.getLocalPath(mySource);
      }
      else {
        path = context.getServer().getPresentablePath(mySource);
      }
      return WDBundle.message("file.transfer.failed", path, StringUtil.decapitalize(localizedMessage));
    }

    public String toString() {
      return "Copy: " + mySource.getName().getURI() + " to " + (myTarget != null ? myTarget.getName().getURI() : myTargetPath);
    }
  }

  /**
   * Moves or renames an item on the server. myIsRename is computed once in the constructor: it is
   * true when source and target share a parent path, and it only switches the wording between
   * rename and move.
   */
  public static class RemoteMove extends TransferOperation {
    private final boolean myIsDirectory;
    private FileObject myRemoteSource;
    private FileObject myRemoteTarget;
    private final boolean myIsRename;

    public RemoteMove(FileObject remoteSource, FileObject remoteTarget, final boolean isDirectory) {
      myIsDirectory = isDirectory;
      myRemoteSource = remoteSource;
      myRemoteTarget = remoteTarget;
      myIsRename = DeploymentPathUtils.getParentPath(myRemoteSource.getName().getPath()).
        equals(DeploymentPathUtils.getParentPath(myRemoteTarget.getName().getPath()));
    }

    public void onLocalMove(FileObject from, FileObject to) throws FileSystemException {
    }

    public void onRemoteMove(FileObject from, FileObject to, ExecutionContext context) throws FileSystemException {
      // Both endpoints are remote, so both follow remote moves. Local moves are ignored.
      myRemoteSource = updateOnParentMove(myRemoteSource, from, to);
      myRemoteTarget = updateOnParentMove(myRemoteTarget, from, to);
    }

    public void prepare(ExecutionContext context) throws FileSystemException {
      // Fails before execution if something already exists at the target, and names it as a folder
      // or a file according to myIsDirectory.
      if (myRemoteTarget.exists()) {
        throw new CustomFileSystemException(WDBundle.message("file.0.already.exists", 
                                                             StringUtil.capitalize(WDBundle.message(myIsDirectory ? "folder" : "file")),
                                                             context.getServer().getPresentablePath(myRemoteTarget)));
      }
    }

    @Override
    public String getProgressText(ExecutionContext context) {
      return WDBundle.message(myIsRename ? "renaming.0" : "moving.0", myRemoteSource.getName().getBaseName());
    }

    @Override
    public String getDetailedText(ExecutionContext context) {
      String targetPath = context.getServer().getPresentablePath(myRemoteTarget);
      String sourcePath = context.getServer().getPresentablePath(myRemoteSource);
      return WDBundle.message(myIsRename ? "rename.0.1.to.2" : "move.0.1.to.2",
                              WDBundle.message(myIsDirectory ? "folder" : "file"), sourcePath, targetPath);
    }

    public void execute(ExecutionContext context) throws FileSystemException {
      // After the move, remote-change notifications are refreshed for both the old and the new
      // location.
      move(context, myRemoteSource, myRemoteTarget);

      Project project = context.getProject();
      if (project != null && !project.isDefault()){
        RemoteChangeNotifier notifier = RemoteChangeNotifier.getInstance(project);

        notifier.updateNotificationsForRemoteItem(myRemoteSource, context.getConfig(), context.getServer());
        notifier.updateNotificationsForRemoteItem(myRemoteTarget, context.getConfig(), context.getServer());
      }
    }

    public String getErrorMessage(ExecutionContext context, String message) {
      String targetPath = context.getServer().getPresentablePath(myRemoteTarget);
      String sourcePath = context.getServer().getPresentablePath(myRemoteSource);

      return WDBundle.message(myIsRename ? "rename.failed" : "move.failed",
                              WDBundle.message(myIsDirectory ? "folder" : "file"), sourcePath, targetPath, StringUtil.decapitalize(message));
    }

    @Override
    public String toString() {
      return "Remote move: " + myRemoteSource.getName().getPath() + " to " + myRemoteTarget.getName().getPath();
    }
  }


  /**
   * Mirrors a local move or rename on the server. If the old remote copy exists it is moved, or
   * replaced by a fresh upload when it differs from the local file. If it does not exist, a folder
   * is created or the local file is uploaded at the new place. Locations are kept as paths so
   * moves can rewrite them, and they are resolved to FileObjects in prepare and execute.
   */
  public static class RemoteMoveOrUpload extends TransferOperation {
    private String myLocalTargetPath;
    private RemotePath myRemoteSourcePath;
    private RemotePath myRemoteTargetPath;

    private final boolean myIsDirectory;
    private final boolean myIsRename;

    private boolean myRemoteSourceExists;
    private FileObject myRemoteSource;
    private FileObject myRemoteTarget;

    public RemoteMoveOrUpload(String localTargetPath, RemotePath remoteSourcePath, RemotePath remoteTargetPath, final boolean isDirectory) {
      myLocalTargetPath = localTargetPath;
      myRemoteSourcePath = remoteSourcePath;
      myRemoteTargetPath = remoteTargetPath;
      myIsDirectory = isDirectory;

      // The rename wording is used when the old and new remote paths have the same parent. This is
      // decided once, at construction.
      myIsRename = DeploymentPathUtils.getParentPath(myRemoteSourcePath).
        equals(DeploymentPathUtils.getParentPath(myRemoteTargetPath));
    }

    public void onLocalMove(FileObject from, FileObject to) throws FileSystemException {
      // The local path is compared using the local file system's case sensitivity, not the
      // server's.
      myLocalTargetPath = updateOnParentMove(myLocalTargetPath, from, to, SystemInfo.isFileSystemCaseSensitive);
    }

    public void onRemoteMove(FileObject from, FileObject to, ExecutionContext context) throws FileSystemException {
      myRemoteSourcePath = updateOnParentMove(myRemoteSourcePath, from, to, context.getServer().isCaseSensitive());
      myRemoteTargetPath = updateOnParentMove(myRemoteTargetPath, from, to, context.getServer().isCaseSensitive());
    }

    public void prepare(ExecutionContext context) throws FileSystemException {
      // The existence check is made once, here. The texts, the error message and execute all
      // branch on this stored flag, so prepare has to run before them.
      myRemoteSource = context.findRemoteFile(myRemoteSourcePath, true);
      myRemoteSourceExists = myRemoteSource.exists();
    }

    public String getProgressText(ExecutionContext context) {
      // Three cases: an existing source is renamed or moved, a missing folder is created, and a
      // missing file is uploaded.
      if (myRemoteSourceExists) {
        return WDBundle.message(myIsRename ? "renaming.0" : "moving.0", DeploymentPathUtils.getFileName(myRemoteSourcePath));
      }
      if (myIsDirectory) {
        return WDBundle.message("creating.folder.0", DeploymentPathUtils.getFileName(myRemoteTargetPath));
      }
      return WDBundle.message("uploading.0", DeploymentPathUtils.getFileName(myRemoteTargetPath));
    }

    public String getDetailedText(ExecutionContext context) {
      String targetPath = context.getServer().getPresentablePath(myRemoteTargetPath);
      if (myRemoteSourceExists) {
        String sourcePath = context.getServer().getPresentablePath(myRemoteSourcePath);
        return WDBundle.message(myIsRename ? "rename.0.1.to.2" : "move.0.1.to.2",
                                WDBundle.message(myIsDirectory ? "folder" : "file"), sourcePath, targetPath);
      }
      if (myIsDirectory) {
        return WDBundle.message("create.folder.0.detailed", targetPath);
      }

      return WDBundle.message("upload.0.to.1", myLocalTargetPath, targetPath);
    }

    public void execute(ExecutionContext context) throws FileSystemException {
      LOG.assertTrue(context.isServerSideModification());

      // localTarget is the local file at its new location. It is used both for the up-to-date
      // check and as the upload source.
      final FileObject localTarget = DeploymentPathUtils.getLocalFile(myLocalTargetPath);
      myRemoteTarget = context.findRemoteFile(myRemoteTargetPath, true);

      RemoteChangeNotifier notifier = null;
      Project project = context.getProject();
      if (project != null && !project.isDefault()){
        notifier = RemoteChangeNotifier.getInstance(project);
      }

      if (myRemoteSourceExists) {
        // The parent of the new remote location is created first when missing. VFS createFolder
        // also creates any missing ancestors.
        FileObject remoteTargetParent = myRemoteTarget.getParent();
        if (!remoteTargetParent.exists()) {
          createFolder(remoteTargetParent, context);
        }

        // Folders are always moved on the server. A file is moved only when the local file still
        // matches the old remote copy by size and timestamp, which avoids transferring the content
        // again.
        if (myIsDirectory || isUpToDate(localTarget, myRemoteSource, context.getServer())) {
          // Folder or unchanged file: move it on the server
          move(context, myRemoteSource, myRemoteTarget);
          if (notifier != null) {
            notifier.updateNotificationsForRemoteItem(myRemoteSource, context.getConfig(), context.getServer());
            notifier.updateNotificationsForRemoteItem(myRemoteTarget, context.getConfig(), context.getServer());
          }
        }
        else {
          // Remote source differs from the local file: delete it and upload the local file to the new location
          delete(myRemoteSource, context, false);
          // The old remote file is deleted with removeRevision false, so its base revision is
          // kept. Both delete and copyFile may ask the user and skip.
          copyFile(localTarget, myRemoteTarget, context);
          if (notifier != null) {
            notifier.updateNotificationsForRemoteItem(myRemoteSource, context.getConfig(), context.getServer());
            notifier.updateNotificationsForRemoteItem(myRemoteTarget, context.getConfig(), context.getServer());
          }
        }
      }
      else {
        // No remote source exists, so there is nothing to move, and the item is created from the
        // local side instead.
        if (myIsDirectory) {
          createFolder(myRemoteTarget, context);
        }
        else {
          copyFile(localTarget, myRemoteTarget, context);
          if (notifier != null) {
            notifier.updateNotificationsForLocalItem(localTarget, context);
          }
        }
      }
    }

    /**
     * Returns null until prepare has run. getTarget likewise returns null until execute has run.
     */
    public FileObject getSource() {
      return myRemoteSource;
    }

    public FileObject getTarget() {
      return myRemoteTarget;
    }

    public String getErrorMessage(ExecutionContext context, String message) {
      String targetPath = context.getServer().getPresentablePath(myRemoteTargetPath);

      if (myRemoteSourceExists) {
        String sourcePath = context.getServer().getPresentablePath(myRemoteSourcePath);
        return WDBundle.message(myIsRename ? "rename.failed" : "move.failed",
                                WDBundle.message(myIsDirectory ? "folder" : "file"),
                                sourcePath, targetPath, StringUtil.decapitalize(message));
      }

      if (myIsDirectory) {
        return WDBundle.message("failed.to.create.folder", targetPath, StringUtil.decapitalize(message));
      }
      return WDBundle.message("file.transfer.failed", targetPath, StringUtil.decapitalize(message));
    }

    @Override
    public String toString() {
      return "Remote move or upload: " + myRemoteSourcePath + " to " + myRemoteTargetPath;
    }
  }

  /**
   * Performs a server-side move. The assert requires the context to be modifying the server.
   */
  private static void move(final ExecutionContext context, final FileObject remoteSource, final FileObject remoteTarget)
    throws FileSystemException {
    LOG.assertTrue(context.isServerSideModification());

    // When source and target have equal names there is nothing to move. The move is still counted
    // and both names are still recorded as affected roots.
    if (!remoteSource.getName().equals(remoteTarget.getName())) {
      remoteSource.moveTo(remoteTarget);
    }
    context.incCounter("transfer.details.moved");
    context.addAffectedRoot(remoteSource.getName(), true);
    context.addAffectedRoot(remoteTarget.getName(), true);
  }

  /**
   * Deletes a local or remote item. myDeleteRevision decides whether the base revision used for
   * overwrite prompts is cleared after a successful delete.
   */
  public static class Delete extends TransferOperation {
    private FileObject myTarget;
    private RemotePath myTargetPath;
    private final boolean myIsDirectory;
    private final boolean myDeleteRevision;

    public Delete(FileObject target, final boolean isDirectory, final boolean deleteRevision) {
      myTarget = target;
      myIsDirectory = isDirectory;
      myDeleteRevision = deleteRevision;
    }

    public Delete(RemotePath targetPath, final boolean isDirectory, final boolean deleteRevision) {
      myTargetPath = targetPath;
      myIsDirectory = isDirectory;
      myDeleteRevision = deleteRevision;
    }

    public void onLocalMove(FileObject from, FileObject to) throws FileSystemException {
    }

    public void onRemoteMove(FileObject from, FileObject to, ExecutionContext context) throws FileSystemException {
      if (myTarget != null) {
        myTarget = updateOnParentMove(myTarget, from, to);
      }
      else {
        myTargetPath = updateOnParentMove(myTargetPath, from, to, context.getServer().isCaseSensitive());
      }
    }

    public String getProgressText(ExecutionContext context) {
      String name = myTarget != null ? myTarget.getName().getBaseName() : DeploymentPathUtils.getFileName(myTargetPath);
      return WDBundle.message("deleting.0", name);
    }

    public String getDetailedText(ExecutionContext context) {
      String path;
      if (context.isServerSideModification()) {
        path = myTarget != null ? context.getServer().getPresentablePath(myTarget) : context.getServer().getPresentablePath(myTargetPath);
      }
      else {
        // For local deletes given as a RemotePath, the raw path string is shown.
        path = myTarget != null ? DeploymentPathUtils.getLocalPath(myTarget) : myTargetPath.path;
      }
      // The number 2 for folders and 1 for files is passed to the message so it can pick the
      // matching wording.
      return WDBundle.message("delete.0.detailed", myIsDirectory ? 2 : 1, path);
    }

    public void execute(ExecutionContext context) throws FileSystemException {
      if (myTarget == null) {
        // Resolves a RemotePath target lazily and caches it, as the other path-based operations
        // do.
        myTarget = context.findRemoteFile(myTargetPath, true);
      }
      delete(myTarget, context, myDeleteRevision);

      Project project = context.getProject();
      if (project != null && !project.isDefault()){
        RemoteChangeNotifier notifier = RemoteChangeNotifier.getInstance(project);

        // Notifications are refreshed for the deleted location, including when the delete was
        // skipped or the item was already missing.
        notifier.updateNotificationsForRemoteItem(myTarget, context.getConfig(), context.getServer());
      }
    }

    public String getErrorMessage(ExecutionContext context, String localizedMessage) {
      String path = myTargetPath != null ? context.getServer().getPresentablePath(myTargetPath) : DeploymentPathUtils.getLocalPath(myTarget);
      return WDBundle.message("failed.to.delete", myIsDirectory ? 2 : 1, path, StringUtil.decapitalize(localizedMessage));
    }
    
    public String toString() {
      return "Delete " + (myTarget != null ? myTarget.getName().getURI() : myTargetPath);
    }
  }

  /**
   * Reapplies the configured permissions to one item. Whether it is a folder is read from the
   * item's type at construction, so the constructor can throw if the type cannot be determined.
   */
  public static class ChangePermissions extends TransferOperation {
    private FileObject myTarget;
    private final boolean myIsDirectory;

    public ChangePermissions(FileObject target) throws FileSystemException {
      myTarget = target;
      myIsDirectory = myTarget.getType() == FileType.FOLDER;
    }

    @Override
    public String getProgressText(ExecutionContext context) {
      return WDBundle.message("changing.0.permissions", myTarget.getName().getBaseName());
    }

    @Override
    public String getDetailedText(ExecutionContext context) {
      return WDBundle.message("change.permissions.detailed", (myIsDirectory ? 2 : 1),
                              context.getServer().getPresentablePath(myTarget),
                              Util.getPermissionsAsString(myIsDirectory ?
                                                          context.getConfig().getFolderPermissions() :
                                                          context.getConfig().getFilePermissions()));
    }

    public void execute(ExecutionContext context) throws FileSystemException {
      // The context decides whether a non-fatal failure is tolerated here. Every other caller of
      // setPermissions passes true.
      setPermissions(myTarget, myIsDirectory, context, context.isTolerateSetPermissionsErrors());

      context.incCounter("transfer.details.processed");
      // The item is recorded as an affected root on whichever side the context is modifying.
      context.addAffectedRoot(myTarget.getName(), context.isServerSideModification());
    }

    public String getErrorMessage(ExecutionContext context, String localizedMessage) {
      return WDBundle.message("failed.to.change.permissions", (myIsDirectory ? 2 : 1), context.getServer().getPresentablePath(myTarget),
                              StringUtil.decapitalize(localizedMessage));
    }

    public void onLocalMove(FileObject from, FileObject to) throws FileSystemException {
    }

    public void onRemoteMove(FileObject from, FileObject to, ExecutionContext context) throws FileSystemException {
      myTarget = updateOnParentMove(myTarget, from, to);
    }

    @Override
    public String toString() {
      return "Chmod " + myTarget.getName().getURI();
    }
  }

  /**
   * @return <code>true</code> iff permissions were set.
   */
  private static boolean setPermissions(final FileObject target, final boolean isDirectory,
                                        final ExecutionContext context, final boolean tolerate) throws FileSystemException {
    // A permission value of -1 means nothing is to be set. Permissions are only set when the
    // server side is being modified, and the method returns true only if the VFS setPermissions
    // call succeeded.
    final int permissions = isDirectory ? context.getConfig().getFolderPermissions() : context.getConfig().getFilePermissions();

    if (context.isServerSideModification() && (permissions != -1)) {
      // The value is logged in both symbolic and octal form. For example, 420 appears as 644.
      LOG.debug("Changing permissions of " + target.getName().getURI() + " to " + Util.getPermissionsAsString(permissions) +
                " (" + Integer.toOctalString(permissions) + ")");

      try {
        target.setPermissions(permissions);
        return true;
      }
      catch (FileSystemException e) {
        // A tolerated, non-fatal failure disables both file and folder permissions in the shared
        // config. Later calls then stop at the -1 check above instead of failing again for every
        // item.
        if (tolerate && !PublishUtils.isFatal(e)) {
          // don't try again
          context.getConfig().setFilePermissions(-1);
          // The failure is reported both in the console and as a warning balloon. In a multi-item
          // run the balloon also says that permissions won't be changed.
          context.getConfig().setFolderPermissions(-1);

          LOG.warn("Failed to change permissions of " + target.getName().getPath(), e);
          String message = WDBundle.message("failed.to.change.permissions", isDirectory ? 2 : 1, context.getServer().getPresentablePath(target),
                                            StringUtil.decapitalize(PublishUtils.getMessage(e, false)));
          context.console(message, ConsoleViewContentType.ERROR_OUTPUT);
          if (context.isMultipleOperations()) {
            message += "\n" + WDBundle.message("permissions.wont.be.changed");
          }
          context.showBalloon(message, MessageType.WARNING);
          return false;
        }
        else {
          // Fatal errors, and any error when tolerate is false, propagate to the caller.
          throw  e;
        }
      }
    }
    return false;
  }

  /**
   * Creates a folder and applies folder permissions, tolerating non-fatal failures. It counts the
   * creation and records the folder as an affected root on the side being modified.
   */
  private static void createFolder(final FileObject target, final ExecutionContext context) throws FileSystemException {
    LOG.debug("Creating folder " + target.getName().getPath());
    target.createFolder();
    setPermissions(target, true, context, true);
    context.incCounter("transfer.details.foldersCreated");
    context.addAffectedRoot(target.getName(), context.isServerSideModification());
  }

  /**
   * Transfers one file and returns true when it was copied or already up to date, false when the
   * user chose not to overwrite. Folders on either side are rejected with an exception. After
   * copying, it optionally preserves timestamps and stores the base revision.
   */
  private static boolean copyFile(final FileObject source, final FileObject target, final ExecutionContext context)
    throws FileSystemException {
    if (source.getType() == FileType.FOLDER) {
      throw new CustomFileSystemException(WDBundle.message("path.represents.a.folder", DeploymentPathUtils.getLocalPath(source)));
    }
    if (target.getType() == FileType.FOLDER) {
      throw new CustomFileSystemException(WDBundle.message("path.represents.a.folder", context.getServer().getPresentablePath(target)));
    }
    // With overwrite-all enabled, the up-to-date check is skipped and the file is always
    // transferred.
    if (!context.getConfig().isOverwriteAll() && isUpToDate(source, target, context.getServer())) {
      String message = WDBundle.message("file.up.to.date", context.getServer().getPresentablePath(target));
      context.console(message, ConsoleViewContentType.NORMAL_OUTPUT);
      LOG.debug("Up to date: " + target.getName().getPath());
      context.incCounter("transfer.details.upToDate");

      // Even when the content is unchanged, permissions are reapplied. If that succeeds, both the
      // source and target sides are recorded as affected.
      boolean affected = setPermissions(target, false, context, true);
      if (affected) { // Local item content did not change but its permissions did so both sides were affected.
        context.addAffectedRoot(source.getName(), !context.isServerSideModification());
        context.addAffectedRoot(target.getName(), context.isServerSideModification());
      }

      // up to date file is still sucessfully finished file copy
      return true;
    }
    try {
      // The user is asked only when the target already exists. An IOException from the prompt is
      // wrapped as a copy FileSystemException.
      if (target.exists() && !context.promptForOverwrite(source, target)) {
        String message = WDBundle.message("file.skipped", context.getServer().getPresentablePath(target));
        context.console(message, ConsoleViewContentType.NORMAL_OUTPUT);
        LOG.debug("Skipped by user: " + target.getName().getPath());
        context.incCounter("transfer.details.skippedByUser");
        return false;
      }
    }
    catch (IOException e) {
      throw new FileSystemException("vfs.provider/copy-file.error", new Object[]{source, target}, e);
    }
    // copyFrom takes the destination first and the source second.
    copyFrom(target, source, context);
    setPermissions(target, false, context, true);
    // After a non-fatal failure to set the timestamp, preserveTimestamps is switched off in the
    // shared config, so later files skip this step. Fatal errors are rethrown.
    if (context.getConfig().isPreserveTimestamps()) {
      boolean accurateTimestamps =
        context.getServer().getFileTransferConfig().getAdvancedOptions().getAccurateTimestamps() != AdvancedOptionsConfig.AccurateTimestamps.NEVER;

      long sourceTimestamp = source.getContent().getLastModifiedTime(accurateTimestamps);
      try {
        target.getContent().setLastModifiedTime(sourceTimestamp);
      }
      catch (FileSystemException e) {
        if (PublishUtils.isFatal(e)) {
          throw e;
        }
        context.getConfig().setPreserveTimestamps(false);

        LOG.warn("Failed to set timestamp of a file " + target.getName().getPath(), e);
        String path = context.isServerSideModification() ? context.getServer().getPresentablePath(target) : DeploymentPathUtils.getLocalPath(target);
        String message = WDBundle.message("failed.to.set.timestamp", path);
        context.console(message, ConsoleViewContentType.ERROR_OUTPUT);
        if (context.isMultipleOperations()) {
          message += "\n" + WDBundle.message("timestamps.wont.be.preserved");
        }
        context.showBalloon(message, MessageType.WARNING);
      }
    }

    // Base revisions are stored only when remote-overwrite prompting is enabled.
    if (context.getConfig().getPromptOnRemoteOverwrite() != PublishConfig.PromptOnRemoteOverwrite.NONE) {
      // store base revision if needed
      boolean accurateTimestamps =
        context.getServer().getFileTransferConfig().getAdvancedOptions().getAccurateTimestamps() != AdvancedOptionsConfig.AccurateTimestamps.NEVER;
      // The local and remote sides are chosen by direction. The stored timestamp comes from the
      // remote file after the copy and any timestamp update.
      try {
        final FileObject localFile = context.isServerSideModification() ? source : target;
        final FileObject remotefile = context.isServerSideModification() ? target : source;

        final long timestamp = remotefile.getContent().getLastModifiedTime(accurateTimestamps);
        final ThrowableComputable<DeploymentRevisionTracker.Revision, IOException> revisionFactory;

        // Content up to MAX_FILE_SIZE is captured through a factory that reads the local file when
        // it is called. Larger files pass a null factory.
        if (localFile.getContent().getSize() <= DeploymentRevisionTrackerBase.MAX_FILE_SIZE) {
          revisionFactory = new ThrowableComputable<DeploymentRevisionTracker.Revision, IOException>() {
            public DeploymentRevisionTracker.Revision compute() throws IOException {
              return new DeploymentRevisionTracker.Revision(timestamp,
                                                            FileTransferUtil.getContent(localFile, context.getProgressIndicator()));
            }
          };
        }
        else {
          LOG.warn("File " + DeploymentPathUtils.getLocalPath(localFile) + "  is larger than " +
                   DeploymentRevisionTrackerBase.MAX_FILE_SIZE + " bytes, its base revision will not be stored");
          revisionFactory = null;
        }

        context.getRevisionTracker().
          putBaseRevision(DeploymentPathUtils.getLocalPath(localFile), context.getServer(), revisionFactory);
      }
      catch (IOException e) {
        // A failure here is only logged. The copy still counts as transferred and the method
        // returns true.
        LOG.warn("Failed to load content of local file " + source.getName().getPath(), e);
      }
    }

    LOG.debug("Transferred: " + source.getName().getPath());
    context.incCounter("transfer.details.transferred");
    // The bytes counted are the source file's size.
    context.incBytesTransmitted(source.getContent().getSize());
    context.addAffectedRoot(target.getName(), context.isServerSideModification());

    return true;
  }

  /**
   * Copies file content from srcFile into fo. The assert forbids running on the AWT event thread,
   * except in unit-test mode.
   */
  private static void copyFrom(FileObject fo, FileObject srcFile, final ExecutionContext context) throws FileSystemException {
    LOG.assertTrue(!EventQueue.isDispatchThread() || ApplicationManager.getApplication().isUnitTestMode(), "No remote server interactions in dispatch thread!");

    // A missing source fails with a VFS copy-missing-file error instead of creating an empty
    // target.
    if (!srcFile.exists()) {
      throw new FileSystemException("vfs.provider/copy-missing-file.error", srcFile);
    }

    // This assert is only checked when Java assertions are enabled.
    assert(srcFile.getType() == FileType.FILE) : "Came " + srcFile.getType();

    if (fo.exists()) {
      // A destination of a different type is deleted recursively (SELECT_ALL) before the content
      // is written.
      if (fo.getType() != srcFile.getType()) {
        // The types differ, delete the destination
        fo.delete(Selectors.SELECT_ALL);
      }
    }

    try {
      // IOExceptions from the content copy are wrapped in a FileSystemException naming both files.
      FileTransferUtil.copyContent(srcFile, fo, context);
    } catch (IOException e) {
      throw new FileSystemException("vfs.provider/copy-file.error", new Object[]{srcFile, fo}, e);
    }
  }

  /**
   * Deletes the target recursively if it exists, after asking the user with a null source. A
   * target that is already missing is not an error: it still falls through to the deleted counter
   * and the affected-root update.
   */
  private static void delete(FileObject target, final ExecutionContext context, final boolean removeRevision) throws FileSystemException {
    if (target.exists()) {
      LOG.debug("Deleting (recursively) " + target.getName().getPath());

      try {
        if (!context.promptForOverwrite(null, target)) {
          String message = WDBundle.message("file.skipped", context.getServer().getPresentablePath(target));
          context.console(message, ConsoleViewContentType.NORMAL_OUTPUT);
          LOG.debug("Skipped by user: " + target.getName().getPath());
          context.incCounter("transfer.details.skippedByUser");
          // A user skip returns early, so the item is neither counted as deleted nor recorded as
          // affected.
          return;
        }
      }
      catch (IOException e) {
        throw new FileSystemException("vfs.provider/delete.error", target, e);
      }

      // A single-item delete switches the progress indicator to indeterminate, because the
      // recursive delete has no known total.
      if (!context.isMultipleOperations()) {
        context.getProgressIndicator().setIndeterminate(true);
      }

      try {
        // The file selector receives the progress indicator and the cancellable flag. A
        // cancellation that surfaces as a FileSystemException is turned into a
        // ProcessCanceledException below.
        target.delete(new CancellableAllFileSelector(context.getProgressIndicator(), "deleting.0", context.isCancellable()));

        // The base revision is cleared only when the caller asks for it and remote-overwrite
        // prompting is enabled.
        if (removeRevision && context.getConfig().getPromptOnRemoteOverwrite() != PublishConfig.PromptOnRemoteOverwrite.NONE) {

          // Delete base revision mapping for remote or local file
          final String localPath;
          // For server-side deletes, the remote path is mapped back to a local path through the
          // nearest deployment mapping. If there is no mapping, nothing is cleared.
          if (context.isServerSideModification()) {
            final DeploymentPathMapping mapping = context.getConfig()
              .getNearestMappingDeploy2Local(target, false, context.getServer()).getFirst();
            if (mapping != null) {
              localPath = mapping.mapToLocalPath(target, context.getServer());
            }
            else {
              localPath = null;
            }
          }
          else {
            localPath = DeploymentPathUtils.getLocalPath(target);
          }

          if (localPath != null) {
            try {
              context.getRevisionTracker().putBaseRevision(localPath, context.getServer(), null);
            }
            catch (IOException e) {
              // A failure to clear the revision is logged as an error, but it does not fail the
              // delete.
              LOG.error(e);
            }
          }
        }
      }
      catch (FileSystemException e) {
        if (PublishUtils.isProcessCanceledException(e)) {
          throw new ProcessCanceledException();
        }
        else {
          throw e;
        }
      }
    }

    context.incCounter("transfer.details.deleted");
    // The parent folder is recorded as the affected root, because the item itself no longer
    // exists.
    context.addAffectedRoot(target.getName().getParent(), context.isServerSideModification());
  }

  /**
   * With a positive accuracy, timestamps match when they differ by strictly less than it.
   * Otherwise they must be identical. Example: 1000 and 1500 with accuracy 1000 give a delta of
   * 500, so they are equal; with accuracy 0 they are not.
   */
  public static boolean areTimestampsEqual(long sourceTimestamp, long targetTimestamp, double accuracy) {
    long delta = Math.abs(sourceTimestamp - targetTimestamp);

    return accuracy > 0 ? (delta < accuracy) : (delta == 0);
  }
}
