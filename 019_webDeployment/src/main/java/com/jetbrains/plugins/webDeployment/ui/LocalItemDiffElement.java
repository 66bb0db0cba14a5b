/*
 * Represents a local file or directory as one side of a local-versus-remote directory comparison,
 * paired with a RemoteItemDiffElement on the other side. Children are built on demand, and each
 * child's exclusion is worked out from the mapping, server and publish configuration.
 * getDiffComponent returns a container at once. The container is filled either on the spot from
 * cached remote bytes, or from a pooled-thread download whose result is handed to the AWT thread.
 * A version counter and a disposed flag, both guarded by the counter's monitor, drop stale or late
 * results. copyTo queues an upload through a SyncLoadComponent taken from the settings, and delete
 * removes the local file under a write lock; both claim the myOperationRunning flag first, so a
 * second request made while one is running returns early.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.ide.diff.BackgroundOperatingDiffElement;
import com.intellij.ide.diff.DiffElement;
import com.intellij.ide.diff.DirDiffSettings;
import com.intellij.ide.diff.VirtualFileDiffElement;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.diff.DiffContent;
import com.intellij.openapi.diff.DiffManager;
import com.intellij.openapi.diff.DiffPanel;
import com.intellij.openapi.diff.DiffRequest;
import com.intellij.openapi.diff.FileContent;
import com.intellij.openapi.diff.SimpleDiffRequest;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorProvider;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.openapi.util.Trinity;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.InvalidVirtualFileAccessException;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.components.JBLoadingPanel;
import com.intellij.util.diff.FilesTooBigForDiffException;
import com.jetbrains.plugins.webDeployment.CompareLocalVsRemoteTask;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.ExecutionContext;
import com.jetbrains.plugins.webDeployment.TransferOperation;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.actions.SyncLocalVsRemoteAction;
import com.jetbrains.plugins.webDeployment.config.AdvancedOptionsConfig;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileUtil;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LocalItemDiffElement extends VirtualFileDiffElement implements BackgroundOperatingDiffElement {
  private final static Logger LOG = Logger.getInstance("#" + LocalItemDiffElement.class.getName());
  /**
   * Sentinel that getSize and getTimeStamp return when an excluded file is hidden or the virtual
   * file is no longer valid.
   */
  private static final int UNKNOWN_VALUE = -1;
  private static final LocalItemDiffElement[] EMPTY = new LocalItemDiffElement[0];
  /**
   * Claimed with compareAndSet by copyTo and delete, and cleared when they finish; while set,
   * isOperationsEnabled reports false for non-root elements.
   */
  private final AtomicBoolean myOperationRunning = new AtomicBoolean(false);
  /**
   * Incremented once per getDiffComponent call, and also used as the monitor for all diff-panel
   * state. Example: call one gets version 1 and call two gets version 2; when call one's download
   * finishes, 1 < 2, so its result is discarded.
   */
  private final AtomicInteger myCurrentDiffComponentVersion = new AtomicInteger(0);
  /**
   * Starts true, is cleared when a diff component is requested, and is set again only by the
   * public disposeDiffComponent or a too-big file. Volatile because callbacks posted from the
   * pooled loader thread read it.
   */
  private volatile boolean myIsDiffComponentDisposed = true;
  private final DirDiffSettings mySettings;
  private final boolean myProvideFullPaths;
  /**
   * A root element always reports operations as enabled, and passes this flag on to the remote
   * element created after an upload.
   */
  private final boolean myIsRoot;
  private final DeploymentPathMapping myMapping;
  private PublishConfig myConfig;
  private WebServerConfig myServer;
  /**
   * Fixed at construction. Excluded elements refuse copy and delete, and when hiding of excluded
   * files is on they also report no children, no size, no timestamp and no content.
   */
  private final boolean myExcluded;
  private final Project myProject;
  /**
   * Owned diff panel. It is replaced or disposed only under the version monitor.
   */
  private DiffPanel myOwnDiffPanel;
  /**
   * Editor and provider captured by getFromProviders and released together in
   * disposeViewComponent.
   */
  private FileEditor myOwnFileEditor;
  private FileEditorProvider myOwnEditorProvider;

  /**
   * Only callers outside this class pass true for root or provideFullPaths; children created here
   * always get false for both.
   */
  public LocalItemDiffElement(@NotNull VirtualFile value, @NotNull DeploymentPathMapping mapping, PublishConfig config,
                              @NotNull WebServerConfig server, boolean excluded, DirDiffSettings settings, boolean provideFullPaths,
                              Project project, boolean root) {
    super(value);
    myMapping = mapping;
    myConfig = config;
    myServer = server;
    myExcluded = excluded;
    mySettings = settings;
    myProvideFullPaths = provideFullPaths;
    myProject = project;
    myIsRoot = root;
  }

  @Override
  public LocalItemDiffElement[] getChildren() {
    // A hidden excluded directory returns no children, so its subtree is never walked.
    if (myExcluded && SyncLocalVsRemoteAction.isExcludedFileHidden(mySettings)) return EMPTY;
    final VirtualFile[] files = getValue().getChildren();
    final ArrayList<LocalItemDiffElement> elements = new ArrayList<LocalItemDiffElement>();
    for (VirtualFile file : files) {
      // Exclusion is checked for each child on its own path, so a non-excluded directory can still
      // hold excluded children.
      boolean isExcluded = SyncUtils.isExcludedLocalOrCorresponding(
        file.getPath(), myMapping, myServer, myConfig, mySettings);
      // A child is kept unless it is both excluded and hidden, or the IDE's file type manager
      // ignores it. When hiding is off, excluded children stay visible but are marked excluded.
      if ((!isExcluded || !SyncLocalVsRemoteAction.isExcludedFileHidden(mySettings))
          && !FileTypeManager.getInstance().isFileIgnored(file)) {
        elements.add(new LocalItemDiffElement(file, myMapping, myConfig, myServer, isExcluded, mySettings, false, myProject, false));
      }
    }
    return elements.toArray(new LocalItemDiffElement[elements.size()]);
  }

  /**
   * Returns the container at once. It is filled on this thread when cached remote content exists;
   * otherwise it holds a loading panel that is filled later on the AWT thread.
   */
  public JComponent getDiffComponent(DiffElement element,
                                     final Project project,
                                     final Window parentWindow,
                                     final Disposable disposableParent) throws FilesTooBigForDiffException {
    LOG.assertTrue(element instanceof RemoteItemDiffElement);
    LOG.assertTrue(!SyncLocalVsRemoteAction.isExcludedFileHidden(mySettings) || !isExcluded());
    myIsDiffComponentDisposed = false;
    // The version is captured before any async work, so each later callback can tell whether a
    // newer request has superseded it.
    final int version = myCurrentDiffComponentVersion.incrementAndGet();

    final RemoteItemDiffElement remoteElement = (RemoteItemDiffElement)element;
    // No panel will be built for a file that is too big, so the element is marked disposed again
    // before throwing.
    if (remoteElement.isTooBig()) {
      myIsDiffComponentDisposed = true;
      throw new FilesTooBigForDiffException(0);
    }

    final JComponent result = new JPanel(new BorderLayout());

    // Cached remote bytes avoid a download, so the request is built on the calling thread.
    byte[] cachedRemoteContent = remoteElement.getCachedRemoteContent();
    if (cachedRemoteContent != null) {
      DiffRequest request;
      try {
        request = createRequest(project, remoteElement, cachedRemoteContent);
      }
      catch (IOException e) {
        LOG.warn(e);
        // With no loading panel in this path, the error component goes straight into the result
        // container.
        RemoteItemDiffElement.setErrorReportingComponent(e, null, result);
        return result;
      }
      setDiffComponent(request, parentWindow, project, remoteElement, null, result, disposableParent, version);
      return result;
    }


    // The loading panel is tied to disposableParent, so disposing the parent also releases it.
    final JBLoadingPanel loadingPanel = new JBLoadingPanel(new BorderLayout(), disposableParent);
    loadingPanel.startLoading();
    result.add(loadingPanel, BorderLayout.CENTER);

    // Without cached bytes, createRequest calls the remote element's getContent, which may
    // download, so the work runs off the UI thread.
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      public void run() {
        // Executed in a pooled thread
        DiffRequest request;
        try {
          request = createRequest(project, remoteElement);
        }
        catch (final IOException e) {
          LOG.warn(e);
          // Error display is posted to the AWT thread and is subject to the same stale-or-disposed
          // check as a successful load.
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            public void run() {
              synchronized (myCurrentDiffComponentVersion) {
                // Skip if the component was disposed or a newer request has started since this load began.
                if (!myIsDiffComponentDisposed && version >= myCurrentDiffComponentVersion.get()) {
                  RemoteItemDiffElement.setErrorReportingComponent(e, loadingPanel, loadingPanel);
                }
              }
            }
          });
          return;
        }
        // A final copy is needed so the AWT runnable can capture the request.
        final DiffRequest finalRequest = request;
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          public void run() {
            // Executed in AWT
            setDiffComponent(finalRequest, parentWindow, project, remoteElement, loadingPanel, loadingPanel, disposableParent, version);
          }
        });
      }
    });


    return result;
  }

  /**
   * Runs under the version monitor and installs the panel only if the element is still live and
   * this version is current. Any previous panel is disposed first, so at most one panel is owned
   * at a time.
   */
  private void setDiffComponent(DiffRequest request,
                                final Window parentWindow,
                                final Project project,
                                final RemoteItemDiffElement remoteElement,
                                @Nullable JBLoadingPanel loadingPanel,
                                JComponent container,
                                final Disposable disposableParent, final int version) {
    synchronized (myCurrentDiffComponentVersion) {
      if (myIsDiffComponentDisposed) return;
      if (version < myCurrentDiffComponentVersion.get()) return;
      // Passing false disposes the old panel without marking the element disposed, so the new one
      // can replace it.
      disposeDiffComponent(false);
      // A null request, possible from an override of createRequest, shows the
      // unknown-or-binary-file label instead of a diff.
      if (request != null) {
        myOwnDiffPanel = DiffManager.getInstance().createDiffPanel(parentWindow, project, disposableParent, null);
        myOwnDiffPanel.setRequestFocus(false);
        myOwnDiffPanel.setDiffRequest(request);
        // Title order matches the content order set in createRequest: local first, remote second.
        myOwnDiffPanel.setTitle1(getName());
        myOwnDiffPanel.setTitle2(remoteElement.getName());

        if (loadingPanel != null) loadingPanel.stopLoading();
        // The flag is checked again before adding the panel to the container.
        if (!myIsDiffComponentDisposed) {
          container.add(myOwnDiffPanel.getComponent(), BorderLayout.CENTER);
        }
        else {
          // the component may have been disposed while the request was being assigned
          disposeDiffComponent(false);
        }
      }
      else {
        if (loadingPanel != null) loadingPanel.stopLoading();
        container.add(new JLabel(WDBundle.message("unknown.or.binary.file.type"), SwingConstants.CENTER), BorderLayout.CENTER);
      }
    }
  }

  /**
   * Passes null content, which makes the full overload fetch bytes through the element's
   * getContent.
   */
  @Nullable
  protected DiffRequest createRequest(final Project project, DiffElement element) throws IOException {
    return createRequest(project, element, null);
  }

  /*
 * @param elementContent Try to avoid downloading if possible
 */
  @Nullable
  protected DiffRequest createRequest(final Project project, DiffElement element, @Nullable byte[] elementContent) throws IOException {
    // The element must be a RemoteItemDiffElement, and must not be a hidden excluded file.
    LOG.assertTrue(element instanceof RemoteItemDiffElement);
    LOG.assertTrue(!isExcluded() || !SyncLocalVsRemoteAction.isExcludedFileHidden(mySettings));

    final VirtualFile src = getValue();
    // The local side wraps the VirtualFile itself, so the diff shows that file's own content.
    final DiffContent srcContent = createEditableDiffContent(project);
    // Remote bytes come from elementContent when supplied, otherwise from element.getContent();
    // the local file and the remote FileObject are passed along with them.
    DiffContent trgContent = CompareLocalVsRemoteTask.createRemoteContent(elementContent == null ? element.getContent() : elementContent, src, project, ((RemoteItemDiffElement)element).getValue());
    final SimpleDiffRequest request = new SimpleDiffRequest(project, "");
    request.setContents(srcContent, trgContent);

    // The window title comes from a custom settings key; when the key is absent the title is set
    // to null.
    final Object title = mySettings.customSettings.get("recursive compare window title");
    request.setWindowTitle(title == null ? null : (String)title);
    return request;
  }

  private DiffContent createEditableDiffContent(Project project) {
    return new FileContent(project, getValue());
  }

  @Override
  public boolean isOperationsEnabled() {
    // The root always reports true, since whether a given operation is possible is decided later.
    if (myIsRoot) {
      // particular operation can be impossible
      return true;
    }

    if (myExcluded || myOperationRunning.get()) return false;

    // Check that current file is under any deployment mapping
    Pair<DeploymentPathMapping, Boolean> mappingPair = myConfig.getNearestMappingForLocal(getValue().getPath(), false, true, false, myServer);
    if (mappingPair.getFirst() == null) return false;
    WebServerConfig.RemotePath remotePath = mappingPair.getFirst().mapToDeployPath(getValue().getPath(), myServer);
    // The mapped remote path must pass both the by-name exclusion check and the remote-path
    // exclusion rules.
    return !myConfig.isExcludedByName(remotePath.path) && !PublishConfig.isRemotePathExcluded(remotePath, myServer, myConfig);
  }

  protected boolean isExcluded() {
    return myExcluded;
  }

  @Override
  public long getSize() {
    // A hidden excluded file, or a virtual file that has become invalid, reports UNKNOWN_VALUE
    // rather than throwing.
    if (isExcluded() && SyncLocalVsRemoteAction.isExcludedFileHidden(mySettings)) return UNKNOWN_VALUE;
    try {
      return super.getSize();
    }
    catch (InvalidVirtualFileAccessException ex) {
      // Seems like file has been deleted
      return UNKNOWN_VALUE;
    }
  }

  @Override
  public long getTimeStamp() {
    long result;
    // Mirrors getSize, but also logs the invalid-file case as a warning and logs the result at
    // debug level.
    if (isExcluded() && SyncLocalVsRemoteAction.isExcludedFileHidden(mySettings)) {
      result = UNKNOWN_VALUE;
    }
    else {
      try {
        result = super.getTimeStamp();
      }
      catch (InvalidVirtualFileAccessException ex) {
        LOG.warn(ex);
        result = UNKNOWN_VALUE;
      }
    }
    if (LOG.isDebugEnabled()) LOG.debug("Timestamp of " + getValue().getPath() + " is " + result);
    return result;
  }

  @Nullable
  @Override
  public byte[] getContent() throws IOException {
    // Returns null for a hidden excluded file or an invalid file.
    if (isExcluded() && SyncLocalVsRemoteAction.isExcludedFileHidden(mySettings)) return null;
    try {
      return super.getContent();
    }
    catch (InvalidVirtualFileAccessException ex) {
      // Seems like file has been deleted
      return null;
    }
  }

  @Override
  public VirtualFileDiffElement copyTo(DiffElement container, String relativePath) {
    // Only the callback-based copyTo and delete overloads are supported; the plain inherited forms
    // always throw.
    throw new UnsupportedOperationException("Use BackgroundOperatingDiffElement.copyTo()");
  }

  @Override
  public boolean delete() {
    throw new UnsupportedOperationException("Use BackgroundOperatingDiffElement.delete()");
  }

  /**
   * Queues an upload and returns. When the element is excluded, or an operation is already
   * running, it returns without running onFinish. The result goes into diffElement, any error goes
   * into errorMessage, and onFinish runs after the transfer.
   */
  public void copyTo(DiffElement container,
                     final Ref<String> errorMessage,
                     final Ref<DiffElement> diffElement,
                     final Runnable onFinish,
                     final DiffElement targetElement,
                     String path) {
    if (myExcluded) return;
    LOG.assertTrue(container instanceof RemoteDiffElement);
    final RemoteDiffElement remoteElement = (RemoteDiffElement)container;
    if (!myOperationRunning.compareAndSet(false, true)) {
      LOG.debug("Operation is still running on " + getPresentablePath());
      return;
    }
    // Unsaved editor changes are written to disk first, so the upload sends the current text.
    saveDocument();
    SyncLoadComponent component = (SyncLoadComponent)mySettings.customSettings.get("syncLoadComponent");
    // The remote target is derived from this element's own mapping.
    WebServerConfig.RemotePath remotePath = myMapping.mapToDeployPath(getValue().getPath(), myServer);
    final TransferOperation operation = new TransferOperation.Copy(DeploymentPathUtils.getLocalFile(getValue().getPath()), remotePath) {
      @Override
      public void execute(ExecutionContext context) throws FileSystemException {
        try {
          // When the remote target is judged unchanged since the last compare, overwrite checking
          // is turned off for this transfer; the finally block turns it back on.
          context.setIgnoreOverwriting(promptOverwriteIgnoreNeeded(context));
          super.execute(context);
          if (mySuccessfullyFinished) {
            // Only after a successful copy is the ref given a fresh remote element for the
            // uploaded target.
            diffElement.set(new RemoteItemDiffElement(remoteElement.getConnection(), myServer, myTarget, remoteElement.getProject(),
                                                      myConfig, false, myMapping, mySettings, false, myIsRoot));
          }
        }
        catch (FileSystemException e) {
          LOG.warn(e);
          // The error is recorded for the caller and then rethrown, so the transfer itself still
          // fails.
          errorMessage.set(WDBundle.message("failed.to.upload.file.0", getPresentablePath()));
          throw e;
        }
        finally {
          context.setIgnoreOverwriting(false);
          // onFinish runs on the AWT thread and is waited for, and only then is the running flag
          // cleared.
          ApplicationManager.getApplication().invokeAndWait(onFinish, ModalityState.defaultModalityState());
          myOperationRunning.set(false);
        }
      }

      // Returns true only when the remote file still matches what this comparison last saw. It
      // returns false when there is no target, when the option is NONE, or on any file system
      // error.
      private boolean promptOverwriteIgnoreNeeded(final ExecutionContext context) {
        if (targetElement == null || context.getConfig().getPromptOnRemoteOverwrite() == PublishConfig.PromptOnRemoteOverwrite.NONE) {
          return false;
        }
        else {
          LOG.assertTrue(targetElement instanceof RemoteItemDiffElement);
          final RemoteItemDiffElement remoteTargetElement = (RemoteItemDiffElement)targetElement;
          try {
            return remoteTargetElement.getConnection().executeServerOperation(new ThrowableComputable<Boolean, FileSystemException>() {
              public Boolean compute() throws FileSystemException {
                final FileObject remoteTargetFile = remoteTargetElement.getValue();
                // The remote file is refreshed first, so the size and timestamp read below are
                // current.
                DeploymentPathUtils.refreshRemoteFile(remoteTargetFile, context);
                org.apache.commons.vfs2.FileContent content = remoteTargetFile.getContent();
                switch (context.getConfig().getPromptOnRemoteOverwrite()) {
                  case NONE:
                    return false;
                  // The remote file counts as unchanged when its size matches and its timestamps
                  // agree within compareTimestampAccuracy. If not, the element is reset to the new
                  // size and timestamp with no cached content.
                  case CHECK_TIMESTAMP: {
                    boolean unchanged = true;
                    if (remoteTargetElement.getSize() != content.getSize()) unchanged = false;

                    // Accurate timestamps are requested unless the server setting is NEVER.
                    final boolean accurateTimestamp =
                      context.getServer().getFileTransferConfig().getAdvancedOptions().getAccurateTimestamps() != AdvancedOptionsConfig.AccurateTimestamps.NEVER;
                    final long newTimestamp = content.getLastModifiedTime(accurateTimestamp);
                    unchanged &= TransferOperation
                      .areTimestampsEqual(remoteTargetElement.getTimeStamp(), newTimestamp, mySettings.compareTimestampAccuracy);
                    if (!unchanged) {
                      remoteTargetElement.reset(content.getSize(), newTimestamp, null);
                    }
                    return unchanged;
                  }
                  // When sizes match, the remote file is downloaded and compared byte for byte; a
                  // read failure returns false. On a mismatch the result falls back to comparing
                  // timestamps with the file system's accuracy. Example: sizes 100 and 120 skip
                  // the download, and if the timestamps are then equal the method returns true.
                  case CHECK_CONTENT: {
                    boolean unchanged = true;
                    if (remoteTargetElement.getSize() != content.getSize()) unchanged = false;

                    byte[] newContent = null;
                    if (unchanged) {
                      try {
                        newContent = FileUtil.getContent(remoteTargetFile);
                        unchanged = Arrays.equals(remoteTargetElement.getContent(), newContent);
                      }
                      catch (IOException e) {
                        LOG.warn(e);
                        return false;
                      }
                    }
                    if (!unchanged) {
                      final boolean accurateTimestamp =
                        context.getServer().getFileTransferConfig().getAdvancedOptions().getAccurateTimestamps() != AdvancedOptionsConfig.AccurateTimestamps.NEVER;
                      final long newTimestamp = content.getLastModifiedTime(accurateTimestamp);
                      unchanged = TransferOperation.areTimestampsEqual(remoteTargetElement.getTimeStamp(),
                                                                       newTimestamp, remoteTargetFile.getFileSystem().getLastModTimeAccuracy());
                      // newContent is still null when the sizes differed, so the element then
                      // keeps no content.
                      remoteTargetElement.reset(content.getSize(), newTimestamp, newContent);
                    }
                    return unchanged;
                  }
                  default:
                    return false;
                }
              }
            }, null);
          }
          catch (FileSystemException e1) {
            LOG.warn(e1);
            return false;
          }
        }
      }
    };
    component.offerTransferOperation(operation, true);
  }

  protected void saveDocument() {
    FileDocumentManager manager = FileDocumentManager.getInstance();
    final Document document = manager.getDocument(getValue());
    // Nothing is saved unless a document is already loaded for the file.
    if (document != null) manager.saveDocument(document);
  }

  /**
   * The running flag is claimed before the exclusion check. A file that no longer exists counts as
   * deleted: onFinish runs and the flag is cleared.
   */
  public void delete(Ref<String> errorMessage, Runnable onFinish) {
    if (!myOperationRunning.compareAndSet(false, true)) {
      LOG.debug("Operation is still running on " + getPresentablePath());
      return;
    }
    if (myExcluded) {
      LOG.debug("Excluded " + getPresentablePath());
      return;
    }
    if (!getValue().exists()) {
      onFinish.run();
      myOperationRunning.set(false);
      return;
    }

    // Deleting through the virtual file system needs the write lock; the token is released in the
    // finally block before onFinish runs.
    final AccessToken token = ApplicationManager.getApplication().acquireWriteActionLock(getClass());
    try {
      getValue().delete(this);
    }
    catch (IOException e) {
      LOG.warn(e);
      // The message names the path and the exception's text, decapitalized, or an unknown-reason
      // text when the exception has no message.
      errorMessage
        .set(WDBundle.message("failed.to.delete.local.file.0.1", getValue().getPath(), StringUtil
          .decapitalize(StringUtil.notNullize(e.getLocalizedMessage(), WDBundle.message("unknown.reason")))));
    }
    finally {
      token.finish();
      onFinish.run();
      myOperationRunning.set(false);
    }
  }

  @Override
  public LocalItemDiffElement createElement(VirtualFile child) {
    // Exclusion is recomputed for the child, and the child is never root and never uses full
    // paths.
    return createLocalElement(child, myMapping, myConfig, myServer, mySettings, myProject);
  }

  static LocalItemDiffElement createLocalElement(VirtualFile file,
                                                 DeploymentPathMapping mapping,
                                                 PublishConfig config,
                                                 WebServerConfig server,
                                                 DirDiffSettings settings,
                                                 Project project) {
    boolean excluded = SyncUtils.isExcludedLocalOrCorresponding(file.getPath(), mapping, server, config, settings);
    return new LocalItemDiffElement(file, mapping, config, server, excluded, settings, false, project, false);
  }

  public void disposeDiffComponent() {
    // External disposal marks the element disposed, so any pending background load is discarded
    // when it arrives.
    disposeDiffComponent(true);
  }

  private void disposeDiffComponent(boolean external) {
    synchronized (myCurrentDiffComponentVersion) {
      if (external) myIsDiffComponentDisposed = true;
      if (myOwnDiffPanel != null) {
        Disposer.dispose(myOwnDiffPanel);
        myOwnDiffPanel = null;
      }
    }
  }

  public Callable<DiffElement<VirtualFile>> getElementChooser(Project project) {
    // No element chooser is offered; this always returns null.
    return null;
  }

  @NotNull
  @Override
  public String getName() {
    // With full paths, the project-relative path is used. If the file is outside the project, the
    // short name is used instead.
    if (myProvideFullPaths) {
      String path = RemoteItemDiffElement.getRelativePathOfProjectFileInProject(getValue().getPath(), myProject);
      if (path != null) return path;
    }
    // With full paths off, or for a file outside the project, the name comes from the superclass;
    // a null name throws.
    String name = super.getName();
    if (name != null) return name;

    //noinspection ConstantConditions
    throw new IllegalStateException("@NotNull method com/jetbrains/plugins/webDeployment/ui/LocalItemDiffElement.getName must not return null");
  }

  /**
   * A non-null editor or provider replaces the stored one, while a null leaves the previous value
   * in place; disposeViewComponent releases them.
   */
  protected JComponent getFromProviders(final Project project, DiffElement target) {
    Trinity<JComponent, FileEditor, FileEditorProvider> trinity = RemoteItemDiffElement.getFromProviders(getValue(), project);
    if (trinity.getSecond() != null) {
      myOwnFileEditor = trinity.getSecond();
    }
    if (trinity.getThird() != null) {
      myOwnEditorProvider = trinity.getThird();
    }
    return trinity.getFirst();
  }

  @Override
  public void disposeViewComponent() {
    super.disposeViewComponent();
    // Both must be present. The editor state is saved before the provider disposes the editor.
    if (myOwnFileEditor != null && myOwnEditorProvider != null) {
      RemoteItemDiffElement.saveFileEditorState(myOwnFileEditor);
      myOwnEditorProvider.disposeEditor(myOwnFileEditor);
      myOwnFileEditor = null;
      myOwnEditorProvider = null;
    }
  }

  /**
   * Answers the project and the stored file editor. The editor is read at query time, so it is
   * null once the view component has been disposed.
   */
  public DataProvider getDataProvider(final Project project) {
    return new DataProvider() {
      public Object getData(@NonNls String dataId) {
        if (PlatformDataKeys.PROJECT.is(dataId)) {
          return project;
        }
        else if (PlatformDataKeys.FILE_EDITOR.is(dataId)) {
          return myOwnFileEditor;
        }
        return null;
      }
    };
  }
}
