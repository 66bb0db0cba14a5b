/*
 * Finds the root element for the gems diagram from a project-view selection and supplies the text
 * shown for diagram nodes. findInDataContext needs a project with exactly one Ruby module and
 * exactly one selected library. It trims the library name to a gem name with GemsUmlUtil and looks
 * that gem up among the module's gems. It returns a GemsUmlDummyModel only when the gem, or one of
 * its resolved dependencies, has an app/models folder, and attaches the resolved dependency set to
 * that model. getPresentableName can label any object, while the title and description use the
 * class's short name.
 */
package com.intellij.diagram.gems;

import com.intellij.diagram.AbstractDiagramElementManager;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.diagram.rails.associations.AssociationProperty;
import com.intellij.ide.projectView.impl.nodes.NamedLibraryElement;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.ui.SimpleColoredText;
import com.intellij.ui.SimpleTextAttributes;

import java.util.Set;

import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class GemsUmlElementManager extends AbstractDiagramElementManager<RClass> {

    /**
     * Returns a dummy model for the selected gem library, or null if there is nothing to show.
     *
     * @param dataContext data context
     * @return selected element
     */
    @Override
    public RClass findInDataContext(DataContext dataContext) {
        String gemName = null;
        Project project = (Project) PlatformDataKeys.PROJECT.getData(dataContext);
        if (project == null) {
            return null;
        }
        // With zero Ruby modules, or with several, there is no single module to search for gems,
        // so no root element is offered.
        Module[] modules = RModuleUtil.getAllModulesWithRubySupport(project);
        if (modules.length != 1) {
            return null;
        }
        Module module = modules[0];
        // Detect what element is selected
        Object namedLibraryArray = dataContext.getData("namedLibrary.array");
        // Only a selection of exactly one library counts; a multi-selection or any other kind of
        // data leaves gemName null, and the method returns null below.
        if (namedLibraryArray instanceof NamedLibraryElement[] && ((NamedLibraryElement[]) namedLibraryArray).length == 1) {
            NamedLibraryElement selectedLibrary = ((NamedLibraryElement[]) namedLibraryArray)[0];
            String libName = selectedLibrary.getName();
            // The library name is cut at its first space, so a library named "mygem extra" is
            // looked up as the gem "mygem".
            gemName = GemsUmlUtil.getExactGemName(libName);
        }
        if (gemName == null) {
            return null;
        }
        // Build uml-model
        GemInfo gem = GemSearchUtil.findGem(module, gemName);
        if (gem == null) {
            return null;
        }
        // All of the module's gems form the pool that the selected gem's declared dependencies are
        // resolved against.
        Set<GemInfo> gems = GemManager.getAllGems(module);
        VirtualFile modelsFolder = GemsUmlUtil.getModelsFolder(gem);
        GemsUmlDummyModel dummy = null;
        // build gem-dependencies
        Set<GemInfo> dependentGems = GemsUmlUtil.getDependentGems(gem, gems);
        // A gem with no models folder of its own still gets a root model when at least one of its
        // dependencies found in the module has an app/models folder; otherwise dummy stays null.
        if (modelsFolder == null) {
            for (GemInfo dependency : dependentGems) {
                if (GemsUmlUtil.getModelsFolder(dependency) != null) {
                    dummy = new GemsUmlDummyModel(module, gem);
                }
            }
        }
        else {
            dummy = new GemsUmlDummyModel(module, gem);
        }
        if (dummy != null) {
            // Dependencies are attached only when a model was built; a gem without models anywhere
            // in its dependencies yields null.
            dummy.setDependencies(dependentGems);
        }
        return dummy;
    }

    /**
     * Only RClass instances become nodes; GemsUmlDummyModel qualifies because findInDataContext
     * returns it as an RClass.
     */
    public boolean isAcceptableAsNode(Object o) {
        if (o instanceof RClass) {
            return true;
        }
        return false;
    }

    @Override
    public String getElementTitle(RClass rClass) {
        return rClass.getName();
    }


    /**
     * The label is chosen by type: a valid RClass gets its symbol's fully qualified name, and any
     * other valid container its plain name. Other named PSI elements and association properties
     * get their name, and any other object an empty string. For example, a valid RClass with no
     * symbol leaves text null and falls back to o.toString().
     */
    public SimpleColoredText getPresentableName(Object o, DiagramState diagramNodeState) {
        String text = null;


        // A container that is no longer valid skips the name lookups here and is handled by the
        // later branches instead.
        if (o instanceof RContainer && ((RContainer)o).isValid()) {
            if (o instanceof RClass) {
                Symbol symbol = SymbolUtil.getSymbolByContainer((RContainer)o);
                if (symbol != null) {
                    text = SymbolUtil.getSymbolFullQualifiedName(symbol);
                }
            } else {
                text = ((RContainer) o).getName();
            }
        }
        else if (o instanceof PsiNamedElement) {
            text = ((PsiNamedElement) o).getName();
        }
        else if (o instanceof AssociationProperty) {
            text = ((AssociationProperty) o).getName();
        }
        else {
            text = "";
        }
        // Catches a missing symbol and any name getter that returns null, so the label is never
        // built from null.
        if (text == null) text = o.toString();
        return new SimpleColoredText(text, SimpleTextAttributes.REGULAR_ATTRIBUTES);
    }

    /**
     * Same short name as the title; only getPresentableName shows the qualified form.
     */
    @Override
    public String getElementDescription(RClass rClass) {
        return rClass.getName();
    }
}
