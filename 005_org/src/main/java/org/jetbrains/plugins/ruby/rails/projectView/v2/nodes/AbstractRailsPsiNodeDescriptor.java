/*
 * Classes in this package turn Ruby PSI elements into Rails project view nodes, and this base
 * class gives them a fixed frame. The node's value is a NodeId that pairs the element with a
 * subtree mark. Each public tree callback first calls validate(), which holds only while the
 * element is still valid. Only then does the callback pass to the protected hook that subclasses
 * override: getChildrenImpl, updateImpl, containsImpl or getTestPresentationImpl. Sort weights all
 * come from getSortInformation, so a subclass changes ordering by overriding that one method.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ProjectViewNode;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;

import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;

/**
 * A node of the Rails project view standing for a PSI element (held in a NodeId with the subtree mark). Subclasses
 * give the children, presentation and containment; a node whose element became invalid shows nothing.
 */
public abstract class AbstractRailsPsiNodeDescriptor extends ProjectViewNode<NodeId> implements RailsNodeDescriptor {
  /**
   * The module that owns the node; subclasses read it through getModule() when they build child
   * nodes.
   */
  @NotNull private final Module myModule;

  protected AbstractRailsPsiNodeDescriptor(@NotNull final Module module, @Nullable final ViewSettings settings, @NotNull final NodeId nodeId) {
    // The tree node belongs to the module's project; the module itself is kept apart because
    // ProjectViewNode stores only the project.
    super(module.getProject(), nodeId, settings);
    myModule = module;
  }

  @NotNull
  public Module getModule() {
    return myModule;
  }

  /** The text tests read for the node with the value nodeId holding psiElement: by default the node's name. */
  protected String getTestPresentationImpl(@NotNull NodeId nodeId, @NotNull PsiElement psiElement) {
    // getName() returns null once the element is gone, but getTestPresentation only calls this
    // hook after it has checked the element.
    return getName();
  }

  /** The children; null (the default) for none. */
  @Nullable
  protected Collection<AbstractTreeNode> getChildrenImpl() {
    // Returning null is allowed: getChildren() maps it to an empty list, so subclasses may return
    // null for "no children" rather than build an empty collection.
    return null;
  }

  /** Fills data for a node whose element is valid: by default the node's name and the element's icon. */
  protected void updateImpl(@NotNull PresentationData data) {
    // validate() ran just before update() called this, but the element is fetched and null-checked
    // again, and the icon is set only when it is present.
    final PsiElement element = extractPsiFromValue();
    data.setPresentableText(getName());
    // getIconableFlags() is a hook, so a subclass can change how the icon is looked up without
    // overriding updateImpl.
    if (element != null) data.setIcon(element.getIcon(getIconableFlags()));
  }

  @NotNull
  @Override
  public Collection<? extends AbstractTreeNode> getChildren() {
    // A node whose element has become invalid reports no children, and the null-returning hook is
    // never called for it.
    if (!validate()) return Collections.emptyList();
    final Collection<AbstractTreeNode> children = getChildrenImpl();
    return children != null ? children : Collections.<AbstractTreeNode>emptyList();
  }

  @Override
  public void update(PresentationData data) {
    // For an invalid element, data is left exactly as the caller passed it.
    if (validate()) updateImpl(data);
  }

  /** The node's element, or null when the node has no value or its element is no longer valid. */
  @Nullable
  protected PsiElement extractPsiFromValue() {
    // The value may be null, and its element may be null or invalid; each of these cases gives
    // null, so callers only ever test for null.
    final NodeId id = getValue();
    final PsiElement element = id != null ? id.getPsiElement() : null;
    return element != null && element.isValid() ? element : null;
  }

  @Override
  public boolean validate() {
    // Every public entry point (children, update, contains) depends on this check.
    return extractPsiFromValue() != null;
  }

  @Override
  public String getTestPresentation() {
    final NodeId id = getValue();
    final PsiElement element = extractPsiFromValue();
    // Both the id and the live element must be present before the hook runs; otherwise the node
    // has no test text.
    return id != null && element != null ? getTestPresentationImpl(id, element) : null;
  }

  @Override
  public String getName() {
    final PsiElement element = extractPsiFromValue();
    // A named element shows its name, for example a method's name; any other element shows its
    // full source text.
    if (element instanceof com.intellij.psi.PsiNamedElement) return ((com.intellij.psi.PsiNamedElement)element).getName();
    return element != null ? element.getText() : null;
  }

  /** The file or folder of the element (for other elements, their file), or null. */
  @Nullable
  @Override
  public VirtualFile getVirtualFile() {
    final PsiElement element = extractPsiFromValue();
    // A file or folder is its own virtual file; any other element is found through its containing
    // PSI file, and that may lack a virtual file (null).
    if (element instanceof PsiFileSystemItem) return ((PsiFileSystemItem)element).getVirtualFile();
    final PsiFile file = element != null ? element.getContainingFile() : null;
    return file != null ? file.getVirtualFile() : null;
  }

  @Override
  public boolean contains(@NotNull final VirtualFile file) {
    // validate() comes first, so containsImpl always sees a live element.
    return validate() && containsImpl(file);
  }

  /** Whether file is shown under this node: by default, whether it is the node's own file. */
  protected boolean containsImpl(@NotNull final VirtualFile file) {
    // getVirtualFile() may return null; calling equals on the non-null file then just yields
    // false.
    return file.equals(getVirtualFile());
  }

  @Override
  public int getWeight() {
    // Both weight methods go through getSortInformation(), so ordering stays consistent when a
    // subclass overrides only that one method.
    return getSortInformation().getWeight();
  }

  @Override
  public int getTypeSortWeight(final boolean sortByType) {
    return getSortInformation().getTypeSortWeight(sortByType);
  }

  @NotNull
  @Override
  public SortInfo getSortInformation() {
    return SortInfo.DEFAULT_NODE;
  }

  @Nullable
  @Override
  public Condition<AnAction> getPreselectNewActionCondition() {
    return null;
  }

  @Override
  public boolean canDelete() {
    return false;
  }

  /** The flags for the element's icon lookup. */
  protected int getIconableFlags() {
    return 0;
  }

  public boolean isMarkReadOnly() {
    return false;
  }

  public boolean expandOnDoubleClick() {
    return true;
  }

  public boolean shouldDrillDownOnEmptyElement() {
    return false;
  }
}
