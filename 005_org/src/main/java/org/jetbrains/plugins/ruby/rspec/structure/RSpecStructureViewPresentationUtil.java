/*
 * Builds the structure-view presentation (label, icon, text attributes) for RSpec calls in two
 * ways. Tree mode labels a node with its short presentable name and picks the icon by what kind of
 * RSpec call it is. List mode always uses the full example name and the example icon. Disabled and
 * pending examples share one gray text-attributes key in both modes.
 */
package org.jetbrains.plugins.ruby.rspec.structure;

import com.intellij.execution.testframework.PoolOfTestIcons;
import com.intellij.ide.projectView.PresentationData;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.ui.SimpleTextAttributes;

import icons.RubyIcons;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rspec.RSpecUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBraceBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class RSpecStructureViewPresentationUtil {
  /**
   * Registered with gray attributes as its default look; every disabled or pending example gets
   * this same key.
   */
  private static final TextAttributesKey disabledExampleKey = TextAttributesKey.createTextAttributesKey("DISABLED_SPEC_EXAMPLE", SimpleTextAttributes.GRAY_ATTRIBUTES.toTextAttributes());

  private RSpecStructureViewPresentationUtil() {
  }

  @Nullable
  private static Icon getExampleIcon(RPossibleCall call) {
    if (RSpecUtil.isDisabledExampleCall(call)) {
      return RubyIcons.Rspec.Rspec_example_disabled;
    }
    if (RSpecUtil.isPendingExampleCall(call)) {
      return PoolOfTestIcons.IGNORED_ICON;
    }
    if (RSpecUtil.isExampleCall(call)) {
      return RubyIcons.Rspec.Rspec_example;
    }
    if (RSpecUtil.isSharedGroupRef(call)) {
      return RubyIcons.Rspec.Rspec_shared_group_ref;
    }
    return null;
  }

  @Nullable
  private static TextAttributesKey getTextAttributesKey(RPossibleCall call) {
    return RSpecUtil.isDisabledExampleCall(call) || RSpecUtil.isPendingExampleCall(call) ? disabledExampleKey : null;
  }

  @NotNull
  private static String getFullExampleName(RPossibleCall call) {
    // A block call is named from its inner call. For a shared group reference the presentable form
    // is appended, giving "<full name> << [arg]". Any other node gets the localized "undocumented"
    // label.
    String fullNameForExampleLike;
    if (call instanceof RBlockCall) {
      fullNameForExampleLike = RSpecUtil.determineCurrentExampleName(((RBlockCall)call).getCall(), false);
    } else if (call instanceof RCall) {
      fullNameForExampleLike = RSpecUtil.determineCurrentExampleName(call, false);
      if (RSpecUtil.isSharedGroupRef(call)) {
        fullNameForExampleLike = fullNameForExampleLike + " " + getPresentableName(call);
      }
    } else {
      fullNameForExampleLike = RBundle.message("rspec.structure.view.example.undocumented");
    }
    return fullNameForExampleLike;
  }

  @NotNull
  private static String getPresentableName(@NotNull RPossibleCall call) {
    // c unwraps a block call to its inner call, but the before/after test below still gets the
    // original call.
    final RPossibleCall c = call instanceof RBlockCall ? ((RBlockCall)call).getCall() : call;

    if (RSpecUtil.isExampleBeforeAfterCall(call)) {
      // The assert only guards the before/after case, where a command name is expected to exist.
      String possibleCommand = c instanceof RCall ? c.getName() : c.getPossibleCommand();
      assert possibleCommand != null;
      return possibleCommand;
    }

    if (c instanceof RCall) {
      if (RSpecUtil.isExampleSubjectCall(c)) {
        // A subject-style call only has a full name when it is wrapped in a block; a bare call, or
        // a null result, shows "[noname]".
        String itsExampleFullName = call instanceof RBlockCall ? RSpecUtil.determineItsExampleFullName((RBlockCall) call, false) : null;
        return itsExampleFullName != null ? itsExampleFullName : "[noname]";
      }
      String firstArgumentText = getFirstArgumentText((RCall) c);
      // A call without arguments is shown as undocumented.
      if (firstArgumentText == null) {
        return RBundle.message("rspec.structure.view.example.undocumented");
      }
      // Shared group references are bracketed, so a first argument with text foo is shown as "<<
      // [foo]".
      return RSpecUtil.isSharedGroupRef(c) ? "<< [" + firstArgumentText + "]" : firstArgumentText;
    }

    // A brace block whose call is not an RCall shows its own body text. Each whitespace character
    // becomes a space so the label stays on one line.
    String undocumented = call instanceof RBraceBlockCall ? ((RBraceBlockCall)call).getBlock().getCompoundStatement().getText().replaceAll("\\s", " ")
                                                          : RBundle.message("rspec.structure.view.example.undocumented");
    return undocumented;
  }

  @NotNull
  public static ItemPresentation getNodePresentationInTreeMode(RPossibleCall call) {
    Icon icon = null;
    TextAttributesKey textAttributesKey = null;

    // The branches run in this order: example group, then example or shared reference, then
    // before/after, then shared group. Other calls get no icon but still get a name.
    if (RSpecUtil.isExampleGroupCall(call)) {
      icon = RubyIcons.Rspec.Rspec_example_group_closed;
      textAttributesKey = null;
    } else if (RSpecUtil.isExampleCall(call) || RSpecUtil.isSharedGroupRef(call)) {
      icon = getExampleIcon(call);
      textAttributesKey = getTextAttributesKey(call);
    } else if (RSpecUtil.isExampleBeforeAfterCall(call)) {
      icon = org.jetbrains.plugins.ruby.ruby.RubyIcons.RUBY_METHOD_NODE;
    } else if (RSpecUtil.isSharedExampleGroup(call)) {
      icon = RubyIcons.Rspec.Rspec_shared_group_closed;
    }

    return new PresentationData(getPresentableName(call), null, icon, textAttributesKey);
  }

  public static ItemPresentation getNodePresentationInListMode(RPossibleCall call) {
    // Unlike tree mode this does not branch on the call kind, so getExampleIcon may return null
    // here.
    return new PresentationData(getFullExampleName(call), null, getExampleIcon(call), getTextAttributesKey(call));
  }

  @Nullable
  private static String getFirstArgumentText(RCall call) {
    List<RPsiElement> arguments = call.getArguments();
    if (arguments.size() > 0) {
      RPsiElement element = arguments.get(0);
      // String literals keep their text as is. Other arguments have each whitespace character
      // replaced by a space, so a newline followed by a tab becomes two spaces.
      return element instanceof RStringLiteral
                          ? RubyPsiUtil.getElementText(element)
                          : RubyPsiUtil.getElementText(element).replaceAll("\\s", " ");
    }
    return null;
  }
}
