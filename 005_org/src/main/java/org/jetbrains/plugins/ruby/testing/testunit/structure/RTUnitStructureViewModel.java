/*
 * Builds the structure view of a Test::Unit file on top of the Ruby one. The root is an
 * RTUnitStructureViewElement over the model's PSI file, and the caret may also match RBlockCall
 * nodes. Test closures and setup/teardown closures never expand. With showScript, every element
 * whose value is an RClass also expands at once. The flag is fixed at construction and is read
 * only by isAutoExpand.
 */
package org.jetbrains.plugins.ruby.testing.testunit.structure;

import com.intellij.ide.structureView.StructureViewTreeElement;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.structure.RubyStructureViewModel;

/**
 * The structure view of a Test::Unit file: the Ruby structure with the test closures and setup/teardown blocks of its
 * test cases (see {@link RTUnitStructureViewElement}).
 */
public class RTUnitStructureViewModel extends RubyStructureViewModel {
  /** The Ruby ones and the block calls of test closures, which the caret is matched to as well. */
  protected static final Class[] TUNIT_SUITABLE_CLASSES = Arrays.copyOf(SUITABLE_CLASSES, SUITABLE_CLASSES.length + 1, Class[].class);
  static {
    // Arrays.copyOf leaves the added last slot null, so it is filled here once, at class
    // initialization. The superclass's classes keep their indexes and RBlockCall comes after them.
    // Later changes to SUITABLE_CLASSES do not reach this copy.
    TUNIT_SUITABLE_CLASSES[SUITABLE_CLASSES.length] = RBlockCall.class;
  }

  private final boolean myShowScript;

  /** With showScript the script's test classes open by themselves, so that its tests show at once. */
  public RTUnitStructureViewModel(final RFile file, final boolean showScript) {
    super(file);
    myShowScript = showScript;
  }

  @Override
  @NotNull
  protected Class[] getSuitableClasses() {
    return TUNIT_SUITABLE_CLASSES;
  }

  @Override
  @NotNull
  public StructureViewTreeElement getRoot() {
    // A new root element is made on every call, always over the file given to the constructor.
    return new RTUnitStructureViewElement(getPsiFile(), false);
  }

  /** Test closures and setup/teardown blocks are leaves. */
  @Override
  public boolean isAlwaysLeaf(final StructureViewTreeElement element) {
    // && binds tighter than || and short-circuits, so the cast runs only after the instanceof test
    // holds. Values that are not RPsiElements get the superclass's answer alone.
    return super.isAlwaysLeaf(element)
           || element.getValue() instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement
              && RTUnitStructureViewElement.isTestOrSetupTeardownClosure((org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement)element.getValue());
  }

  @Override
  public boolean isAutoExpand(final StructureViewTreeElement element) {
    // Without showScript this is exactly the superclass's answer; the RClass case adds to it and
    // never removes anything.
    return super.isAutoExpand(element)
           || myShowScript && element.getValue() instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
  }
}
