/*
 * Variant of the diagram action aimed at a popup: after the same project, provider and element
 * checks, it records a feature use, finds a popup location from the data context and builds the
 * diagram. Control runs from actionPerformed through showUnderProgress and show to doShow. show
 * creates the builder for the file from getVirtualFile, refreshes the model, updates the graph and
 * computes the title, and doShow turns this into a runnable that showUnderProgress runs at once.
 * Subclasses override these steps to change where the diagram lives and how it is shown.
 */
package com.intellij.uml.core.actions;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.featureStatistics.FeatureUsageTracker;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.uml.UmlGraphBuilder;
import com.intellij.uml.UmlGraphBuilderFactory;

import java.util.Collection;
import java.util.Collections;

import javax.swing.JComponent;

/**
 * Shows a diagram in a popup near the point the action was invoked at. Subclasses choose how the
 * built diagram is shown ({@link #doShow}), its title, and the diagram file.
 */
public abstract class ShowDiagramPopup extends ShowDiagram {
  public String getFeatureId() {
    return "diagrams.show.popup";
  }

  public void actionPerformed(AnActionEvent e) {
    final Project project = PlatformDataKeys.PROJECT.getData(e.getDataContext());
    final DiagramProvider provider = getProvider(e);
    if (project == null || provider == null) return;
    final Object element = provider.getElementManager().findInDataContext(e.getDataContext());
    if (element == null) return;
    // The usage is recorded only after every check has passed, so invocations that stop early are
    // not counted.
    FeatureUsageTracker.getInstance().triggerFeatureUsed(getFeatureId());
    final RelativePoint point = JBPopupFactory.getInstance().guessBestPopupLocation(e.getDataContext());
    // No extra elements are passed from here; the empty list still reaches getTitle, so the
    // element manager receives a non-null collection.
    showUnderProgress(provider, project, element, Collections.emptyList(), point);
  }

  /** Builds the diagram in place, with no progress window, and shows it. */
  protected void showUnderProgress(DiagramProvider provider, Project project, Object element, Collection additionalElements, RelativePoint point) {
    final Runnable show = show(element, provider, project, point, additionalElements);
    // A null runnable from an overriding show means nothing is shown.
    if (show != null) {
      show.run();
    }
  }

  /** The builder of the diagram and the runnable that shows it. */
  protected Runnable show(Object element, DiagramProvider provider, Project project, RelativePoint point, Collection additionalElements) {
    final VirtualFile file = getVirtualFile(project, provider);
    // With the default getVirtualFile the file is null, giving a builder with no diagram file.
    final UmlGraphBuilder builder = UmlGraphBuilderFactory.create(project, provider, element, file);
    builder.getDataModel().refreshDataModel();
    builder.update(true, true);
    // The title is computed after the update, so it is built from the builder's current
    // presentation state.
    final String title = getTitle(project, element, provider, builder.getPresentation(), additionalElements);
    return doShow(point, builder, title);
  }

  /** No popup is drawn: the diagram is only laid out. */
  protected Runnable doShow(RelativePoint point, final DiagramBuilder builder, String title) {
    return new Runnable() {
      // Runs when showUnderProgress calls it and only refreshes the captured builder's view; the
      // point and title are there for overriding methods.
      public void run() {
        builder.updateView();
      }
    };
  }

  protected String getTitle(Project project, Object element, DiagramProvider provider, DiagramState presentation, Collection additionalElements) {
    // Delegates to the element manager, which receives the extra elements as well as the main one.
    return provider.getElementManager().getEditorTitle(element, presentation, additionalElements);
  }

  /** The diagram file the builder shows, or null for a diagram that has no file. */
  protected VirtualFile getVirtualFile(Project project, DiagramProvider provider) {
    return null;
  }

  protected boolean isUnderProgress() {
    return false;
  }

  /** Diagram actions are bound to the component through the host's keymap; none are bound here. */
  protected void registerUmlActionsOnComponent(JComponent component) {
  }
}
