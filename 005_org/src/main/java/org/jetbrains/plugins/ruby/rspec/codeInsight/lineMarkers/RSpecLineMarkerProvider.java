/*
 * Shows method-separator lines above RSpec blocks in the editor. getLineMarkerInfo returns nothing
 * when the IDE setting for method separators is off or the element is not an RPsiElement.
 * Otherwise it hands the element to RubyLineMarkerProvider.getLineSeparator and passes this
 * provider in as the RubyLineSeparatorProvider. isSeparatorAllowed accepts only RBlockCall
 * elements that RSpecUtil classifies as examples, disabled examples, before/after hooks or example
 * groups.
 */
package org.jetbrains.plugins.ruby.rspec.codeInsight.lineMarkers;

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzerSettings;
import com.intellij.codeInsight.daemon.LineMarkerInfo;
import com.intellij.codeInsight.daemon.LineMarkerProvider;
import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rspec.RSpecUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.lineMarkers.RubyLineMarkerProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.lineMarkers.RubyLineSeparatorProvider;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;

public class RSpecLineMarkerProvider implements LineMarkerProvider, RubyLineSeparatorProvider {
  @Override
  public LineMarkerInfo getLineMarkerInfo(final @NotNull PsiElement element) {
    // The setting is read again on every call, so toggling it needs no new provider.
    if (!DaemonCodeAnalyzerSettings.getInstance().SHOW_METHOD_SEPARATORS) return null;
    if( element instanceof RPsiElement)
      return RubyLineMarkerProvider.getLineSeparator(this, element);
    return null;
  }

  /**
   * Adds no slow markers, so separators come only from getLineMarkerInfo.
   */
  @Override
  public void collectSlowLineMarkers(final @NotNull List<PsiElement> elements, final @NotNull Collection<LineMarkerInfo> result) {
  }

  @Override
  public boolean isSeparatorAllowed(final PsiElement element) {
    if( element instanceof RBlockCall){
      final RBlockCall call = (RBlockCall) element;
      return RSpecUtil.isExampleCall(call)
        || RSpecUtil.isDisabledExampleCall(call)
        || RSpecUtil.isExampleBeforeAfterCall(call)
        || RSpecUtil.isExampleGroupCall(call);
    }
    return false;
  }
}
