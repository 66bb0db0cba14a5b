/*
 * Supplies the structure view model for Shoulda test files. It extends the Test::Unit model and
 * adds RCall to the element classes the view accepts. Its tree is rooted in a
 * ShouldaStructureViewElement for the file; example and context/before/after calls are marked as
 * leaves, while example groups always show an expand sign.
 */
package org.jetbrains.plugins.ruby.testing.shoulda.structure;

import com.intellij.ide.structureView.StructureViewTreeElement;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.testing.shoulda.ShouldaUtil;
import org.jetbrains.plugins.ruby.testing.testunit.structure.RTUnitStructureViewModel;

public class ShouldaStructureViewModel extends RTUnitStructureViewModel {
    @SuppressWarnings({"unchecked"})
    protected static final Class[] SHOULD_SUITABLE_CLASSES = Arrays.copyOf(TUNIT_SUITABLE_CLASSES,
            TUNIT_SUITABLE_CLASSES.length + 1, Class[].class);
    static {
        SHOULD_SUITABLE_CLASSES[TUNIT_SUITABLE_CLASSES.length] = RCall.class;
    }

    public ShouldaStructureViewModel(final RFile psiFile) {
        super(psiFile, true);
    }

    @Override
    @NotNull
    protected Class[] getSuitableClasses() {
        return SHOULD_SUITABLE_CLASSES;
    }

    @Override
    @NotNull
    public StructureViewTreeElement getRoot() {
        return new ShouldaStructureViewElement(getPsiFile(), false);
    }

    @Override
    public boolean isAlwaysLeaf(final StructureViewTreeElement element) {
        if (super.isAlwaysLeaf(element)) {
            return true;
        }
        final Object value = element.getValue();
        // Example groups are not leaves here, so they can be expanded to show their nested calls.
        return value instanceof RPossibleCall &&
                (ShouldaUtil.isExampleCall((RPossibleCall)value) ||
                ShouldaUtil.isContextBeforeAfterCall((RPossibleCall)value));
    }

    @Override
    public boolean isAlwaysShowsPlus(final StructureViewTreeElement element) {
        if (super.isAlwaysShowsPlus(element)) {
            return true;
        }
        final Object value = element.getValue();
        return value instanceof RPossibleCall && ShouldaUtil.isExampleGroupCall((RPossibleCall)value);
    }

}
