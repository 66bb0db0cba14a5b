/*
 * Supplies Rails-specific symbol scopes and access contexts for Ruby code inside a Rails
 * application. getAccessContext picks a Context from where an element sits: the Application class
 * inside the module named after the project, private instance code in Rails class symbols or
 * views, and blocks in schema, environment or model-callback calls. getSymbolScope first returns a
 * cached specific symbol. Otherwise it maps blocks in the routes file, DB schema file, models
 * folder and environment files to fixed library class symbols. getSpecificSymbol, a hook of the
 * base class, wraps controllers, models, mailers, migrations, helpers and views in their own
 * symbol types. The three private block tests are shared by both entry points.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2.ControllerSymbol;
import org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2.HelperSymbol;
import org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2.MailerSymbol;
import org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2.MigrationSymbol;
import org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2.ModelSymbol;
import org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2.RailsClassModuleSymbol;
import org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2.ViewSymbol;
import org.jetbrains.plugins.ruby.rails.model.ActiveRecordModel;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsFileItem;
import org.jetbrains.plugins.ruby.rails.model.RailsLayout;
import org.jetbrains.plugins.ruby.rails.model.RailsLayoutOrView;
import org.jetbrains.plugins.ruby.rails.model.RailsMailer;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;
import org.jetbrains.plugins.ruby.rails.model.RailsView;
import org.jetbrains.plugins.ruby.rails.nameConventions.HelpersConventions;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.RubySymbolProviderBase;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Access;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;

public class RailsSymbolProvider extends RubySymbolProviderBase {

  @NonNls
  public static final String HELPER_CALL_ALL_ATTR = "all";
  public static final String ACTION_MAILER_BASE = "ActionMailer::Base";
  public static final String ROUTES_URL_SUFFIX = "_url";
  public static final String ROUTES_PATH_SUFFIX = "_path";

  /**
   * True when RContainerUtil reports the class as an inheritor of ActiveRecord::Migration;
   * getSpecificSymbol uses it to choose MigrationSymbol.
   */
  private static boolean isMigrationClass(final RClass rClass) {
    return RContainerUtil.isInheritor(rClass, "ActiveRecord::Migration");
  }

  /**
   * Checks run in a fixed order and the first match wins. Null is returned for elements not
   * covered by a Ruby PSI element, for elements outside a Rails app, and when nothing matches.
   */
  @Nullable
  public Context getAccessContext(@NotNull final PsiElement element) {
    if (RubyPsiUtil.getCoveringRPsiElement(element) == null)
      return null;

    final RailsApp app = RailsApp.fromPsiElement(element);
    if (app == null) return null;

    final RClass rClass = RubyPsiUtil.getContainingRClass(element);
    // Only an Application class whose directly enclosing module has the project name counts: with
    // project name Foo, Foo::Application gets MIXED but Bar::Application goes on to the later
    // checks.
    if (rClass != null &&
        "Application".equals(rClass.getName())) {
      final RModule outer = RubyPsiUtil.getContainingRModule(rClass);
      if (outer != null && outer.getName().equals(app.getProjectName()))
        return Context.MIXED;
    }

    final Symbol scopeSymbol = SymbolUtil.getScopeContext(element);
    // Private instance code inside a Rails class or module symbol, and any code whose scope is a
    // view, share the single RailsContext instance.
    if ((Context.getPsiContext(element) == Context.INSTANCE_PRIVATE && (scopeSymbol instanceof RailsClassModuleSymbol))
        || scopeSymbol instanceof ViewSymbol)
      return RailsContext.getInstance();

    // Only the nearest enclosing code block is tested, and schema comes before environment, so a
    // schema block inside an environment file yields INSTANCE.
    final RCodeBlock codeBlock = PsiTreeUtil.getStubOrPsiParentOfType(element, RCodeBlock.class);
    if (isSchemaBlock(codeBlock))
      return Context.INSTANCE;
    if (isEnvironmentBlock(codeBlock, app))
      return Context.MIXED;
    if (isModelCallbackBlock(rClass, codeBlock))
      return Context.INSTANCE;

    return null;
  }

  /**
   * True only when the block is the body of a call whose name is in RailsModel.CALLBACKS and the
   * enclosing class resolves to a Rails model.
   */
  private static boolean isModelCallbackBlock(final RClass rClass, final RCodeBlock codeBlock) {
    if (codeBlock != null) {

      final PsiElement parent = codeBlock.getParent();
      final String name = parent instanceof RBlockCall ? ((RBlockCall)parent).getCall().getName() : null;
      if (RailsModel.CALLBACKS.contains(name))
        return RailsModel.fromClass(rClass) != null;
    }
    return false;
  }

  /**
   * Any block call in a file whose direct parent is the environments root matches, whatever the
   * call is named; files in subfolders of that root do not match.
   */
  private static boolean isEnvironmentBlock(final RCodeBlock codeBlock, final RailsApp app) {
    if (codeBlock != null) {

      final PsiElement parent = codeBlock.getParent();
      final VirtualFile evDir = app.getEnvironmentsRoot();
      final VirtualFile vFile = codeBlock.getContainingFile().getVirtualFile();
      if (parent instanceof RBlockCall && evDir != null && vFile != null
          && Comparing.equal(vFile.getParent(), evDir))
        return true;
    }
    return false;
  }

  /**
   * Matches a block passed to a call named schema, as in schema do ... end.
   */
  private static boolean isSchemaBlock(final RCodeBlock codeBlock) {
    if (codeBlock != null) {

      final PsiElement parent = codeBlock.getParent();
      final String name = parent instanceof RBlockCall ? ((RBlockCall)parent).getCall().getName() : null;
      if ("schema".equals(name))
        return true;
    }
    return false;
  }

  /**
   * Outside the routes file, the DB schema file, the models folder and the environment files, only
   * a cached specific symbol can be returned. Inside them, the element must also sit in a code
   * block.
   */
  @Nullable
  public Symbol getSymbolScope(@NotNull final PsiElement element) {
    final RailsApp app = RailsApp.fromPsiElement(element);
    if (app == null) return null;

    final Symbol cached = getCachedSpecificSymbol(element, SymbolUtil.getContextContainer(element));
    if (cached != null)
      return cached;

    final VirtualFile vfile = element.getContainingFile().getVirtualFile();
    final VirtualFile models = app.getModelsRoot();
    // The strict ancestor test means the models root itself does not count, only files below it.
    final boolean isInModels = models != null && vfile != null && VfsUtil.isAncestor(models, vfile, true);
    final boolean isInEnvironments = vfile != null && Comparing.equal(vfile.getParent(), app.getEnvironmentsRoot());

    if (Comparing.equal(vfile, app.getRoutesFile()) ||
        Comparing.equal(vfile, app.getDBSchemaFile()) ||
        isInModels ||
        isInEnvironments) {

      final RCodeBlock codeBlock = PsiTreeUtil.getParentOfType(element, RCodeBlock.class);
      if (codeBlock == null) return null;
      final Project project = app.getProject();

      // The routes file resolves only when the app has an application file. A block such as do
      // |map| with exactly one variable gets the deprecated mapper; zero or two or more variables
      // get the current Mapper.
      if (Comparing.equal(vfile, app.getRoutesFile())) {

        final RBlockVariables vars = codeBlock.getBlockVariables();
        final boolean hasApplicationFile = app.getApplicationFile() != null;
        if (!hasApplicationFile) return null;

        // a single block variable means the old-style routes mapper
        if (vars != null && vars.getVariables().size() == 1)
          return SymbolUtil.findSymbol(project, Type.CLASS, "ActionDispatch::Routing::DeprecatedMapper", null);
        else
          return SymbolUtil.findSymbol(project, Type.CLASS, "ActionDispatch::Routing::Mapper", null);
      }

      // migrations - schema.rb
      if (Comparing.equal(vfile, app.getDBSchemaFile()))
        return SymbolUtil.findSymbol(project, Type.CLASS, "ActiveRecord::ConnectionAdapters::AbstractAdapter", null);

      // schema do ... end
      if (isSchemaBlock(codeBlock))
        return SymbolUtil.findSymbol(project, Type.CLASS, "ActiveResource::Schema", null);

      // Environment blocks resolve to the project's Application class; for project Foo the lookup
      // is Foo::Application. With no project name, the method returns null.
      if (isEnvironmentBlock(codeBlock, app))
        if(app.getProjectName() != null)
          return SymbolUtil.findSymbol(project, Type.CLASS, app.getProjectName() + "::Application", null);
    }

    return null;
  }

  /**
   * Order decides the symbol type: a class that is a controller becomes ControllerSymbol before
   * the model, mailer or migration tests run. Model classes from vendor gem files are skipped. The
   * assert means callers must pass elements that lie inside a Rails app.
   */
  protected Symbol getSpecificSymbol(final PsiElement element, final RContainer container) {
    final RailsApp app = RailsApp.fromPsiElement(element);
    assert app != null;

    if (container instanceof RClass) {
      final RClass clazz = (RClass)container;
      if (RailsController.fromClass(clazz) != null)
        return new ControllerSymbol(app, clazz);

      if (!app.isVendorGemFile(clazz.getContainingFile()) && ActiveRecordModel.isActiveRecordClass(clazz))
        return new ModelSymbol(app, clazz);

      if (RailsMailer.isActionMailerClass(clazz))
        return new MailerSymbol(app, clazz);

      if (isMigrationClass(clazz))
        return new MigrationSymbol(app, clazz);

    } else if (container instanceof RModule) {
      final RModule module = (RModule)container;
      // Helper conventions need the IntelliJ module, so a module with no owning IntelliJ module
      // never becomes a HelperSymbol.
      final Module ijModule = ModuleUtil.findModuleForPsiElement(element);
      if (ijModule != null && HelpersConventions.isHelperModule(module, ijModule))
        return new HelperSymbol(app, module);

    } else if (container instanceof RFile) {
      final RFile file = (RFile)container;
      final RailsView view = RailsView.fromFile(file);
      // A file is tried as a view first and as a layout only when it is not a view.
      final RailsLayoutOrView item = view != null ? view : RailsLayout.fromFile(file);
      if (item != null) {
        return new ViewSymbol(item, file);
      }
    }
    return null;
  }

  /**
   * Private-visibility, instance-access context, created lazily on the first getInstance call and
   * reused afterwards.
   */
  private static class RailsContext extends Context {
    private static RailsContext instance;

    public static RailsContext getInstance() {
      if (instance == null)
        instance = new RailsContext();
      return instance;
    }

    private RailsContext() {
      super(Visibility.PRIVATE, Access.INSTANCE);
    }

    @NotNull
    public Context includeContext(@NotNull final Symbol s, @Nullable final Symbol ctx) {
      // methods of the top-level Rails module get mixed private access
      final List<String> fqn = ctx instanceof ClassModuleSymbol ? ((ClassModuleSymbol)ctx).getFQN() : null;
      // Only a symbol whose FQN is exactly the one segment Rails gets MIXED_PRIVATE; Rails::Foo
      // has two segments and falls through to the base rule.
      if (fqn != null && fqn.size() == 1 && "Rails".equals(fqn.get(0)))
        return Context.MIXED_PRIVATE;
      return super.includeContext(s, ctx);
    }
  }

}
