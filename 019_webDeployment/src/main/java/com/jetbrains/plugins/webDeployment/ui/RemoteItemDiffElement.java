/*
 * Presents one file or directory on a deployment server, reached through a RemoteConnection, as
 * one side of a directory diff. Size and timestamp are read when the element is built and re-read
 * by refresh or overwritten by reset. Children and content are fetched from the server only on
 * demand and then cached. getViewComponent builds a viewer and may load content on a pooled
 * thread, applying it on the UI thread only if that view request is still the newest and has not
 * been disposed. copyTo and delete queue background transfer operations on the SyncLoadComponent
 * stored in the diff settings, and an atomic flag stops a second operation from starting on the
 * same element while one is pending.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.ide.diff.BackgroundOperatingDiffElement;
import com.intellij.ide.diff.DiffElement;
import com.intellij.ide.diff.DirDiffSettings;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.diff.DiffContent;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorProvider;
import com.intellij.openapi.fileEditor.FileEditorState;
import com.intellij.openapi.fileEditor.FileEditorStateLevel;
import com.intellij.openapi.fileEditor.TransferableFileEditorState;
import com.intellij.openapi.fileEditor.ex.FileEditorProviderManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.openapi.util.Trinity;
import com.intellij.openapi.util.io.FileTooBigException;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.reference.SoftReference;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBLoadingPanel;
import com.intellij.util.PlatformIcons;
import com.intellij.util.ThrowableRunnable;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.plugins.webDeployment.CompareLocalVsRemoteTask;
import com.jetbrains.plugins.webDeployment.CustomFileSystemException;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.ExecutionContext;
import com.jetbrains.plugins.webDeployment.FileTransferUtil;
import com.jetbrains.plugins.webDeployment.PublishUtils;
import com.jetbrains.plugins.webDeployment.TransferOperation;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.actions.SyncLocalVsRemoteAction;
import com.jetbrains.plugins.webDeployment.config.AdvancedOptionsConfig;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTreeNode;

import icons.WebDeploymentIcons;

import java.awt.BorderLayout;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.vfs2.FileContent;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileType;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Excluded elements whose settings hide excluded files act as placeholders: size and timestamp -1,
 * no children and null content.
 */
public class RemoteItemDiffElement extends DiffElement<FileObject> implements BackgroundOperatingDiffElement, RemoteDiffElement {
  private static final Logger LOG = Logger.getInstance(RemoteItemDiffElement.class.getName());

  /**
   * Shared empty result, returned for hidden excluded directories and for directories with no
   * children; it is never stored in the children cache.
   */
  private static final RemoteItemDiffElement[] EMPTY = new RemoteItemDiffElement[0];
  /**
   * Timestamp given to IMAGINARY files, which do not exist on the server and so have no
   * modification time to read.
   */
  public static final int UNKNOWN_VALUE = -1;

  /**
   * 1024 * 1024 = 1,048,576 bytes. isTooBig uses a strict greater-than, so a file of exactly
   * 1,048,576 bytes can still be loaded and shown.
   */
  private static final long MAX_SIZE = 1024 * 1024; // 1MB

  /**
   * Set by compareAndSet in copyTo and delete, and cleared on their early exits or in the finally
   * block of the queued operation. While it is set, isOperationsEnabled returns false and new copy
   * or delete requests are ignored.
   */
  private final AtomicBoolean myOperationRunning = new AtomicBoolean(false);
  /**
   * Bumped on each getViewComponent call; an async load keeps the number it started with and
   * applies its result only if no newer view was requested. The object is also the monitor
   * guarding the editor fields below.
   */
  private final AtomicInteger myCurrentViewVersion = new AtomicInteger(0);
  /**
   * True while no view exists. getViewComponent clears it, and an external disposeViewComponent
   * call or the too-big label path sets it again so pending loads are dropped.
   */
  private volatile boolean myIsViewComponentDisposed = true;

  private final Project myProject;
  private final RemoteConnection myConnection;
  private final PublishConfig myConfig;
  private final WebServerConfig myServer;
  private final FileObject myFile;
  private final FileType myFileType;
  private final DirDiffSettings mySettings;
  private final boolean myProvideFullPaths;
  private final boolean myIsRoot;
  /**
   * Not final: refresh and reset overwrite size and timestamp after the element is built.
   */
  private long mySize;
  private long myLastModified;

  /**
   * At most one of the text editor and the file editor is live at a time; both are created and
   * released under the myCurrentViewVersion lock.
   */
  private Editor myTextEditor;
  private FileEditor myFileEditor;
  private FileEditorProvider myEditorProvider;

  private boolean myExcluded;

  private final DeploymentPathMapping myMapping;

  /**
   * Held softly so the garbage collector may drop the bytes; getCachedRemoteContent then yields
   * null and getContent fetches from the server again.
   */
  private SoftReference<byte[]> myCachedContent;
  /**
   * Non-excluded and excluded children are cached apart. The excluded array is filled only while
   * excluded files are shown, so it can still be null after the main array is built.
   */
  private RemoteItemDiffElement[] myCachedChildren;
  private RemoteItemDiffElement[] myCachedExcludedChildren;

  /**
   * Reads metadata from the server through file.getContent(), so it is meant to run inside a
   * connection server operation, as getChildren does for each child.
   */
  public RemoteItemDiffElement(RemoteConnection connection, WebServerConfig server, FileObject file, Project project, PublishConfig config, boolean excluded, DeploymentPathMapping mapping, DirDiffSettings settings, boolean provideFullPaths, boolean isRoot)
    throws FileSystemException {

    myConnection = connection;
    myServer = server;
    myFile = file;
    myProject = project;
    myExcluded = excluded;
    myMapping = mapping;
    myConfig = config;
    mySettings = settings;
    myProvideFullPaths = provideFullPaths;
    myIsRoot = isRoot;
    // The VFS file type decides whether the element has content or children; IMAGINARY marks a
    // path missing on the server.
    myFileType = ServerTreeNode.getFileType(file);
    if (FileType.IMAGINARY != myFileType) {
      FileContent content = file.getContent();
      // The flag asks for an accurate timestamp unless the server's accurate-timestamps option is
      // NEVER.
      myLastModified = content.getLastModifiedTime(myServer.getFileTransferConfig().getAdvancedOptions().getAccurateTimestamps() != AdvancedOptionsConfig.AccurateTimestamps.NEVER);
      // Directories and other types without content count as size 0, so size compares only files.
      mySize = myFileType.hasContent() ? content.getSize() : 0;
    } else {
      myLastModified = UNKNOWN_VALUE;
      mySize = 0;
    }
  }

  @Override
  public String getPath() {
    return myServer.getPresentablePath(myFile);
  }

  @Override
  public String getPresentablePath() {
    return WDBundle.message("remote.diff.title.0.on.server.1", getShortPresentablePath(), myServer.getName());
  }

  protected String getShortPresentablePath() {
    return myServer.getPresentablePath(myFile);
  }
  
  @NotNull
  public String getName() {
    if (myProvideFullPaths) {
      // With full paths the name is the mapped local path relative to the project, which requires
      // a deploy-to-local mapping. A local path outside the project falls back to the short name.
      Pair<DeploymentPathMapping, Boolean> mappingPair = myConfig.getNearestMappingDeploy2Local(myFile, false, myServer, true);
      // Full-path mode assumes a deploy-to-local mapping covers the file; mapping and relativising
      // the local path both depend on it.
      LOG.assertTrue(mappingPair.first != null);
      final String localPath = mappingPair.first.mapToLocalPath(myFile, myServer);
      final String path = getRelativePathOfProjectFileInProject(localPath, myProject);
      if (path != null) return path;
    }
    // Base name is the last segment of the remote path, for example a.php for /www/src/a.php.
    return myFile.getName().getBaseName();
  }

  public long getSize() {
    // -1 stands for no value, so a hidden excluded file does not take part in size comparison.
    if (myExcluded && SyncLocalVsRemoteAction.isExcludedFileHidden(mySettings)) {
      return -1;
    }
    return mySize;
  }

  @Override
  public long getTimeStamp() {
    // The debug line below logs the raw stored timestamp even when -1 is returned.
    long result = myExcluded && SyncLocalVsRemoteAction.isExcludedFileHidden(mySettings) ? -1 : myLastModified;
    if (LOG.isDebugEnabled()) {
      LOG.debug("Timestamp of " + myServer.getPresentablePath(myFile) + " is " + myLastModified);
    }
    return result;
  }

  public boolean isContainer() {
    return myFileType.hasChildren();
  }

  @Override
  public RemoteItemDiffElement[] getChildren() throws IOException {
    // Precondition: only containers have children.
    LOG.assertTrue(isContainer());
    if (myExcluded && SyncLocalVsRemoteAction.isExcludedFileHidden(mySettings)) {
      return EMPTY;
    }

    // Lists again when nothing is cached, or when excluded files are now shown but the cache was
    // built while they were hidden and so has no excluded array.
    final boolean showExcluded = !SyncLocalVsRemoteAction.isExcludedFileHidden(mySettings);
    if (myCachedChildren == null || showExcluded && myCachedExcludedChildren == null) {
      final FileObject[] children;
      try {
        // The supplier hands back the element's existing connection instead of opening a new one.
        children = ServerTreeNode.getChildren(myFile, myServer, new ThrowableComputable<RemoteConnection, FileSystemException>() {
          @Override
          public RemoteConnection compute() throws FileSystemException {
            return myConnection;
          }
        });
      }
      catch (CustomFileSystemException e) {
        // Wrapped so that getChildren reports every failure as an IOException.
        throw new IOException(e.getMessage(), e);
      }

      // An empty listing is not cached, so the next call asks the server again.
      if (children.length == 0) return EMPTY;
      
      final List<RemoteItemDiffElement> result = new ArrayList<RemoteItemDiffElement>(children.length);
      final List<RemoteItemDiffElement> excludedResult = new ArrayList<RemoteItemDiffElement>(children.length);
      try {
        for (final FileObject child : children) {
          // Each child's exclusion check and construction run as a server operation, because the
          // child constructor reads size and timestamp remotely.
          myConnection.executeServerOperation(new ThrowableRunnable<FileSystemException>() {
            @Override
            public void run() throws FileSystemException {
              final boolean excluded =
                SyncUtils.isExcludedRemoteOrCorresponding(child, myMapping, myServer, myConfig, mySettings);
              // Excluded children are dropped entirely when hidden, so they never reach either
              // cache.
              if (!excluded) {
                result.add(new RemoteItemDiffElement(myConnection, myServer, child, myProject, myConfig, excluded, myMapping, mySettings, false, false));
              }
              else if (showExcluded) {
                excludedResult.add(new RemoteItemDiffElement(myConnection, myServer, child, myProject, myConfig, excluded, myMapping, mySettings, false, false));
              }
            }
          }, null);

        }
      } catch (FileSystemException e) {
        throw new IOException(e.getMessage(), e);
      }

      // Once excluded files are shown, both arrays exist, so the concatenation below never meets a
      // null.
      myCachedChildren = result.toArray(new RemoteItemDiffElement[result.size()]);
      if (showExcluded) {
        myCachedExcludedChildren = excludedResult.toArray(new RemoteItemDiffElement[excludedResult.size()]);
      }
    }

    // Non-excluded children come first, then excluded ones. For example, 3 kept and 2 excluded
    // children give a 5-element array with the excluded ones at indexes 3 and 4.
    if (!showExcluded) {
      return myCachedChildren;
    }

    final RemoteItemDiffElement[] result = new RemoteItemDiffElement[myCachedChildren.length + myCachedExcludedChildren.length];
    System.arraycopy(myCachedChildren, 0, result, 0, myCachedChildren.length);
    System.arraycopy(myCachedExcludedChildren, 0, result, myCachedChildren.length, myCachedExcludedChildren.length);
    return result;
  }

  @Nullable
  public byte[] getContent() throws IOException {
    // Null content marks a hidden excluded file, matching the -1 size and timestamp.
    if (myExcluded && SyncLocalVsRemoteAction.isExcludedFileHidden(mySettings)) {
      return null;
    }

    if (myFileType == FileType.IMAGINARY) {
      throw new IOException(WDBundle.message("file.0.can.not.be.found", myServer.getPresentablePath(myFile)));
    }
    // Files over MAX_SIZE are refused before any transfer starts.
    if (isTooBig()) {
      throw new FileTooBigException(WDBundle.message("file.is.too.big"));
    }

    byte[] result = getCachedRemoteContent();
    if (result == null) {
      // The Computable cannot throw checked exceptions, so the IOException travels back inside the
      // Pair and is rethrown once the server operation returns.
      final Pair<byte[], IOException> resultPair = myConnection.executeServerOperation(new Computable<Pair<byte[], IOException>>() {
        @Override
        public Pair<byte[], IOException> compute() {
          try {
            return new Pair<byte[], IOException>(FileTransferUtil.getContent(myFile, null), null);
          }
          catch (IOException e) {
            return new Pair<byte[], IOException>(null, e);
          }
        }
      }, null);
      if (resultPair.second != null) {
        throw resultPair.second;
      }
      result = resultPair.first;
      // Fresh bytes replace the cache, so later views and diffs skip the server until the
      // reference is cleared or collected.
      myCachedContent = new SoftReference<byte[]>(result);
    }
    return result;
  }

  @NotNull
  protected DiffContent createDiffContent() throws IOException {
    // Precondition: a hidden excluded element has no content to diff.
    LOG.assertTrue(!isExcluded() || !SyncLocalVsRemoteAction.isExcludedFileHidden(mySettings));
    final DiffContent content = CompareLocalVsRemoteTask.createRemoteContent(getContent(), getCharset(), getFileType(), myProject, myFile);
    return content;
  }

  @Override
  public FileObject getValue() {
    return myFile;
  }

  public javax.swing.Icon getIcon() {
    // Containers get the folder icon and files the icon of their IDE file type; a file missing on
    // the server gets a warning decorator layered on top.
    final Icon basicIcon = isContainer() ? PlatformIcons.FOLDER_ICON : getFileType().getIcon();
    if (myFileType == FileType.IMAGINARY) {
      return new LayeredIcon( basicIcon, WebDeploymentIcons.WarningDecorator );
    }
    return basicIcon;
  }

  public JComponent getViewComponent(final Project project, @Nullable final DiffElement target, @NotNull Disposable parentDisposable) {
    LOG.assertTrue(!isExcluded() || !SyncLocalVsRemoteAction.isExcludedFileHidden(mySettings));
    // The local target's charset is preferred so both sides of the diff decode bytes the same way.
    assert target == null || target instanceof LocalItemDiffElement;

    myIsViewComponentDisposed = false;
    // Each request gets a new version, so a slower earlier load cannot overwrite a newer view.
    final int version = myCurrentViewVersion.incrementAndGet();

    // A too-big file gets only a label; marking the view disposed keeps any older pending load
    // from adding an editor.
    if (isTooBig()) {
      myIsViewComponentDisposed = true;
      return new JLabel(WDBundle.message("can.not.build.diff.for.file.0.file.is.too.big.and.there.are.too.many.changes", getPath()));
    }

    final Charset charset;
    if (target != null) {
      final LocalItemDiffElement localTarget = (LocalItemDiffElement)target;
      charset = localTarget.getValue().getCharset();
    } else {
      charset = getCharset();
    }
    final com.intellij.openapi.fileTypes.FileType fileType = getFileType();

    final JPanel result = new JPanel(new BorderLayout());

    // With cached bytes the viewer is built at once, with no loading panel and no background
    // thread.
    byte[] cachedContent = getCachedRemoteContent();
    if (cachedContent != null) {
      setViewComponentContent(cachedContent, project, fileType, null, result, charset, version);
      return result;
    }

    final JBLoadingPanel loadingPanel = new JBLoadingPanel(new BorderLayout(), parentDisposable);
    loadingPanel.startLoading();
    result.add(loadingPanel, BorderLayout.CENTER);

    // Otherwise the bytes are fetched off the UI thread, and both the result and any error are
    // handed back through invokeLater.
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      @Override
      public void run() {
        final byte[] content;
        try {
          content = getContent();
        }
        catch (final IOException e) {
          LOG.warn(e);
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            @Override
            public void run() {
              // The error label is shown only if the view is still live and this load belongs to
              // the newest request.
              synchronized (myCurrentViewVersion) {
                if (!myIsViewComponentDisposed && version >= myCurrentViewVersion.get()) {
                  setErrorReportingComponent(e, loadingPanel, loadingPanel);
                }
              }
            }
          });
          return;
        }

        ApplicationManager.getApplication().invokeLater(new Runnable() {
          @Override
          public void run() {
            setViewComponentContent(content, project, fileType, loadingPanel, loadingPanel, charset, version);
          }
        });
      }
    });

    return result;
  }

  private void setViewComponentContent(final byte[] content, final Project project, @NotNull final com.intellij.openapi.fileTypes.FileType fileType,
                                       @Nullable final JBLoadingPanel loadingPanel, final JComponent container, final Charset charset, int version) {
    // A disposed view or an outdated version means a newer request owns the panel, so this result
    // is thrown away.
    synchronized (myCurrentViewVersion) {
      if (myIsViewComponentDisposed || version < myCurrentViewVersion.get()) {
        return;
      } else {
        // Releases the previous editor without marking the view disposed, so a new one can take
        // its place.
        disposeViewComponent(false);

        final JComponent componentToSet;
        // Binary content is wrapped in a RemoteVirtualFile and opened through the file editor
        // providers; text goes into a viewer editor created by EditorFactory.
        if (fileType.isBinary()) {
          final VirtualFile vFile = getVirtualFile(content);

          final Trinity<JComponent, FileEditor, FileEditorProvider> trinity = getFromProviders(vFile, project);
          if (trinity.second != null) {
            myFileEditor = trinity.second;
          }
          if (trinity.third != null) {
            myEditorProvider = trinity.third;
          }
          componentToSet = trinity.first;
        } else {
          final EditorFactory editorFactory = EditorFactory.getInstance();
          // Line separators are normalised because the editor document expects line-feed-only
          // text.
          final Document document = editorFactory.createDocument(StringUtil.convertLineSeparators(new String(content, charset)));
          myTextEditor = editorFactory.createEditor(document, project, fileType, true);
          myTextEditor.getSettings().setFoldingOutlineShown(false);
          componentToSet = myTextEditor.getComponent();
        }
        if (loadingPanel != null) {
          loadingPanel.stopLoading();
        }
        // The volatile flag is checked again: if the view was disposed meanwhile, the new editor
        // is released instead of being added.
        if (! myIsViewComponentDisposed) {
          container.add(componentToSet, BorderLayout.CENTER);
        } else {
          disposeViewComponent(false);
        }
      }
    }
  }

  @SuppressWarnings({"ConstantConditions"})
  static Trinity<JComponent, FileEditor, FileEditorProvider> getFromProviders(VirtualFile vFile, Project project) {
    JComponent componentToSet;
    FileEditor fileEditor = null;
    FileEditorProvider editorProvider = null;

    // Only the first provider is used; its editor gets saved options applied before its component
    // is shown.
    final FileEditorProvider[] providers = FileEditorProviderManager.getInstance().getProviders(project, vFile);
    if (providers.length > 0) {
      fileEditor = providers[0].createEditor(project, vFile);
      editorProvider = providers[0];
      setCustomState(fileEditor);

      componentToSet = fileEditor.getComponent();
    }
    else {
      // With no provider, the editor and provider in the result stay null, so
      // setViewComponentContent keeps its existing fields.
      componentToSet = new JLabel(WDBundle.message("unknown.or.binary.file.type"));
    }
    return Trinity.create(componentToSet, fileEditor, editorProvider);
  }

  private static void setCustomState(final FileEditor editor) {
    // Restores options saved earlier by saveFileEditorState. Only options with a stored value are
    // put in the map, so the rest are missing from the state set back on the editor.
    final FileEditorState state = editor.getState(FileEditorStateLevel.FULL);
    if (state instanceof TransferableFileEditorState) {
      final TransferableFileEditorState stateCopy = (TransferableFileEditorState)state;
      final String editorId = stateCopy.getEditorId();
      final Map<String, String> options = new HashMap<String, String>();
      final PropertiesComponent properties = PropertiesComponent.getInstance();
      for (String s : stateCopy.getTransferableOptions().keySet()) {
        final String value = properties.getValue(getKey(editorId, s));
        if (value != null) {
          options.put(s, value);
        }
      }
      stateCopy.setTransferableOptions(options);
      editor.setState(stateCopy);
    }
  }

  /**
   * Counterpart of setCustomState, called when a file editor is disposed, so the next opened
   * viewer starts with the same options.
   */
  static void saveFileEditorState(final FileEditor editor) {
    final FileEditorState state = editor.getState(FileEditorStateLevel.FULL);
    if (state instanceof TransferableFileEditorState) {
      final TransferableFileEditorState transferableState = ((TransferableFileEditorState)state);
      final String editorId = transferableState.getEditorId();
      final PropertiesComponent properties = PropertiesComponent.getInstance();
      final Map<String, String> options = transferableState.getTransferableOptions();
      for (String optionName : options.keySet()) {
        properties.setValue(getKey(editorId, optionName), options.get(optionName));
      }
    }
  }

  @NonNls
  private static String getKey(String editorId, String optionName) {
    // For an editor id E and option O the key is sync.dir.diff.editor.options.E.O, shared by
    // saving and restoring.
    return "sync.dir.diff.editor.options." + editorId + "." + optionName;
  }

  @NotNull
  public Project getProject() {
    return myProject;
  }

  public void copyTo(final DiffElement container, final Ref<String> errorMessage, final Ref<DiffElement> diffElement, final Runnable onFinish, final DiffElement targetElement, String path) {
    // Excluded elements are not downloaded; this return does not run onFinish or set an error
    // message.
    if (myExcluded) return;

    // Precondition: downloads go only into local elements.
    LOG.assertTrue(
      container instanceof LocalItemDiffElement || container instanceof CompositeDiffElement.LocalCompositeDiffElement,
      container.getClass());

    // Only the caller that flips the flag from false to true continues; others return while an
    // operation is pending.
    if (! myOperationRunning.compareAndSet(false, true)) {
      LOG.debug("Operation is still running on " + getShortPresentablePath());
      return;
    }
    // Any open document for the mapped local file is saved first, so the editor's text and the
    // file on disk agree before the file is replaced.
    final String localPath = myMapping.mapToLocalPath(myFile, myServer);
    VirtualFile childFile = LocalFileSystem.getInstance().findFileByPath(localPath);
    if (childFile != null) {
      final FileDocumentManager documentManager = FileDocumentManager.getInstance();
      final Document document = documentManager.getDocument(childFile);
      if (document != null) {
        documentManager.saveDocument(document);
      }
    }

    // The component that queues transfers is passed in through the diff settings under this key.
    final SyncLoadComponent component = (SyncLoadComponent) mySettings.customSettings.get("syncLoadComponent");
    final FileObject target = DeploymentPathUtils.getLocalFile(localPath);
    // With no local target, the skip is reported, onFinish runs and the flag is cleared, so the
    // element can be used again.
    if (target == null) {
      LOG.warn("No child for download");
      final String message = getErrorMessage();
      errorMessage.set(message);
      component.reportSkipping(message);
      onFinish.run();
      myOperationRunning.set(false);
      return;
    }
    final TransferOperation operation = new TransferOperation.Copy(myFile, target) {
      @Override
      public void execute(ExecutionContext context) throws FileSystemException {
        try {
          // Overwrite is allowed without asking when a target element exists, and the finally
          // block resets this.
          if (targetElement != null) {
            context.setIgnoreOverwriting(true);
          }
          super.execute(context);
          // The VFS is refreshed so the new file is visible, and a LocalItemDiffElement for it
          // goes back through the diffElement ref.
          final VirtualFile child = LocalFileSystem.getInstance().refreshAndFindFileByPath(localPath);
          if (child == null) {
            errorMessage.set(WDBundle.message("failed.to.create.local.file.0", localPath));
          }
          else {
            final DiffElement element = LocalItemDiffElement.createLocalElement(child, myMapping, myConfig, myServer, mySettings, myProject);
            diffElement.set(element);
          }
        }
        catch (FileSystemException e) {
          LOG.warn(e);
          errorMessage.set(WDBundle.message("failed.to.download.file.0", getPresentablePath()));
          throw e;
        } finally {
          context.setIgnoreOverwriting(false);
          // onFinish runs on the UI thread and the flag is cleared whether or not the copy
          // succeeded.
          ApplicationManager.getApplication().invokeAndWait(onFinish, ModalityState.defaultModalityState());
          myOperationRunning.set(false);
        }
      }
    };
    component.offerTransferOperation(operation, false);
  }

  private String getErrorMessage() {
    return WDBundle.message("failed.to.copy.file.0.1", getShortPresentablePath(), WDBundle.message("destination.differs.from.mapped.destination"));
  }

  public void delete(final Ref<String> errorMessage, final Runnable onFinish) {
    if (! myOperationRunning.compareAndSet(false, true)) {
      LOG.debug("Operation is still running on " + getShortPresentablePath());
      return;
    }

    // An excluded element clears the flag it just took and queues nothing.
    if (myExcluded) {
      LOG.debug("Excluded " + getPresentablePath());
      myOperationRunning.set(false);
      return;
    }

    final SyncLoadComponent component = (SyncLoadComponent) mySettings.customSettings.get("syncLoadComponent");
    final TransferOperation operation = new TransferOperation.Delete(myFile, false, true) {
      @Override
      public void execute(ExecutionContext context) throws FileSystemException {
        try {
          super.execute(context);
        }
        catch (FileSystemException e) {
          LOG.warn(e);
          errorMessage.set(WDBundle.message("failed.to.delete.remote.file.0", getPresentablePath()));
          throw e;
        } finally {
          // onFinish and clearing the flag happen on success and on failure alike, so the element
          // never stays locked.
          ApplicationManager.getApplication().invokeAndWait(onFinish, ModalityState.defaultModalityState());
          myOperationRunning.set(false);
        }
      }
    };
    component.offerTransferOperation(operation, true);
  }

  @NotNull
  public RemoteConnection getConnection() {
    return myConnection;
  }

  @Nullable
  public byte[] getCachedRemoteContent() {
    // Null when no content was ever cached, when a reset cleared it, or when the collector freed
    // it.
    return myCachedContent == null ? null : myCachedContent.get();
  }

  /**
   * Shows the failure message with an error icon above the panel's centre, first stopping the
   * spinner if a loading panel is given.
   */
  protected static void setErrorReportingComponent(final IOException e, @Nullable final JBLoadingPanel loadingPanel, JComponent container) {
    final JLabel label = new JLabel(WDBundle.message("failed.to.load.content.0", StringUtil.decapitalize(PublishUtils.getMessage(e, true))));
    label.setIcon(UIUtil.getBalloonErrorIcon());
    if (loadingPanel != null) {
      loadingPanel.stopLoading();
    }
    container.add(label, BorderLayout.NORTH);
  }

  public void disposeViewComponent() {
    disposeViewComponent(true);
  }

  /**
   * External disposal marks the view disposed so in-flight loads are dropped; internal calls only
   * release editors before a new one is made.
   */
  private void disposeViewComponent(final boolean isExternal) {
    synchronized (myCurrentViewVersion) {
      if (isExternal) {
        myIsViewComponentDisposed = true;
      }

      if (myTextEditor != null) {
        EditorFactory.getInstance().releaseEditor(myTextEditor);
        myTextEditor = null;
      } else if (myFileEditor != null) {
        saveFileEditorState(myFileEditor);
        myEditorProvider.disposeEditor(myFileEditor);

        myEditorProvider = null;
        myFileEditor = null;
      }
    }
  }

  public boolean isOperationsEnabled() {
    // The root always allows operations, skipping the mapping and exclusion checks below.
    if (myIsRoot) return true;

    if (myExcluded || myOperationRunning.get() || myFileType == FileType.IMAGINARY) return false;
    // Non-root elements need a deploy-to-local mapping, and the mapped local path must not be
    // excluded by name, by configuration or from the project.
    final Pair<DeploymentPathMapping, Boolean> mappingPair = myConfig.getNearestMappingDeploy2Local(myFile, false, myServer);
    if (mappingPair.first == null) return false;
    final String localPath = mappingPair.first.mapToLocalPath(myFile, myServer);
    if (myConfig.isExcludedByName(localPath) || PublishConfig.isLocalPathExcluded(localPath, myServer, myConfig) || SyncUtils.isLocalPathExcludedFromProject(localPath, mySettings)) {
      return false;
    }
    return true;
  }

  /**
   * Synchronous copy and delete always throw; callers must use the background versions that take
   * callbacks.
   */
  public DiffElement<?> copyTo(DiffElement container, String relativePath) {
    throw new UnsupportedOperationException("Use BackgroundOperatingDiffElement.copyTo()");
  }

  public boolean delete() {
    throw new UnsupportedOperationException("Use BackgroundOperatingDiffElement.delete()");
  }

  protected boolean isExcluded() {
    return myExcluded;
  }

  public void refresh(final boolean userInitiated) throws IOException {
    // Only a user-initiated refresh of an existing file goes to the server; any other call changes
    // nothing.
    if (userInitiated && (myFileType != FileType.IMAGINARY)) {
      try {
        myConnection.executeServerOperation(new ThrowableRunnable<FileSystemException>() {
          @Override
          public void run() throws FileSystemException {
            // The VFS object is refreshed first so the content metadata read next is current.
            myFile.refresh();
            final FileContent content = myFile.getContent();
            myLastModified = content.getLastModifiedTime(myServer.getFileTransferConfig().getAdvancedOptions().getAccurateTimestamps() != AdvancedOptionsConfig.AccurateTimestamps.NEVER);
            mySize = myFileType.hasContent() ? content.getSize() : 0;
            // All caches are dropped, so children and content are fetched again on next use.
            myCachedChildren = null;
            myCachedExcludedChildren = null;
            myCachedContent = null;
            // The element is excluded when the nearest mapping's flag is TRUE (null counts as not
            // excluded) or when its presentable path is excluded by name.
            myExcluded = Boolean.TRUE == myConfig.getNearestMappingDeploy2Local(myFile, false, myServer).second ||
                         myConfig.isExcludedByName(myServer.getPresentablePath(myFile));
          }
        }, null);
      }
      catch (FileSystemException e) {
        LOG.warn(e);
        throw new IOException(PublishUtils.getMessage(e, true), e);
      }
    }
  }

  /**
   * Takes size, timestamp and optional content from the caller without contacting the server; null
   * content clears the cache, and the children caches are always dropped.
   */
  public void reset(final long size, final long timestamp, @Nullable final byte[] content) {
    mySize = size;
    myLastModified = timestamp;
    if (content != null) {
      myCachedContent = new SoftReference<byte[]>(content);
    } else {
      myCachedContent = null;
    }
    myCachedChildren = null;
    myCachedExcludedChildren = null;
  }

  public DataProvider getDataProvider(Project project) {
    return new DataProvider() {
      public Object getData(@NonNls String dataId) {
        if (PlatformDataKeys.FILE_EDITOR.is(dataId)) {
          // The file editor is read under the same lock that guards its creation and disposal.
          synchronized (myCurrentViewVersion) {
            return myFileEditor;
          }
        }
        return null;
      }
    };
  }

  private VirtualFile getVirtualFile(byte[] content) {
    // Wraps the downloaded bytes so file editor providers can open them like a file.
    return new RemoteVirtualFile(myFile, content, false);
  }

  @Nullable
  static String getRelativePathOfProjectFileInProject(String localPath, Project project) {
    String path = null;
    VirtualFile baseDir = project.getBaseDir();
    // Under the base directory the remainder is returned, and when the path is the base directory
    // itself (empty remainder) the base directory name is used.
    if (baseDir != null && (path = DeploymentPathUtils.getPathRemainder(baseDir.getPath(), localPath, SystemInfo.isFileSystemCaseSensitive)) != null) {
      return !path.isEmpty() ? path : baseDir.getName();
    }
    else {
      final VirtualFile[] contentRoots = ProjectRootManager.getInstance(project).getContentRoots();
      for (VirtualFile root : contentRoots) {
        path = DeploymentPathUtils.getPathRemainder(root.getPath(), localPath, SystemInfo.isFileSystemCaseSensitive);
        if (path != null) {
          final String name = root.getName();
          // several content roots share this name, so only the full local path is unambiguous
          for (VirtualFile contentRoot : contentRoots) {
            if (name.equals(contentRoot.getName()) && !contentRoot.equals(root)) {
              return localPath;
            }
          }
          // An empty remainder means the path is the root itself, shown as the root name in angle
          // brackets; otherwise the remainder is shown within its root.
          return path.isEmpty() ? WDBundle.message("0.in.angle.brackets", root.getName()) : WDBundle.message("path.in.root.0.1", root.getName(), path);
        }
      }

      // Reached only when no root contains the path: the layout is logged as an error and null is
      // returned, since every remainder was null.
      StringBuilder sb = new StringBuilder();
      sb.append("File in localDiffElement out of roots: ").append(localPath).append('\n');
      sb.append("Base dir: ").append(project.getBaseDir().getPath()).append('\n');
      sb.append("Content roots: ");
      for (VirtualFile root : contentRoots) {
        sb.append(root.getPath()).append('\n');
      }
      LOG.error(sb.toString());

      return path;
    }
  }

  public boolean isTooBig() {
    // Strictly greater, so exactly MAX_SIZE bytes is not too big.
    return mySize > MAX_SIZE;
  }
}
