/*
 * Decides which dragged items the Rails diagram accepts and turns them into model classes.
 * Accepted items are project-view nodes for a single model class or for the models directory, and
 * Ruby files that resolve to a Rails model. Each accepted item is converted into an array of
 * top-level RClass objects.
 */
package com.intellij.diagram.rails;

import com.intellij.diagram.extras.providers.DiagramDnDProvider;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.plugins.ruby.rails.model.RailsModel;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;

public class RailsUmlDnDSupport implements DiagramDnDProvider<RClass> {

  @Override
  public boolean isAcceptedForDnD(Object element, Project project) {
    if (element instanceof NodeId) {
      String rootMark = ((NodeId) element).getLocationRootMark();
      if ("AR_MODELCLASS_IN_MODELS_SUBTREE".equals(rootMark)) {
        PsiElement psiElement = ((NodeId) element).getPsiElement();
        // A single model class is accepted only while its PSI element exists and is still valid.
        return psiElement != null && psiElement.isValid();
      }
      if ("MODELS_SUBTREE".equals(rootMark)) {
        PsiElement maybePsiDirectory = ((NodeId) element).getPsiElement();
        return maybePsiDirectory instanceof PsiDirectory && maybePsiDirectory.isValid();
      }
    }

    if (element instanceof RFile) {
      // A Ruby file is accepted only when it resolves to a Rails model.
      return RailsModel.fromFile((PsiFile) element) != null;
    }
    
    return false;
  }

  @Override
  public RClass[] wrapToModelObject(Object id, Project project) {
    if (id instanceof NodeId) {
      String rootMark = ((NodeId) id).getLocationRootMark();
      if ("AR_MODELCLASS_IN_MODELS_SUBTREE".equals(rootMark)) {
        // The cast relies on isAcceptedForDnD having admitted only class elements under this mark.
        return new RClass[] { (RClass) ((NodeId) id).getPsiElement() };
      }
      if ("MODELS_SUBTREE".equals(rootMark)) {
        List<RClass> result = new ArrayList<RClass>();
        
        PsiElement maybePsiDirectory = ((NodeId) id).getPsiElement();
        if (maybePsiDirectory instanceof PsiDirectory) {
            // Only files directly in the directory are read; subdirectories are not searched.
            PsiFile[] files = ((PsiDirectory) maybePsiDirectory).getFiles();

            for (PsiFile f : files) {
                // Files that cannot hold classes are skipped, so a directory without Ruby files
                // yields an empty array.
                if (!(f instanceof RContainer)) {
                    continue;
                }
                List<RClass> l = RContainerUtil.getTopLevelClasses((RContainer) f);
                result.addAll(l);
            }
        }

        return result.toArray(new RClass[result.size()]);
      }
      
      // A node with any other location mark yields an empty array.
      return new RClass[0];
    }
    // Any other id is cast to RContainer, on the assumption that it is a Ruby file accepted above.
    List<RClass> res = RContainerUtil.getTopLevelClasses((RContainer)id);
    return res.toArray(new RClass[res.size()]);
  }
}
