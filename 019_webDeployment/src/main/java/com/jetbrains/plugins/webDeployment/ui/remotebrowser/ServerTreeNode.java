/*
 * Builds the nodes of a remote server browser tree on top of Commons VFS file objects. The public
 * constructor makes the root, whose file object stays null until getChildren resolves it through
 * computeFile. computeFile checks the configuration and credentials, then asks the shared
 * context's connection for the remote root. Child nodes are built lazily by listing a folder
 * through that same connection, and each child reads its own type, attributes and symlink flag as
 * it is created. createForSelection builds chains of placeholder folder nodes down to a requested
 * path without listing anything, and node equality depends on the path alone.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.ide.CopyPasteManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.util.PlatformIcons;
import com.jetbrains.plugins.webDeployment.CustomFileSystemException;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.PublishUtils;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.WebDeploymentTopics;
import com.jetbrains.plugins.webDeployment.config.AdvancedOptionsConfig;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;
import com.jetbrains.plugins.webDeployment.ui.UiConstants;
import com.jetbrains.plugins.webDeployment.ui.WebServerToolWindowFactory;

import java.awt.Color;
import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import javax.swing.event.HyperlinkEvent;

import org.apache.commons.vfs2.FileNotFolderException;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ServerTreeNode extends SimpleNode {
  private static final Logger LOG = Logger.getInstance(ServerTreeNode.class.getName());
  /**
   * Separates the file name from the size, timestamp and permission columns in the node text.
   */
  private static final String SPACER = "    ";

  /**
   * Null for the root until getChildren resolves it, and for placeholder nodes; it is written
   * under the node's lock, which invalidate also takes.
   */
  @Nullable private FileObject myFile;
  @Nullable private final FileAttributes myAttrs;
  @NotNull private final WebServerConfig.RemotePath myPath;
  @NotNull private final FileType myFileType;
  private final boolean myIsLink;
  @NotNull private final ServerTreeContext myTreeContext;
  /**
   * Computed once at construction; placeholder nodes always store false.
   */
  private final boolean myIsUnderMapping;

  public ServerTreeNode(@NotNull Object projectOrComponent,
                        final WebServerConfig serverConfig,
                        @Nullable final PublishConfig publishConfig,
                        final boolean foldersOnly, final FileTransferConfig.Origin originOption,
                        @NotNull final ServerTreeViewOptions viewOptions) {
    // The base node gets a Project only when projectOrComponent is one; otherwise it gets null.
    super(projectOrComponent instanceof Project ? (Project)projectOrComponent : null);
    LOG.assertTrue(serverConfig.needsTransfer());

    myTreeContext = new ServerTreeContext(foldersOnly, serverConfig, publishConfig, viewOptions, originOption, projectOrComponent);
    myFile = null;
    myAttrs = null;
    myPath = serverConfig.getRootPath();
    myFileType = FileType.FOLDER;
    myIsLink = false;
    myIsUnderMapping = myTreeContext.isUnderMapping(myPath);
  }

  /**
   * Placeholder folder node used by createFakeChild; it has no file object or attributes and is
   * never marked as under a mapping.
   */
  private ServerTreeNode(final ServerTreeNode parent,
                         final WebServerConfig.RemotePath path, final ServerTreeContext treeContext) {
    super(parent);
    myTreeContext = treeContext;
    myFile = null;
    myAttrs = null;
    myPath = path;
    myFileType = FileType.FOLDER;
    myIsLink = false;
    myIsUnderMapping = false;
  }

  protected ServerTreeNode(final ServerTreeNode parent, final @NotNull FileObject file, final FileType fileType,
                           final @NotNull ServerTreeContext treeContext) {
    super(parent);
    myTreeContext = treeContext;
    myPath = treeContext.myServer.getRemotePath(file);
    myFile = file;
    myFileType = fileType;
    AdvancedOptionsConfig fileTransferOptions = treeContext.myServer.getFileTransferConfig().getAdvancedOptions();
    // Timestamps are read accurately only when the server's option is set to ALWAYS.
    myAttrs = FileAttributes.createFor(file, fileTransferOptions.getAccurateTimestamps() == AdvancedOptionsConfig.AccurateTimestamps.ALWAYS);
    myIsLink = isSymbolicLink(file);
    myIsUnderMapping = treeContext.isUnderMapping(myPath);
  }

  /**
   * Logs the failure and reports IMAGINARY, so a node whose type cannot be read is drawn in the
   * imaginary style and never expanded.
   */
  public static FileType getFileType(FileObject file) {
    try {
      return file.getType();
    }
    catch (FileSystemException e) {
      LOG.warn(e);
      return FileType.IMAGINARY;
    }
  }

  public SimpleNode[] getChildren() {
    if (myFileType != FileType.FOLDER) {
      return NO_CHILDREN;
    }
    FileObject file = myFile;
    // With no file object yet, the node resolves one through computeFile, which returns the
    // connection's root.
    if (file == null) {
      try {
        file = computeFile();
      }
      catch (FileSystemException e) {
        // A validation, authentication or connection failure becomes a single error child instead
        // of propagating to the tree.
        return new SimpleNode[] { new ErrorTreeNode(this, PublishUtils.getMessage(e, false)) };
      }
      // Null means getConnection lost the race for the shared connection, or resolveRoot returned
      // nothing.
      if (file == null) {
        return NO_CHILDREN;
      }
      synchronized (this) {
        myFile = file;
      }
    }

    FileObject[] children;
    try {
      // The supplier opens the shared connection on first use; later calls reuse it.
      children = getChildren(file, myTreeContext.myServer, new ThrowableComputable<RemoteConnection, FileSystemException>() {
        @Override
        public RemoteConnection compute() throws FileSystemException {
          return myTreeContext.getConnection();
        }
      });
    }
    catch (CustomFileSystemException e) {
      return new SimpleNode[] { new ErrorTreeNode(this, e.getMessage()) };
    }

    if (children.length == 0) {
      return NO_CHILDREN;
    }

    final List<ServerTreeNode> result = new ArrayList<>();
    for (final FileObject child : children) {
      // Hidden names are filtered out before any remote type lookup is made for them.
      if (!myTreeContext.isHidden(child.getName())) {
        RemoteConnection connection = myTreeContext.getOpenConnection();
        // The listing above has just used the connection, so it is expected to be open here.
        LOG.assertTrue(connection != null);
        // The type lookup can hit the server, so it runs inside the connection's server operation;
        // with folders-only set, anything that is not a folder is dropped.
        connection.executeServerOperation(new Runnable() {
          @Override
          public void run() {
            final FileType childType = getFileType(child);
            if (!myTreeContext.myFoldersOnly || childType == FileType.FOLDER) {
              result.add(new ServerTreeNode(ServerTreeNode.this, child, childType, myTreeContext));
            }
          }
        }, null);
      }
    }
    return result.toArray(new SimpleNode[result.size()]);
  }

  /**
   * Obtains children under given file.
   */
  public static FileObject[] getChildren(final FileObject file, WebServerConfig server, ThrowableComputable<RemoteConnection, FileSystemException> getConnection)
    throws CustomFileSystemException {
    try {
      // A null connection, from a lost race, yields an empty listing instead of an error.
      RemoteConnection connection = getConnection.compute();
      if (connection == null) {
        return DeploymentPathUtils.NO_CHILDREN;
      }

      return connection.executeServerOperation(new ThrowableComputable<FileObject[], FileSystemException>() {
        @Override
        public FileObject[] compute() throws FileSystemException {
          return DeploymentPathUtils.getChildren(file);
        }
      }, null);
    }
    catch (final FileNotFolderException e) {
      // Listing a path that is not a folder reports the server validation message when there is
      // one, and the generic text otherwise; a validation timeout is logged and the generic text
      // is kept.
      String message = WDBundle.message("error.getting.children");
      String validationMessage;
      try {
        validationMessage = server.getFileTransferConfig().validateSlow(-1);
      }
      catch (TimeoutException e1) {
        LOG.error(e1);
        validationMessage = null;
      }

      if (validationMessage != null) {
        message = validationMessage;
      }

      throw new CustomFileSystemException(message);
    }
    catch (FileSystemException e) {
      // Any other VFS failure is logged and rethrown with a capitalized user-facing message, which
      // getChildren shows as an error node.
      LOG.warn(e);
      throw new CustomFileSystemException(StringUtil.capitalize(PublishUtils.getMessage(e, false)));
    }
  }

  @Nullable
  private FileObject computeFile() throws FileSystemException {
    // The order matters: configuration validation runs first, then the credentials check, and only
    // then is a connection opened, so a misconfigured server never attempts a connection.
    String validationMessage;
    try {
      validationMessage = myTreeContext.myServer.getFileTransferConfig().validateSlow(-1);
    }
    catch (TimeoutException e1) {
      LOG.error(e1);
      validationMessage = null;
    }
    if (validationMessage != null) {
      throw new CustomFileSystemException(validationMessage);
    }

    // For protocol-based access with no password, a balloon offers a setup link. Activating the
    // link asks for credentials on a pooled thread and, on success, publishes a deployment-config
    // change on the UI thread. The listing then fails with an error so the node shows it.
    if (myTreeContext.myServer.getFileTransferConfig().getAccessType().isProtocolBased() && !PublishUtils.hasPassword(false, myTreeContext.myServer.getFileTransferConfig())) {
      PublishUtils.notifyWithBalloon(WDBundle.message("failed.to.connect.to.0", myTreeContext.myServer.getName()), WDBundle.message("no.authentication.data.provided.set.it.up.here"),
                                     NotificationType.WARNING, new NotificationListener() {
        public void hyperlinkUpdate(@NotNull Notification notification, @NotNull HyperlinkEvent event) {
          if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
              @Override
              public void run() {
                final boolean auth = PublishUtils.ensureAuthSpecified(myTreeContext.myServer, myTreeContext.myProjectOrComponent, false);
                if (auth) {
                  ApplicationManager.getApplication().invokeLater(new Runnable() {
                    @Override
                    public void run() {
                      ApplicationManager
                        .getApplication()
                        .getMessageBus()
                        .syncPublisher(WebDeploymentTopics.DEPLOYMENT_CONFIG)
                        .deploymentConfigChanged();
                    }
                  });
                }
              }
            });
          }
        }
      }, myProject, WebServerToolWindowFactory.SERVER_BROWSER_TOOLWINDOW);
      throw new CustomFileSystemException(StringUtil.capitalize(WDBundle.message("no.authentication.data.provided")));
    }
    try {
      // getConnection returns null after a lost race, which gives a null file and so an empty
      // listing.
      RemoteConnection connection = myTreeContext.getConnection();
      return connection != null ? connection.resolveRoot() : null;
    }
    catch (FileSystemException e) {
      LOG.warn(e);
      // On an authentication failure the password is cleared unless it is stored.
      if (PublishUtils.isAuthFail(e)) {
        PublishUtils.clearPasswordIfNotStored(myTreeContext.myServer.getFileTransferConfig());
      }
      throw e;
    }
  }

  @Nullable
  public FileObject getFileObject() {
    return myFile;
  }

  @NotNull
  public FileType getFileType() {
    return myFileType;
  }

  @NotNull
  public ServerTreeContext getTreeContext() {
    return myTreeContext;
  }

  public SimpleTextAttributes getNameAttributes() {
    // Imaginary nodes use a fixed style. Other nodes take the symlink color when symlink
    // highlighting is on, and the mapped background when mapping highlighting is on and the node
    // is under a mapping.
    if (myFileType == FileType.IMAGINARY) {
      return UiConstants.NodeAttributes.getImaginary();
    }
    else {
      Color fg = (myTreeContext.myViewOptions.isHighlightSymlinks() && isSymlink()) ? UiConstants.NodeAttributes.getSymlinkForegroundColor() : getColor();
      Color bg = (myTreeContext.myViewOptions.isHighlightMappings() && myIsUnderMapping) ? UiConstants.NodeAttributes.getMappedBackgroundColor() : null;
      return new SimpleTextAttributes(bg, fg, null, SimpleTextAttributes.STYLE_PLAIN);
    }
  }

  @Override
  protected void update(final PresentationData presentation) {
    // The root label is the server name plus its location. For example, a server named web on host
    // h with root folder /var shows as "web (h/var)", unless the origin is ForceRoot or the root
    // folder is the default, which gives "web (h)". Non-protocol access shows the mounted folder
    // instead.
    if (isRoot()) {
      final WebServerConfig server = myTreeContext.myServer;
      final String text;
      if (server.getFileTransferConfig().getAccessType().isProtocolBased()) {
        if (myTreeContext.myOrigin == FileTransferConfig.Origin.ForceRoot || server.isDefaultRootFolder()) {
          text = MessageFormat.format("{0} ({1})", server.getName(), server.getFileTransferConfig().getHost());
        }
        else {
          text = MessageFormat.format("{0} ({1}{2})", server.getName(), server.getFileTransferConfig().getHost(),
                                      server.getFileTransferConfig().getRootFolder());
        }
      }
      else {
        text = MessageFormat.format("{0} ({1})", server.getName(), server.getFileTransferConfig().getMountedFolder());
      }
      presentation.addText(text, getNameAttributes());
      presentation.setIcon(server.getFileTransferConfig().getIcon());
      return;
    }

    if (myFileType == FileType.FOLDER) {
      presentation.setIcon(PlatformIcons.DIRECTORY_CLOSED_ICON);
    }
    else {
      presentation.setIcon(FileTypeManager.getInstance().getFileTypeByFileName(getFileName()).getIcon());
    }
    presentation.addText(getFileName(), getNameAttributes());

    // Extra columns appear only when the attributes were read without error. toggle alternates the
    // styles: with size, timestamp and permissions all shown, they render as alternative, plain
    // and alternative.
    if (myAttrs != null && myAttrs.getErrorMessage() == null) {
      boolean toggle = true;
      // Size and timestamp are shown only for files, while permissions can appear on folders too.
      if (!isDirectory() && myTreeContext.myViewOptions.isShowSize()) {
        presentation.addText(SPACER + myAttrs.getFormattedSize(), UiConstants.NodeAttributes.getAlternative());
        toggle = !toggle;
      }
      if (!isDirectory() && myTreeContext.myViewOptions.isShowTimestamp()) {
        presentation.addText(SPACER + myAttrs.getFormattedLastModified(), toggle ? UiConstants.NodeAttributes.getAlternative() : getPlainAttributes());
        toggle = !toggle;
      }
      if (myTreeContext.myViewOptions.isShowPermissions()) {
        String permissions = myAttrs.getPermissionsString(myTreeContext.myViewOptions.isShowPermissionsAsNumber());
        // An empty permission string adds no column.
        if (permissions.length() > 0) {
          presentation.addText(SPACER + permissions, toggle ? UiConstants.NodeAttributes.getAlternative() : getPlainAttributes());
        }
      }
    }
  }

  public boolean isDirectory() {
    return myFileType == FileType.FOLDER;
  }

  public boolean isRoot() {
    // Root status depends only on the path, so a placeholder node whose path equals the server
    // root also counts as root.
    return myPath.equals(myTreeContext.myServer.getRootPath());
  }

  private boolean isSymlink() {
    return myIsLink;
  }

  @NotNull
  public WebServerConfig.RemotePath getPath() {
    return myPath;
  }

  private ServerTreeNode createFakeChild(String childName) {
    // Protocol-based servers join paths with '/'; mounted folders use the platform separator.
    char separator = myTreeContext.myServer.getFileTransferConfig().getAccessType().isProtocolBased() ? '/' : File.separatorChar;
    String chidPath = DeploymentPathUtils.join(myPath.path, childName, separator);
    return new ServerTreeNode(this, new WebServerConfig.RemotePath(chidPath), myTreeContext);
  }

  /**
   * Because identity is the path alone, a placeholder from createForSelection matches the real
   * node at the same path once it is loaded.
   */
  @NotNull
  @Override
  public Object[] getEqualityObjects() {
    // myFile is not part of identity
    return new Object[] { myPath };
  }

  @NotNull
  public String getFileName() {
    // Nodes without a file object, meaning the unresolved root and placeholders, display "/".
    String fileName = myFile != null ? myFile.getName().getBaseName() : "/";
    return fileName;
  }

  // returns false if failed to determine
  private static boolean isSymbolicLink(FileObject file){
    try {
      return file.isSymbolicLink();
    }
    catch (FileSystemException e) {
      return false;
    }
  }

  @Nullable
  public ServerTreeNode createForSelection(WebServerConfig.RemotePath path) {
    // An empty target path selects this node.
    if (StringUtil.isEmpty(path.path)) {
      return this;
    }
    // Case sensitivity comes from the server setting for protocol-based access, and from the local
    // file system otherwise.
    boolean caseSensitive = myTreeContext.myServer.getFileTransferConfig().getAccessType().isProtocolBased() ? myTreeContext.myServer.isCaseSensitive() : SystemInfo.isFileSystemCaseSensitive;
    // If the target is not below this node, this node is returned when it lies below the target,
    // and null otherwise.
    String remainder = DeploymentPathUtils.getPathRemainder(myPath.path, path.path, caseSensitive);
    if (remainder == null) {
      String reverse = DeploymentPathUtils.getPathRemainder(path.path, myPath.path, caseSensitive);
      return reverse != null ? this : null;
    }
    if (remainder.length() == 0) {
      return this;
    }
    // For example, with this node at /var/www and a target of /var/www/a/b, a remainder of "/a/b"
    // becomes "a/b", and the loop below builds placeholder nodes a and then b.
    if (remainder.startsWith("/")) {
      remainder = remainder.substring(1, remainder.length());
    }
    ServerTreeNode parent = this;
    // The remainder is normalized to '/' separators and split, and each segment adds one
    // placeholder child to the chain.
    for (String s : FileUtil.toSystemIndependentName(remainder).split("/")) {
      parent = parent.createFakeChild(s);
    }
    return parent;
  }

  public void releaseConnection() {
    myTreeContext.releaseConnection();
  }

  @Nullable
  public RemoteConnection getOpenRemoteConnection() {
    return myTreeContext.getOpenConnection();
  }

  public synchronized void invalidate() {
    // Only a root node may be invalidated; clearing its file object makes the next getChildren
    // resolve the root again.
    LOG.assertTrue(getParent() == null);
    myFile = null;
  }

  @Override
  protected void postprocess(PresentationData presentation) {
    super.postprocess(presentation);
    // Cut nodes are drawn in the cut color unless some other foreground has already been forced.
    if (CopyPasteManager.getInstance().isCutElement(this)) {
      if (presentation.getForcedTextForeground() == null) {
        presentation.setForcedTextForeground(CopyPasteManager.CUT_COLOR);
      }
    }
  }
}
