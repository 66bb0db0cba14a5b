/*
 * Structure view model for a Ruby file. The root node wraps the file, the inherited-members node
 * provider is offered, and alphabetical sorting is available. SUITABLE_CLASSES lists the element
 * types the editor-based base class may select as the element under the caret. Classes and modules
 * always show an expander; aliases, fields, constants and global variables are leaves; only the
 * file node auto-expands.
 */
package org.jetbrains.plugins.ruby.ruby.lang.structure;

import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.TextEditorBasedStructureViewModel;
import com.intellij.ide.util.treeView.smartTree.NodeProvider;
import com.intellij.ide.util.treeView.smartTree.Sorter;
import com.intellij.psi.PsiFile;

import java.util.Arrays;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RAliasStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;

public class RubyStructureViewModel extends TextEditorBasedStructureViewModel
        implements StructureViewModel.ElementInfoProvider, StructureViewModel.ExpandInfoProvider {

    /**
     * One provider instance is shared by every model; Arrays.asList gives a fixed-size list.
     */
    private static final Collection<NodeProvider> nodeProviders;

    static {
        nodeProviders = Arrays.asList(new NodeProvider[]{
                new RubyInheritedMembersNodeProvider()
        });
    }

    @NotNull
    public Collection<NodeProvider> getNodeProviders() {
        return nodeProviders;
    }

    public RubyStructureViewModel(final RFile file) {
        super(file);
    }

    @Override
    protected RFile getPsiFile() {
        // The constructor accepts only an RFile, so the cast holds.
        return (RFile) super.getPsiFile();
    }

    @NotNull
    public StructureViewTreeElement getRoot() {
        // A new root element is built on every call; children are computed lazily by
        // RubyStructureViewElement.
        return new RubyStructureViewElement(getPsiFile());
    }

    @SuppressWarnings({"unchecked"})
    protected static final Class[] SUITABLE_CLASSES = {
            RFile.class, RModule.class, RClass.class, RObjectClass.class, RMethod.class,
            RSingletonMethod.class, RAliasStatement.class, RField.class, RConstant.class, RGlobalVariable.class
    };

    @NotNull
    protected Class[] getSuitableClasses() {
        return SUITABLE_CLASSES;
    }

    @NotNull
    public Sorter[] getSorters() {
        // Alphabetical is the only sorter offered; without it nodes keep the order getChildren
        // produces.
        return new Sorter[]{Sorter.ALPHA_SORTER};
    }

    public boolean shouldEnterElement(final Object element) {
        // Only classes are entered; modules are not.
        return element instanceof RClass;
    }

    public boolean isAlwaysShowsPlus(final StructureViewTreeElement element) {
        final Object value = element.getValue();
        // The expander is shown even for a class or module that turns out to have no children.
        return value instanceof RClass
                || value instanceof RModule;
    }

    public boolean isAlwaysLeaf(final StructureViewTreeElement element) {
        final Object value = element.getValue();
        return value instanceof RAliasStatement
                || value instanceof RField
                || value instanceof RConstant
                || value instanceof RGlobalVariable;
    }

    public boolean isAutoExpand(final StructureViewTreeElement element) {
        final Object value = element.getValue();
        // Only the root wraps a PsiFile, so only the top level opens automatically.
        return value instanceof PsiFile;
    }

    public boolean isSmartExpand() {
        return true;
    }
}
