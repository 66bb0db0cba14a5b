/*
 * Builds an in-memory graph of the model classes found under the Rails app's models root, with
 * association and inheritance edges between them, and answers queries about those classes, their
 * properties and their relationships. The constructor calls initializeMaps. It first walks the
 * model files to fill the name map and class list. Then addAllEdges pairs each has_* association
 * with a reverse association found on the target side. It also adds Mongo embedded_in edges and
 * edges for leftover belongs_to, and ends with inheritance edges. Every edge passes through
 * registerEdge, and refresh clears all state before rebuilding.
 */
package com.intellij.diagram.rails.associations;

import com.intellij.openapi.application.ex.ApplicationManagerEx;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.roots.ModuleFileIndex;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.util.PairConsumer;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.hash.HashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.associations.AssociatedItem;
import org.jetbrains.plugins.ruby.associations.Association;
import org.jetbrains.plugins.ruby.mongoid.MongoField;
import org.jetbrains.plugins.ruby.mongoid.MongoModel;
import org.jetbrains.plugins.ruby.mongoid.associations.MongoAssociation;
import org.jetbrains.plugins.ruby.mongoid.associations.MongoAssociationFactory;
import org.jetbrains.plugins.ruby.rails.associations.AssociationType;
import org.jetbrains.plugins.ruby.rails.associations.AssociationsParser;
import org.jetbrains.plugins.ruby.rails.associations.RailsAssociationFactory;
import org.jetbrains.plugins.ruby.rails.migrations.MigrationField;
import org.jetbrains.plugins.ruby.rails.model.ActiveRecordModel;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.codeInsight.RubyFQNUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;

public class AssociationManagerImpl extends AssociationManager {
  /**
   * Used to assert that the Rails app exists and, in internal mode only, to log how long the build
   * took.
   */
  private static final Logger LOG = Logger.getInstance("#org.jetbrains.plugins.ruby.rails.db.associationsEditor.model.AssociationDataModel");
  private final Module myModule;
  /**
   * Keyed by fully qualified name and holding only the first declaration seen for that name, so
   * edge targets and superclass lookups all resolve to that one RClass even when a class is
   * reopened in several files.
   */
  private Map<String, RClass> myFirstClassMap = new HashMap<String, RClass>();
  /**
   * After a build this holds every top-level class found, including repeated partial declarations
   * of one name; getModelClasses replaces it with one entry per name, and getProperties and
   * addAllEdges iterate whichever list is current.
   */
  private List<RClass> myClasses = new ArrayList<RClass>();
  /**
   * Guards initializeMaps against running twice; refresh resets it before rebuilding.
   */
  private volatile boolean myInitialized = false;
  /**
   * All registered edges; getRelationships scans this whole set on each query.
   */
  private Set<AssociationRelationship> myRelationships = new HashSet<AssociationRelationship>();
  /**
   * Index from a class to the edges where it is source or target, filled only by registerEdge.
   */
  private Map<RClass, List<AssociationRelationship>> myClass2Relationships;
  private final RailsApp myApp;
  private final AssociationsParser myAssociationsParser;

  /**
   * The whole graph is built eagerly here, so construction scans every model file;
   * RailsApp.fromModule must return non-null or the assertion in initializeMaps fails.
   */
  public AssociationManagerImpl(Module module) {
    myModule = module;
    myApp = RailsApp.fromModule(myModule);
    myAssociationsParser = AssociationsParser.getInstance(myModule);
    initializeMaps();
  }

  /**
   * Rebuilds the list from the first-declaration map, so afterwards it holds exactly one class per
   * name in HashMap order, with no guaranteed sequence.
   */
  public List<RClass> getModelClasses() {
    myClasses = new ArrayList<RClass>();
    for (String fqn : myFirstClassMap.keySet()) {
      myClasses.add(myFirstClassMap.get(fqn));
    }
    return myClasses;
  }

  /**
   * Merges three sources into a HashSet: migration columns that have a data type, Mongo fields,
   * and association names taken from edges between rClass and each class in myClasses.
   * Deduplication follows AssociationProperty.equals, which compares name and association flag
   * only, so a column and an association with the same name both survive. The result is sorted by
   * name.
   */
  public List<AssociationProperty> getProperties(RClass rClass) {
    final HashSet<AssociationProperty> properties = new HashSet<AssociationProperty>();
    ActiveRecordModel model = ActiveRecordModel.fromClass(rClass);
    if (model != null) {
      Collection<MigrationField> dbFields = model.getDBFields();
      if (dbFields != null) {
        for (MigrationField migrationField : dbFields) {
          AssociationProperty property = new AssociationProperty(myModule, migrationField);
          String dataType = migrationField.getDataType();
          // Columns whose data type is null are dropped entirely.
          if (dataType != null) {
            property.setDataType(dataType);
            properties.add(property);
          }
        }
      }
    }

    MongoModel mongoModel = MongoModel.fromClass(rClass);
    if (mongoModel != null) {
      List<MongoField> fields = mongoModel.getFields();
      for (MongoField field : fields) {
        AssociationProperty property = new AssociationProperty(myModule, field);
        properties.add(property);
      }
    }

    // For edges leaving rClass the forward association names the property. For edges arriving at
    // rClass the reverse association is used, because addAllEdges looks that one up among the
    // target's declarations. Inheritance edges carry no association and fall out at the null
    // checks.
    for (RClass aClass : myClasses) {
      List<AssociationRelationship> to = getRelationships(rClass, aClass);
      List<AssociationRelationship> from = getRelationships(aClass, rClass);
      if (to.isEmpty() && from.isEmpty()) {
        continue;
      }
      for (AssociationRelationship relationship : to) {
        Association association = relationship.getAssociation();
        if (association != null) {
          AssociationProperty property = new AssociationProperty(myModule, association.getName());
          AssociatedItem resolvedItem = association.getResolvedItem();
          if (resolvedItem != null) {
            RClass resolvedModel = resolvedItem.getRClass();
            if (resolvedModel != null) {
              // The data type shown is the short class name of the resolved target; associations
              // whose target does not resolve to a class are omitted.
              property.setDataType(resolvedModel.getName());
              properties.add(property);
            }
          }
        }
      }

      for (AssociationRelationship relationship : from) {
        Association association = relationship.getReverseAssociation();
        if (association != null) {
          AssociationProperty property = new AssociationProperty(myModule, association.getName());
          final AssociatedItem resolvedItem = association.getResolvedItem();
          if (resolvedItem != null) {
            RClass resolvedModel = resolvedItem.getRClass();
            if (resolvedModel != null) {
              property.setDataType(resolvedModel.getName());
              properties.add(property);
            }
          }
        }
      }
    }

    ArrayList<AssociationProperty> result = new ArrayList<AssociationProperty>(properties);
    Collections.sort(result, new Comparator<AssociationProperty>() {
      public int compare(AssociationProperty o1, AssociationProperty o2) {
        // A property with a null name compares equal to everything.
        if (o1 == null || o2 == null || o1.getName() == null || o2.getName() == null) {
          return 0;
        }
        return o1.getName().compareTo(o2.getName());
      }
    });

    return result;
  }

  /**
   * Direction matters: (A, B) and (B, A) give different results. Classes are matched with
   * isEquivalentTo rather than equals. A fresh list is returned, which is empty when nothing
   * matches.
   */
  public List<AssociationRelationship> getRelationships(RClass source, RClass target) {
    ArrayList<AssociationRelationship> relationships = new ArrayList<AssociationRelationship>();
    for (AssociationRelationship edge : myRelationships) {
      if (source.isEquivalentTo(edge.getSourceClass()) && target.isEquivalentTo(edge.getTargetClass())) {
        relationships.add(edge);
      }
    }
    return relationships;
  }

  public void refresh() {
    myClasses.clear();
    myFirstClassMap.clear();
    // myInitialized must be false before initializeMaps is called, otherwise that call returns at
    // once and leaves the maps empty.
    myClass2Relationships.clear();
    myRelationships.clear();
    myInitialized = false;
    initializeMaps();
  }

  /**
   * Nodes must be built before edges, because addAllEdges iterates myClasses and resolves targets
   * through myFirstClassMap. The progress indicator is indeterminate during the file scan, then
   * jumps to 0.1, and then to 0.9–1.0 while leftover belongs_to edges are finished.
   */
  private void initializeMaps() {
    if (myInitialized) return;
    LOG.assertTrue(myApp != null);
    myFirstClassMap = new HashMap<String, RClass>();
    myRelationships = new HashSet<AssociationRelationship>();
    myClass2Relationships = new HashMap<RClass, List<AssociationRelationship>>();
    final RailsApp app = RailsApp.fromModule(myModule);
    assert app != null;
    final VirtualFile root = app.getModelsRoot();
    long start = System.currentTimeMillis();
    // A negative fraction switches the indicator to indeterminate mode.
    setProgress(-1, "Building nodes...");
    addAllNodes(root);
    setProgress(0.1, "Building edges...");
    addAllEdges();
    if (ApplicationManagerEx.getApplicationEx().isInternal()) {
      LOG.info("Creating association data model took " + (System.currentTimeMillis() - start) + " ms");
    }
    myInitialized = true;
  }

  /**
   * A null root, such as an app with no models directory, adds nothing. Every file below the root
   * is visited, with the root itself skipped. Only files that PSI resolves to an RFile are
   * scanned, and returning true keeps descending into subdirectories.
   */
  private void addAllNodes(@Nullable final VirtualFile root) {
    if (root == null) return;
    VfsUtilCore.visitChildrenRecursively(root, new VirtualFileVisitor(VirtualFileVisitor.SKIP_ROOT) {
      @Override
      public boolean visitFile(@NotNull VirtualFile file) {
        // Lets the user cancel a long scan; cancellation propagates as an exception out of the
        // constructor or refresh.
        ProgressManager.checkCanceled();
        if (!file.isDirectory()) {
          PsiFile psiFile = PsiManager.getInstance(myModule.getProject()).findFile(file);
          if (psiFile instanceof RFile) {
            addNodes((RFile)psiFile);
          }
        }
        return true;
      }
    });
  }

  /**
   * used holds associations already attached to an edge on either side, so each pair yields one
   * edge. unusedBelongs holds resolved belongs_to not yet claimed as a reverse. If a belongs_to is
   * seen before its has_many, it is added here and later removed by hasOneOrManyAction. If it is
   * seen after, it is skipped because it is already in used. modelsCache is shared so partial
   * declarations are computed once per class.
   */
  private void addAllEdges() {
    final Set<Association> used = new HashSet<Association>();
    final Set<Association> unusedBelongs = new HashSet<Association>();
    Map<RClass, Set<RClass>> modelsCache = new HashMap<RClass, Set<RClass>>();
    final PairConsumer<Association, Association> hasOneOrManyAction = new PairConsumer<Association, Association>() {
      public void consume(Association association, Association reverseAssociation) {
        used.add(association);
        if (reverseAssociation != null) {
          used.add(reverseAssociation);
          unusedBelongs.remove(reverseAssociation);
        }
      }
    };
    // A habtm reverse is itself habtm, never belongs_to, so this action leaves unusedBelongs
    // alone.
    final PairConsumer<Association, Association> habtmAction = new PairConsumer<Association, Association>() {
      public void consume(Association association, Association reverseAssociation) {
        used.add(association);
        if (reverseAssociation != null) {
          used.add(reverseAssociation);
        }
      }
    };

    for (RClass rClass : myClasses) {
      // A candidate reverse must resolve back to one of these declarations of rClass.
      Set<RClass> models = getMyDeclarations(rClass, modelsCache);
      Condition<Association> habtmCondition = createHABTMCondition(models);
      for (Association association : myAssociationsParser.getAllAssociations(rClass)) {
        ProgressManager.checkCanceled();
        // Rails and Mongo associations are told apart by comparing factory singletons by identity.
        if (association.getFactory() == RailsAssociationFactory.getInstance()) {
          if (used.contains(association)) continue;

          // Built per association because it compares the candidate with this association's type,
          // through model and :as name.
          Condition<Association> hasOneOrManyCondition = createHasOneOrManyCondition(models, association);
          final AssociationType type = association.getType();
          if (type == AssociationType.HAS_AND_BELONGS_TO_MANY) {
            createEdgeForHas(rClass, association, habtmCondition, habtmAction, modelsCache);
          }
          else if (type == AssociationType.HAS_MANY || type == AssociationType.HAS_ONE) {
            createEdgeForHas(rClass, association, hasOneOrManyCondition, hasOneOrManyAction, modelsCache);
          }
          else if (type == AssociationType.BELONGS_TO) {
            // resolved belongs_to not claimed as a reverse association get their own edge below
            final AssociatedItem resolvedItem = association.getResolvedItem();
            if (resolvedItem != null) {
              unusedBelongs.add(association);
            }
          }
        }
        else if (association.getFactory() == MongoAssociationFactory.getInstance()) {
          createMongoEdge((MongoAssociation)association);
        }
      }
    }
    // i counts entries already processed; with 4 leftovers the fraction goes 0.9, 0.925, 0.95,
    // 0.975.
    double i = 0;
    for (Association belongs : unusedBelongs) {
      final AssociatedItem model = belongs.getItem();
      final AssociatedItem resolvedModel = belongs.getResolvedItem();
      if (resolvedModel != null && model != null) {
        // Each leftover belongs_to points from the declaring model to the resolved one, with no
        // reverse.
        AssociationRelationship edge = new AssociationRelationship(model.getRClass(),
                                                                   resolvedModel.getRClass(),
                                                                   belongs, null);
        registerEdge(edge);
      }
      double progress = 0.9 + (i++ / unusedBelongs.size()) * 0.1;
      setProgress(progress, "Finishing edges...");
    }
    // Inheritance edges are added after all association edges.
    addInheritanceEdges();
  }

  /**
   * Only a resolved embedded_in produces edges, one for each embeds_one or embeds_many on the
   * embedding model whose target resolves back to this item. The source is the embedded model and
   * the target the embedding one. Other Mongo association types add nothing.
   */
  private void createMongoEdge(MongoAssociation association) {
    final AssociatedItem item = association.getItem();
    final AssociatedItem resolvedItem = association.getResolvedItem();
    if (resolvedItem != null && association.getType() == AssociationType.EMBEDDED_IN) {
      List<Association> reverseAssociations = resolvedItem.getAssociations();
      for (Association reverseAssociation : reverseAssociations) {
        if (item.equals(reverseAssociation.getResolvedItem())
            && (reverseAssociation.getType() == AssociationType.EMBEDS_ONE || reverseAssociation.getType() == AssociationType.EMBEDS_MANY)) {
          AssociationRelationship relationship = new AssociationRelationship(item.getRClass(), resolvedItem.getRClass(), association, reverseAssociation);
          registerEdge(relationship);
        }
      }
    }
  }

  /**
   * Each edge runs from subclass to parent with both associations null. Only parents present in
   * myFirstClassMap, meaning scanned models, produce an edge.
   */
  private void addInheritanceEdges() {
    for (RClass rClass : myClasses) {
      RClass parentClazz = getSuperClass(rClass);
      if (parentClazz != null) {
        AssociationRelationship edge = new AssociationRelationship(rClass, parentClazz, null, null);
        registerEdge(edge);
      }
    }
  }

  /**
   * Returns null when the class has no ClassModuleSymbol or no superclass symbol, or when the
   * superclass is not one of the scanned models.
   */
  @Nullable
  private RClass getSuperClass(RClass typeDefinition) {
    final Symbol symbol = SymbolUtil.getSymbolByContainer(typeDefinition);
    if (!(symbol instanceof ClassModuleSymbol)) return null;
    Symbol superClassSymbol = ((ClassModuleSymbol)symbol).getSuperClassSymbol(null);
    final String fullName = superClassSymbol != null ? SymbolUtil.getSymbolFullQualifiedName(superClassSymbol) : null;
    return myFirstClassMap.get(fullName);
  }

  private static void setProgress(double progress, @Nullable String text) {
    ProgressIndicator progressIndicator = ProgressManager.getInstance().getProgressIndicator();
    // Outside a progress context there is no indicator and the call does nothing.
    if (progressIndicator != null) {
      if (progress < 0) {
        progressIndicator.setIndeterminate(true);
      }
      else {
        progressIndicator.setIndeterminate(false);
        progressIndicator.setFraction(progress);
      }
      progressIndicator.setText(text);
    }
  }

  /**
   * Accepts a habtm association whose target is one of the given declarations.
   */
  private static Condition<Association> createHABTMCondition(final Set<RClass> models) {
    return new Condition<Association>() {
      public boolean value(Association o) {
        AssociatedItem resolvedItem = o.getResolvedItem();
        return resolvedItem!= null &&
               models.contains(resolvedItem.getRClass()) &&
               o.getType() == AssociationType.HAS_AND_BELONGS_TO_MANY;
      }
    };
  }

  /**
   * When the candidate targets one of models, it accepts either a belongs_to or an association of
   * the same type through the same non-null through model, compared by identity. Otherwise, if the
   * association has an :as name, it accepts a polymorphic belongs_to with that name. For example,
   * as "commentable" matches a polymorphic belongs_to named commentable. Candidates that do not
   * resolve are always rejected.
   */
  private static Condition<Association> createHasOneOrManyCondition(final Set<RClass> models, final Association association) {
    return new Condition<Association>() {
      public boolean value(Association o) {

        AssociatedItem resolvedItem = o.getResolvedItem();
        if (resolvedItem != null) {
          if (models.contains(resolvedItem.getRClass())) {
            return o.getType() == AssociationType.BELONGS_TO ||
                   (o.getType() == association.getType() &&
                    o.getThroughModel() != null && o.getThroughModel() == association.getThroughModel());
          }
          else {
            String as = association.getAs();
            if (as != null) {
              return o.getType() == AssociationType.BELONGS_TO && o.isPolymorphic() && Comparing.strEqual(o.getName(), as);
            }
          }
        }
        return false;
      }
    };
  }

  /**
   * Returns the class plus those FQN-based partial declarations that are RClasses, lie in the
   * module's content and are not edge Rails files. Results are cached per class in the caller's
   * map. A null class gives an uncached empty set, which ends the superclass climb in
   * findReverseRec.
   */
  private Set<RClass> getMyDeclarations(RClass typeDefinition, Map<RClass, Set<RClass>> cache) {
    if (typeDefinition == null) {
      return Collections.emptySet();
    }

    final Set<RClass> models = cache.get(typeDefinition);
    if (models != null) return models;

    final Set<RClass> partials = new HashSet<RClass>();
    final Collection<RContainer> classes = RubyFQNUtil.getFQNBasedPartialDeclarations(typeDefinition, null);
    // The class itself is always included, even when it would fail the filter below.
    partials.add(typeDefinition);
    for (RContainer aClass : classes) {
      PsiFile file = aClass.getContainingFile();
      ModuleFileIndex index = ModuleRootManager.getInstance(myModule).getFileIndex();
      VirtualFile vFile = file.getVirtualFile();
      if (aClass instanceof RClass && !myApp.isEdgeRailsFile(file) && vFile != null && index.isInContent(vFile)) {
        partials.add((RClass)aClass);
      }
    }

    cache.put(typeDefinition, partials);
    return partials;
  }

  /**
   * An unresolved association gets no edge and is not marked used. The target is normalized
   * through its qualified name to the first declaration, so all partials share one node. The edge
   * is registered even when no reverse was found, and postAddAction then marks the pair as
   * consumed.
   */
  private void createEdgeForHas(RClass rClass,
                                final Association association,
                                Condition<Association> condition,
                                PairConsumer<Association, Association> postAddAction,
                                Map<RClass, Set<RClass>> modelsCache) {
    final AssociatedItem resolvedItem = association.getResolvedItem();
    if (resolvedItem != null) {
      final Association reverseAssociation = findReverseRec(condition, modelsCache, resolvedItem.getRClass());
      final Symbol symbol = SymbolUtil.getSymbolByContainer(resolvedItem.getRClass());
      String fqn = symbol != null ? SymbolUtil.getSymbolFullQualifiedName(symbol) : resolvedItem.getRClass().getFullName();
      RClass first = myFirstClassMap.get(fqn);
      AssociationRelationship edge = new AssociationRelationship(rClass, first, association, reverseAssociation);
      registerEdge(edge);
      postAddAction.consume(association, reverseAssociation);
    }
  }

  /**
   * Searches the target's declarations first. If nothing matches, it climbs to the superclass of
   * whichever declaration the set yields first and repeats. The climb stops when getSuperClass
   * returns null, because getMyDeclarations then gives an empty set.
   */
  @Nullable
  private Association findReverseRec(Condition<Association> condition, Map<RClass , Set<RClass>> modelsCache, RClass resolvedModel) {
    Set<RClass> classes = getMyDeclarations(resolvedModel, modelsCache);
    final Association reverseAssociation = findReverse(condition, classes);
    if (reverseAssociation == null && classes.size() > 0) {
      RClass superClass = getSuperClass(classes.iterator().next());
      return findReverseRec(condition, modelsCache, superClass);
    }
    return reverseAssociation;
  }

  /**
   * Returns the first match, following the set's iteration order and, within each class, the
   * parser's order.
   */
  @Nullable
  private Association findReverse(Condition<Association> condition, Set<RClass> classes) {
    for (RClass current : classes) {
      Association reverseAssociation = ContainerUtil.find(myAssociationsParser.getAllAssociations(current), condition);
      if (reverseAssociation != null) {
        return reverseAssociation;
      }
    }
    return null;
  }

  /**
   * A self edge, where source equals target, is indexed once rather than twice.
   */
  private void registerEdge(AssociationRelationship relationship) {
    addRelationshipToMap(relationship, relationship.getSourceClass(), myClass2Relationships);
    if (!relationship.getSourceClass().equals(relationship.getTargetClass())) {
      addRelationshipToMap(relationship, relationship.getTargetClass(), myClass2Relationships);
    }
    myRelationships.add(relationship);
  }

  private static void addRelationshipToMap(AssociationRelationship edge,
                                           RClass key,
                                           Map<RClass, List<AssociationRelationship>> map) {
    // The list for a class is created on its first edge.
    List<AssociationRelationship> relationships = map.get(key);
    if (relationships == null) {
      relationships = new ArrayList<AssociationRelationship>();
      map.put(key, relationships);
    }
    relationships.add(edge);
  }

  /**
   * Recurses into the classes nested in the first declaration of each name. A reopened class is
   * added to myClasses, but its nested classes are not scanned. A null or RObjectClass entry ends
   * the scan of this container, including any classes after it.
   */
  private void addNodes(RContainer container) {
    for (RClass clazz : RContainerUtil.getTopLevelClasses(container)) {
      if (clazz == null || clazz instanceof RObjectClass) {
        return;
      }
      final Symbol symbol = SymbolUtil.getSymbolByContainer(clazz);
      final String fqn = symbol != null ? SymbolUtil.getSymbolFullQualifiedName(symbol) : clazz.getFullName();
      RClass first = myFirstClassMap.get(fqn);
      if (first != null) {
        myClasses.add(clazz);
      }
      else {
        myFirstClassMap.put(fqn, clazz);
        myClasses.add(clazz);
        addNodes(clazz);
      }
    }
  }
}
