/*
 * Registers the module diagram under the id MODULES and wires what it needs: an element manager
 * that finds a module in the data context, a resolver that maps names back to modules, category
 * and colour managers, and an edge policy. createDataModel seeds a new model with the starting
 * item and every item ModuleDependenciesProvider lists for it.
 */
package com.intellij.uml.project;

import com.intellij.diagram.AbstractDiagramElementManager;
import com.intellij.diagram.BaseDiagramProvider;
import com.intellij.diagram.DiagramColorManager;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdgeCreationPolicy;
import com.intellij.diagram.DiagramElementManager;
import com.intellij.diagram.DiagramNodeContentManager;
import com.intellij.diagram.DiagramPresentationModel;
import com.intellij.diagram.DiagramVfsResolver;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.SimpleColoredText;
import com.intellij.uml.utils.UmlBundle;

/**
 * The module diagram: a module, the modules it depends on and its libraries (as its dependencies provider lists them),
 * with an edge for each dependency.
 */
public class ModulesUmlProvider extends BaseDiagramProvider<ModuleItem> {
  public static final String ID = "MODULES";

  private final DiagramElementManager<ModuleItem> myElementManager = new AbstractDiagramElementManager<ModuleItem>() {
    public ModuleItem findInDataContext(DataContext context) {
      // Only a module in the context starts a diagram. A library never comes from here, and with
      // no module there is no element.
      Module module = LangDataKeys.MODULE.getData(context);
      return module == null ? null : new ModuleItem(module);
    }

    public boolean isAcceptableAsNode(Object element) {
      return element instanceof ModuleItem;
    }

    public String getElementTitle(ModuleItem element) {
      return element.getName();
    }

    public SimpleColoredText getPresentableName(Object element, DiagramState presentation) {
      // Anything other than a ModuleItem gets no title.
      return element instanceof ModuleItem ? new SimpleColoredText(((ModuleItem)element).getName(), DEFAULT_TITLE_ATTR) : null;
    }

    public String getElementDescription(ModuleItem element) {
      return element.getName();
    }
  };

  private final DiagramVfsResolver<ModuleItem> myVfsResolver = new DiagramVfsResolver<ModuleItem>() {
    public String getQualifiedName(ModuleItem element) {
      // The qualified name is just the display name. A library's name therefore resolves back only
      // if some module happens to have the same name, since resolveElementByFQN looks up modules
      // only.
      return element.getName();
    }

    public ModuleItem resolveElementByFQN(String fqn, Project project) {
      // An unknown name gives null.
      Module module = ModuleManager.getInstance(project).findModuleByName(fqn);
      return module == null ? null : new ModuleItem(module);
    }
  };

  private final DiagramNodeContentManager myCategoryManager = new ModulesUmlCategoryManager();
  private final DiagramColorManager myColorManager = new ModulesUmlColorManager();

  public ModulesUmlProvider() {
    // The anonymous manager needs its provider before use. Field initializers have already run at
    // this point, so the link is made here.
    myElementManager.setUmlProvider(this);
  }

  public String getID() {
    return ID;
  }

  public DiagramElementManager<ModuleItem> getElementManager() {
    return myElementManager;
  }

  public DiagramVfsResolver<ModuleItem> getVfsResolver() {
    return myVfsResolver;
  }

  public String getPresentableName() {
    return UmlBundle.message("show.modules.dependencies");
  }

  public DiagramNodeContentManager getNodeContentManager() {
    return myCategoryManager;
  }

  public DiagramColorManager getColorManager() {
    return myColorManager;
  }

  public DiagramEdgeCreationPolicy<ModuleItem> getEdgeCreationPolicy() {
    return new ModuleDiagramEdgeCreationPolicy();
  }

  public DiagramDataModel<ModuleItem> createDataModel(Project project, ModuleItem element, VirtualFile file, DiagramPresentationModel presentationModel) {
    ModulesUmlDataModel model = new ModulesUmlDataModel(project, this);
    // With no start element the model starts empty.
    if (element != null) {
      model.addElement(element);
      // addElement ignores duplicates, so an item listed twice, or the start element listed again,
      // yields one node. Edges are not built here; they come on the model's next refresh.
      for (ModuleItem item : new ModuleDependenciesProvider().getElements(element, project)) model.addElement(item);
    }
    return model;
  }
}
