/*
 * Wraps one Ruby PSI element as a node of the RSpec structure tree. Children and presentation
 * depend on the shared model's list-view flag. In list mode the root lists every example collected
 * from its element as flat leaves. In tree mode each node lists its nested RSpec children.
 * Navigation is delegated to the wrapped element.
 */
package org.jetbrains.plugins.ruby.rspec.structure;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.navigation.ColoredItemPresentation;
import com.intellij.navigation.ItemPresentation;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rspec.RSpecUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

public class RSpecStructureViewElement implements StructureViewTreeElement {
  private final static TreeElement[] EMPTY_CHILDREN = new TreeElement[0];
  private final RPsiElement element;
  private final RSpecStructureViewModel model;
  /**
   * Only the root builds children in list mode; every child made by toTreeElements is non-root.
   */
  private final boolean root;

  public RSpecStructureViewElement(@NotNull final RPsiElement element, final boolean isRoot, @NotNull final RSpecStructureViewModel model) {
    this.element = element;
    this.root = isRoot;
    this.model = model;
  }

  @Override
  public TreeElement[] getChildren() {
    final List<RPsiElement> buffer = new ArrayList<RPsiElement>();

    if (model.isListViewEnabled()) {
      // In list mode every non-root node is a leaf, so the tree is one level deep.
      if (!root) {
        return EMPTY_CHILDREN;
      }

      buffer.addAll(RSpecUtil.collectAllExamplesFrom(element));
    }
    else {
      RSpecUtil.collectChildren(element, buffer, buffer, false);
    }

    return toTreeElements(buffer);
  }

  @Override
  public ItemPresentation getPresentation() {
    // Valid RSpec calls get mode-specific presentations. The file root and invalid elements fall
    // back to the element's own text, icon and colours, with no location string.
    if (element instanceof RPossibleCall && element.isValid()) {
      final RPossibleCall call = (RPossibleCall)element;

      if (model.isListViewEnabled()) {
        return RSpecStructureViewPresentationUtil.getNodePresentationInListMode(call);
      }

      return RSpecStructureViewPresentationUtil.getNodePresentationInTreeMode(call);
    }

    final ItemPresentation presentation = element.getPresentation();
    assert presentation != null;
    return new PresentationData(presentation.getPresentableText(), null, presentation.getIcon(false),
                                presentation instanceof ColoredItemPresentation
                                    ? ((ColoredItemPresentation)presentation).getTextAttributesKey() : null);
  }

  @Override
  @NotNull
  public RPsiElement getValue() {
    return element;
  }

  public void navigate(final boolean requestFocus) {
    element.navigate(requestFocus);
  }

  public boolean canNavigate() {
    return element.canNavigate();
  }

  public boolean canNavigateToSource() {
    return element.canNavigateToSource();
  }

  /**
   * Children are wrapped as non-root nodes that share this node's model, so they follow the same
   * list-view state.
   */
  private TreeElement[] toTreeElements(final List<RPsiElement> elements) {
    final StructureViewTreeElement[] values = new StructureViewTreeElement[elements.size()];

    for (int i = 0; i < values.length; i++) {
      values[i] = new RSpecStructureViewElement(elements.get(i), false, model);
    }

    return values;
  }

}
