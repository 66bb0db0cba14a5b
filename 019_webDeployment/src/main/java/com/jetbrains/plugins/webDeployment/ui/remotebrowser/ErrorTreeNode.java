/*
 * Shows an error message as a leaf of the server tree, drawn in the platform's error text style.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.treeStructure.SimpleNode;

/** A leaf of the server browser telling why a folder's items could not be listed. */
public class ErrorTreeNode extends SimpleNode {
  private final String myMessage;

  public ErrorTreeNode(SimpleNode parent, String message) {
    super(parent);
    myMessage = message;
  }

  public String getMessage() {
    return myMessage;
  }

  @Override
  protected void update(PresentationData presentation) {
    presentation.addText(myMessage, SimpleTextAttributes.ERROR_ATTRIBUTES);
  }

  @Override
  public Object[] getEqualityObjects() {
    // The parent and message decide equality, so the same error under the same folder counts as
    // the same node when the tree is rebuilt.
    return new Object[]{getParent(), myMessage};
  }
}
