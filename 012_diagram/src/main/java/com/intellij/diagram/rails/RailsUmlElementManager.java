/*
 * Supplies the nodes and member rows of a diagram of Rails model classes. findInDataContext builds
 * a placeholder root when the context's module has Rails support. isAcceptableAsNode admits that
 * placeholder and any Ruby class that the module's AssociationManager lists among its model
 * classes. getNodeElements turns a class into the AssociationProperty rows shown inside its node,
 * and getPresentableType and getNodeElementIcon choose each row's type text and icon. The only
 * field holds the placeholder from the latest findInDataContext call.
 */
package com.intellij.diagram.rails;

import com.intellij.diagram.AbstractDiagramElementManager;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.diagram.rails.associations.AssociationManager;
import com.intellij.diagram.rails.associations.AssociationProperty;
import com.intellij.diagram.rails.associations.MigrationFiledType;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StubIndex;
import com.intellij.ui.JBColor;
import com.intellij.ui.SimpleColoredText;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.HashMap;

import java.awt.Font;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.plugins.ruby.rails.associations.AssociationsUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.model.ActiveRecordModel;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.TypeSet;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolProcessor;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.util.SymbolScopeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyClassModuleNameIndex;

public class RailsUmlElementManager extends AbstractDiagramElementManager<RClass> {

    /**
     * Holds the result of the latest context lookup only, because each findInDataContext call sets
     * it to null before anything else.
     */
    private RailsUmlInitialDummyModel myUmlElement;

    @Override
    public RClass findInDataContext(final DataContext context) {
        final Module module = RModuleUtil.getModule(context);
        // Clearing first means a context without a module, or one without Rails support, never
        // returns a placeholder left from an earlier call.
        myUmlElement = null;
        if (module != null) {
            if (!RailsFacetUtil.hasRailsSupport(module)) return null;
            // The placeholder is built only when the context yields a module with Rails support.
            // With no module, null is returned.
            myUmlElement = new RailsUmlInitialDummyModel(module);
        }

        return myUmlElement;
    }

    /**
     * The placeholder is accepted before any PSI checks, so it needs no module or validity test;
     * any other object must be an RClass to be considered.
     */
    public boolean isAcceptableAsNode(final Object element) {
        if (element instanceof RailsUmlInitialDummyModel)
            return true;

        if (!(element instanceof RClass))
            return false;

        final RClass rClass = (RClass) element;
        final Project project = rClass.getProject();
        // Stale PSI or a disposed project is rejected before the module, the association manager
        // or the stub index is queried.
        if (!rClass.isValid() || project.isDisposed()) return false;

        final Module module = ModuleUtilCore.findModuleForPsiElement(rClass);
        if(module != null){
            final AssociationManager associationManager = AssociationManager.getInstance(module);
            final List<RClass> modelClasses = associationManager.getModelClasses();
            // Membership is decided by the model-class list of the class's own module, so a class
            // from another module is not matched here.
            if(modelClasses.contains(rClass))
                return true;
        }else{
            // Outside a module, accept as soon as any class named "Base" is indexed
            final Collection<RContainer> containers = StubIndex.getInstance().get(RubyClassModuleNameIndex.KEY, "Base", project, GlobalSearchScope.allScope(project));
            // Only whether some indexed container named Base is a class matters here; which class
            // rClass is plays no part in the outcome.
            for(RContainer container : containers){
                if(container instanceof RClass) return true;
            }
        }

        return false;
    }

    @Override
    public String getElementTitle(final RClass element) {
        return element.getName();
    }

    /**
     * Text is chosen in order: the fully qualified symbol name for a valid RClass, the plain name
     * for another valid container, then the name of a named PSI element or association property.
     */
    public SimpleColoredText getPresentableName(final Object element, final DiagramState presentation) {
        String text = null;

        if (element instanceof RContainer && ((RContainer) element).isValid()) {
            if (element instanceof RClass) {
                final Symbol symbol = SymbolUtil.getSymbolByContainer((RContainer) element);
                if (symbol != null) {
                    text = SymbolUtil.getSymbolFullQualifiedName(symbol);
                }
            } else {
                text = ((RContainer) element).getName();
            }
        } else if (element instanceof PsiNamedElement) {
            text = ((PsiNamedElement) element).getName();
        } else if (element instanceof AssociationProperty) {
            text = ((AssociationProperty) element).getName();
        } else {
            text = "";
        }

        // Only a null name falls back to toString; objects of any other kind already got an empty
        // string above, so they render as blank text.
        if (text == null)
            text = element.toString();

        return new SimpleColoredText(text, SimpleTextAttributes.REGULAR_ATTRIBUTES);
    }


    @Override
    public Object[] getNodeElements(final RClass parent) {
        final Module module = ModuleUtilCore.findModuleForPsiElement(parent);
        // A class that belongs to no module shows no rows.
        if(module != null){
            final AssociationManager associationManager = AssociationManager.getInstance(module);

            parseFields(parent);
            return associationManager.getProperties(parent).toArray();
        }else{
            return ArrayUtil.EMPTY_OBJECT_ARRAY;
        }
    }

    @Override
    public SimpleColoredText getPresentableType(final Object element) {
        if (element instanceof AssociationProperty) {
            final AssociationProperty property = (AssociationProperty) element;
            // When a property has no data type, its name fills the type column instead. For
            // example, a property with data type "string" shows "string", while one without a data
            // type shows its own name.
            final String type = property.getDataType() != null ? property.getDataType() : property.getName();
            return new SimpleColoredText(type, new SimpleTextAttributes(Font.PLAIN, JBColor.foreground));
        }
        return super.getPresentableType(element);
    }

    @Override
    public Icon getNodeElementIcon(final Object element, final DiagramState presentation) {
        // Each of the three field kinds maps to its category's icon; any other element falls back
        // to the default icon.
        if (element instanceof AssociationProperty) {            
            final MigrationFiledType type = ((AssociationProperty) element).getMigrationFiledType();
            switch (type) {
                case ASSOCIATION : return RailUmlCategoryManager.ASSOCIATION_FIELDS.getIcon();
                case MIGRATION : return RailUmlCategoryManager.MIGRATION_FIELDS.getIcon();
                case SYSTEM_DB : return RailUmlCategoryManager.DB_FIELDS.getIcon();

            }
        }
        return super.getNodeElementIcon(element, presentation);

    }

    /**
     * Walks the symbol children of the class in private instance context and collects its
     * field-like members into a map. The map is keyed by name and holds each element with its
     * inferred Ruby type.
     */
    private static HashMap<String, Pair<RPsiElement, RType>> parseFields(final RClass rClass) {
        final HashMap<String, Pair<RPsiElement, RType>> myFields = new HashMap<String, Pair<RPsiElement, RType>>();

        final Symbol symbol = SymbolUtil.getSymbolByContainer(rClass);
        final ActiveRecordModel model = ActiveRecordModel.fromClass(rClass);
        // ActiveRecord models use the broader Types.FIELDS set; any other class is limited to
        // instance fields, field readers and field writers.
        final TypeSet set = model != null ? Types.FIELDS : new TypeSet(Type.INSTANCE_FIELD, Type.FIELD_READER, Type.FIELD_WRITER);
        
        // The class must resolve to a symbol, since the walk below starts from it.
        assert symbol != null;
        SymbolScopeUtil.processSymbolChildren(symbol, Context.INSTANCE_PRIVATE, new SymbolProcessor() {

            public boolean process(final Symbol symbol, final Context context) {
                // The framework base symbols get false instead of true, so the class branch below
                // never gathers members for them.
                if (Comparing.strEqual(SymbolUtil.getSymbolFullPath(symbol), "ActiveRecord::Base")) {
                    return false;
                }

                if (Comparing.strEqual(SymbolUtil.getSymbolFullPath(symbol), "ActiveResource::Base")) {
                    return false;
                }

                if (symbol.getType() == Type.CLASS) {
                    final List<Symbol> fields = symbol.getChildren(set, rClass);
                    for (final Symbol field : fields) {
                        final PsiElement candidate = field.getPsiElement();
                        // Association calls are left out here, because association rows come from
                        // the AssociationManager rather than from this map.
                        if (candidate instanceof RPsiElement && !AssociationsUtil.isAssociationCall(candidate)) {
                            final RPsiElement element = (RPsiElement) candidate;
                            // The first element found for a name is kept, and later symbols with
                            // the same name do not overwrite it.
                            if (!myFields.containsKey(element.getName())) {
                                // Elements that are not expressions are stored with a null type.
                                final RType type = candidate instanceof RExpression ? ((RExpression) candidate).getType() : null;
                                myFields.put(element.getName(), Pair.create(element, type));
                            }
                        }
                    }
                }
                return true;
            }

            public String getName() {
                return "Base";
            }

            // The class being parsed is given to the walk as its invocation point.
            public PsiElement getInvocationPoint() {
                return rClass;
            }
        });

        return myFields;
    }

    /**
     * The description is the same bare class name that getElementTitle returns.
     */
    @Override
    public String getElementDescription(RClass element) {
        return element.getName();
    }
}
