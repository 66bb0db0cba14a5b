/*
 * Shows the changes of a single VCS file revision as a diagram in a non-modal dialog. update
 * enables the action only when the context holds exactly one revision, a file and a project, and
 * the VCS for the file's folder offers a committed-changes provider; that answer is cached per VCS
 * name. show loads the revision's committed change list and, when it holds more than MAX_CHANGES
 * changes, returns a task that shows an error instead of delegating to the superclass. doShow
 * builds the task that lays out the builder's graph, sizes a dialog to it and ties the builder's
 * disposal to that dialog.
 */
package com.intellij.uml.diff;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.diagram.util.DiagramUtils;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.graph.builder.util.GraphViewUtil;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.NullUtils;
import com.intellij.openapi.vcs.AbstractVcs;
import com.intellij.openapi.vcs.ProjectLevelVcsManager;
import com.intellij.openapi.vcs.VcsDataKeys;
import com.intellij.openapi.vcs.changes.Change;
import com.intellij.openapi.vcs.history.VcsFileRevision;
import com.intellij.openapi.vcs.history.VcsRevisionNumber;
import com.intellij.openapi.vcs.versionBrowser.CommittedChangeList;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.PaintingParent;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.uml.UmlFileEditorImpl;
import com.intellij.uml.core.actions.ShowDiagramPopup;
import com.intellij.uml.utils.UmlUtils;
import com.intellij.util.ui.UIUtil;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

import org.jetbrains.annotations.NonNls;

public class ShowDiffOnUmlAction extends ShowDiagramPopup {
  /**
   * Upper bound used by show: a change list with 50 changes is drawn, one with 51 is refused.
   */
  public static final int MAX_CHANGES = 50;

  /**
   * The event is ignored; the diff diagram always uses the shared provider instance.
   */
  public DiagramProvider getProvider(final AnActionEvent event) {
    return DiffUmlProvider.INSTANCE;
  }

  public String getFeatureId() {
    return "diagrams.show.diff";
  }

  /**
   * Returns deferred work; the graph size is measured inside the task after fitting the content at
   * zoom 1, so the dialog can be sized to the graph.
   */
  protected Runnable doShow(RelativePoint point, final DiagramBuilder builder, final String title) {
    final Graph2DView view = builder.getView();
    final JComponent jComponent = view.getJComponent();
    return new Runnable() {
      @Override
      public void run() {
        // Fitting and resetting zoom before calcGraphSize makes the measured size the unscaled
        // extent of the laid-out graph.
        UmlUtils.updateAfterCategoryChange(builder);
        builder.getView().fitContent();
        builder.getView().setZoom(1);
        final Dimension size = DiagramUtils.calcGraphSize(builder);

        final DialogWrapper dialog = new DialogWrapper(builder.getProject()) {
          {
            init();
            setTitle(title);
            setModal(false);
            // Registering the builder under the project means it is disposed with the project even
            // if the dialog is never closed.
            Disposer.register(builder.getProject(), builder);
          }

          protected JComponent createCenterPanel() {
            return new PaintingParent.Wrapper(jComponent) {
              public void paint(Graphics g) {
                if (UIUtil.isUnderDarcula()) {
                }

                super.paint(g);
              }
            };
          }

          // An empty border lets the graph component fill the whole content pane.
          protected Border createContentPaneBorder() {
            return BorderFactory.createEmptyBorder(0, 0, 0, 0);
          }

          public JComponent getPreferredFocusedComponent() {
            return builder.getView().getCanvasComponent();
          }

          // Returning null leaves the dialog without a button row.
          protected JComponent createSouthPanel() {
            return null;
          }

          // The builder may already be gone through the project's disposal, so it is disposed only
          // if still alive, before the dialog closes with the cancel code.
          protected void dispose() {
            if (!Disposer.isDisposed(builder)) {
              Disposer.dispose(builder);
            }
            close(CANCEL_EXIT_CODE);
            super.dispose();
          }
        };
        dialog.show();
        // The size is applied after show and adds a margin to the graph size, e.g. a 400x300 graph
        // gives a 420x340 dialog.
        dialog.setSize(size.width + 20, size.height + 40);
        dialog.validate();


        // Now that the dialog has its real size, the view is refreshed and fitted again at zoom 1.
        builder.updateView();
        builder.getView().fitContent();
        builder.getView().setZoom(1d);

        registerUmlActionsOnComponent(jComponent);

        view.adjustScrollBarVisibility();
        view.adjustScrollBarVisibility();

        // Data requests from the graph view are answered through UmlFileEditorImpl.getData for
        // this builder.
        GraphViewUtil.addDataProvider(view, new DataProvider() {
          public Object getData(@NonNls String dataId) {
            return UmlFileEditorImpl.getData(dataId, builder);
          }
        });
      }
    };
  }

  protected Runnable show(Object element, DiagramProvider provider, Project project, RelativePoint point, Collection additionalElements) {
    if (element instanceof UmlDiffElement) {
      final UmlDiffElement diffElement = (UmlDiffElement)element;
      // The change list is loaded for the root element's initial file at the selected revision
      // number.
      final CommittedChangeList changeList = diffElement.getVcs().loadRevisions(diffElement.getInitialVirtualFile(), diffElement.getRevision().getRevisionNumber());
      if (changeList != null) {
        final Collection<Change> changes = changeList.getChanges();
        // A null change collection also lands in the error branch, just like an oversized one.
        if (changes != null && changes.size() <= MAX_CHANGES) {
          return super.show(element, provider, project, point, additionalElements);
        } else {
          return new Runnable() {
            public void run() {
              Messages.showErrorDialog("Can't show more than " + MAX_CHANGES + " changes at one diagram.", "Error");
            }
          };
        }
      }
    }
    // Elements that are not UmlDiffElement, and revisions whose change list could not be loaded,
    // go straight to the default handling.
    return super.show(element, provider, project, point, additionalElements);
  }


  protected String getTitle(@SuppressWarnings("UnusedParameters") Project project,
                            Object element,
                            @SuppressWarnings("UnusedParameters")DiagramProvider provider,
                            @SuppressWarnings("UnusedParameters")DiagramState presentation,
                            @SuppressWarnings("UnusedParameters")Collection additionalElements) {
    // Casts without a check, so element must be a UmlDiffElement; the title is built from the
    // revision number's string form.
    final VcsRevisionNumber number = ((UmlDiffElement)element).getRevision().getRevisionNumber();
    return "Changes for revision " + number.asString();
  }

  protected boolean isUnderProgress() {
    return true;
  }

  /**
   * Static cache from VCS name to whether that VCS has a committed-changes provider, shared by
   * every instance of the action.
   */
  private static final Map<String, Boolean> SUPPORTED = new HashMap<String, Boolean>();
  
  public void update(AnActionEvent e) {
    final VcsFileRevision[] revisions = VcsDataKeys.VCS_FILE_REVISIONS.getData(e.getDataContext());
    final VirtualFile virtualFile = PlatformDataKeys.VIRTUAL_FILE.getData(e.getDataContext());
    final Project project = PlatformDataKeys.PROJECT.getData(e.getDataContext());

    // Several selected revisions, or a missing file or project, fall through to the disabled state
    // at the end.
    if (revisions != null && revisions.length == 1 && NullUtils.notNull(revisions[0], virtualFile, project)) {
      final VirtualFile dir = virtualFile.getParent();
      if (dir != null) {
        final AbstractVcs vcs = ProjectLevelVcsManager.getInstance(project).getVcsFor(dir);
        if (vcs != null) {
          final String name = vcs.getName();
          if (!SUPPORTED.containsKey(name)) {
            try {
              // Only this first check per VCS name probes the provider; later updates read the
              // cached value.
              final boolean result = vcs.getCommittedChangesProvider() != null;
              SUPPORTED.put(name, result);
            } catch (Exception exc) {
              // A failure while probing is cached as unsupported, so that VCS is not probed again.
              SUPPORTED.put(name, false);
            }
          }
          e.getPresentation().setEnabled(SUPPORTED.get(name));
          return;
        }
      }
    }

    e.getPresentation().setEnabled(false);
  }
}
