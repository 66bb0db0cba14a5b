/*
 * Adds gutter markers to Cucumber step definitions written in Ruby and to Gherkin features.
 * getLineMarkerInfo first checks whether a step definition shares its pattern with others, through
 * CucumberUtil.getSameStepDefinitionList. If it does, it returns an overriding icon whose
 * StepNavigationHandler opens a popup listing the other definitions. Otherwise, when method
 * separators are switched on in the daemon settings, it passes Ruby and Gherkin elements to
 * RubyLineMarkerProvider.getLineSeparator together with this provider. This provider's
 * isSeparatorAllowed names the elements that may start a separated section.
 */
package org.jetbrains.plugins.ruby.cucumber.codeinsight.lineMarkers;

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzerSettings;
import com.intellij.codeInsight.daemon.GutterIconNavigationHandler;
import com.intellij.codeInsight.daemon.LineMarkerInfo;
import com.intellij.codeInsight.daemon.LineMarkerProvider;
import com.intellij.openapi.editor.markup.GutterIconRenderer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.pom.Navigatable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.util.Function;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.cucumber.psi.GherkinFeature;
import org.jetbrains.plugins.cucumber.psi.GherkinPsiElement;
import org.jetbrains.plugins.cucumber.steps.AbstractStepDefinition;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.cucumber.CucumberUtil;
import org.jetbrains.plugins.ruby.cucumber.actions.CucumberStepDefinitionListCellRenderer;
import org.jetbrains.plugins.ruby.rails.codeInsight.daemon.RailsLineMarkerNavigator;
import org.jetbrains.plugins.ruby.rails.codeInsight.daemon.StaticTooltipProvider;
import org.jetbrains.plugins.ruby.ruby.RubyIcons;
import org.jetbrains.plugins.ruby.ruby.codeInsight.lineMarkers.RubyLineMarkerProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.lineMarkers.RubyLineSeparatorProvider;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoBlockCall;

public class CucumberLineMarkerProvider implements LineMarkerProvider, RubyLineSeparatorProvider {

  public LineMarkerInfo getLineMarkerInfo(@NotNull final PsiElement element) {
    if (CucumberUtil.isCucumberStepDefinition(element)) {
      List<AbstractStepDefinition> stepDefinitionList = CucumberUtil.getSameStepDefinitionList((RDoBlockCall) element);
      // The list includes this definition itself, which the navigation handler later skips, so
      // only a size above one means another definition matches the same steps.
      final boolean duplicated = stepDefinitionList.size() > 1;
      if (duplicated) {
        final String tooltip = RBundle.message("inspection.duplicate.step.definition.gutter.tooltip.message");

        // The marker is anchored at the element's text offset and drawn on the right side of the
        // gutter. It shows a fixed tooltip and hands the whole list to the click handler.
        return new LineMarkerInfo<RPsiElement>((RPsiElement) element, element.getTextOffset(),
                RubyIcons.OVERRIDING_ICON,
                4,
                (Function) new StaticTooltipProvider(tooltip),
                new StepNavigationHandler(stepDefinitionList),
                GutterIconRenderer.Alignment.RIGHT
        );
      }
    }
    // A duplicate marker returns early, so a duplicated definition never also gets a separator
    // from this provider.
    if (DaemonCodeAnalyzerSettings.getInstance().SHOW_METHOD_SEPARATORS) {
      if (element instanceof RPsiElement || element instanceof GherkinPsiElement) {
        return RubyLineMarkerProvider.getLineSeparator(this, element);
      }
    }
    return null;
  }

  /**
   * Every marker here is produced in getLineMarkerInfo; the slow pass adds nothing.
   */
  public void collectSlowLineMarkers(@NotNull final List<PsiElement> elements, @NotNull final Collection<LineMarkerInfo> result) {
  }

  /**
   * Opens a chooser of the step definitions that share the clicked definition's pattern, using the
   * list captured when the marker was built.
   */
  private static class StepNavigationHandler implements GutterIconNavigationHandler<RPsiElement> {

    private final List<AbstractStepDefinition> myStepDefinitionList;

    private StepNavigationHandler(List<AbstractStepDefinition> stepDefinitionList) {
      this.myStepDefinitionList = stepDefinitionList;
    }

    @Override
    public void navigate(MouseEvent e, RPsiElement elt) {
      List<PsiElement> navigateElementList = new ArrayList<PsiElement>();
      if (elt instanceof RDoBlockCall) {
        for (AbstractStepDefinition stepDefinition : myStepDefinitionList) {
          // The clicked definition is left out, as is any target that cannot be navigated to,
          // which also makes the conversion to a Navigatable array below valid.
          if (!stepDefinition.getElement().equals(elt) && stepDefinition.getElement() instanceof Navigatable) {
            navigateElementList.add(stepDefinition.getElement());
          }
        }
      }
      Navigatable[] navigateElementArray = navigateElementList.toArray(new Navigatable[navigateElementList.size()]);
      // The popup opens at the mouse position and draws each target with the step definition cell
      // renderer.
      RailsLineMarkerNavigator.openTargets(navigateElementArray,
                                           RBundle.message("inspection.duplicate.step.definition.gutter.balloon.title"),
                                           new CucumberStepDefinitionListCellRenderer(),
                                           new RelativePoint(e));
    }
  }

  /**
   * A feature node always qualifies. A block call qualifies only in a Ruby file backed by a
   * virtual file that CucumberUtil treats as step-definition-like, and only when it sits directly
   * in the file's top-level statement list, so blocks nested inside other code get no separator.
   */
  public boolean isSeparatorAllowed(PsiElement element) {
    if (element instanceof GherkinFeature) {
      return true;
    }

    if (element instanceof RBlockCall) {
      final PsiFile file = element.getContainingFile();

      if (file instanceof RFile) {
        final VirtualFile virtualFile = file.getVirtualFile();
        if (virtualFile != null && CucumberUtil.isStepDefinitionLikeFile(virtualFile)) {
          return element.getParent() == ((RFile) file).getCompoundStatement();
        }
      }
    }

    return false;
  }
}
