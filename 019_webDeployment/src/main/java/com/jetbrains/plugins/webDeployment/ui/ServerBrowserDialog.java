/*
 * Builds a modal chooser for a server path, with a text field kept in sync with a tree of server
 * nodes. Choosing in the tree writes the node's path into the field, and typing a path selects the
 * matching node. A flag stops the two listeners from feeding each other. The tree's connection is
 * released and its builder disposed when the dialog closes.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.components.JBScrollPane;
import com.jetbrains.plugins.webDeployment.PublishUtils;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTree;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTreeNode;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTreeViewOptions;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.WebServerTreeBuilder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeSelectionModel;

import org.apache.commons.vfs2.FileName;
import org.jetbrains.annotations.Nullable;

/**
 * Chooses a folder (or a file) on a server: the server's tree of the remote browser's nodes, and the path of the
 * selected one above it, where a path can be typed too. The server's password is asked first where none is saved.
 */
public class ServerBrowserDialog extends DialogWrapper {
  private final Object myProjectOrComponent;
  private final WebServerConfig myServer;
  private final boolean myFoldersOnly;
  private final FileTransferConfig.Origin myOrigin;
  private final WebServerConfig.RemotePath myInitialPath;
  private final JTextField myPathField = new JTextField();
  private ServerTreeNode myRoot;
  private WebServerTreeBuilder myTreeBuilder;
  /**
   * This is true only while select() moves the tree selection, so the tree listener does not write
   * back into the field being typed.
   */
  private boolean mySelecting;

  public ServerBrowserDialog(Project project, WebServerConfig server, String title, boolean foldersOnly,
                             FileTransferConfig.Origin origin, @Nullable WebServerConfig.RemotePath initialPath) {
    super(project, true);
    myProjectOrComponent = project;
    myServer = server;
    myFoldersOnly = foldersOnly;
    myOrigin = origin;
    myInitialPath = initialPath;
    setTitle(title);
    init();
  }

  public ServerBrowserDialog(Component parent, WebServerConfig server, String title, boolean foldersOnly,
                             FileTransferConfig.Origin origin, @Nullable WebServerConfig.RemotePath initialPath) {
    super(parent, true);
    myProjectOrComponent = parent;
    myServer = server;
    myFoldersOnly = foldersOnly;
    myOrigin = origin;
    myInitialPath = initialPath;
    setTitle(title);
    init();
  }

  /** Shows the server's tree once its user name and password are known; a cancelled login shows nothing. */
  public void show() {
    // When the user cancels the login, the dialog is never shown and getPath stays null because no
    // tree builder was made.
    if (!PublishUtils.ensureAuthSpecified(myServer, myProjectOrComponent, true)) {
      return;
    }
    super.show();
  }

  protected JComponent createCenterPanel() {
    // The project's deployment settings exist only when the dialog was opened for a project. From
    // a plain component, config and the tree's project are null.
    PublishConfig config = myProjectOrComponent instanceof Project ? PublishConfig.getInstance((Project)myProjectOrComponent) : null;
    // The tree shows names only, with no size, timestamp or permissions, but highlights mapped
    // folders. Nothing is hidden, whether or not foldersOnly limits the tree to folders.
    myRoot = new ServerTreeNode(myProjectOrComponent, myServer, config, myFoldersOnly, myOrigin, new ServerTreeViewOptions() {
      public boolean isShowSize() { return false; }
      public boolean isShowTimestamp() { return false; }
      public boolean isShowPermissions() { return false; }
      public boolean isShowPermissionsAsNumber() { return false; }
      public boolean isHighlightSymlinks() { return false; }
      public boolean isHighlightMappings() { return true; }
      public boolean isHidden(FileName name) { return false; }
    });
    final ServerTree tree = new ServerTree(myProjectOrComponent instanceof Project ? (Project)myProjectOrComponent : null, myServer, myRoot);
    myTreeBuilder = WebServerTreeBuilder.createInstance(myRoot, tree);
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    tree.setConfig(config);
    tree.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) {
        WebServerConfig.RemotePath path = getPath();
        // Tree changes caused by typing are ignored, since writing to the document inside its own
        // change event is not allowed in Swing.
        if (!mySelecting && path != null) myPathField.setText(path.path);
      }
    });
    myPathField.getDocument().addDocumentListener(new DocumentAdapter() {
      protected void textChanged(DocumentEvent e) {
        select(new WebServerConfig.RemotePath(myPathField.getText()));
      }
    });
    // The field listener is added first, so setting the initial path also selects that path in the
    // tree.
    if (myInitialPath != null) {
      myPathField.setText(myInitialPath.path);
    }
    JPanel panel = new JPanel(new BorderLayout(0, 5));
    panel.add(myPathField, BorderLayout.NORTH);
    panel.add(new JBScrollPane(tree), BorderLayout.CENTER);
    return panel;
  }

  private void select(WebServerConfig.RemotePath path) {
    // When no node is made for the typed path, the current selection is kept.
    ServerTreeNode node = myRoot.createForSelection(path);
    if (node == null) return;
    mySelecting = true;
    try {
      myTreeBuilder.select(node);
    }
    finally {
      // The flag is reset in finally, so a failure in select cannot leave the tree listener muted
      // for good.
      mySelecting = false;
    }
  }

  public JComponent getPreferredFocusedComponent() {
    return myPathField;
  }

  /** The selected item's path; null when nothing is selected. */
  @Nullable
  public WebServerConfig.RemotePath getPath() {
    // The builder exists only after createCenterPanel, so this is null if the dialog was never
    // built.
    if (myTreeBuilder == null) return null;
    Set<Object> selection = myTreeBuilder.getSelectedElements();
    if (selection.isEmpty()) return null;
    // The tree allows a single selection, so the first element is the only one.
    Object element = selection.iterator().next();
    return element instanceof ServerTreeNode ? ((ServerTreeNode)element).getPath() : null;
  }

  protected void dispose() {
    // The check makes the connection release and the builder disposal run at most once, even if
    // dispose is called again.
    if (myTreeBuilder != null && !myTreeBuilder.isDisposed()) {
      myRoot.releaseConnection();
      Disposer.dispose(myTreeBuilder);
    }
    super.dispose();
  }
}
