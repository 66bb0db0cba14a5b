/*
 * Shows a remote server's file tree in a panel where the user picks a project root folder and
 * marks folders with path actions such as resource roots or exclusion. The chosen root is stored
 * in the deploy path of a temporary mapping inside the PublishConfig path mappings. Action marks
 * are kept in a multimap keyed by action description key, and the decorated tree nodes read both
 * to choose their icons. The constructor builds the tree, popup menu and toolbar, but the tree
 * builder exists only after initialize, so the actions check for it and dispose does nothing
 * before then.
 */
package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionStub;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.KeyboardShortcut;
import com.intellij.openapi.actionSystem.Shortcut;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.IconLoader;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.PopupHandler;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.ui.roots.ToolbarPanel;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.util.EventDispatcher;
import com.intellij.util.containers.MultiMap;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.ServerTreeContentListener;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.WebDeploymentTopics;
import com.jetbrains.plugins.webDeployment.actions.ToggleRemoteExclusionAction;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTree;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTreeContext;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTreeNode;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTreeViewOptions;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.WebServerTreeBuilder;

import icons.WebDeploymentIcons;

import java.awt.BorderLayout;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EventListener;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.tree.TreeSelectionModel;

import org.apache.commons.vfs2.FileName;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements Disposable so that the shortcut registrations and the message bus connection, which
 * all name this form as their parent, end when the form is disposed.
 */
public class ServerTreeForm implements Disposable {
  /**
   * The application's small icon, used both by the root toggle and to mark the tree node that is
   * the current project root.
   */
  private static final Icon PROJECT_ICON = IconLoader.getIcon(ApplicationInfoEx.getInstanceEx().getSmallIconUrl());
  private JPanel myContentPane;
  private ServerTree myTree;
  private JBScrollPane myScrollPane;
  private WebServerTreeBuilder myTreeBuilder;
  private WebServerConfig myServer;
  private PublishConfig myConfig;

  /**
   * Maps an action description key to the remote paths the user switched on for that action.
   * isActionApplied reads it, and getActionPaths hands out this same live map rather than a copy.
   */
  private final MultiMap<String, WebServerConfig.RemotePath> myActionPaths;
  /**
   * Multicasts rootChanged to listeners added through addStateChangedListener whenever the project
   * root is set or cleared.
   */
  private final EventDispatcher<RootChangedListener> myEventDispatcher;

  public ServerTreeForm() {
    // setupUI must run first because it creates myTree and myScrollPane, and the toolbar below
    // wraps the scroll pane.
    setupUI();

    myActionPaths = new MultiMap<>();
    myEventDispatcher = EventDispatcher.create(RootChangedListener.class);
    DefaultActionGroup actionGroup = new DefaultActionGroup();
    actionGroup.addAction(new SetRootFolderAction());
    actionGroup.addAction(new ToggleRemoteExclusionAction(WebDeploymentIcons.ExcludeFromDownload));
    // Adds one toggle per action description, in ACTION_TYPE_DESCRIPTIONS order, so the toolbar
    // and the node icons follow the same order.
    for (ChooseRemotePathStep.ActionTypeDescription actionTypeDescription : ChooseRemotePathStep.ACTION_TYPE_DESCRIPTIONS) {
      actionGroup.addAction(new ParametrizedAction(actionTypeDescription));
    }
    myContentPane.add(new ToolbarPanel(myScrollPane, actionGroup), BorderLayout.CENTER);
  }

  /**
   * Builds the single-selection tree and its context menu by copying the shared remote host popup
   * group and replacing its exclusion entry.
   */
  private void createUIComponents() {
    myTree = new ServerTree(null, null, null);
    myTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    DefaultActionGroup actionGroup = new DefaultActionGroup();
    DefaultActionGroup group = (DefaultActionGroup)ActionManager.getInstance().getAction("RemoteHostViewPopupMenu");
    // Walks children or stubs, so an action that is not loaded yet is still recognised by the
    // class name recorded in its stub.
    for (AnAction action : group.getChildActionsOrStubs()) {
      if (action instanceof ToggleRemoteExclusionAction ||
          action instanceof ActionStub && ToggleRemoteExclusionAction.class.getName().equals(((ActionStub)action).getClassName())) {
        // replace the remote exclusion entry with the project-specific actions
        actionGroup.addSeparator();
        // Each shortcut is registered on the tree with this form as the parent disposable, so it
        // fires only within the tree and is removed on dispose.
        SetRootFolderAction setRootFolderAction = new SetRootFolderAction();
        actionGroup.add(setRootFolderAction);
        setRootFolderAction.registerCustomShortcutSet(setRootFolderAction.getShortcutSet(), myTree, this);
        ToggleRemoteExclusionAction excludeFolderAction = new ToggleRemoteExclusionAction();
        // The popup's exclusion toggle gets Alt+D here, because this instance is created without
        // the toolbar icon.
        excludeFolderAction
          .registerCustomShortcutSet(new CustomShortcutSet(new Shortcut[]{new KeyboardShortcut(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.ALT_DOWN_MASK), null)}), myTree, this);
        actionGroup.add(excludeFolderAction);

        final ParametrizedAction resourceRootAction = new ParametrizedAction(ChooseRemotePathStep.RESOURCE_ROOTS_ACTION_DESCRIPTION);
        actionGroup.add(resourceRootAction);
        resourceRootAction.registerCustomShortcutSet(resourceRootAction.getShortcutSet(), myTree, this);

        final ParametrizedAction excludeAction = new ParametrizedAction(ChooseRemotePathStep.EXCLUDE_FOLDERS_ACTION_DESCRIPTION);
        actionGroup.add(excludeAction);
        excludeAction.registerCustomShortcutSet(excludeAction.getShortcutSet(), myTree, this);
      }
      else {
        actionGroup.add(action);
      }
    }
    PopupHandler.installPopupHandler(myTree, actionGroup, "RemoteHostDialogPopup", ActionManager.getInstance());
  }

  /**
   * Must run before the tree shows any content; it stores the server and config that the actions
   * and node decorations read later.
   */
  public void initialize(final WebServerConfig server,
                         final boolean foldersOnly,
                         final PublishConfig config,
                         @Nullable final WebServerConfig.RemotePath initialPath) {
    myConfig = config;
    myServer = server;
    // These view options drop size, timestamp, permission and symlink details, keep mapping
    // highlighting, and hide no file names.
    ServerTreeViewOptions options = new ServerTreeViewOptions() {
      @Override
      public boolean isShowSize() {
        return false;
      }

      @Override
      public boolean isShowTimestamp() {
        return false;
      }

      @Override
      public boolean isShowPermissions() {
        return false;
      }

      @Override
      public boolean isShowPermissionsAsNumber() {
        return false;
      }

      @Override
      public boolean isHighlightSymlinks() {
        return false;
      }

      @Override
      public boolean isHighlightMappings() {
        return true;
      }

      @Override
      public boolean isHidden(FileName fileName) {
        return false;
      }
    };
    
    // The content pane is passed as the component the root node belongs to.
    final ServerTreeNode root = new DecoratedServerTreeNode(myContentPane, server, config, foldersOnly, options);
    myTreeBuilder = WebServerTreeBuilder.createInstance(root, myTree);
    myTree.setServer(server);
    myTree.setConfig(config);
    // Makes the global delete, cut and paste shortcuts work while the tree has focus.
    registerActionShortcut("$Delete");
    registerActionShortcut("$Cut");
    registerActionShortcut("$Paste");

    if (initialPath != null) {
      // When createForSelection returns null, the initial path is simply left unselected.
      ServerTreeNode selection = root.createForSelection(initialPath);
      if (selection != null) myTreeBuilder.select(selection);
    }

    // The connection is tied to this form, so the subscription ends on dispose.
    ApplicationManager.getApplication().getMessageBus().connect(this).subscribe(WebDeploymentTopics.SERVER_TREE, new ServerTreeContentListener() {
      @Override
      public void refreshSubtree(WebServerConfig changedServer,
                                 Collection<WebServerConfig.RemotePath> roots,
                                 final boolean resync,
                                 @Nullable WebServerConfig.RemotePath selectAfterRefresh,
                                 @Nullable Object requestor) {
        // Events for other servers are ignored; two configs with equal root URIs count as the same
        // server.
        if (!server.getFileTransferConfig().getRootUri().equals(changedServer.getFileTransferConfig().getRootUri())) return;
        try {
          // The selection moves only when this tree requested the refresh, so refreshes started
          // elsewhere keep the current selection. A cancelled refresh is dropped silently.
          myTreeBuilder.refreshSubtree(roots,
                                 resync,
                                       myTree == requestor ? selectAfterRefresh : null);
        }
        catch (ProcessCanceledException ignored) {
        }
      }
    });
  }

  /**
   * Reuses the action's own shortcut set, scoped to the tree and tied to this form's lifetime.
   */
  private void registerActionShortcut(String actionId) {
    AnAction action = ActionManager.getInstance().getAction(actionId);
    action.registerCustomShortcutSet(action.getShortcutSet(), myTree, this);
  }

  @Nullable
  private WebServerConfig.RemotePath getSelectedPath() {
    if (myTreeBuilder == null) return null;
    Set<Object> selection = myTreeBuilder.getSelectedElements();
    if (selection.isEmpty()) return null;
    Object o = selection.iterator().next();
    return o instanceof ServerTreeNode ? ((ServerTreeNode)o).getPath() : null;
  }

  public void dispose() {
    // Returns early when initialize never ran or the builder is already disposed, so a second
    // dispose call does nothing.
    if (myTreeBuilder == null || myTreeBuilder.isDisposed()) return;
    ((ServerTreeNode)myTreeBuilder.getTreeStructure().getRootElement()).releaseConnection();
    Disposer.dispose(myTreeBuilder);
  }

  public JComponent getPreferredFocusedComponent() {
    return myTree;
  }

  public JComponent $$$getRootComponent$$$() {
    return myContentPane;
  }
  
  /**
   * True only when a non-empty project root is set and the config finds a nearest deploy-to-local
   * mapping for the path; this gates the action toggles and their icons.
   */
  private boolean isSelectionMapped(WebServerConfig.RemotePath path) {
    if (path == null || path.path == null) return false;
    final DeploymentPathMapping tempMapping = getTempMapping().getFirst();
    if (tempMapping == null || StringUtil.isEmpty(tempMapping.getDeployPath())) return false;
    return myConfig.getNearestMappingDeploy2Local(path, false, myServer).getFirst() != null;
  }

  /**
   * If project root folder set, returns path to folder
   */
  @Nullable
  public String getProjectRootPath() {
    // With no config yet, before initialize, there is no root. Otherwise the temp mapping must
    // exist, which getTempMapping asserts.
    if (myConfig == null) return null;
    DeploymentPathMapping tempMapping = getTempMapping().getFirst();
    String rootPath = tempMapping.getDeployPath();
    if (rootPath == null) return null;
    // For mounted-folder access the stored root is relative to the mounted folder, so it is joined
    // to that folder with the local separator to give a full path. For protocol-based access the
    // stored path is returned as is.
    if (!myServer.getFileTransferConfig().getAccessType().isProtocolBased()) {
      return DeploymentPathUtils.join(myServer.getFileTransferConfig().getMountedFolder(), rootPath, File.separatorChar);
    }
    return rootPath;
  }

  public interface RootChangedListener extends EventListener {
    void rootChanged();
  }

  public void addStateChangedListener(final RootChangedListener listener) {
    myEventDispatcher.addListener(listener);
  }

  public MultiMap<String, WebServerConfig.RemotePath> getActionPaths() {
    return myActionPaths;
  }

  /**
   * Toggle that makes the single selected folder the project root; its shortcut is Alt+J.
   */
  private class SetRootFolderAction extends ToggleAction {
    private SetRootFolderAction() {
      super(WDBundle.message("project.root.action.text"), WDBundle.message("project.root.action.description"), PROJECT_ICON);
      setShortcutSet(new CustomShortcutSet(new Shortcut[]{new KeyboardShortcut(KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.ALT_DOWN_MASK), null)}));
    }

    @Override
    public void update(AnActionEvent e) {
      super.update(e);
      // Enabled only with exactly one selected element, since the root is a single folder.
      e.getPresentation().setEnabled(myTreeBuilder != null && myTreeBuilder.getSelectedElements().size() == 1);
    }

    public boolean isSelected(AnActionEvent e) {
      WebServerConfig.RemotePath path = getSelectedPath();
      if (path == null) return false;
      // The selected path is converted to the same form as the stored deploy path, and an empty
      // remainder counts as the same folder.
      final String pathToCheck = getMountedServerRelativePath(path.path, myServer);
      DeploymentPathMapping tempMapping = getTempMapping().getFirst();

      if (!StringUtil.isEmpty(tempMapping.getDeployPath()) &&
          "".equals(DeploymentPathUtils.getPathRemainder(tempMapping.getDeployPath(), pathToCheck, myServer.isCaseSensitive()))) {
        return true;
      }

      return false;
    }

    public void setSelected(AnActionEvent e, boolean state) {
      WebServerConfig.RemotePath path = getSelectedPath();
      if (path == null) return;
      final String pathToCheck = getMountedServerRelativePath(path.path, myServer);
      Pair<DeploymentPathMapping, List<DeploymentPathMapping>> tempMapping = getTempMapping();

      // When the selected folder is already the root, switching on does nothing. Switching off
      // clears the deploy path, commits the list, refreshes that node and notifies listeners.
      if (tempMapping.getFirst() != null &&
          "".equals(DeploymentPathUtils.getPathRemainder(tempMapping.getFirst().getDeployPath(), pathToCheck, myServer.isCaseSensitive()))) {
        if (state) {
          return;
        }

        tempMapping.getFirst().setDeployPath(null);
        commitTempMapping(tempMapping.getSecond());
        myTreeBuilder.refreshSubtree(Collections.singleton(path), false, path);
        myEventDispatcher.getMulticaster().rootChanged();
      }

      // Otherwise, switching on replaces the old root. The old root is turned back into a full
      // mounted path so that both it and the new root are refreshed, moving the project icon.
      if (state) {
        String oldPath = tempMapping.getFirst().getDeployPath();
        if (oldPath != null && !myServer.getFileTransferConfig().getAccessType().isProtocolBased()) {
          oldPath = DeploymentPathUtils
            .join(myServer.getFileTransferConfig().getMountedFolder(), oldPath, File.separatorChar);
        }
        tempMapping.getFirst().setDeployPath(pathToCheck);
        commitTempMapping(tempMapping.getSecond());
        final Collection<WebServerConfig.RemotePath> pathsToRefresh = new ArrayList<>(2);
        pathsToRefresh.add(path);
        pathsToRefresh.add(new WebServerConfig.RemotePath(oldPath));
        myTreeBuilder.refreshSubtree(pathsToRefresh, false, null);
        myEventDispatcher.getMulticaster().rootChanged();
      }
    }

    @Override
    public boolean displayTextInToolbar() {
      return true;
    }
  }

  /**
   * Converts a tree path into the form stored as a deploy path. Protocol-based paths are
   * unchanged. Mounted paths lose the mounted folder prefix, and a path equal to the mounted
   * folder becomes File.separator, for example "/" on Unix-like systems.
   */
  public static String getMountedServerRelativePath(final String path, final WebServerConfig serverConfig) {
    String pathToCheck = path;
    if (!serverConfig.getFileTransferConfig().getAccessType().isProtocolBased()) {
      pathToCheck = DeploymentPathUtils.getPathRemainder(serverConfig.getFileTransferConfig().getMountedFolder(), path,
                                                         serverConfig.isCaseSensitive());
      if ("".equals(pathToCheck)) {
        pathToCheck = File.separator;
      }
    }
    return pathToCheck;
  }

  /**
   * Toggle for one action description; its shortcut is Alt plus the description's keystroke.
   */
  private class ParametrizedAction extends ToggleAction {
    private final ChooseRemotePathStep.ActionTypeDescription myDescription;

    private ParametrizedAction(ChooseRemotePathStep.ActionTypeDescription description) {
      super(description.title, description.description, description.closedIcon);
      myDescription = description;
      setShortcutSet(new CustomShortcutSet(new Shortcut[]{new KeyboardShortcut(KeyStroke.getKeyStroke(description.keystroke, InputEvent.ALT_DOWN_MASK), null)}));
    }

    @Override
    public void update(AnActionEvent e) {
      super.update(e);
      // Enabled only when the selection lies under a mapped project root.
      boolean underRoot = isSelectionMapped(getSelectedPath());
      e.getPresentation().setEnabled(underRoot);
    }

    public boolean isSelected(AnActionEvent e) {
      WebServerConfig.RemotePath path = getSelectedPath();
      if (!isSelectionMapped(getSelectedPath())) return false;
      return isActionApplied(myDescription, path);
    }

    /**
     * Unlike isSelected, which looks only at the first selected path, this applies to every
     * selected server node.
     */
    public void setSelected(AnActionEvent e, boolean state) {
      final Collection<WebServerConfig.RemotePath> selectedPaths = new ArrayList<WebServerConfig.RemotePath>();
      for (Object o : myTreeBuilder.getSelectedElements()) {
        if (o instanceof ServerTreeNode) {
          selectedPaths.add(((ServerTreeNode)o).getPath());
        }
      }
      if (state) {
        // Switching on records each selected path under the key unless it is already there, and
        // switching off removes it. The selected nodes are then refreshed so their icons update.
        Collection<WebServerConfig.RemotePath> paths = myActionPaths.get(myDescription.key);
        for (WebServerConfig.RemotePath path : selectedPaths) {
          if (!paths.contains(path)) {
            myActionPaths.putValue(myDescription.key, path);
          }
        }
      }
      else {
        for (WebServerConfig.RemotePath path : selectedPaths) {
          myActionPaths.removeValue(myDescription.key, path);
        }
      }
      myTreeBuilder.refreshSubtree(selectedPaths, false, null);
    }

    @Override
    public boolean displayTextInToolbar() {
      return true;
    }
  }

  /**
   * Finds the TempDeploymentPathMapping among the server's path mappings; if several exist, the
   * last one wins. The full list is returned with it so that commitTempMapping can write back
   * changes made to it.
   */
  @NotNull
  Pair<DeploymentPathMapping, List<DeploymentPathMapping>> getTempMapping() {
    ChooseRemotePathStep.TempDeploymentPathMapping tempMapping = null;
    final List<DeploymentPathMapping> pathMappings = myConfig.getPathMappings(myServer.getId());
    for (DeploymentPathMapping mapping : pathMappings) {
      if (mapping instanceof ChooseRemotePathStep.TempDeploymentPathMapping) {
        tempMapping = (ChooseRemotePathStep.TempDeploymentPathMapping)mapping;
      }
    }

    assert tempMapping != null;
    return Pair.create(tempMapping, pathMappings);
  }

  /**
   * Stores the whole list for the server, which persists a deploy path change made to the temp
   * mapping object inside it.
   */
  private void commitTempMapping(List<DeploymentPathMapping> mapping) {
    myConfig.setPathMappings(myServer.getId(), mapping);
  }

  /**
   * Server tree node that adds icons for the project root and for applied path actions.
   */
  private class DecoratedServerTreeNode extends ServerTreeNode {
    public DecoratedServerTreeNode(@NotNull final Object projectOrComponent,
                                   final WebServerConfig serverConfig,
                                   @Nullable final PublishConfig publishConfig,
                                   final boolean foldersOnly, @NotNull final ServerTreeViewOptions viewOptions) {
      super(projectOrComponent, serverConfig, publishConfig, foldersOnly, FileTransferConfig.Origin.Default, viewOptions);
    }

    private DecoratedServerTreeNode(ServerTreeNode parent,
                                    @NotNull final FileObject file,
                                    FileType fileType, @NotNull ServerTreeContext treeContext) {
      super(parent, file, fileType, treeContext);
    }

    /**
     * The project icon takes precedence. Otherwise, for mapped paths, the first applied
     * description in ACTION_TYPE_DESCRIPTIONS order supplies its closed icon; if none applies, the
     * default presentation stays.
     */
    @Override
    protected void update(PresentationData presentation) {
      super.update(presentation);
      WebServerConfig.RemotePath path = getPath();
      String rootPath = getProjectRootPath();
      if (rootPath != null) {
        if ("".equals(DeploymentPathUtils.getPathRemainder(path.path, rootPath, myServer.isCaseSensitive()))) {
          presentation.setIcon(PROJECT_ICON);
          return;
        }
      }
      if (!isSelectionMapped(path)) return;

      for (ChooseRemotePathStep.ActionTypeDescription desc : ChooseRemotePathStep.ACTION_TYPE_DESCRIPTIONS) {
        if (isActionApplied(desc, path)){
          presentation.setIcon(desc.closedIcon);
          return;
        }
      }
    }

    @Override
    public SimpleNode[] getChildren() {
      // Wraps each server node child as a decorated node with the same file, type and context, so
      // the decoration reaches every depth. Other nodes pass through unchanged, and the result has
      // the same length as the parent's array.
      final SimpleNode[] parentNodes = super.getChildren();
      final SimpleNode[] result = new SimpleNode[parentNodes.length];
      for (int i = 0; i < parentNodes.length; i++) {
        SimpleNode parentNode = parentNodes[i];
        if (parentNode instanceof ServerTreeNode) {
          final ServerTreeNode node = (ServerTreeNode)parentNode;
          result[i] = new DecoratedServerTreeNode(this, node.getFileObject(), node.getFileType(), node.getTreeContext());
        }
        else {
          result[i] = parentNode;
        }
      }
      return result;
    }
  }

  /**
   * A recursive description matches when DeploymentPathUtils.isAncestor accepts any recorded path
   * as an ancestor of the given path, so one mark covers a subtree. A non-recursive description
   * needs the exact path to be recorded.
   */
  private boolean isActionApplied(ChooseRemotePathStep.ActionTypeDescription desc, WebServerConfig.RemotePath path) {
    if (desc.isRecursive) {
      for (WebServerConfig.RemotePath remotePath : myActionPaths.get(desc.key)) {
        if (DeploymentPathUtils.isAncestor(remotePath.path, path.path, myServer.isCaseSensitive())) {
          return true;
        }
      }
    }
    else if (myActionPaths.get(desc.key).contains(path)) {
      return true;
    }
    return false;
  }

  /**
   * Puts the tree in a scroll pane centred in a BorderLayout panel. createUIComponents runs first
   * so that myTree exists when it is set as the viewport view.
   */
  private void setupUI() {
    createUIComponents();
    JPanel panel1 = new JPanel();
    myContentPane = panel1;
    panel1.setLayout(new BorderLayout(0, 0));
    JBScrollPane jBScrollPane1 = new JBScrollPane();
    myScrollPane = jBScrollPane1;
    panel1.add(jBScrollPane1, BorderLayout.CENTER);
    jBScrollPane1.setViewportView(myTree);
  }
}
