/*
 * Draws method separators in Ruby test code, and only when the editor's method-separator setting
 * is on and the element is a Ruby PSI element. The marker itself comes from the shared Ruby
 * line-marker helper, which receives this object as its separator provider. Separators are allowed
 * above methods and above block calls that TestUnitUtil recognizes as test closure calls.
 */
package org.jetbrains.plugins.ruby.testing.testunit.codeinsight.lineMarkers;

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzerSettings;
import com.intellij.codeInsight.daemon.LineMarkerInfo;
import com.intellij.codeInsight.daemon.LineMarkerProvider;
import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.lineMarkers.RubyLineMarkerProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.lineMarkers.RubyLineSeparatorProvider;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.TestUnitUtil;

/**
 * Adds separators between methods in tests classes.
 */
public class TestUnitLineMarkerProvider implements LineMarkerProvider, RubyLineSeparatorProvider {
  @Override
  public LineMarkerInfo getLineMarkerInfo(@NotNull final PsiElement element) {
    if (!DaemonCodeAnalyzerSettings.getInstance().SHOW_METHOD_SEPARATORS ||
        !(element instanceof RPsiElement)) {
      return null;
    }
    return RubyLineMarkerProvider.getLineSeparator(this, element);
  }

  /**
   * No slow markers are produced, so all separator work happens in the per-element fast pass.
   */
  @Override
  public void collectSlowLineMarkers(@NotNull List<PsiElement> elements, @NotNull Collection<LineMarkerInfo> result) {
  }

  @Override
  public boolean isSeparatorAllowed(final PsiElement element) {
    if (element instanceof RMethod) {
      return true;
    }
    if (element instanceof RBlockCall) {
      // A block call qualifies only when TestUnitUtil identifies it as a test closure call. Every
      // other block call, and any element that is neither a method nor a block call, gets no
      // separator.
      return TestUnitUtil.isTestClosureCall((RBlockCall) element);
    }
    return false;
  }
}
