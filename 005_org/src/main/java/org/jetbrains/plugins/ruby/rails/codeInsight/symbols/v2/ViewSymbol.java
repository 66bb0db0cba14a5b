/*
 * Resolves the names visible inside a Rails view or layout template and the modules that template
 * implicitly mixes in. processChildrenInner first reports the ordinary top-level children, then
 * the view-specific symbols, then named routes, and stops as soon as the processor returns false.
 * The view-specific symbols are instance variables from the controller (and, for layouts, from
 * controllers derived from the application controller), the synthetic `page` or `xml` readers, and
 * helper methods found along the controller's superclass chain. getImplicitIncludes builds a fresh
 * module list on each call. That list comes from ActionView::Base, helper calls in the controller
 * chain, the application helper, built-in helpers and the Rails module. Camel-case helper
 * arguments are resolved by locating a matching underscored `.rb` file in the app's lib root or in
 * a plugin's lib directory.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2;

import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.codeInsight.RailsCallTypeProvider;
import org.jetbrains.plugins.ruby.rails.codeInsight.RailsSymbolTypes;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsLayout;
import org.jetbrains.plugins.ruby.rails.model.RailsLayoutOrView;
import org.jetbrains.plugins.ruby.ruby.codeInsight.RubyOverrideImplementUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.PsiElementSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.RTypedSyntheticSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolWithImplicitMixins;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.SymbolPsiProcessor;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.TopLevelSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.RDynamicType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RQualifiedName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyClassModuleNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.utils.NamingConventions;
import org.jetbrains.plugins.ruby.utils.VirtualFileUtil;

public class ViewSymbol extends TopLevelSymbol implements SymbolWithImplicitMixins {
  /**
   * The template model this symbol stands for; it supplies the app, controller, PSI file and the
   * RJS/builder flags used during lookup.
   */
  private final RailsLayoutOrView view;

  public ViewSymbol(RailsLayoutOrView view, RFile file) {
    super(file);
    this.view = view;
  }

  @Override
  protected boolean processChildrenInner(SymbolPsiProcessor processor) {
    // Inherited children go first, so the template's own definitions are offered before
    // controller-derived names.
    if (!super.processChildrenInner(processor)) {
      return false;
    }

    if (!processView((Processor<Symbol>)processor, this.view, this)) {
      return false;
    }

    // Named routes are reported last and only if every earlier step let processing continue.
    if(!RailsClassModuleSymbol.processNamedRoutes((Processor<Symbol>)processor, this, this.view.getApp())) {
      return false;
    }

    return true;
  }
    
  private static boolean processView(Processor<Symbol> processor, RailsLayoutOrView view, Symbol symbol) {
    // Controller instance variables come first; a false result here aborts the whole view lookup.
    if (!processControllerInstanceVars(view, processor)) {
      return false;
    }
    // A layout may be rendered by any controller, so it also sees instance variables from every
    // class derived from the application controller. Containers that are not RClass instances, or
    // that do not map to a RailsController, are skipped.
    if (view instanceof RailsLayout) {
      RailsController controller = view.getApp().getApplicationController();
      if (controller != null) {
        Set<RContainer> derivedClasses = new HashSet<RContainer>();
        RubyOverrideImplementUtil.addDerivedModulesOrClasses(controller.getRClass(), derivedClasses);
        for (RContainer container : derivedClasses) {
          RClass rClass = (container instanceof RClass) ? (RClass)container : null;
          RailsController derivedController = rClass != null ? RailsController.fromClass(rClass) : null;
          if (derivedController != null) {
            processInstanceVarsFromController(processor, derivedController, view.getPsiFile());
          }
        }
      }
    }
    // RJS templates get a synthetic `page` reader with an empty type.
    if (view.isRJS()) {
      if (!addPageReader(symbol, processor)) {
        return false;
      }
    }
    // Builder templates get an `xml` reader typed as a Builder::XmlMarkup instance.
    if (view.isBuilder()) {
      if (!addXmlReader(symbol, processor)) {
        return false;
      }
    }
    // Helper methods are resolved against the view's own controller, not against derived
    // controllers.
    if (!processHelperMethods(symbol, view.getController(), processor)) {
      return false;
    }
    return true;
  }

  private static boolean processControllerInstanceVars(RailsLayoutOrView view, Processor<Symbol> processor) {
    return processInstanceVarsFromController(processor, view.getController(), view.getPsiFile());
  }

  public static boolean processInstanceVarsFromController(
          Processor<Symbol> processor, RailsController controller, PsiElement psi) {
    // A null controller, or one whose class has no symbol, reports nothing and returns true so
    // lookup continues. Only INSTANCE_FIELD children are passed on, with psi given as the lookup
    // context.
    Symbol controllerClassSymbol = controller != null ? SymbolUtil.getSymbolByContainer(controller.getRClass()) : null;
    if (controllerClassSymbol != null) {
      if (!ContainerUtil.process(controllerClassSymbol.getChildren(Type.INSTANCE_FIELD, psi), processor)) {
        return false;
      }
    }
    return true;
  }

  private static boolean addXmlReader(Symbol symbol, Processor<Symbol> processor) {
    // If the project has no Builder::XmlMarkup class symbol, no `xml` reader is added and true is
    // returned.
    Symbol builderXmlMarkupSymbol = SymbolUtil.findSymbol(symbol.getProject(), Type.CLASS, "Builder::XmlMarkup", null);
    if (builderXmlMarkupSymbol != null) {
      RDynamicType builderXmlMarkupType = RTypeUtil.createDynamicType(builderXmlMarkupSymbol, Context.INSTANCE);
      if (!processor.process(new RTypedSyntheticSymbol(
              symbol.getProject(), "xml", Type.FIELD_READER, symbol, builderXmlMarkupType, 0))) {
        return false;
      }
    }
    return true;
  }

  private static boolean addPageReader(Symbol symbol, Processor<Symbol> processor) {
    if (!processor.process(new RTypedSyntheticSymbol(
            symbol.getProject(), "page", Type.FIELD_READER, symbol, REmptyType.INSTANCE, 0))) {
      return false;
    }
    return true;
  }

  /**
   * Walks from the controller class up through the first resolved superclass of each class. The
   * walk stops at a class already visited or one for which no module is found. When a class has no
   * resolvable superclass, rClass stays the same, so the next check sees it in `processed` and the
   * loop ends. The same check also guards against cyclic hierarchies.
   */
  private static boolean processHelperMethods(Symbol symbol, RailsController controller, Processor<Symbol> processor) {
    RClass rClass = controller != null ? controller.getRClass() : null;
    Set<RClass> processed = new HashSet<RClass>();
    while (rClass != null && !isVisitedClass(rClass, processed)) {
      processed.add(rClass);
      if (!processHelperMethodsOfClass(processor, symbol, rClass)) {
        return false;
      }
      List<RClass> superClasses = rClass.resolveSuperClass(rClass);
      if (superClasses.size() > 0) {
        rClass = superClasses.get(0);
      }
    }
    return true;
  }
    
  private static boolean processHelperMethodsOfClass(Processor<Symbol> processor, Symbol symbol, RClass rClass) {
    Symbol classSymbol = SymbolUtil.getSymbolByContainer(rClass);
    if (classSymbol != null) {
      // Helper-method markers declared on this class name the methods; each name is then resolved
      // to a real instance method.
      List<Symbol> methodSymbols = classSymbol.getChildren(RailsSymbolTypes.HELPER_METHOD_SYMBOL, rClass);
      for (Symbol methodSymbol : methodSymbols) {
        String methodName = methodSymbol.getName();
        if (methodName == null) {
          continue;
        }
        // INSTANCE_PRIVATE context lets private controller methods be found too, searching this
        // class and its ancestors.
        Symbol method = SymbolUtil.findSymbolInHierarchy(
                classSymbol, methodName, Type.INSTANCE_METHOD.asSet(), Context.INSTANCE_PRIVATE, null);
        if (method != null) {
          PsiElement methodPsi = method.getPsiElement();
          if (methodPsi != null) {
            // The resolved method is reported as an instance method whose parent is the view
            // symbol, so it resolves as if the template defined it. Markers with no name, no
            // resolved method or no PSI element are skipped.
            if (!processor.process(new PsiElementSymbol<PsiElement>(methodPsi, methodName, Type.INSTANCE_METHOD, symbol))) {
              return false;
            }
          }
        }
      }
    }
    return true;
  }

  @Override
  @NotNull
  public Collection<Symbol> getImplicitSuperClasses() {
    return Collections.emptyList();
  }

  @Override
  @NotNull
  public Collection<Symbol> getImplicitExtends() {
    return Collections.emptyList();
  }

  /**
   * A new list is built on every call, so callers may keep or modify the result.
   */
  @Override
  @NotNull
  public Collection<Symbol> getImplicitIncludes() {
    List<Symbol> modules = new ArrayList<Symbol>();
    collectImplicitIncludes(getProject(), modules, this.view);
    return modules;
  }

  private static void collectImplicitIncludes(Project project, Collection<Symbol> modules, RailsLayoutOrView view) {
    // include ActionView::Base for all views except rjs and builder ones
    if (!view.isRJS() && !view.isBuilder()) {
      modules.add(SymbolUtil.findSymbol(project, Type.CLASS, "ActionView::Base", null));
    }
    collectHelperCalls(modules, view);
    RailsHelper applicationHelper = view.getApp().getApplicationHelper();
    if (applicationHelper != null) {
      importHelper(modules, applicationHelper);
    }
    modules.addAll(HelperSymbol.findBuiltInHelperModules(project));
    RailsClassModuleSymbol.includeRailsModule(project, modules);
  }

  private static void collectHelperCalls(Collection<Symbol> modules, RailsLayoutOrView view) {
    RailsController controller = view.getController();
    RClass rClass = controller != null ? controller.getRClass() : null;
    Set<RClass> processed = new HashSet<RClass>();
    // Uses the same superclass walk and stop rule as processHelperMethods, so helper calls in
    // inherited controllers also apply to the view.
    while (rClass != null && !isVisitedClass(rClass, processed)) {
      for (RPsiStructureElement element : rClass.getStructureElements()) {
        if (element instanceof RCall) {
          // Only structure elements that are calls typed as helper calls by RailsCallTypeProvider
          // are considered.
          if (((RCall)element).getCallType() == RailsCallTypeProvider.HELPER_CALL) {
            importHelpersFromCall(modules, (RCall)element);
          }
        }
      }
      processed.add(rClass);
      List<RClass> superClasses = rClass.resolveSuperClass(rClass);
      if (superClasses.size() > 0) {
        rClass = superClasses.get(0);
      }
    }
  }

  private static boolean isVisitedClass(RClass rClass, Set<RClass> processed) {
    // A class already in the set, or one with no owning module, counts as visited and ends either
    // walk.
    return processed.contains(rClass) || ModuleUtilCore.findModuleForPsiElement(rClass) == null;
  }

  public static void importHelper(Collection<Symbol> modules, @NotNull RailsHelper helper) {
    // Adds the project symbol for the helper's module name; the result of findSymbol is added as
    // returned.
    modules.add(SymbolUtil.findSymbol(helper.getRModule().getProject(), Type.MODULE, helper.getModuleName(), null));
  }

  private static void importHelpersFromCall(Collection<Symbol> modules, RCall call) {
    RailsApp app = RailsApp.fromPsiElement(call);
    // Calls outside a Rails app, or outside its app files, import nothing.
    if (app == null || !app.isInAppFile(call)) {
      return;
    }
    List<? extends RQualifiedName> args = call.getCallArgumentsAsNames();
    for (RQualifiedName qName : args) {
      String baseName = qName.getBaseName();
      // Underscored arguments name app helpers. The literal `all` imports every helper of the app;
      // any other name imports the matching helper if findHelper finds one.
      if (NamingConventions.isInUnderscoredCaseExt(baseName)) {
        if (baseName.equals("all")) {
          // all helpers
          for (RailsHelper helper : app.getAllHelpers()) {
            importHelper(modules, helper);
          }
        } else {
          RailsHelper helper = app.findHelper(baseName);
          if (helper != null) {
            importHelper(modules, helper);
          }
        }
      } else if (NamingConventions.isInCamelCase(baseName)) {
        RFile file = findLibFileByPath(app, qName.getPath());
        if (file != null) {
          for (RContainer container : RubyClassModuleNameIndex.getAll(
                  app.getModule().getProject(), GlobalSearchScope.fileScope(file))) {
            modules.add(SymbolUtil.getSymbolByContainer(container));
          }
        }
      }
    }
  }

  private static @Nullable RFile findLibFileByPath(RailsApp app, List<String> path) {
    String fqName = RNameUtil.getFullQualifiedNameByPath(path);
    HashSet<String> checked = new HashSet<String>();
    // The qualified name from the argument path is converted to underscore case and given a `.rb`
    // suffix. That relative path is then looked up under each candidate root.
    String fileName = NamingConventions.toUnderscoreCase(fqName) + ".rb";
    // The app's lib root is searched before any plugin, so a match there wins.
    RFile file = findFileInRoot(app, app.getLibsRoot(), fileName, checked);
    if (file != null) {
      return file;
    }
    VirtualFile pluginsDir = app.getPluginsRoot();
    VirtualFile[] plugins = pluginsDir != null ? pluginsDir.getChildren() : null;
    if (plugins != null) {
      // Plugin directories are sorted before searching, so the first match found does not depend
      // on the order the file system lists them in.
      Arrays.sort(plugins, new VirtualFileUtil.VirtualFilesComparator());
      for (VirtualFile pluginDir : plugins) {
        VirtualFile lib = pluginDir.findChild("lib");
        // A plugin without a `lib` child passes null, which findFileInRoot treats as no match.
        file = findFileInRoot(app, lib, fileName, checked);
        if (file != null) {
          return file;
        }
      }
    }
    return null;
  }

  private static @Nullable
  RFile findFileInRoot(RailsApp app, VirtualFile root, String fileName, HashSet<String> checked) {
    // A null root, or a file name already recorded in `checked`, gives null without touching the
    // file system. The same set is shared across all roots of one search.
    if (root == null || checked.contains(fileName)) {
      return null;
    }
    VirtualFile file = root.findFileByRelativePath(fileName);
    if (file == null) {
      return null;
    }
    // The name is recorded only once a file exists under some root. If that file's PSI is not an
    // RFile, null is returned.
    checked.add(fileName);
    PsiFile psiFile = PsiManager.getInstance(app.getModule().getProject()).findFile(file);
    return psiFile instanceof RFile ? (RFile)psiFile : null;
  }

  @Override
  public String toString() {
    // Debug text is `View ` followed by the template model's own string form.
    return "View " + this.view;
  }
}
