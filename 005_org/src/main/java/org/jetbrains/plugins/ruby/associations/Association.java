/*
 * Models one association declaration, such as a has-many or an embeds-one call, and resolves the
 * model class it points to. resolveModelImpl reads the call's keyword options and then takes one
 * of three routes. It follows a through option via findThroughModel and findThroughItem, looks up
 * an explicit class name, or derives a class name from the association name. findModel searches
 * the class-name index and keeps only classes under the Rails models root. A per-instance visited
 * set stops recursion through chains that lead back to an association already seen, and
 * polymorphic associations fall back to scanning model files for a matching as option.
 */
package org.jetbrains.plugins.ruby.associations;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.mongoid.MongoidCallTypeProvider;
import org.jetbrains.plugins.ruby.rails.InflectorService;
import org.jetbrains.plugins.ruby.rails.associations.AssociationType;
import org.jetbrains.plugins.ruby.rails.associations.AssociationsUtil;
import org.jetbrains.plugins.ruby.rails.codeInsight.RailsCallTypeProvider;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.interpret.PsiCallable;
import org.jetbrains.plugins.ruby.ruby.interpret.RCallArguments;
import org.jetbrains.plugins.ruby.ruby.interpret.RubyPsiInterpreter;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyClassModuleNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.utils.NamingConventions;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public abstract class Association {
  public abstract AssociationFactory getFactory();
  public abstract String getName();
  public abstract AssociatedItem getItem();
  @Nullable
  public abstract AssociatedItem getResolvedItem();
  @Nullable
  public abstract AssociatedItem getThroughModel();
  public abstract RCall getRCall();
  @Nullable
  public abstract String getAs();
  public abstract Module getModule();
  public abstract boolean isPolymorphic();
  public abstract List<String> getAsCommands();
  public abstract AssociationType getPolymorphicCallType();

  /**
   * The call is mapped to its AssociationType first, then checked against the factory's singular
   * set; for example, BELONGS_TO is in AssociationsCallTypes.SINGULAR_ASSOCIATIONS.
   */
  public boolean isSingular() {
    return getFactory().getSingularCallTypes().contains(getType());
  }

  public String getClassName() {
    return getItem().getRClass().getName();
  }

  public AssociationType getType() {
    // Call types are compared by identity against the provider constants, and any call type not
    // listed maps to UNDEFINED.
    RubyCallType callType = getRCall().getCallType();
    if (callType == RailsCallTypeProvider.HAS_ONE_CALL) {
      return AssociationType.HAS_ONE;
    } else if (callType == RailsCallTypeProvider.BELONGS_TO_CALL) {
      return AssociationType.BELONGS_TO;
    } else if (callType == RailsCallTypeProvider.HAS_AND_BELONGS_TO_MANY_CALL) {
      return AssociationType.HAS_AND_BELONGS_TO_MANY;
    } else if (callType == RailsCallTypeProvider.HAS_MANY_CALL) {
      return AssociationType.HAS_MANY;
    } else if (callType == MongoidCallTypeProvider.EMBEDS_MANY) {
      return AssociationType.EMBEDS_MANY;
    } else if (callType == MongoidCallTypeProvider.EMBEDS_ONE) {
      return AssociationType.EMBEDS_ONE;
    } else if (callType == MongoidCallTypeProvider.EMBEDDED_IN) {
      return AssociationType.EMBEDDED_IN;
    }
    return AssociationType.UNDEFINED;
  }

  @Nullable
  protected AssociatedItem findModelWithAsDeclaration(final String expectedForeignKey) {
    final RailsApp railsApp = RailsApp.fromModule(getModule());
    if (railsApp == null) return null;
    final VirtualFile modelsRoot = railsApp.getModelsRoot();
    if (modelsRoot == null) return null;

    for (VirtualFile vFile : modelsRoot.getChildren()) {
      if (RubyVirtualFileScanner.isRubyFile(vFile)) {
        final RFile rFile = (RFile) PsiManager.getInstance(getModule().getProject()).findFile(vFile);
        assert rFile != null;
        // A Ref lets the anonymous callback report a match back to this loop, because a captured
        // local variable cannot be reassigned.
        final Ref<Boolean> wasFound = new Ref<Boolean>(false);
        PsiCallable callable = new PsiCallable() {
          @Override
          public void processCall(RCallArguments callArguments) {
            String command = callArguments.getCommand();
            if (Association.this.getAsCommands().contains(command)) {
              String as = callArguments.getOptionValue("as");
              if (as != null && as.equals(expectedForeignKey)) {
                wasFound.set(true);
              }
            }
          }
        };
        for (RClass topLevelClass : RContainerUtil.getTopLevelClasses(rFile)) {
          new RubyPsiInterpreter().interpret(topLevelClass, callable);
          // The flag is checked after each class is interpreted, so the first matching class in
          // iteration order wins and the method returns at once.
          if (wasFound.get()) {
            return getFactory().createAssociatedItem(topLevelClass);
          }
        }
      }
    }
    return null;
  }

  @Nullable
  protected AssociatedItem resolveThrough(Association association, String through, String className, String source) {
    // findThroughModel first resolves the intermediate model named by the through option.
    // findThroughItem then searches that model's associations for one matching the source and
    // resolves it to the final model. Here source is passed in the className slot and className in
    // the source slot.
    AssociatedItem throughItem = findThroughItem(association, source, className, findThroughModel(association, through, source));
    return throughItem;
  }

  @Nullable
  protected AssociatedItem findThroughModel(Association association, String className, String source) {
    // The through name is first classified by the inflector and looked up as a model. If that
    // fails, it is treated as one of this item's own associations and resolved through that.
    RClass model = findModel(classify(getModule(), className), getModule());
    if (model != null) {
      return getFactory().createAssociatedItem(model);
    }
    return findThroughItem(association, className, source, getItem());
  }

  @Nullable
  private AssociatedItem findThroughItem(Association association, String className, String source, AssociatedItem item) {
    // Resolves the first of the item's associations that matches. The item may be null when the
    // factory rejected the class, and then the result is null.
    if (item != null) {
      for (Association throughAssociation : item.getAssociations()) {
        if (throughAssociation != null &&
            matchesAssociation(association.getRCall(), source, className, throughAssociation.getRCall())) {
          return resolveModelImpl(throughAssociation);
        }
      }
    }
    return null;
  }

  private boolean matchesAssociation(RCall sourceCall, String source, String className, RCall throughCall) {
    RubyCallType sourceCallType = sourceCall.getCallType();
    RubyCallType throughCallType = throughCall.getCallType();

    // Only a through association with the same call type as the source, or a belongs-to call, can
    // match at all.
    if (throughCallType == sourceCallType ||
        throughCallType == RailsCallTypeProvider.BELONGS_TO_CALL) {
      // The non-short-circuit | evaluates all three tests. The first is that the through
      // association's name equals className. The second, for a has-many source only, is that it
      // equals the singular of className. The third is that source equals the classified through
      // name. For example, a has-many with className "tags" matches a through association named
      // "tag" if singularize returns "tag".
      return Comparing.strEqual(className, getAssociationName(throughCall)) |
          (sourceCallType == RailsCallTypeProvider.HAS_MANY_CALL &&
              Comparing.strEqual(AssociationsUtil.singularize(getModule(), className),
                  getAssociationName(throughCall))) |
          Comparing.strEqual(source, classify(getModule(), getAssociationName(throughCall)));
    }
    return false;
  }
  @Nullable
  protected AssociatedItem resolveModelImpl(final Association association) {
    // findThroughItem calls back into resolveModelImpl, so an association reached a second time on
    // this instance resolves to null instead of looping. The set is never cleared, so repeating
    // the same call on one instance also returns null.
    if (getVisited().contains(association)) {
      return null;
    }
    addVisited(association);

    String through = null;
    String className = null;
    String source = null;
    String polymorphic = null;
    RCall associationCall = association.getRCall();
    // Each option keeps the first value found; getValue returns null for positional arguments and
    // for hash pairs with another key, so those do not overwrite anything.
    for (RPsiElement psiElement : associationCall.getCallArguments().getElements()) {
        through = through == null ? getValue("through", psiElement) : through;
        source = source == null ? getValue("source", psiElement) : source;
        className = className == null ? getValue("class_name", psiElement) : className;
        polymorphic = polymorphic == null ? getValue("polymorphic", psiElement) : polymorphic;
    }
    Module module = ModuleUtilCore.findModuleForPsiElement(associationCall);
    String name = getAssociationName(associationCall);

    // A through option is honoured only when the association type allows it, and the source
    // defaults to the association name.
    if (through != null && association.getType().allowsThrough()) {
      return resolveThrough(association, through, className, source != null ? source : name);
    }
    // findModel returns null for a null className, so the name-based derivation below runs only
    // when no class_name, through or found model exists.
    RClass model = findModel(className, module);

    if (model == null && through == null && className == null) {
      // Singular associations camel-case the name. Plural ones go through the inflector, which
      // gives null when unavailable, and findModel then returns null.
      String modelName = association.isSingular() ? NamingConventions.toCamelCase(name) : classify(module, name);
      model = findModel(modelName, module);
      // The polymorphic fallback applies only when this association's type equals
      // getPolymorphicCallType and the polymorphic option's text is exactly "true"; the
      // association name then serves as the expected as value.
      if (model == null && getPolymorphicCallType() == association.getType() && Comparing.strEqual("true", polymorphic)) {
        return findModelWithAsDeclaration(name);
      }
    }
    // createAssociatedItem returns null for a null model, so an unresolved association yields
    // null.
    return getFactory().createAssociatedItem(model);
  }

  @Nullable
  protected static RClass findModel(@Nullable String className, @Nullable Module module) {
    // Returns null when the name or module is missing, the module is not a Rails app, or it has no
    // models root.
    if (className == null || module == null) return null;
    RailsApp application = RailsApp.fromModule(module);
    VirtualFile modelsRoot = application != null ? application.getModelsRoot() : null;
    if (modelsRoot == null) return null;

    boolean isFullQualifiedName = className.contains(SymbolUtil.SYMBOL_DELIMITER);
    // For a qualified name, the index is searched by the last segment. lastIndexOf plus 2 skips a
    // two-character delimiter, so with "Admin" and "User" joined by it, the search is for "User".
    String symbolName = isFullQualifiedName ? className.substring(className.lastIndexOf(SymbolUtil.SYMBOL_DELIMITER) + 2) : className;

    final Project project = module.getProject();
    Iterator iterator = RubyClassModuleNameIndex.find(project, symbolName, GlobalSearchScope.allScope(project)).iterator();
    while (iterator.hasNext()) {
      RContainer container = (RContainer)iterator.next();
      VirtualFile classFile = container.getContainingFile().getVirtualFile();
      // Only classes, not modules, whose file lies inside the models root at any depth are
      // accepted, and the first accepted candidate is returned.
      if (container instanceof RClass && classFile != null && VfsUtilCore.isAncestor(modelsRoot, classFile, true)) {
        final RClass resultRClass = (RClass)container;
        if (isFullQualifiedName) {
          Symbol classSymbol = SymbolUtil.getSymbolByContainer(resultRClass);
          // A qualified name must also equal the symbol's full name, after stripping a leading
          // delimiter with substring(2) so that an anchored name compares equal. An unqualified
          // name accepts the first candidate in any namespace.
          if (classSymbol == null ||
              !Comparing.strEqual(SymbolUtil.getSymbolFullQualifiedName(classSymbol),
                                  className.startsWith(SymbolUtil.SYMBOL_DELIMITER) ? className.substring(2) : className)) {
            continue;
          }
        }
        return resultRClass;
      }
    }
    return null;
  }

  @Nullable
  protected static RPsiElement getAssociationNameElement(RCall rCall) {
    List<RPsiElement> elements = rCall.getCallArguments().getElements();
    return elements.size() > 0 ? elements.get(0) : null;
  }

  @Nullable
  protected static String classify(Module module, String associationName) {
    InflectorService inflectorService = InflectorService.getInstance(module);
    // Null when the module's inflector is unavailable, which makes later findModel lookups return
    // null.
    return inflectorService.isInflectorAvailable() ? inflectorService.classify(associationName) : null;
  }

  @Nullable
  protected static String getValue(@NonNls String conditionName, RPsiElement argumentElement) {
    // Only hash-pair arguments carry options. The key text must equal conditionName exactly, and
    // the value comes back as its element text.
    if (argumentElement instanceof RAssoc) {
      RAssoc assoc = (RAssoc)argumentElement;
      RPsiElement key = assoc.getKey();
      RPsiElement value = assoc.getValue();
      if (key != null && value != null) {
        return Comparing.strEqual(conditionName, RubyPsiUtil.getElementText(key)) ? RubyPsiUtil.getElementText(value) : null;
      }
    }
    return null;
  }

  @Nullable
  protected static String getAssociationName(RCall associationCall) {
    RPsiElement nameElement = getAssociationNameElement(associationCall);
    String name = nameElement != null ? RubyPsiUtil.getElementText(nameElement) : null;
    return name;
  }

  /**
   * Cycle guard for resolveModelImpl on this object; resolving another association through this
   * instance adds that association here too.
   */
  private Set<Association> visited = new HashSet<Association>();
  public void addVisited(Association association) {
    visited.add(association);
  }

  public Set<Association> getVisited() {
    return visited;
  }

}
