/*
 * Builds and keeps up a Swing tree of a remote server's files, in which ServerTreeNode elements
 * stand for files or directories and ErrorTreeNode elements for failures. createInstance puts a
 * fresh model into the given JTree and gives the builder a structure that loads children in the
 * background. refreshSubtree can first re-read remote file state through the open connection. It
 * then queues updates of the affected parents and, when the last update finishes, selects a path.
 * findNode and selectPath turn a RemotePath into a node through the root's createForSelection.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser;

import com.intellij.ide.util.treeView.AbstractTreeBuilder;
import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.ide.CopyPasteManager;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.ui.treeStructure.SimpleTreeStructure;
import com.intellij.util.ThrowableRunnable;
import com.jetbrains.plugins.webDeployment.actions.MoveCopyPasteSupport;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;

import java.util.Collection;
import java.util.Comparator;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebServerTreeBuilder extends AbstractTreeBuilder {

  private static final Logger LOG = Logger.getInstance(WebServerTreeBuilder.class.getName());

  /**
   * Error nodes sort before all other nodes, and among themselves by message. Any other descriptor
   * is cast to ServerTreeNode, so only these two kinds may appear. Directories come before files,
   * then names compare without case: directory "b" against file "A" gives -1, although "A" sorts
   * before "b".
   */
  private final static Comparator<NodeDescriptor> COMPARATOR = new Comparator<NodeDescriptor>() {
    public int compare(final NodeDescriptor o1, final NodeDescriptor o2) {
      if (o1 instanceof ErrorTreeNode) {
        return o2 instanceof ErrorTreeNode? ((ErrorTreeNode) o1).getMessage().compareTo(((ErrorTreeNode) o2).getMessage()) : -1;
      }
      if (o2 instanceof ErrorTreeNode) {
        return 1;
      }

      final ServerTreeNode n1 = (ServerTreeNode)o1;
      final ServerTreeNode n2 = (ServerTreeNode)o2;
      if (n1.isDirectory() && !n2.isDirectory()) {
        return -1;
      }
      if (!n1.isDirectory() && n2.isDirectory()) {
        return 1;
      }
      return n1.getFileName().compareToIgnoreCase(n2.getFileName());
    }
  };

  public static WebServerTreeBuilder createInstance(@NotNull final ServerTreeNode root, @NotNull final JTree tree) {
    // The model is set on the tree before the builder is created, and discontiguous selection lets
    // the user pick several unrelated nodes.
    final DefaultTreeModel treeModel = new DefaultTreeModel(new DefaultMutableTreeNode(root));
    tree.setModel(treeModel);
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
    return new WebServerTreeBuilder(tree, treeModel, new SimpleTreeStructure.Impl(root) {

      // True for every element, so children, which are remote listings, are built off the UI
      // thread.
      public boolean isToBuildChildrenInBackground(Object element) {
        return true;
      }

      // Files are leaves. Anything that is not a ServerTreeNode is asserted to be an ErrorTreeNode
      // and is also treated as a leaf.
      public boolean isAlwaysLeaf(Object element) {
        if (element instanceof ServerTreeNode) {
          return !((ServerTreeNode) element).isDirectory();
        }
        LOG.assertTrue(element instanceof ErrorTreeNode);
        return true;
      }

    });
  }

  public WebServerTreeBuilder(JTree tree, DefaultTreeModel treeModel, AbstractTreeStructure treeStructure) {
    super(tree, treeModel, treeStructure, COMPARATOR);
    // The builder is passed as the parent disposable, so the listener is removed when the builder
    // is disposed.
    CopyPasteManager.getInstance().addContentChangedListener(new MoveCopyPasteSupport.RemoteHostCopyPasteListener(getUpdater(), tree),
                                                             this);
  }


  /**
   * Runs the loading on the calling thread and skips it once the builder is disposed.
   */
  protected void runBackgroundLoading(@NotNull Runnable runnable) {
    if (isDisposed()) {
      return;
    }
    runnable.run();
  }

  /**
   * Error nodes, files and the root expand automatically. Other directories stay collapsed until
   * the user opens them.
   */
  protected boolean isAutoExpandNode(NodeDescriptor nodeDescriptor) {
    if (nodeDescriptor instanceof ErrorTreeNode) return true;
    if (nodeDescriptor instanceof ServerTreeNode) {
      return !((ServerTreeNode) nodeDescriptor).isDirectory() || ((ServerTreeNode)nodeDescriptor).isRoot();
    }
    return false;
  }

  /**
   * Directories always show an expand handle, so deciding this needs no remote listing.
   */
  protected boolean isAlwaysShowPlus(NodeDescriptor descriptor) {
    if (descriptor instanceof ServerTreeNode) {
      return ((ServerTreeNode) descriptor).isDirectory();
    }
    LOG.assertTrue(descriptor instanceof ErrorTreeNode);
    return false;
  }

  public void refreshSubtree(final Collection<WebServerConfig.RemotePath> roots,
                             final boolean resync,
                             final WebServerConfig.RemotePath selectAfterRefresh) {
    if (isDisposed()) {
      return;
    }

    final Runnable refreshTask = new Runnable() {
      public void run() {
        if (isDisposed()) {
          return;
        }

        // A FileSystemException during the resync is only logged, and the tree update below still
        // runs. With no open connection, though, the whole task returns, with no update and no
        // selection.
        if (resync) {
          try {
            final RemoteConnection connection = getRoot().getOpenRemoteConnection();
            if (connection == null) return;
            connection.executeServerOperation(new ThrowableRunnable<FileSystemException>() {
              public void run() throws FileSystemException {
                for (WebServerConfig.RemotePath root: roots) {
                  ProgressManager.checkCanceled();
                  final ServerTreeNode node = findNode(root);
                  if ((node != null) && (node.getFileObject() != null)) {
                    node.getFileObject().refresh();
                  }
                }
              }
            }, null);
          }
          catch (FileSystemException e) {
            LOG.warn(e);
          }
        }

        ActionCallback callback = null;
        // Each root queues an update from its parent, or from itself at the top, so added or
        // removed siblings show up too. Only the callback of the last queued update is kept. A
        // root that maps to no node ends the task and skips the selection.
        for (WebServerConfig.RemotePath root: roots) {
          ProgressManager.checkCanceled();
          ServerTreeNode toUpdate = getRoot().createForSelection(root);
          if (toUpdate == null) {
            return;
          }
          if (toUpdate.getParent() != null) {
            toUpdate = (ServerTreeNode)toUpdate.getParent();
          }
          callback = queueUpdateFrom(toUpdate, true);
        }
        // With an empty roots collection nothing is queued, so the path is selected at once on the
        // dispatch thread, or posted there.
        if (selectAfterRefresh != null) {
          if (callback != null) {
            callback.doWhenDone(new Runnable() {
              public void run() {
                selectPath(selectAfterRefresh);
              }
            });
          }
          else {
            if (ApplicationManager.getApplication().isDispatchThread()) {
              selectPath(selectAfterRefresh);
            }
            else {
              ApplicationManager.getApplication().invokeLater(new Runnable() {
                public void run() {
                  selectPath(selectAfterRefresh);
                }
              });
            }
          }
        }
      }
    };
    // Called from the dispatch thread, the task moves to a pooled thread because it may do remote
    // I/O. From any other thread it runs inline.
    if (ApplicationManager.getApplication().isDispatchThread()) {
      ApplicationManager.getApplication().executeOnPooledThread(refreshTask);
    }
    else {
      refreshTask.run();
    }
  }

  @Nullable
  public ServerTreeNode findNode(final WebServerConfig.RemotePath path) {
    // Returns null when no tree node has been built yet for the element, for example under a
    // collapsed directory.
    final Object node = findNodeByElement(getRoot().createForSelection(path));
    if (node instanceof DefaultMutableTreeNode) {
      return (ServerTreeNode)((DefaultMutableTreeNode)node).getUserObject();
    }
    return null;
  }

  public void selectPath(final WebServerConfig.RemotePath path) {
    if (isDisposed()) {
      return;
    }
    final ServerTreeNode selection = getRoot().createForSelection(path);
    if (selection != null) {
      select(selection);
    }
  }

  public ServerTreeNode getRoot() {
    return (ServerTreeNode)getTreeStructure().getRootElement();
  }
}
