/*
 * Models the RSpec structure view. It holds the root element, four filters that hide hooks and
 * active, pending or disabled examples, an alphabetical sorter and one grouper that never forms
 * groups. That grouper serves only as an on/off toggle. The model reads its state through a
 * TreeActionsOwner injected after construction, and RSpecStructureViewElement asks
 * isListViewEnabled when it builds children and presentations. Leaf and plus hints mark examples
 * and hooks as leaves and give files and example groups an expander.
 */
package org.jetbrains.plugins.ruby.rspec.structure;

import com.intellij.execution.testframework.PoolOfTestIcons;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.TextEditorBasedStructureViewModel;
import com.intellij.ide.structureView.newStructureView.TreeActionsOwner;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.ide.util.treeView.smartTree.ActionPresentation;
import com.intellij.ide.util.treeView.smartTree.ActionPresentationData;
import com.intellij.ide.util.treeView.smartTree.Filter;
import com.intellij.ide.util.treeView.smartTree.Group;
import com.intellij.ide.util.treeView.smartTree.Grouper;
import com.intellij.ide.util.treeView.smartTree.Sorter;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.psi.PsiFile;

import icons.RubyIcons;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rspec.RSpecUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoBlockCall;

public class RSpecStructureViewModel extends TextEditorBasedStructureViewModel implements StructureViewModel.ElementInfoProvider {
  /**
   * Element types the text-editor-based model uses when matching the caret position to a node.
   */
  private static final Class[] SUITABLE_CLASSES = new Class[]{RFile.class, RClass.class, RBlockCall.class, RMethod.class};
  private final Filter[] filters;
  private final Grouper[] groupers;
  private final RPsiElement rootPsiElement;

  @Nullable
  private TreeActionsOwner treeActionsOwner;

  public RSpecStructureViewModel(final RPsiElement psiElement) {
    // The editor model is bound to the containing file even when the root is a smaller element.
    super(psiElement.getContainingFile());
    rootPsiElement = psiElement;
    filters = new Filter[]{new HideBeforeAfterCallsFilter(), new HideActiveExamplesFilter(),
        new HidePendingExamplesFilter(), new HideDisabledExamplesFilter()};
    groupers = new Grouper[]{new FakeListViewGrouper()};
  }

  @NotNull
  @Override
  public Filter[] getFilters() {
    return filters;
  }

  @NotNull
  @Override
  public Sorter[] getSorters() {
    // Alphabetical sorting is the only sorter offered, and a new array is returned on each call.
    return new Sorter[]{Sorter.ALPHA_SORTER};
  }

  @NotNull
  @Override
  public Grouper[] getGroupers() {
    return groupers;
  }

  @NotNull
  @Override
  public StructureViewTreeElement getRoot() {
    // A new root node is created on each call, and it points back to this model for the list-view
    // flag.
    return new RSpecStructureViewElement(rootPsiElement, true, this);
  }

  public boolean isListViewEnabled() {
    // The action owner is asked on every call, so the result follows the grouper toggle without
    // caching.
    return treeActionsOwner != null && treeActionsOwner.isActionActive(LIST_VIEW_GROUPER);
  }

  public void setTreeActionsOwner(final TreeActionsOwner treeActionsOwner) {
    this.treeActionsOwner = treeActionsOwner;
  }

  @Override
  protected PsiFile getPsiFile() {
    return rootPsiElement.getContainingFile();
  }

  @NotNull
  protected Class[] getSuitableClasses() {
    return SUITABLE_CLASSES;
  }

  @Override
  public boolean isAlwaysShowsPlus(final StructureViewTreeElement element) {
    final Object e = element.getValue();
    // The file root always shows an expander, and among do-block calls only example groups do;
    // everything else relies on its computed children.
    if (e instanceof RFile) {
      return true;
    }

    if (e instanceof RDoBlockCall) {
      return RSpecUtil.isExampleGroupCall(((RDoBlockCall)e).getCall());
    }

    return false;
  }

  @Override
  public boolean isAlwaysLeaf(final StructureViewTreeElement e) {
    final Object element = e.getValue();
    // Do-block examples and before/after hooks are reported as leaves; other block calls and
    // elements are not, so their children get computed.
    if (element instanceof RDoBlockCall) {
      final RPossibleCall call = ((RDoBlockCall)element).getCall();
      return RSpecUtil.isExampleBeforeAfterCall(call) || RSpecUtil.isExampleCall(call);
    }

    return false;
  }

  /**
   * Shared filter base that tests only block calls, so every other element stays visible; the cast
   * assumes every node is an RSpecStructureViewElement.
   */
  private static abstract class BaseFilter implements Filter {
    private final ActionPresentationData presentationData;
    private final String name;

    @Override
    public boolean isVisible(final TreeElement e) {
      final Object element = ((RSpecStructureViewElement)e).getValue();
      if (element instanceof RBlockCall) {
        return isBlockCallVisible((RBlockCall)element);
      }

      return true;
    }

    protected abstract boolean isBlockCallVisible(final RBlockCall call);

    protected BaseFilter(final String title, final String description, final Icon icon, final String name) {
      this.presentationData = new ActionPresentationData(title, description, icon);
      // Subclasses pass their class name, giving each filter a distinct identifier.
      this.name = name;
    }

    @Override
    @NotNull
    public ActionPresentation getPresentation() {
      return presentationData;
    }

    /**
     * Not reverted: when the filter is switched on, nodes for which isVisible returns false are
     * hidden.
     */
    @Override
    public boolean isReverted() {
      return false;
    }

    @Override
    @NotNull
    public String getName() {
      return name;
    }

  }

  private static class HideBeforeAfterCallsFilter extends BaseFilter {
    private HideBeforeAfterCallsFilter() {
      super(RBundle.message("rspec.structure.view.filters.before.after.calls.title"),
            RBundle.message("rspec.structure.view.filters.before.after.calls.description"),
            org.jetbrains.plugins.ruby.ruby.RubyIcons.RUBY_METHOD_NODE,
            HideBeforeAfterCallsFilter.class.getName());
    }

    @Override
    protected boolean isBlockCallVisible(final RBlockCall call) {
      return !RSpecUtil.isExampleBeforeAfterCall(call);

    }
  }

  private static class HideDisabledExamplesFilter extends BaseFilter {
    private HideDisabledExamplesFilter() {
      super(RBundle.message("rspec.structure.view.filters.examples.disabled.title"),
            RBundle.message("rspec.structure.view.filters.examples.disabled.description"), RubyIcons.Rspec.Rspec_example_disabled,
            HideDisabledExamplesFilter.class.getName());
    }

    @Override
    protected boolean isBlockCallVisible(final RBlockCall call) {
      return !RSpecUtil.isDisabledExampleCall(call);
    }

  }

  private static class HidePendingExamplesFilter extends BaseFilter {
    private HidePendingExamplesFilter() {
      super(RBundle.message("rspec.structure.view.filters.examples.pending.title"),
            RBundle.message("rspec.structure.view.filters.examples.pending.description"), PoolOfTestIcons.IGNORED_ICON,
            HidePendingExamplesFilter.class.getName());
    }

    @Override
    protected boolean isBlockCallVisible(final RBlockCall call) {
      return !RSpecUtil.isPendingExampleCall(call);
    }

  }

  private static class HideActiveExamplesFilter extends BaseFilter {
    private HideActiveExamplesFilter() {
      super(RBundle.message("rspec.structure.view.filters.examples.active.title"),
            RBundle.message("rspec.structure.view.filters.examples.active.description"), RubyIcons.Rspec.Rspec_example,
            HideActiveExamplesFilter.class.getName());
    }

    @Override
    protected boolean isBlockCallVisible(final RBlockCall call) {
      // An example stays visible if it is also disabled or pending, so this filter hides only
      // examples that are neither; a pending example, for instance, survives here and is hidden
      // only by HidePendingExamplesFilter.
      return !RSpecUtil.isExampleCall(call) || RSpecUtil.isDisabledExampleCall(call) || RSpecUtil.isPendingExampleCall(call);
    }

  }

  /* Name of the grouper action that toggles the flat list view */
  final static String LIST_VIEW_GROUPER = "FakeListViewGrouper";
  /**
   * Because group returns no groups, switching this action on regroups nothing; its active state,
   * looked up under LIST_VIEW_GROUPER, is what switches elements into list mode.
   */
  private static class FakeListViewGrouper implements Grouper {

    public FakeListViewGrouper() {
    }

    @Override
    @NotNull
    public Collection<Group> group(final AbstractTreeNode parent, final Collection<TreeElement> children) {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public ActionPresentation getPresentation() {
      // A new presentation is built on each call, reading the bundle texts again.
      return new ActionPresentationData(RBundle.message("rspec.structure.view.actions.list.view.title"),
                                        RBundle.message("rspec.structure.view.actions.list.view.description"),
                                        RubyIcons.Rspec.Structure_list_view);
    }

    @Override
    @NotNull
    public String getName() {
      // Returning the shared constant ties this action to the key that isListViewEnabled and
      // RSpecStructureViewBuilder query.
      return LIST_VIEW_GROUPER;
    }
  }
}
