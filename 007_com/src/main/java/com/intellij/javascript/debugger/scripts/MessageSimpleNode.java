/*
 * A childless tree node that only shows a text message, such as RootScriptsNode's "Not connected"
 * notice.
 */
package com.intellij.javascript.debugger.scripts;

import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.treeStructure.SimpleNode;

public class MessageSimpleNode extends SimpleNode {
  public MessageSimpleNode(SimpleNode parent, String message) {
    super(parent);

    getTemplatePresentation().addText(message, SimpleTextAttributes.REGULAR_ATTRIBUTES);
  }

  @Override
  public SimpleNode[] getChildren() {
    return NO_CHILDREN;
  }
}
