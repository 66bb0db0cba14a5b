/*
 * Application service that collects Ruby extensions defined at runtime: dynamic methods, handed to
 * a DynamicMethodsTable, and type computables for implicit method results and block variables.
 * Every registration is keyed by the last segment of the qualified name and keeps the full
 * qualified name beside its value. A lookup by a bare identifier therefore returns every
 * candidate, to be matched by qualified name. clear empties all four stores at once.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.util.Pair;
import com.intellij.util.containers.HashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.RPsiBasedTypeComputable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.RSymbolBasedTypeComputable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;

public class RubyDynamicExtensionsManager {
  private final DynamicMethodsTable dynamicMethodsTable = new DynamicMethodsTable();

  /**
   * Maps a bare name to pairs of qualified type name and computable, for results computed from
   * symbols; the dynamic class types are stored here too.
   */
  private final Map<String, List<Pair<String, RSymbolBasedTypeComputable>>> implicitMethodReturnTypes =
    new HashMap<String, List<Pair<String, RSymbolBasedTypeComputable>>>();

  /**
   * Same layout, for result computables that work from PSI elements; filled only by the
   * RPsiBasedTypeComputable overload.
   */
  private final Map<String, List<Pair<String, RPsiBasedTypeComputable>>> implicitMethodReturnPsiTypes =
    new HashMap<String, List<Pair<String, RPsiBasedTypeComputable>>>();

  /**
   * Same layout, for the types of block variables.
   */
  private final Map<String, List<Pair<String, RSymbolBasedTypeComputable>>> blockVariableTypes =
    new HashMap<String, List<Pair<String, RSymbolBasedTypeComputable>>>();

  /**
   * Every caller gets the one registered instance, so registrations made through it are seen by
   * all lookups.
   */
  public static RubyDynamicExtensionsManager getInstance() {
    //noinspection ConstantConditions
    return ServiceManager.getService(RubyDynamicExtensionsManager.class);
  }

  public void registerDynamicMethods(@NonNls String qualifiedModuleName,
                                     @NotNull Type type,
                                     @Nullable ResolveTargetDescriptor resolveTargetDescriptor,
                                     @Nullable GemDependency gemDependency,
                                     @NonNls String... methodNames) {
    dynamicMethodsTable.registerDynamicMethods(qualifiedModuleName, type, resolveTargetDescriptor, gemDependency, methodNames);
  }

  public void addBlockVariableComputableType(@NonNls String qualifiedTypeName, RSymbolBasedTypeComputable typeComputable) {
    registerTypeComputable(qualifiedTypeName, typeComputable, blockVariableTypes);
  }

  public void addImplicitMethodReturnType(@NonNls String qualifiedTypeName, @NonNls String result) {
    registerTypeName(qualifiedTypeName, result, implicitMethodReturnTypes);
  }

  public void addImplicitMethodReturnComputableType(@NonNls String qualifiedTypeName, @NonNls RSymbolBasedTypeComputable result) {
    registerTypeComputable(qualifiedTypeName, result, implicitMethodReturnTypes);
  }

  public void addImplicitMethodReturnComputableType(@NonNls String qualifiedTypeName, @NonNls RPsiBasedTypeComputable result) {
    registerTypeComputable(qualifiedTypeName, result, implicitMethodReturnPsiTypes);
  }

  public void addBlockVariableType(@NonNls String qualifiedTypeName, @NonNls String result) {
    registerTypeName(qualifiedTypeName, result, blockVariableTypes);
  }

  /**
   * Wraps an empty attribute computable in a dynamic type, building the same value as
   * addRecursiveDynamicClassType.
   */
  public void addDynamicClassType(@NonNls String qualifiedName) {
    registerTypeComputable(qualifiedName, RTypeUtil.createDynamicTypeComputable(RTypeUtil.createEmptyTypeComputable()), implicitMethodReturnTypes);
  }

  public void addDynamicClassType(@NonNls String className, @NotNull RSymbolBasedTypeComputable attributeTypeComputable) {
    registerTypeComputable(className, RTypeUtil.createDynamicTypeComputable(attributeTypeComputable), implicitMethodReturnTypes);
  }

  public void addRecursiveDynamicClassType(@NonNls String className) {
    addDynamicClassType(className, RTypeUtil.createEmptyTypeComputable());
  }

  public void clear() {
    dynamicMethodsTable.clear();
    blockVariableTypes.clear();
    implicitMethodReturnTypes.clear();
    implicitMethodReturnPsiTypes.clear();
  }

  /**
   * Returns null, not an empty list, when nothing is registered under the name.
   */
  @Nullable
  public List<Pair<String, RSymbolBasedTypeComputable>> getIdentifierSymbolTypes(String identifierName) {
    return implicitMethodReturnTypes.get(identifierName);
  }

  @Nullable
  public List<Pair<String, RPsiBasedTypeComputable>> getIdentifierPsiTypes(String identifierName) {
    return implicitMethodReturnPsiTypes.get(identifierName);
  }

  @Nullable
  public List<Pair<String, RSymbolBasedTypeComputable>> getBlockVarSymbolTypes(String identifierName) {
    return blockVariableTypes.get(identifierName);
  }

  /**
   * The table's keys are the text after the last "::", so only a simple name can match; a name
   * containing "::" finds no lists.
   */
  @NotNull
  public Collection<DynamicMethodList> getDynamicMethods(String qualifiedName) {
    return dynamicMethodsTable.getMethodListsBy(qualifiedName);
  }

  /**
   * Generic over the value type so that symbol-based and PSI-based computables share one path. The
   * key is the last element of the path RNameUtil.qualifiedNameToPath returns. Entries under one
   * key keep insertion order, and duplicates are allowed.
   */
  private static <T> void registerTypeComputable(String qualifiedTypeName, T result, Map<String, List<Pair<String, T>>> resultMap) {
    final List<String> typeNameParts = RNameUtil.qualifiedNameToPath(qualifiedTypeName);
    final String qualifier = typeNameParts.get(typeNameParts.size() - 1);
    List<Pair<String, T>> types = resultMap.get(qualifier);

    // The first registration under a key starts a list sized for two entries.
    if (types == null) types = new ArrayList<Pair<String, T>>(2);

    types.add(new Pair<String, T>(qualifiedTypeName, result));

    // Putting the list back unconditionally stores it on first use and only re-puts the same list
    // afterwards.
    resultMap.put(qualifier, types);
  }

  /**
   * Turns a plain type name into a computable that resolves the type by that name, then stores it
   * like any other computable.
   */
  private static void registerTypeName(String qualifiedTypeName,
                                       String typeName,
                                       Map<String, List<Pair<String, RSymbolBasedTypeComputable>>> resultMap) {
    registerTypeComputable(qualifiedTypeName, RTypeUtil.createTypeByNameComputable(typeName), resultMap);
  }

  public String dumpDynamicMethods() {
    return dynamicMethodsTable.dumpDynamicMethods();
  }
}
