/*
 * Reads YAML files from the built-in script folders and registers the Ruby type and member hints
 * they describe with a RubyDynamicExtensionsManager. init walks each folder recursively and passes
 * every .yaml or .yml file to loadFile, which parses it once and hands the same root object to
 * four loaders: dynamic members, method return types, block variable types and class types. Each
 * loader reads one top-level key and skips the file if that key is absent. The nested loaders
 * build "::"-joined class paths as they recurse. Gem or Rails version scoping comes from map keys
 * that contain a space.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.Processor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.rails.codeInsight.RailsTypeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.OrSymbolTypeComputable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.RSymbolBasedTypeComputable;
import org.jetbrains.plugins.ruby.ruby.lang.RubySupportLoader;
import org.jruby.util.ByteList;
import org.jvyamlb.YAML;

public class YamlDynamicExtensionsLoader {

  private static final Logger logger = Logger.getInstance(YamlDynamicExtensionsLoader.class);

  /**
   * Set only after every folder has been walked, so init does nothing on later calls.
   */
  private boolean loaded = false;
  private final RubyDynamicExtensionsManager manager;

  public YamlDynamicExtensionsLoader(RubyDynamicExtensionsManager dynamicExtensionsManager) {
    manager = dynamicExtensionsManager;
  }

  public void init() {
    if (loaded) {
      return;
    }
    // Missing folders and plain files in this list are skipped without an error.
    final java.util.List<String> builtinScriptFolders = RubySupportLoader.getBuiltinScriptFolders();
    for (String path : builtinScriptFolders) {
      final File folder = new File(path);
      if (folder.exists() && folder.isDirectory()) {
        FileUtil.processFilesRecursively(folder, new Processor<File>() {
          public boolean process(File file) {
            if (!file.isDirectory()) {
              final String filePath = file.getPath();
              if (filePath.endsWith(".yaml") || filePath.endsWith(".yml")) {
                loadFile(file);
              }
            }
            // Returning true keeps the walk going, so one bad file never stops the others from
            // loading.
            return true;
          }
        });
      }
    }
    loaded = true;
  }

  public static YamlDynamicExtensionsLoader getInstance() {
    return ServiceManager.getService(YamlDynamicExtensionsLoader.class);
  }

  /**
   * loadYaml returns null on an I/O error. In that case the file contributes nothing, and the
   * other files still load.
   */
  private void loadFile(File file) {
    final Object o = loadYaml(file);
    if (o == null) {
      return;
    }
    loadDynamicMembers(o);
    loadMethodTypes(o);
    loadBlockVariableTypes(o);
    loadClassTypes(o);
  }


  /**
   * The ":recursive" and ":empty" markers select manager methods. Any other string is treated as a
   * type name. Values that are not scalars, such as nested maps or lists, are logged as errors and
   * skipped.
   */
  private void loadClassTypes(Object YAML) {
    final Object classTypes = getMapValue(YAML, "class_types");
    if (classTypes instanceof Map) {
      //noinspection unchecked
      final Map<Object, Object> classTypesMap = (Map<Object, Object>)classTypes;
      for (Object fieldNameObj : classTypesMap.keySet()) {
        final Object fieldTypeObj = classTypesMap.get(fieldNameObj);
        if (fieldTypeObj instanceof ByteList) {
          final String type = fieldTypeObj.toString();
          final String className = fieldNameObj.toString();
          if (type.equals(":recursive")) {
            manager.addRecursiveDynamicClassType(className);
          }
          else if (type.equals(":empty")) {
            manager.addDynamicClassType(className);
          }
          else {
            manager.addDynamicClassType(className, RTypeUtil.createTypeByNameComputable(type));
          }
        }
        else {
          logger.error("unsupported dynamic class type: " + fieldTypeObj.getClass());
        }
      }
    }
  }

  /**
   * Each key is a block variable name and its scalar value is passed as the type name. Non-scalar
   * values are logged and skipped.
   */
  private void loadBlockVariableTypes(Object YAML) {
    Object filedTypes = getMapValue(YAML, "block_variable_types");
    if (filedTypes instanceof Map) {
      final Map filedMap = (Map)filedTypes;
      //noinspection unchecked
      Set<Object> fieldNames = (Set<Object>)filedMap.keySet();
      for (Object filedName : fieldNames) {
        final Object filedNameObj = filedName;
        final Object filedTypeObj = filedMap.get(filedNameObj);
        if (filedTypeObj instanceof ByteList) {
          manager.addBlockVariableType(filedNameObj.toString(), filedTypeObj.toString());
        }
        else {
          logger.error("unsupported block variable type: " + filedTypeObj.getClass());
        }
      }
    }
  }


  private void loadMethodTypes(Object YAML) {
    final Object methodTypes = getMapValue(YAML, "method_types");
    if (methodTypes == null) {
      return;
    }
    // Recursion starts with an empty path. Keys append to it, and only scalar, list or version-map
    // leaves register anything.
    processMethodReturnType(methodTypes, "");
  }

  private void processMethodReturnType(Object value, String methodDottedName) {
    if (value instanceof ByteList) {
      final String type = value.toString();
      if (type.equals(":same_as_receiver")) {
        manager.addImplicitMethodReturnComputableType(toDottedName(methodDottedName),
                                                      RTypeUtil.createReceiverTypeComputable());
      }
      else if (type.equals(":same_as_receiver_instance")) {
        manager.addImplicitMethodReturnComputableType(toDottedName(methodDottedName),
                                                      RTypeUtil.createReceiverInstanceTypeComputable());
      }
      else {
        manager.addImplicitMethodReturnComputableType(toDottedName(methodDottedName),
                                                      RTypeUtil.createTypeByNameComputable(type));
      }
    }
    else if (value instanceof List) {
      // A list is read as alternative type names that are combined into one union.
      addOrMethodReturnType((List<Object>)value, methodDottedName);
    }
    else if (value instanceof Map) {
      // A map is checked for version keys first. Otherwise keys like "rails 2.2" would be read as
      // method names.
      if (hasGemDependencyKeys(value)) {
        final RailsTypeUtil.RailsVersionDependentTypeComputable computable = createRailsVersionDependentTypeComputable((Map)value);
        manager.addImplicitMethodReturnComputableType(toDottedName(methodDottedName), computable);
      }
      else {
        final Map map = (Map)value;
        //noinspection unchecked
        for (Object key : (Set<Object>)map.keySet()) {
          final String methodName = key.toString();
          final Object methodValue = getMapValue(value, methodName);
          // A "variants" key adds a union to the current path, not to a child path named after the key.
          if ("variants".equals(methodName)) {
            addOrMethodReturnType((List<Object>)methodValue, methodDottedName);
          }
          else {
            processMethodReturnType(methodValue,
                                    methodDottedName + (methodDottedName.length() > 0 ? "::" : "") + methodName);
          }
        }
      }
    }
    else {
      // Includes null values, for example a key with no value in the YAML.
      logger.error("unsupported method return type: " + value.getClass());
    }
  }

  // Replaces the last "::" separator with "."
  private static String toDottedName(String name) {
    // The separator is two characters wide, so the range end + 2 covers exactly the "::" being
    // replaced.
    int end = name.lastIndexOf("::");
    return StringUtil.replaceSubstring(name, new TextRange(end, end + 2), ".");
  }

  /**
   * Each missing version falls back to the one before it. The first version falls back to 2.3 when
   * 2.2 is absent. For example, with only "rails 2.3": X and "rails 3.1": Y, the default is X, 2.3
   * is X, 3.0 is X and 3.1 is Y.
   */
  private static RailsTypeUtil.RailsVersionDependentTypeComputable createRailsVersionDependentTypeComputable(Map value) {
    Object rails22Type = getMapValue(value, "rails 2.2");
    final String type22;
    if (rails22Type != null) {
      type22 = rails22Type.toString();
    }
    else {
      type22 = null;
    }

    Object rails23Type = getMapValue(value, "rails 2.3");
    String type23;
    if (rails23Type != null) {
      type23 = rails23Type.toString();
    }
    else {
      type23 = null;
    }

    Object rails30Type = getMapValue(value, "rails 3.0");
    String type30;
    if (rails30Type != null) {
      type30 = rails30Type.toString();
    }
    else {
      type30 = null;
    }

    Object rails31Type = getMapValue(value, "rails 3.1");
    String type31;
    if (rails31Type != null) {
      type31 = rails31Type.toString();
    }
    else {
      type31 = null;
    }

    // Fallback runs in ascending version order, so each later version can reuse an earlier one
    // that was already filled in.
    String defaultType = type22 != null ? type22 : type23;
    type23 = type23 != null ? type23 : defaultType;
    type30 = type30 != null ? type30 : type23;
    type31 = type31 != null ? type31 : type30;
    return new RailsTypeUtil.RailsVersionDependentTypeComputable(defaultType, type23, type30, type31);
  }

  /**
   * Removes the first element from the given list to seed the union. The list is therefore
   * changed, and it must have at least one element. Each later name is then wrapped into a
   * left-nested OrSymbolTypeComputable: [A, B, C] becomes Or(Or(A, B), C).
   */
  private void addOrMethodReturnType(List<Object> objects, String methodDottedName) {
    RSymbolBasedTypeComputable computable = RTypeUtil.createTypeByNameComputable(objects.remove(0).toString());
    for (Object object : objects) {
      RSymbolBasedTypeComputable computable2 = RTypeUtil.createTypeByNameComputable(object.toString());
      computable = new OrSymbolTypeComputable(computable, computable2);
    }
    manager.addImplicitMethodReturnComputableType(toDottedName(methodDottedName), computable);
  }

  private void loadDynamicMembers(Object YAML) {
    final Object dynamicExtensions = getMapValue(YAML, "dynamic_members");
    if (dynamicExtensions == null) {
      return;
    }
    // Top-level keys are class names, so recursion starts with an empty path and no gem
    // dependency.
    processDynamicMembers(dynamicExtensions, "", null);
  }

  /**
   * At each map it first looks for the four member-kind keys. If any is present, the map is a leaf
   * for the current class path. Otherwise every key is a nested class name or a gem-dependency
   * scope. A scope keeps the path and applies its dependency to everything below it. Unlike
   * method_types, the path keeps its "::" form, for example "ActiveRecord::Base". Values that are
   * not maps are ignored.
   */
  private void processDynamicMembers(Object object, String dottedName, @Nullable GemDependency dependency) {
    if (object instanceof Map) {
      final Object instanceMethodsObj = getMapValue(object, "instance_methods");
      final Object classMethodsObj = getMapValue(object, "class_methods");
      final Object attrObj = getMapValue(object, "attr_reader");
      final Object actobj = getMapValue(object, "attr_writer");
      if (instanceMethodsObj != null || classMethodsObj != null || attrObj != null || actobj != null) {
        // Each call ignores a null value, so only the member kinds actually present get
        // registered.
        registerDynamicMethodsOfType(dottedName, instanceMethodsObj, Type.INSTANCE_METHOD, dependency);
        registerDynamicMethodsOfType(dottedName, classMethodsObj, Type.CLASS_METHOD, dependency);
        registerDynamicMethodsOfType(dottedName, attrObj, Type.FIELD_READER, dependency);
        registerDynamicMethodsOfType(dottedName, actobj, Type.FIELD_WRITER, dependency);
      }
      else {
        // If even one key contains a space, keys with a space are parsed as gem dependencies and the
        // others as nested class names.
        if (hasGemDependencyKeys(object)) {
          //noinspection unchecked
          for (Object o : ((Map)object).keySet()) {
            final Object value = getMapValue(object, o.toString());
            if (!o.toString().contains(" ")) {
              processDynamicMembers(value, dottedName + (dottedName.length() > 0 ? "::" : "") + o, dependency);
              continue;
            }
            // The key text is split at the first run of whitespace into gem name and version
            // requirement. A nested scope replaces the dependency passed down from the outer one.
            final GemDependency gemDependency = parseGemDependency(o);
            processDynamicMembers(value, dottedName, gemDependency);
          }
        }
        else {
          final Map map = (Map)object;
          //noinspection unchecked
          for (Object key : (Set<Object>)map.keySet()) {
            final String className = key.toString();
            final Object instanceOf = getMapValue(object, className);
            final String dottedName1 = dottedName + (dottedName.length() > 0 ? "::" : "") + className;
            processDynamicMembers(instanceOf, dottedName1, dependency);
          }
        }
      }
    }
  }

  @Nullable
  private static GemDependency parseGemDependency(Object scopeObj) {
    final String[] nameAndVersion = scopeObj.toString().split("\\s+", 2);
    return GemDependency.create(nameAndVersion[0], nameAndVersion[1]);
  }

  /**
   * There are three shapes. A scalar is a comma list of names with no target. A map with both
   * "methods" and "target" gives all names one shared target. Any other map has method names as
   * keys and each value as that method's target. For example, "save, update" splits into ["save",
   * "update"].
   */
  private void registerDynamicMethodsOfType(String dottedName, Object methodObj, Type methodType, GemDependency dependency) {
    if (methodObj instanceof ByteList) {
      final String[] methodNames = methodObj.toString().split(",\\s*");
      manager.registerDynamicMethods(dottedName, methodType, null, dependency, methodNames);
    }
    else if (methodObj instanceof Map) {
      final Object methods = getMapValue(methodObj, "methods");
      final Object target = getMapValue(methodObj, "target");
      if (methods != null && target != null) {
        final String[] methodNames = methods.toString().split(",\\s*");
        manager.registerDynamicMethods(dottedName, methodType, createTargetDescriptor(target), dependency, methodNames);
      }
      else {
        //noinspection unchecked
        for (Object key : ((Map)methodObj).keySet()) {
          final String methodName = key.toString();
          final Object target1 = getMapValue(methodObj, methodName);
          manager.registerDynamicMethods(dottedName, methodType, createTargetDescriptor(target1), dependency,
                                         methodName);
        }
      }
    }
  }

  /**
   * Only a scalar is accepted, and it is always resolved as an instance method. Other values are
   * logged, and the method is registered with a null target.
   */
  private static ResolveTargetDescriptor createTargetDescriptor(Object m) {
    if (m instanceof ByteList) {
      final String dottedName = m.toString();
      return new ResolveTargetDescriptor(dottedName, Type.INSTANCE_METHOD);
    }
    logger.error("target is not supported " + m);
    return null;
  }

  /**
   * True if at least one scalar key contains a space. One such key is enough to mark the whole map
   * as scoped.
   */
  private static boolean hasGemDependencyKeys(Object object) {
    if (object instanceof Map) {
      //noinspection unchecked
      for (Object key : ((Map)object).keySet()) {
        if (key instanceof ByteList && key.toString().contains(" ")) {
          return true;
        }
      }
    }
    return false;
  }

  private static Object loadYaml(File file) {
    try {
      FileInputStream stream = new FileInputStream(file);
      try {
        return YAML.load(stream);
      }
      finally {
        // Closed in finally, so the stream is released even when parsing throws.
        stream.close();
      }
    }
    catch (IOException e) {
      logger.error(e);
      return null;
    }
  }

  @Nullable
  private static Object getMapValue(Object object, String objectName) {
    // The parser returns scalars as ByteList, so lookups must wrap the name the same way. Plain
    // String keys would not match.
    return object instanceof Map ? ((Map)object).get(ByteList.create(objectName)) : null;
  }

}
