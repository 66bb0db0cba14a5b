/*
 * Finds association calls among a Ruby class's structure elements, reads their names and hash
 * options, and resolves each to the model class it targets. Resolution enters at resolveToModel,
 * which needs a module with a working inflector. It then recurses through resolveAssociationModel,
 * where a :through option leads into the associations of the intermediate model. One set of
 * visited calls is shared by the whole recursion so that cycles stop. Every name-to-class lookup
 * goes through findModel, which accepts only classes under the Rails models root. The same data
 * also builds the inferred type of an association accessor and generates association call text
 * from a property map.
 */
package org.jetbrains.plugins.ruby.rails.associations;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.associations.AssociationsCallTypes;
import org.jetbrains.plugins.ruby.mongoid.MongoidCallTypeProvider;
import org.jetbrains.plugins.ruby.rails.InflectorService;
import org.jetbrains.plugins.ruby.rails.codeInsight.ActiveRecordType;
import org.jetbrains.plugins.ruby.rails.codeInsight.RailsCallTypeProvider;
import org.jetbrains.plugins.ruby.rails.model.ActiveRecordModel;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.collections.RAbstractCollectionType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.RSymbolTypeImpl;
import org.jetbrains.plugins.ruby.ruby.interpret.PsiCallable;
import org.jetbrains.plugins.ruby.ruby.interpret.RubyPsiInterpreter;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyClassModuleNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;
import org.jetbrains.plugins.ruby.utils.NamingConventions;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public class AssociationsUtil {
  /**
   * Keys of the property map read by createAssociationText; the value under ASSOCIATION_TYPE is
   * parsed with AssociationType.get.
   */
  @NonNls public static final String ASSOCIATION_NAME = "association.name";
  @NonNls public static final String ASSOCIATION_TYPE = "association.type";
  @NonNls public static final String ASSOCIATION_CLASS_NAME = "association.class.name";
  @NonNls public static final String ASSOCIATION_THROUGH = "association.through";
  @NonNls public static final String ASSOCIATION_SOURCE = "association.through.source";

  private AssociationsUtil() {
  }

  /**
   * Keeps, in declaration order, the direct structure elements of an RClass that are association
   * calls and whose association name is not null. Null or any non-class element gives an immutable
   * empty list.
   */
  @NotNull
  public static List<RCall> getAssociations(@Nullable PsiElement elem) {
    final List<RCall> list;
    if (elem != null && elem instanceof RClass) {
      RClass klass = (RClass)elem;
      list = new ArrayList<RCall>();
      for (RPsiStructureElement ref : klass.getStructureElements()) {
        if (isAssociationCall(ref) && getAssociationName((RCall)ref) != null) {
          list.add((RCall)ref);
        }
      }
      return list;
    }
    list = Collections.emptyList();
    return list;
  }

  /**
   * Returns the first-argument element of the first association whose name equals name exactly, or
   * null when none matches.
   */
  @Nullable
  public static PsiElement resolveToAssociationName(@NotNull RClass rubyClass, @NotNull String name) {
    for (RCall association : AssociationsUtil.getAssociations(rubyClass)) {
      final String associationName = AssociationsUtil.getAssociationName(association);
      if (name.equals(associationName)) return AssociationsUtil.getAssociationNameElement(association);
    }
    return null;
  }

  /**
   * Skips null or empty names; when nothing remains it returns the shared immutable empty list, so
   * callers must not add to the result.
   */
  @Nullable
  public static List<String> getAssociationsNames(@NotNull RClass rubyClass) {
    List<String> result = new ArrayList<String>(2);
    for (RCall association : AssociationsUtil.getAssociations(rubyClass)) {
      String assocName = AssociationsUtil.getAssociationName(association);
      if (!StringUtil.isEmpty(assocName)) result.add(assocName);
    }
    return result.isEmpty() ? Collections.<String>emptyList() : result;
  }

  /**
   * The assertion is skipped in unit-test mode. Returns null when there is no module or no
   * inflector, since classify and singularize would yield null anyway; otherwise it starts the
   * recursion with a fresh visited set.
   */
  @Nullable
  public static RClass resolveToModel(@NotNull RCall associationCall) {
    assert ApplicationManager.getApplication().isUnitTestMode() ||
           isAssociationCall(associationCall) : associationCall.getName()
      + " isn't association call, "
      + associationCall.getContainingFile().getName();

    Module module = ModuleUtilCore.findModuleForPsiElement(associationCall);
    if (module == null || !InflectorService.getInstance(module).isInflectorAvailable()) {
      return null;
    }
    return resolveAssociationModel(associationCall, new HashSet<RCall>());
  }

  /**
   * The visited set is shared across the whole resolution: a call reached a second time gives
   * null, so a :through chain that loops back to an earlier call ends instead of recursing
   * forever.
   */
  @Nullable
  private static RClass resolveAssociationModel(RCall associationCall, HashSet<RCall> infinitiySafeSet) {
    if (infinitiySafeSet.contains(associationCall)) return null;
    infinitiySafeSet.add(associationCall);
    String className = null;
    String throughAssociationName = null;
    String sourceAssociationName = null;
    String polymorphicAssociationName = null;

    // Scans every argument, and the first value found for each option wins. Values are the raw
    // text of the hash value elements.
    for (RPsiElement arg : associationCall.getCallArguments().getElements()) {
      throughAssociationName = throughAssociationName == null ? getOptionValue("through", arg) : throughAssociationName;
      sourceAssociationName = sourceAssociationName == null ? getOptionValue("source", arg) : sourceAssociationName;
      className = className == null ? getOptionValue("class_name", arg) : className;
      polymorphicAssociationName = polymorphicAssociationName == null ? getOptionValue("polymorphic", arg) : polymorphicAssociationName;
    }

    Module module = ModuleUtilCore.findModuleForPsiElement(associationCall);
    final String associationName = getAssociationName(associationCall);

    // The through branch is taken only when the association type allows :through. A :through
    // option on any other type still blocks the name-based fallback below, because
    // throughAssociationName stays non-null.
    if (throughAssociationName != null && getAssociationType(associationCall).allowsThrough()) {
      // :source defaults to the association's own name; for has_many :tags with :through =>
      // :taggings, the taggings model is searched for an association matching tags.
      return resolveThroughModel(
        module, associationCall, throughAssociationName, className, sourceAssociationName != null ? sourceAssociationName : associationName,
        infinitiySafeSet);
    }
    else {
      // An explicit :class_name is tried first; findModel returns null when no class_name was
      // given.
      RClass result = findModel(className, module);
      // The name-based fallback runs only when neither :through nor :class_name is present.
      // Singular associations camel-case the name directly, for example author becomes Author.
      // Plural ones go through the inflector's classify, for example comments becomes Comment.
      if (result == null && throughAssociationName == null && className == null) {
        if (isSingularAssociation(associationCall)) {
          result = findModel(NamingConventions.toCamelCase(associationName), module);
        }
        else {
          result = findModel(classifyName(module, associationName), module);
        }
        // A polymorphic belongs_to (e.g. :imageable) has no model of its own name,
        // so look for a model declaring has_many/has_one with :as => that name.
        //noinspection ConstantConditions
        if (result == null
            && AssociationType.BELONGS_TO == getAssociationType(associationCall)
            && Comparing.strEqual("true", polymorphicAssociationName)) {
          result = findPolymorphicOwner(module, associationName);
        }
      }
      return result;
    }
  }

  /**
   * Looks only at the direct children of the models root, not at subdirectories. Each top-level
   * class of each Ruby file is interpreted with ForeignKeyCallProcessor, and the first class that
   * sets the flag is returned.
   */
  @Nullable
  private static RClass findPolymorphicOwner(Module module, String foreignKey) {
    RailsApp railsApp = RailsApp.fromModule(module);
    if (railsApp == null) return null;
    VirtualFile modelsDirectory = railsApp.getModelsRoot();
    if (modelsDirectory == null) return null;
    for (VirtualFile file : modelsDirectory.getChildren()) {
      if (!RubyVirtualFileScanner.isRubyFile(file)) continue;
      // findFile can return null for a Ruby file only if PSI is unavailable; the assertion
      // documents that this is not expected here.
      RFile modelFile = (RFile)PsiManager.getInstance(module.getProject()).findFile(file);
      assert modelFile != null;
      // A fresh flag per file. The processor only ever sets it to true, so it is checked right
      // after each class to tie a match to that class.
      Ref<Boolean> haveRef = new Ref<Boolean>(false);
      PsiCallable processor = new ForeignKeyCallProcessor(foreignKey, haveRef);
      for (RClass topLevelClass : RContainerUtil.getTopLevelClasses(modelFile)) {
        new RubyPsiInterpreter().interpret(topLevelClass, processor);
        if (haveRef.get()) return topLevelClass;
      }
    }
    return null;
  }

  /**
   * Returns null rather than a guess when the module has no inflector.
   */
  @Nullable
  public static String singularize(Module module, String name) {
    InflectorService inflector = InflectorService.getInstance(module);
    return inflector.isInflectorAvailable() ? inflector.singularize(name) : null;
  }

  @Nullable
  private static String classifyName(Module module, String name) {
    InflectorService inflector = InflectorService.getInstance(module);
    return inflector.isInflectorAvailable() ? inflector.classify(name) : null;
  }

  /**
   * Works in two steps. First it finds the model named by :through. Then, among that model's
   * associations, it finds the one matching the source name (or class_name) and resolves that
   * association recursively with the same visited set.
   */
  @Nullable
  private static RClass resolveThroughModel(Module module,
                                            RCall associationCall,
                                            String throughAssociationName,
                                            String className,
                                            String sourceAssociationName,
                                            HashSet<RCall> infinitiySafeSet) {
    final RClass throughAssociationModel = resolveModelByName(module, associationCall, throughAssociationName, sourceAssociationName, infinitiySafeSet);
    return findMatchingAssociation(module, associationCall, sourceAssociationName, className, infinitiySafeSet, throughAssociationModel);
  }

  /**
   * First treats the :through name as a model name, for example taggings classified to Tagging. If
   * no such model exists, it finds the association of that name in the class that contains the
   * call and resolves its target. The fourth argument is passed on in findMatchingAssociation's
   * class-name slot.
   */
  @Nullable
  private static RClass resolveModelByName(Module module,
                                           RCall associationCall,
                                           String associationName,
                                           String throughAssociationName,
                                           HashSet<RCall> infinitiySafeSet) {
    final RClass throughAssociationModel = findModel(classifyName(module, associationName), module);
    if (throughAssociationModel != null) return throughAssociationModel;

    final RClass rubyClass = RubyPsiUtil.getContainingRClass(associationCall);
    return findMatchingAssociation(module, associationCall, associationName, throughAssociationName, infinitiySafeSet, rubyClass);
  }

  /**
   * Returns the first indexed RClass with the given name whose file lies strictly inside the
   * models root. It returns null for a null name, a null module, or a module that is not a Rails
   * app with a models root.
   */
  @Nullable
  public static RClass findModel(@Nullable String name, @Nullable Module module) {
    if (name == null || module == null) return null;

    final RailsApp railsApp = RailsApp.fromModule(module);
    VirtualFile modelsRoot = railsApp != null ? railsApp.getModelsRoot() : null;
    if (modelsRoot == null) return null;

    // For a qualified name, the index is queried by the last segment only, and the full qualified
    // symbol name is compared afterwards. The +2 offsets skip a two-character delimiter.
    final boolean fullQualifiedName = name.contains(SymbolUtil.SYMBOL_DELIMITER);
    final String searchableName = fullQualifiedName ?
                                  name.substring(name.lastIndexOf(SymbolUtil.SYMBOL_DELIMITER) + 2) : name;
    final Project project = module.getProject();
    for (RContainer container : RubyClassModuleNameIndex.find(project, searchableName, GlobalSearchScope.allScope(project))) {
      final VirtualFile virtualFile = container.getContainingFile().getVirtualFile();
      if (container instanceof RClass &&
          virtualFile != null &&
          VfsUtilCore.isAncestor(modelsRoot, virtualFile, true)) {
        final RClass rClass = (RClass)container;
        if (fullQualifiedName) {
          final Symbol symbol = SymbolUtil.getSymbolByContainer(rClass);
          if (symbol == null) continue;
          final String sName = SymbolUtil.getSymbolFullQualifiedName(symbol);
          // A leading delimiter is dropped, so absolute and relative spellings of the same name
          // compare the same way. Index hits with no symbol, or with a different qualified name,
          // are skipped.
          final String modelName = name.startsWith(SymbolUtil.SYMBOL_DELIMITER) ? name.substring(2) : name;
          if (!Comparing.strEqual(sName, modelName)) continue;
        }
        return rClass;
      }
    }
    return null;
  }

  /**
   * A null found gives no associations and so null. Otherwise the first association that matches
   * is resolved recursively with the shared visited set, and later matches are ignored.
   */
  @Nullable
  private static RClass findMatchingAssociation(Module module,
                                                RCall associationCall,
                                                String associationName,
                                                String className, HashSet<RCall> infinitySaveSet, RClass found) {
    for (RCall association : getAssociations(found)) {
      if (matchesAssociation(module, associationCall, className, associationName, association)) {
        return resolveAssociationModel(association, infinitySaveSet);
      }
    }
    return null;
  }

  /**
   * A candidate must have the same call type as associationCall, or be a belongs_to. It then
   * matches on any of three conditions: its name equals associationName; for has_many, it equals
   * the singular of associationName (so a source of tags matches belongs_to :tag); or className
   * equals the classified candidate name.
   */
  private static boolean matchesAssociation(Module module,
                                            RCall associationCall,
                                            String className,
                                            String associationName,
                                            RCall association) {
    final RubyCallType associationCallType = associationCall.getCallType();
    final RubyCallType foundAssociationType = association.getCallType();

    if (foundAssociationType != associationCallType &&
        foundAssociationType != RailsCallTypeProvider.BELONGS_TO_CALL) return false;

    return Comparing.strEqual(associationName, getAssociationName(association))
           | (associationCallType == RailsCallTypeProvider.HAS_MANY_CALL && Comparing.strEqual(singularize(module, associationName), getAssociationName(association)))
           | Comparing.strEqual(className, classifyName(module, getAssociationName(association)));
  }

  /**
   * Only a hash pair whose key and value are both present can match. The key's element text is
   * compared with optionName, and the value's element text is returned.
   */
  @Nullable
  private static String getOptionValue(@NonNls String optionName, RPsiElement element) {
    if (element instanceof RAssoc) {
      final RPsiElement key = ((RAssoc)element).getKey();
      final RPsiElement value = ((RAssoc)element).getValue();
      if (key == null || value == null) return null;
      if (Comparing.strEqual(optionName, RubyPsiUtil.getElementText(key))) return RubyPsiUtil.getElementText(value);
    }
    return null;
  }

  /**
   * Given an identifier naming an association of an ActiveRecord class symbol, it builds the
   * accessor's type. It first picks the ActiveRecord::Associations proxy class that fits the call
   * type. A singular association gives model ∪ proxy, and a plural one gives model ∪ a collection
   * of the model presented under the proxy's name. It returns null when the identifier names no
   * association.
   */
  @Nullable
  public static RType createAssociationTypeFromIdentifier(@NotNull final RIdentifier element, Symbol symbol) {
    final String name = element.getName();
    if (name == null || symbol == null || !ActiveRecordModel.isActiveRecordClass(symbol)) return null;

    RCall associationCall = null;
    for (RCall association : getAssociations(symbol.getPsiElement())) {
      // The assignment resets associationCall on every pass, and the break keeps only the first
      // association whose first argument has the identifier's text.
      associationCall = isAssociationNamed(name, association) ? association : null;
      if (associationCall != null) {
        break;
      }
    }

    if (associationCall == null) return null;
    RClass associationClass = resolveToModel(associationCall);

    ArrayList<String> path = null;
    if (associationCall.getCallType() == RailsCallTypeProvider.HAS_MANY_CALL) {
      path = new ArrayList<String>(Arrays.asList("ActiveRecord", "Associations", "HasManyAssociation"));
    }
    else if (associationCall.getCallType() == RailsCallTypeProvider.HAS_AND_BELONGS_TO_MANY_CALL) {
      path = new ArrayList<String>(Arrays.asList("ActiveRecord", "Associations", "HasAndBelongsToManyAssociation"));
    }
    else if (associationCall.getCallType() == RailsCallTypeProvider.HAS_ONE_CALL) {
      path = new ArrayList<String>(Arrays.asList("ActiveRecord", "Associations", "HasOneAssociation"));
    }
    else if (associationCall.getCallType() == RailsCallTypeProvider.BELONGS_TO_CALL) {
      path = new ArrayList<String>(Arrays.asList("ActiveRecord", "Associations", "BelongsToAssociation"));
    }

    // Call types other than these four, or a proxy class not found in the project's symbols, give
    // REmptyType instead of null.
    if (path != null) {
      final Symbol associationTypeSymbol = SymbolUtil.findSymbol(symbol.getProject(), Type.CLASS.asSet(), path, null);
      if (associationTypeSymbol != null) {
        final RType associationType = new RSymbolTypeImpl(associationTypeSymbol, Context.INSTANCE);
        final ActiveRecordType foundModelType =
          ActiveRecordType.createActiveRecordType(SymbolUtil.getSymbolByContainer(associationClass), Context.MIXED);
        if (foundModelType != null) {
          if (isSingularAssociation(associationCall)) {
            return RTypeUtil.union(foundModelType, associationType);
          }
          // The anonymous collection reports the proxy class's name, for example
          // HasManyAssociation, as its presentable name.
          return RTypeUtil.union(foundModelType, new RAbstractCollectionType(associationType, foundModelType) {
            @Override
            public String getPresentableName() {
              return associationTypeSymbol.getName();
            }
          });
        }
        // Reached when no model type was produced; the proxy type alone is returned.
        return associationType;
      }
    }
    return REmptyType.INSTANCE;
  }

  public static boolean isSingularAssociation(RCall associationCall) {
    return AssociationsCallTypes.SINGULAR_ASSOCIATIONS.contains(getAssociationType(associationCall));
  }

  /**
   * Maps both the Rails and the Mongoid association call types; any other call type gives
   * UNDEFINED.
   */
  public static AssociationType getAssociationType(RCall associationCall) {
    final RubyCallType callType = associationCall.getCallType();
    if (callType == RailsCallTypeProvider.HAS_ONE_CALL) {
      return AssociationType.HAS_ONE;
    }
    else if (callType == RailsCallTypeProvider.BELONGS_TO_CALL) {
      return AssociationType.BELONGS_TO;
    }
    else if (callType == RailsCallTypeProvider.HAS_AND_BELONGS_TO_MANY_CALL) {
      return AssociationType.HAS_AND_BELONGS_TO_MANY;
    }
    else if (callType == RailsCallTypeProvider.HAS_MANY_CALL) {
      return AssociationType.HAS_MANY;
    }
    else if (callType == MongoidCallTypeProvider.EMBEDS_MANY) {
      return AssociationType.EMBEDS_MANY;
    }
    else if (callType == MongoidCallTypeProvider.EMBEDS_ONE) {
      return AssociationType.EMBEDS_ONE;
    }
    else if (callType == MongoidCallTypeProvider.EMBEDDED_IN) {
      return AssociationType.EMBEDDED_IN;
    }

    return AssociationType.UNDEFINED;
  }

  @Nullable
  public static String getAssociationName(RCall associationCall) {
    final RPsiElement element = getAssociationNameElement(associationCall);
    if (element != null) {
      return RubyPsiUtil.getElementText(element);
    }
    return null;
  }

  /**
   * The name element is the first call argument; it is null for a non-association call or a call
   * with no arguments.
   */
  @Nullable
  public static RPsiElement getAssociationNameElement(RCall associationCall) {
    if (!isAssociationCall(associationCall)) {
      return null;
    }

    List<? extends RPsiElement> listOfArgs = associationCall.getCallArguments().getElements();
    return listOfArgs.size() > 0 ? listOfArgs.get(0) : null;
  }

  /**
   * Unlike getAssociationNameElement, this does not check the call type; callers pass only calls
   * already filtered by getAssociations.
   */
  private static boolean isAssociationNamed(String name, RCall element) {
    List<? extends RPsiElement> arguments = (element).getCallArguments().getElements();
    return ((arguments.size() > 0) && Comparing.strEqual(name, RubyPsiUtil.getElementText((arguments.get(0)))));
  }

  public static final Set<RubyCallType> TYPES = AssociationsCallTypes.TYPES;

  /**
   * True only for an RCall whose call type is in TYPES.
   */
  public static boolean isAssociationCall(PsiElement element) {
    return element instanceof RCall && TYPES.contains(((RCall)element).getCallType());
  }

  /**
   * Parses the generated text as top-level Ruby; the assertion expects exactly one element, and
   * that it is a call. The call is marked as generated before it is returned.
   */
  public static RCall createAssociation(@NotNull Project project, @NotNull Map<String,String> properties) {
    String text = createAssociationText(properties);

    List<RPsiElement> elements = RubyElementFactory.getTopLevelElements(project, text, LanguageLevel.DEFAULT);
    assert elements.size() == 1 && elements.get(0) instanceof RCall;

    RCall method = (RCall)elements.get(0);
    RubyPsiUtil.markGenerated(method);

    return method;
  }

  /**
   * Builds text such as "<type> :posts, :through => :memberships, :source => :articles". When a
   * class_name is given, it is written and :through and :source are left out.
   */
  static String createAssociationText(Map<String, String> properties) {
    String name = properties.get(ASSOCIATION_NAME);
    String className = properties.get(ASSOCIATION_CLASS_NAME);
    String through = properties.get(ASSOCIATION_THROUGH);
    String source = properties.get(ASSOCIATION_SOURCE);
    AssociationType type = AssociationType.get(properties.get(ASSOCIATION_TYPE));

    // These preconditions are checked only when assertions are enabled. They require a name and a
    // known type, allow :through only with a type that permits it, never combine class_name with
    // :through, and accept :source only together with :through.
    assert name != null && type != AssociationType.UNDEFINED;
    assert className != null && through == null || className == null;
    assert type.allowsThrough() || !type.allowsThrough() && through == null;
    assert through != null || source == null;

    StringBuilder sb = new StringBuilder()
      .append(type)
      .append(" :").append(name);
    if (className != null) {
      sb.append(", :class_name => '").append(className).append("'");
    }
    else if (through != null) {
      sb.append(", :through => :").append(through);
      if (source != null) {
        sb.append(", :source => :").append(source);
      }
    }

    return sb.toString();
  }

}
