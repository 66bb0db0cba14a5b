/*
 * Repaints the server browser's tree whenever clipboard content changes, so the tree redraws to
 * match what is now cut or copied.
 */
package com.jetbrains.plugins.webDeployment.actions;

import com.intellij.openapi.ide.CopyPasteManager;

import java.awt.datatransfer.Transferable;

import javax.swing.JTree;

/** Cut, copy and paste of remote items in the server browser. */
public class MoveCopyPasteSupport {
  /** Redraws the server tree when the clipboard changes, so items cut from it show as cut. */
  public static class RemoteHostCopyPasteListener implements CopyPasteManager.ContentChangedListener {
    private final Object myRequestor;
    private final JTree myTree;

    public RemoteHostCopyPasteListener(Object requestor, JTree tree) {
      myRequestor = requestor;
      myTree = tree;
    }

    /**
     * Repaints on every change, whatever the old or new content.
     */
    public void contentChanged(Transferable oldTransferable, Transferable newTransferable) {
      myTree.repaint();
    }
  }
}
