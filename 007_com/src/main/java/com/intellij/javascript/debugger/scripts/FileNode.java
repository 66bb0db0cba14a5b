/*
 * Shows one FileInfo as a tree node. It builds child nodes lazily from the FileInfo's children and
 * gives a node's name its folded directory path. A double-click on a file opens that script's
 * source through the debug process.
 */
package com.intellij.javascript.debugger.scripts;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.treeStructure.CachingSimpleNode;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.ui.treeStructure.SimpleTree;
import com.intellij.util.PlatformIcons;

import java.awt.event.InputEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class FileNode extends CachingSimpleNode {
  /**
   * The display name, which may differ from fileInfo's name when directories were folded, such as
   * "a/b/c".
   */
  private final String name;

  protected final FileInfo fileInfo;
  protected final ScriptManager scriptManager;

  public FileNode(String name, @NotNull FileInfo fileInfo, ScriptManager scriptManager, @Nullable NodeDescriptor parent) {
    super(scriptManager.getProject(), parent);

    this.name = name;
    this.fileInfo = fileInfo;
    this.scriptManager = scriptManager;
  }

  @Override
  protected void update(PresentationData presentation) {
    presentation.addText(name, SimpleTextAttributes.REGULAR_ATTRIBUTES);
    presentation.setIcon(fileInfo.isFile() ? JavaScriptSupportLoader.JAVASCRIPT.getIcon() : PlatformIcons.FOLDER_ICON);
  }

  @Override
  public int getWeight() {
    // Files get the lower weight, so they rank apart from directories among siblings.
    return fileInfo.isFile() ? 10 : 20;
  }

  @NotNull
  @Override
  public Object[] getEqualityObjects() {
    // URL and name identify the node, so rebuilt nodes for the same entry compare equal across
    // refreshes.
    return new Object[]{fileInfo.getUrl(), fileInfo.getName()};
  }

  @NotNull
  public FileInfo getFileInfo() {
    return fileInfo;
  }

  @Override
  protected SimpleNode[] buildChildren() {
    FileInfo[] children = fileInfo.getChildren();
    if (children.length == 0) {
      return NO_CHILDREN;
    }

    SimpleNode[] result = new SimpleNode[children.length];
    int i = 0;
    StringBuilder nameBuilder = new StringBuilder();
    for (FileInfo child : children) {
      nameBuilder.append(child.getName());
      FileInfo next;
      // merge chains of single-child directories into one node
      while ((next = child.getSingleChild()) != null && !next.isFile()) {
        nameBuilder.append('/').append(next.getName());
        child = next;
      }
      result[i++] = new FileNode(nameBuilder.toString(), child, scriptManager, this);
      // The builder is reused, so it is reset before the next sibling.
      nameBuilder.setLength(0);
    }
    return result;
  }

  @Override
  public void handleDoubleClickOrEnter(SimpleTree tree, InputEvent inputEvent) {
    // Only leaf files carry a ScriptInfo; directories would fail the assertion in
    // navigateToSource.
    if (fileInfo.isFile() && !fileInfo.hasChildren()) {
      navigateToSource();
    }
  }

  public void navigateToSource() {
    ScriptInfo scriptInfo = fileInfo.getInfo();
    assert scriptInfo != null;
    scriptManager.getDebugProcess().openSourceFile(scriptInfo);
  }
}
