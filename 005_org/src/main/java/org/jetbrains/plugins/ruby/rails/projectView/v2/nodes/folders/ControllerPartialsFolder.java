/*
 * A partials folder node that narrows ControllerPartialsSubFolder. It keeps that class's child
 * building but shows its own localized title and partials icon and sorts into the partials slot.
 * Its containment check also rejects files that resolve to non-partial Rails views.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.RailsIcons;
import org.jetbrains.plugins.ruby.rails.model.RailsView;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;

public class ControllerPartialsFolder extends ControllerPartialsSubFolder {
  private static final String partialsTitle = RBundle.message("rails.project.module.view.nodes.partials.presentable");

  public ControllerPartialsFolder(@NotNull final Module module, @NotNull final VirtualFile folder, final ViewSettings viewSettings) {
    super(module, folder, viewSettings);
  }

  @Override
  protected String getTestPresentationImpl(@NotNull final NodeId value, @NotNull final PsiElement rootElement) {
    // Test presentation ignores both arguments and returns the same localized title shown in the
    // tree.
    return partialsTitle;
  }

  @Override
  protected void updateImpl(final PresentationData presentationData) {
    presentationData.setPresentableText(partialsTitle);
    presentationData.setIcon(RailsIcons.RAILS_PARTIALS_FOLDER_CLOSED);
  }

  @Override
  protected boolean containsImpl(@NotNull final VirtualFile virtualFile) {
    // The inherited check runs first, so the RailsView lookup happens only for files the parent
    // already accepts.
    if (!super.containsImpl(virtualFile)) {
      return false;
    }
    final RailsView view = RailsView.fromFile(virtualFile, getModule());
    // A file that is not a Rails view (null) stays contained, and among views only partials pass;
    // a non-partial view returns false even after the inherited check accepted it.
    return view == null || view.isPartial();
  }
  
  @Override
  @NotNull
  public RailsNodeDescriptor.SortInfo getSortInformation() {
    return RailsNodeDescriptor.SortInfo.PARTIALS_FOLDER;
  }
}
