/*
 * Draws method-separator lines for Ruby and Gherkin elements when the IDE's method-separator
 * setting is on. Marker construction is handed to RubyLineMarkerProvider.getLineSeparator, with
 * this object as the policy that decides, through isSeparatorAllowed, which elements get a
 * separator. Gherkin features qualify, and so do block calls placed directly at the top level of a
 * Ruby file that CucumberUtil recognises as step-definition-like.
 */
package org.jetbrains.plugins.ruby.cucumber.ruby.codeinsight.linemarkers;

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzerSettings;
import com.intellij.codeInsight.daemon.LineMarkerInfo;
import com.intellij.codeInsight.daemon.LineMarkerProvider;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.cucumber.psi.GherkinFeature;
import org.jetbrains.plugins.cucumber.psi.GherkinPsiElement;
import org.jetbrains.plugins.ruby.cucumber.CucumberUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.lineMarkers.RubyLineMarkerProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.lineMarkers.RubyLineSeparatorProvider;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;

public class CucumberRubyLineMarkerProvider implements LineMarkerProvider, RubyLineSeparatorProvider {
  public LineMarkerInfo getLineMarkerInfo(@NotNull PsiElement element) {
    // The setting is checked first, so nothing is computed when separators are off; elements that
    // are neither Ruby nor Gherkin PSI never get a marker.
    if (DaemonCodeAnalyzerSettings.getInstance().SHOW_METHOD_SEPARATORS && (element instanceof RPsiElement || element instanceof GherkinPsiElement)) {
      return RubyLineMarkerProvider.getLineSeparator(this, element);
    }
    return null;
  }

  /**
   * The slow pass adds nothing; every marker comes from the fast pass above.
   */
  public void collectSlowLineMarkers(@NotNull final List<PsiElement> elements,
                                     @NotNull final Collection<LineMarkerInfo> result) {
  }

  public boolean isSeparatorAllowed(final PsiElement element) {
    if (element instanceof GherkinFeature) {
      // do not show line separators between steps
      return true;
    }

    if (element instanceof RBlockCall) {
      final PsiFile file = element.getContainingFile();
      if (file instanceof RFile) {
        final VirtualFile virtualFile = file.getVirtualFile();

        if (virtualFile != null && CucumberUtil.isStepDefinitionLikeFile(virtualFile)) {
          // Only top-level block calls qualify: a step block written at file level has the file's
          // compound statement as parent, while the same block nested inside another block has a
          // different parent and gets no separator.
          return element.getParent() == ((RFile)file).getCompoundStatement();
        }
      }
    }

    return false;
  }
}
