/*
 * Builds the Test::Unit structure view tree on top of the Ruby one. Children come from a
 * container's statements, and each statement is first offered to the Ruby structure logic. Test,
 * setup and teardown block calls that the Ruby logic declines are kept as extra nodes. Child nodes
 * are created as this same class, so the rule holds at every level, and the block nodes get their
 * own text and icon.
 */
package org.jetbrains.plugins.ruby.testing.testunit.structure;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.navigation.ItemPresentation;

import icons.RubyIcons;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.structure.RubyStructureViewElement;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.TestUnitUtil;

/**
 * A node of the Test::Unit structure view: the Ruby structure (classes, modules, methods) plus the test closures and
 * the setup/teardown blocks of ActiveSupport test cases (test "name" do ... end), in source order.
 */
public class RTUnitStructureViewElement extends RubyStructureViewElement {
  /** The second argument marks a node of an inherited member, as in {@link RubyStructureViewElement}. */
  public RTUnitStructureViewElement(final RPsiElement element, final boolean inherited) {
    super(element, inherited);
  }

  /** The container's own statements, so that the calls of its body show too, not only its definitions. */
  @Override
  protected List<? extends RPsiElement> getElementPsiChildren() {
    // An element that is not a container, such as a block call, has no children here, so test
    // closures are leaves.
    final RPsiElement element = getValue();
    if (element instanceof RContainer) {
      final List<RPsiElement> statements = ((RContainer)element).getStatements();
      // A null statement list is treated as empty.
      return statements != null ? statements : Collections.<RPsiElement>emptyList();
    }
    return Collections.emptyList();
  }

  @Override
  protected boolean processPsiChild(@NotNull final RPsiElement psiChild, @NotNull final List<RPsiElement> childrenTarget) {
    // The Ruby logic goes first, so classes, modules and methods keep their usual handling.
    if (super.processPsiChild(psiChild, childrenTarget)) {
      return true;
    }
    // Only test, setup and teardown calls are added here. Any other statement the Ruby logic
    // declines is left out of the tree.
    if (isTestOrSetupTeardownClosure(psiChild)) {
      childrenTarget.add(psiChild);
      return true;
    }
    return false;
  }

  @Override
  protected RubyStructureViewElement createTreeElement(@NotNull final RPsiElement element, final boolean inherited) {
    // Keeps nested nodes of this class, so the closure handling reaches classes nested at any
    // depth.
    return new RTUnitStructureViewElement(element, inherited);
  }

  /** A test closure shows with the example icon, setup and teardown with the method one; other nodes as in Ruby. */
  @Override
  public ItemPresentation getPresentation() {
    final RPsiElement value = getValue();
    if (isTestOrSetupTeardownClosure(value)) {
      final ItemPresentation presentation = value.getPresentation();
      // Falls back to the call's source text when the element offers no presentation.
      final String text = presentation != null ? presentation.getPresentableText() : value.getText();
      // The cast holds because isTestOrSetupTeardownClosure has already checked the type. No
      // location string is given.
      return new PresentationData(text, null, TestUnitUtil.isTestClosureCall((RBlockCall)value)
                                              ? RubyIcons.Rspec.Rspec_example
                                              : org.jetbrains.plugins.ruby.ruby.RubyIcons.RUBY_METHOD_NODE, null);
    }
    return super.getPresentation();
  }

  /** test "name" do ... end, setup do ... end or teardown do ... end. */
  protected static boolean isTestOrSetupTeardownClosure(final RPsiElement element) {
    // Matches on the call's command name alone, so any block call named setup counts, not only one
    // in a test case.
    return element instanceof RBlockCall
           && TestUnitUtil.TEST_SETUP_TEARDOWN_CALLS_SHORT_NAMES.contains(((RBlockCall)element).getPossibleCommand());
  }
}
