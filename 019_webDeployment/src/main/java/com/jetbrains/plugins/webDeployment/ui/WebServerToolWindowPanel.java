/*
 * Shows the files of one deployment server, picked in a combo box, as a tree in a tool window, or
 * shows a centered error label when no server is selected or its transfer settings fail quick
 * validation. constructTree rebuilds the content each time the combo selection changes or an
 * application-wide deployment config change arrives, and it first disposes the previous tree
 * builder and its connection. Refresh requests come on the application-wide SERVER_TREE topic and
 * are applied only when they name the selected server. Five persisted toggle actions feed view
 * options to the tree nodes and queue presentation updates when flipped.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.CommonActionsManager;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.TreeExpander;
import com.intellij.ide.actions.CloseTabToolbarAction;
import com.intellij.ide.actions.ContextHelpAction;
import com.intellij.ide.actions.RefreshAction;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.SimpleToolWindowPanel;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.openapi.wm.ex.ToolWindowEx;
import com.intellij.ui.PopupHandler;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.TreeSpeedSearch;
import com.intellij.ui.treeStructure.Tree;
import com.intellij.util.EditSourceOnDoubleClickHandler;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.plugins.webDeployment.DeploymentConfigChangeListener;
import com.jetbrains.plugins.webDeployment.PublishUtils;
import com.jetbrains.plugins.webDeployment.ServerTreeContentListener;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.WebDeploymentTopics;
import com.jetbrains.plugins.webDeployment.actions.WebDeploymentDataKeys;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTree;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTreeNode;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTreeViewOptions;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.WebServerTreeBuilder;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.commons.vfs2.FileName;
import org.apache.commons.vfs2.FileObject;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

/**
 * The panel registers itself for disposal with the project and answers data requests for the
 * selected server and the help id.
 */
public class WebServerToolWindowPanel extends SimpleToolWindowPanel implements Disposable, DataProvider {

  /**
   * Id of the action group shown as the tree's context menu.
   */
  public static final String ACTION_GROUP = "RemoteHostViewPopupMenu";

  private final Project myProject;

  private WebServerCombo myServerCombo;

  private JPanel myViewContentPanel;
  private JPanel myTopPanel;

  private DefaultActionGroup myActionGroup;

  private ServerTree myTree;
  /**
   * Owns the current tree builder and root connection; it is disposed and replaced on every
   * rebuild, and it is registered under this panel so that disposing the panel releases it too.
   */
  private Disposable myCurrentDisposable;

  /**
   * View toggles whose states the tree's view options read at call time; each is persisted per
   * project.
   */
  private final MyToggleAction myShowSizeAction;
  private final MyToggleAction myShowTimestampAction;
  private final MyToggleAction myShowPermissionsAction;
  private final MyToggleAction myHighlightSymlinksAction;
  private final MyToggleAction myHighlightMappingsAction;

  @NonNls private static final String HELP_ID = "reference.tool.window.remote.host";

  private WebServerTreeBuilder myTreeBuilder;
  private final HiddenPathsManager myHiddenPathsManager;

  /**
   * The toggles are assigned before constructUi because the first tree built there already reads
   * their states.
   */
  public WebServerToolWindowPanel(final Project project, HiddenPathsManager hiddenPathsManager) {
    super(true);
    myProject = project;
    myHiddenPathsManager = hiddenPathsManager;

    // Size, date and permissions default to off and apply to any server; symlink and mapping
    // highlighting default to on, and only the mapping toggle is tied to the valid default server.
    myShowSizeAction = new MyToggleAction("toolwindow.show.size", false,false);
    myShowTimestampAction = new MyToggleAction("toolwindow.show.date", false,false);
    myShowPermissionsAction = new MyToggleAction("toolwindow.show.permissions", false,false);
    myHighlightSymlinksAction = new MyToggleAction("toolwindow.highlight.symlinks", true, false);
    myHighlightMappingsAction = new MyToggleAction("toolwindow.highlight.mappings", true, true);

    constructUi();

    // Any deployment config change throws away the current tree and builds a new one;
    // connect(this) ends the subscription when the panel is disposed.
    ApplicationManager.getApplication().getMessageBus().connect(this).subscribe(WebDeploymentTopics.DEPLOYMENT_CONFIG, new DeploymentConfigChangeListener() {
      public void deploymentConfigChanged() {
        constructTree();
      }
      public void optionsChanged() {
      }
      public void excludedPathsChanged() {
      }
    });
  }

  private void constructUi() {
    // Disposing the project then disposes this panel, the combo and every message bus connection
    // registered under it.
    Disposer.register(myProject, this);
    final JPanel actionGroupPanel = new JPanel(new BorderLayout());
    myServerCombo = new WebServerCombo(true, 0, false);
    Disposer.register(this, myServerCombo);
    myServerCombo.setProject(myProject);
    myServerCombo.getComboBox().setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
    myServerCombo.getComboBox().setMinimumAndPreferredWidth(100);
    myServerCombo.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        constructTree();
      }
    });
    final JPanel comboPanel = new JPanel(new BorderLayout());
    comboPanel.setBorder(new EmptyBorder(4, 4, 4, 4));
    comboPanel.add(myServerCombo, BorderLayout.CENTER);
    myTopPanel = new JPanel(new GridBagLayout());
    // The combo cell has weight 1 and fills both ways, so it takes all spare width; the toolbar
    // cell below has weight 0 and no fill, so it keeps its natural size on the right.
    myTopPanel.add(comboPanel, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    myTopPanel.add(actionGroupPanel, new GridBagConstraints(1, 0, 1, 1, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    myViewContentPanel = new JPanel();
    setToolbar(myTopPanel);
    setContent(myViewContentPanel);
    setBorder(new ToolWindow.Border(true, false, false, false));

    myActionGroup = new DefaultActionGroup();
    final ActionToolbar toolBar = ActionManager.getInstance().createActionToolbar("unknown", myActionGroup, true);
    toolBar.setSecondaryActionsTooltip(WDBundle.message("server.browser.view.options.label"));
    // Actions are added to the group before the toolbar component is placed in the panel.
    createToolbarActions();
    actionGroupPanel.add(toolBar.getComponent(), BorderLayout.CENTER);

    WebServerConfig defaultServer = PublishConfig.getInstance(myProject).findDefaultServer();
    // The initial selection is the project's default server, or none when there is no default, and
    // constructTree then shows either the tree or the error label.
    myServerCombo.reset(defaultServer != null ? Pair.create(defaultServer.getId(), defaultServer.getName()) : null);
    myServerCombo.setBorder(BorderFactory.createEmptyBorder());
    constructTree();

    // Requests are dropped when there is no live builder or when they name another server,
    // compared by identity; selectAfterRefresh is passed on only when the requestor is this
    // panel's own tree, and a cancelled refresh is swallowed so it does not reach the publisher.
    ApplicationManager.getApplication().getMessageBus().connect(this).subscribe(WebDeploymentTopics.SERVER_TREE, new ServerTreeContentListener() {
      public void refreshSubtree(WebServerConfig server, Collection<WebServerConfig.RemotePath> root, boolean checkFileStatuses,
                                 @Nullable WebServerConfig.RemotePath selectAfterRefresh, @Nullable Object requestor) {
        if (myTreeBuilder == null || myTreeBuilder.isDisposed()) return;
        if (server != myServerCombo.getSelectedServer()) return;

        try {
          myTreeBuilder.refreshSubtree(root, checkFileStatuses, myTree == requestor ? selectAfterRefresh : null);
        } catch (ProcessCanceledException ex) {
          // ignore
        }
      }
    });

    // On this project-level subscription only optionsChanged acts; it reloads the whole tree from
    // its root.
    myProject.getMessageBus().connect(this).subscribe(WebDeploymentTopics.DEPLOYMENT_CONFIG, new DeploymentConfigChangeListener() {
      public void deploymentConfigChanged() {}
      public void optionsChanged() {
        if (myTree == null || myTreeBuilder == null || myTreeBuilder.isDisposed()) return;

        WebServerConfig.RemotePath path = null;

        TreePath selection = myTree.getSelectionPath();
        if (selection != null) {
          Object node= selection.getLastPathComponent();
          if (node instanceof ServerTreeNode) {
            path = ((ServerTreeNode) node).getPath();
          }
        }
        ServerTreeContentListener publisher = ApplicationManager.getApplication().getMessageBus().syncPublisher(WebDeploymentTopics.SERVER_TREE);
        // The synchronous publisher also reaches this panel's own SERVER_TREE listener, and that
        // listener's server check passes because the selected server is sent.
        publisher.refreshSubtree(myServerCombo.getSelectedServer(), Collections.singleton(myTreeBuilder.getRoot().getPath()), false, path, this);
      }
      public void excludedPathsChanged() {}
    });
  }

  /**
   * The condition reduces to "not limited, or default server selected and valid"; for example,
   * flipping mapping highlighting while a non-default server is shown queues no update.
   */
  private void updateTreePresentation(boolean onlyIfActiveServer) {
    if (myTreeBuilder != null && ((onlyIfActiveServer && isDefaultServerSelectedAndValid()) || !onlyIfActiveServer)) {
      myTreeBuilder.queueUpdate();
    }
  }

  /**
   * validateFast returning null is treated as valid here and in constructTree.
   */
  private boolean isDefaultServerSelectedAndValid() {
    final WebServerConfig server = myServerCombo.getSelectedServer();
    return server != null && server == PublishConfig.getInstance(myProject).findDefaultServer() &&
           server.getFileTransferConfig().validateFast() == null;
  }

  /**
   * The old disposable goes first so that the previous root's connection is released and its
   * builder disposed before new ones are made.
   */
  private void constructTree() {
    if (myCurrentDisposable != null) Disposer.dispose(myCurrentDisposable);
    JComponent content;
    final WebServerConfig selectedServer = myServerCombo.getSelectedServer();
    // When validation fails, its message is reused in the error text below.
    if (selectedServer != null && selectedServer.getFileTransferConfig().validateFast() == null) {
      myCurrentDisposable = new Disposable() {
        public void dispose() {
          if (myTreeBuilder != null) {
            ((ServerTreeNode) myTreeBuilder.getTreeStructure().getRootElement()).releaseConnection();
            Disposer.dispose(myTreeBuilder);
          }
        }
      };
      Disposer.register(this, myCurrentDisposable);

      // The anonymous options read the toggles on each call, so flipping a toggle changes what the
      // nodes report without building a new root; permissions are never shown as numbers.
      final ServerTreeNode root = new ServerTreeNode(myProject, selectedServer, PublishConfig.getInstance(myProject), false, FileTransferConfig.Origin.Default,
                                          new ServerTreeViewOptions() {

                                            public boolean isShowSize() {
                                              return myShowSizeAction.isSelected(null);
                                            }

                                            public boolean isShowTimestamp() {
                                              return myShowTimestampAction.isSelected(null);
                                            }

                                            public boolean isShowPermissions() {
                                              return myShowPermissionsAction.isSelected(null);
                                            }

                                            public boolean isShowPermissionsAsNumber() {
                                              return false;
                                            }

                                            public boolean isHighlightSymlinks() {
                                              return myHighlightSymlinksAction.isSelected(null);
                                            }

                                            public boolean isHighlightMappings() {
                                              return myHighlightMappingsAction.isSelected(null);
                                            }

                                            public boolean isHidden(FileName name) {
                                                // The server is the one captured when this tree was
                                                // built, so hidden-path checks follow the tree
                                                // rather than later combo changes.
                                                return myHiddenPathsManager.isHidden(selectedServer, name);
                                            }
                                          });
      myTree = new ServerTree(myProject, selectedServer, root);
      myTreeBuilder = WebServerTreeBuilder.createInstance(root, myTree);

      content = ScrollPaneFactory.createScrollPane(myTree);

      // The speed search attaches itself to the tree, so the instance does not need to be kept.
      new TreeSpeedSearch(myTree);

      EditSourceOnDoubleClickHandler.install(myTree);
      PopupHandler.installPopupHandler(myTree, ACTION_GROUP, "RemoteHostPopup");
    } else {
      // The fields are cleared so that refresh, collapse and selection requests see that no tree
      // is showing.
      myTree = null;
      myTreeBuilder = null;
      final String errorText;
      if (selectedServer != null) {
        errorText = WDBundle.message("remote.host.invalid", selectedServer.getName(), selectedServer.getFileTransferConfig().validateFast());
      } else {
        errorText = myServerCombo.getSelectedErrorMessage();
      }
      content = new JLabel(errorText, SwingConstants.CENTER);
      // Opaque so that the label paints its own background across the content area.
      content.setOpaque(true);
    }
    content.setBorder(BorderFactory.createEmptyBorder());
    // After old content is removed and new content added, revalidate and repaint are needed for
    // Swing to lay out and draw the new component.
    myViewContentPanel.removeAll();
    UIUtil.removeScrollBorder(content);
    myViewContentPanel.setLayout(new BorderLayout());
    myViewContentPanel.add(content, BorderLayout.CENTER);
    myViewContentPanel.revalidate();
    myViewContentPanel.repaint();
    myTopPanel.revalidate();
  }

  private void createToolbarActions() {
    // Clearing first means a repeated call does not duplicate the toolbar actions.
    myActionGroup.removeAll();

    final CommonActionsManager actionsManager = CommonActionsManager.getInstance();
    // Expanding is disabled; collapsing uses whatever tree is current when the action runs.
    final TreeExpander treeExpander = new TreeExpander() {
      public void expandAll() {
      }

      public boolean canExpand() {
        return false;
      }

      public void collapseAll() {
        final Tree tree = myTree;
        if (tree == null) {
          return;
        }
        // Only the root's direct children are collapsed, which hides deeper levels and keeps the
        // root expanded; for a root with children a and b, the paths [root, a] and [root, b] are
        // collapsed.
        final MutableTreeNode rootNode = (MutableTreeNode)tree.getModel().getRoot();
        for (Enumeration<?> _children = rootNode.children(); _children.hasMoreElements();) {
          final Object child = _children.nextElement();
          final TreePath treePath = new TreePath(new Object[]{rootNode, child});
          tree.collapsePath(treePath);
        }
      }

      public boolean canCollapse() {
        return myTree != null;
      }
    };

    myActionGroup.addAction(actionsManager.createCollapseAllAction(treeExpander, this));

    // A refresh drops the files cache entries for the root's file system, then marks the root
    // invalid and queues an update of the builder.
    final RefreshAction refreshAction = new RefreshAction(IdeBundle.message("action.refresh"), IdeBundle.message("action.refresh"), AllIcons.Actions.Refresh) {
      public void update(final AnActionEvent e) {
        e.getPresentation().setEnabled(myTree != null);
      }

      public void actionPerformed(AnActionEvent e) {
        if (myTreeBuilder == null || myTreeBuilder.isDisposed()) return;
        FileObject root = myTreeBuilder.getRoot().getFileObject();
        if (root != null) {
          PublishUtils.getManager().getFilesCache().clear(root.getFileSystem());
        }
        myTreeBuilder.getRoot().invalidate();
        myTreeBuilder.queueUpdate();
      }
    };
    // The shortcut is registered on the whole panel, so it works while focus is anywhere inside
    // it.
    refreshAction.registerShortcutOn(this);
    myActionGroup.addAction(refreshAction);
    myActionGroup.addAction(new MyCloseAction());
    myActionGroup.addAction(new ContextHelpAction(HELP_ID));
  }

  /**
   * Puts the five view toggles into the tool window's gear menu; the caller supplies the tool
   * window once it exists.
   */
  public void installGearActions(final ToolWindowEx toolWindow) {
    final DefaultActionGroup group = new DefaultActionGroup();

    group.add(myShowSizeAction);
    group.add(myShowTimestampAction);
    group.add(myShowPermissionsAction);
    group.add(myHighlightSymlinksAction);
    group.add(myHighlightMappingsAction);

    toolWindow.setAdditionalGearActions(group);
  }

  /**
   * The current tree disposable is registered under this panel, so Disposer releases it as well;
   * the tool window itself is also unregistered.
   */
  public void dispose() {
    myTree = null;
    myTreeBuilder = null;
    ToolWindowManager.getInstance(myProject).unregisterToolWindow(WebServerToolWindowFactory.SERVER_BROWSER_TOOLWINDOW);
  }

  /**
   * Returns the selected server (possibly null) and the help id, and null for any other key.
   */
  @Nullable
  public Object getData(@NonNls final String dataId) {
    if (WebDeploymentDataKeys.SERVER_CONFIG.is(dataId)) {
      return myServerCombo.getSelectedServer();
    }
    else if (PlatformDataKeys.HELP_ID.is(dataId)) {
      return HELP_ID;
    }
    return null;
  }

  /**
   * Does nothing when the project has no default server; path selection and focus happen only when
   * a tree builder exists after the combo is switched.
   */
  public void selectInDefaultServer(WebServerConfig.RemotePath path) {
    WebServerConfig server = PublishConfig.getInstance(myProject).findDefaultServer();
    if (server == null) return;
    myServerCombo.selectServer(server);
    if (myTreeBuilder != null) {
      myTreeBuilder.selectPath(path);
      IdeFocusManager.findInstanceByComponent(myTree).requestFocus(myTree, true);
    }
  }

  /**
   * Closing hides the window, removes and disposes its contents, and marks the window unavailable
   * for the project.
   */
  private class MyCloseAction extends CloseTabToolbarAction {
    public void actionPerformed(final AnActionEvent e) {
      final ToolWindowManager manager = ToolWindowManager.getInstance(myProject);
      final ToolWindow toolWindow = manager.getToolWindow(WebServerToolWindowFactory.SERVER_BROWSER_TOOLWINDOW);
      if (toolWindow != null) {
        toolWindow.hide(null);
        toolWindow.getContentManager().removeAllContents(true);
        WebServerToolWindowFactory.setAvailable(myProject, false);
      }
    }
  }

  /**
   * The state lives in memory and is also saved under "WebServerToolWindowPanel." plus the text
   * key, for example "WebServerToolWindowPanel.toolwindow.show.size" with default "false".
   */
  private class MyToggleAction extends ToggleAction implements DumbAware {
    private boolean mySelected;
    private final PropertyProvider myStoredValue;
    private final boolean myIsForActiveServer;

    public MyToggleAction(String textKey, String description, Icon icon, boolean defaultValue, boolean isForActiveServer) {
      super(WDBundle.message(textKey), description, icon);
      myIsForActiveServer = isForActiveServer;
      myStoredValue =
        new PropertyProvider(myProject, "WebServerToolWindowPanel." + textKey, String.valueOf(defaultValue));
      // parseBoolean yields true only for "true" in any case, so an unexpected stored value reads
      // as off.
      mySelected = Boolean.parseBoolean(myStoredValue.readValue());
    }

    public MyToggleAction(String textKey, boolean defaultValue, boolean isForActiveServer) {
      this(textKey, null, null, defaultValue, isForActiveServer);
    }

    /**
     * The event is ignored, which lets the view options call this with null.
     */
    public boolean isSelected(AnActionEvent e) {
      return mySelected;
    }

    /**
     * The new state is saved before the tree is told to update.
     */
    public void setSelected(AnActionEvent e, boolean state) {
      mySelected = state;
      myStoredValue.saveValue(String.valueOf(mySelected));
      updateTree();
    }

    protected void updateTree() {
      updateTreePresentation(myIsForActiveServer);
    }

    @Override
    public void update(AnActionEvent e) {
      super.update(e);
      if (myIsForActiveServer) {
        // Toggles tied to the active server are hidden unless the valid default server is
        // selected; the others keep the default visibility.
        e.getPresentation().setVisible(isDefaultServerSelectedAndValid());
      }
    }
  }

}
