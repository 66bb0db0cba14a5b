/*
 * Reads a project folder the way the host opens one. It walks the folder's files and parses and
 * registers those a registered language can read. It finds each persistent component's settings
 * element in a .idea file or a module file, and hands that element to the component either as it
 * is or deserialized into a new state bean. Every lookup parses the XML again from disk, so the
 * normalized root path is the only state shared between calls. Run configurations come from the
 * RunManager component of workspace.xml with $PROJECT_DIR$ expanded, and the template lookup
 * filters that list.
 */
package start;

import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.util.xmlb.XmlSerializer;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * The project the start opens with --project DIR, as the host opens one: the files under DIR are the project's, and
 * each persistent component gets its state from DIR/.idea/FILE, FILE being the file of its @State storage
 * ($PROJECT_FILE$ is misc.xml, $WORKSPACE_FILE$ workspace.xml; a storage macro such as $PROJECT_CONFIG_DIR$ or
 * $APP_CONFIG$ names the .idea folder too, where the project keeps the settings of its example); a module service gets
 * its state from the module's file ($MODULE_FILE$).
 */
final class ProjectDir {
  /**
   * Made absolute and normalized once, so the walk's relativize and the $PROJECT_DIR$ expansion
   * both use the same path, with no '..' segments.
   */
  private final Path myDir;

  ProjectDir(Path dir) {
    myDir = dir.toAbsolutePath().normalize();
  }

  /** Parses each file of the project that a registered language reads and keeps it among the project's files; gives their count. */
  int openFiles(Project project) throws IOException {
    PsiManager manager = PsiManager.getInstance(project);
    List<Path> files;
    // The walk stream holds directory handles open, so it is closed here. Sorting makes the
    // registration order, and so the count's order, repeatable across file systems.
    try (Stream<Path> walk = Files.walk(myDir)) {
      // Skipping is judged on the path relative to the root, so a root that itself lies under a
      // hidden folder is still walked; only parts below the root count.
      files = walk.filter(Files::isRegularFile).filter(p -> !skipped(myDir.relativize(p))).sorted().collect(Collectors.toList());
    }
    int count = 0;
    for (Path path : files) {
      // Only a language file type whose language has a parser definition goes on to be parsed; any
      // other type is passed over without a parse.
      FileType type = FileTypeManager.getInstance().getFileTypeByFileName(path.getFileName().toString());
      if (!(type instanceof LanguageFileType) || LanguageParserDefinitions.INSTANCE.forLanguage(((LanguageFileType)type).getLanguage()) == null) continue;
      PsiFile file = manager.findFile(LocalFileSystem.getInstance().findFileByIoFile(path.toFile()));
      // A file for which the PSI manager gives no PsiFile is skipped and not counted, so the
      // result can be smaller than the number of files that passed the type check.
      if (file == null) continue;
      // Registered files are what QuickFixes later reads back through getRegisteredFiles to find
      // the files a fix changed.
      manager.registerFile(file);
      count++;
    }
    return count;
  }

  /** Settings folders, hidden folders and build output are not project files. */
  private static boolean skipped(Path relative) {
    // Iterating a Path gives its name elements, so a hidden or excluded folder at any depth
    // excludes everything below it. For example, src/.cache/a.css and web/node_modules/x/y.js are
    // both skipped, and so is a file whose own name starts with a dot.
    for (Path part : relative) {
      String name = part.toString();
      if (name.startsWith(".") || "node_modules".equals(name) || "target".equals(name)) return true;
    }
    return false;
  }

  /** Loads the component's state from the project's settings, where they hold its @State component. */
  void loadState(Object component) {
    State state = state(component);
    // A component that is not persistent, has no @State, or has no element in any storage file is
    // left with the state it has.
    if (state != null) loadState(component, state, stateElement(state));
  }

  /**
   * Loads a module service's state from the module's file, where it holds its @State component of storage
   * $MODULE_FILE$, with $MODULE_DIR$ in it made the module's folder, as the host reads a module's settings.
   */
  static void loadModuleState(Module module, Object service) {
    State state = state(service);
    String path = module.getModuleFilePath();
    // Only a service whose first storage is the module file is loaded. A service with no storages,
    // or a module without a file path, is left as it is.
    if (state == null || path == null || state.storages().length == 0 || !"$MODULE_FILE$".equals(state.storages()[0].file())) return;
    File file = new File(path);
    Element element = component(file, state.name());
    // The element is cloned before expansion because expand rewrites attribute values in place.
    if (element != null) loadState(service, state, expand((Element)element.clone(), "$MODULE_DIR$", file.getParent()));
  }

  /** The @State of the persistent component's class or a superclass, or null. */
  private static State state(Object component) {
    if (!(component instanceof PersistentStateComponent)) return null;
    State state = null;
    // Walks up the class chain so that a subclass of an annotated component still finds its
    // @State; the nearest annotation wins.
    for (Class<?> c = component.getClass(); c != null && state == null; c = c.getSuperclass()) state = c.getAnnotation(State.class);
    return state;
  }

  @SuppressWarnings("unchecked")
  private static void loadState(Object component, State state, Element element) {
    if (element == null) return;
    PersistentStateComponent<Object> persistent = (PersistentStateComponent<Object>)component;
    // The state class comes from the generic argument first. If that gives nothing, the class of
    // the current state is used, so a component with neither receives the raw element.
    Class<?> type = stateType(component.getClass());
    if (type == null && persistent.getState() != null) type = persistent.getState().getClass();
    if (type == null || Element.class.isAssignableFrom(type)) {
      // A component whose state is an Element gets a clone rather than the parsed document's own
      // element.
      persistent.loadState((Element)element.clone());
      return;
    }
    try {
      // The bean is built through its no-argument constructor, made accessible so that a private
      // state class can still be built. Any reflective failure is rethrown with the component's
      // name.
      Constructor<?> constructor = type.getDeclaredConstructor();
      constructor.setAccessible(true);
      Object bean = constructor.newInstance();
      XmlSerializer.deserializeInto(bean, element);
      // The bean is filled completely before it is handed over, so the component receives its
      // state in a single loadState call.
      persistent.loadState(bean);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("state of " + state.name() + ": " + e, e);
    }
  }

  /** The <component name="NAME"> element of the state's storage file, or null. */
  private Element stateElement(State state) {
    Storage[] storages = state.storages();
    // With no storages declared, the component is looked up in misc.xml; otherwise each storage
    // becomes one file name, in declaration order.
    String[] names = storages.length == 0 ? new String[]{"misc.xml"} : new String[storages.length];
    for (int i = 0; i < storages.length; i++) {
      String file = storages[i].file();
      file = file.replace("$PROJECT_FILE$", "misc.xml").replace("$WORKSPACE_FILE$", "workspace.xml");
      // Macros are replaced first, then everything up to the last slash is dropped. So
      // $PROJECT_CONFIG_DIR$/foo.xml becomes foo.xml and $WORKSPACE_FILE$ becomes workspace.xml,
      // which means every storage is read from .idea itself and never from a subfolder.
      names[i] = file.substring(file.lastIndexOf('/') + 1);
    }
    for (String name : names) {
      Element element = component(myDir.resolve(".idea").resolve(name).toFile(), state.name());
      // The first storage file that holds the component wins; a file that lacks it does not stop
      // the search.
      if (element != null) return element;
    }
    return null;
  }

  /** The <component name="NAME"> element of the settings file, or null. */
  private static Element component(File file, String name) {
    // A missing file simply means no state, but a malformed one raises IllegalStateException
    // naming the file.
    if (!file.isFile()) return null;
    try {
      Document document = new SAXBuilder().build(file);
      // Only the root's direct component children are searched, and the first one with a matching
      // name is returned.
      for (Object child : document.getRootElement().getChildren("component")) {
        if (name.equals(((Element)child).getAttributeValue("name"))) return (Element)child;
      }
    }
    catch (JDOMException | IOException e) {
      throw new IllegalStateException(file + ": " + e, e);
    }
    return null;
  }

  /**
   * The project's run configurations (workspace.xml, RunManager: the saved ones, and a type's template, default="true"), with
   * $PROJECT_DIR$ made the project's folder.
   */
  List<Element> runConfigurations() {
    File file = myDir.resolve(".idea").resolve("workspace.xml").toFile();
    List<Element> configurations = new ArrayList<Element>();
    // When there is no workspace.xml the result is an empty list that can still be added to, never
    // null.
    if (!file.isFile()) return configurations;
    try {
      for (Object component : new SAXBuilder().build(file).getRootElement().getChildren("component")) {
        if (!"RunManager".equals(((Element)component).getAttributeValue("name"))) continue;
        // Every RunManager component is read, and each of its configuration elements is expanded
        // in place within the freshly parsed document.
        for (Object configuration : ((Element)component).getChildren("configuration")) configurations.add(expandProjectDir((Element)configuration));
      }
    }
    catch (JDOMException | IOException e) {
      throw new IllegalStateException(file + ": " + e, e);
    }
    return configurations;
  }

  /** The project's template for new run configurations of the type, or null. */
  Element runConfigurationTemplate(String typeId) {
    // A null type gives null without reading workspace.xml. Otherwise the file is parsed again on
    // each call, and the first default="true" entry of the type wins.
    for (Element element : typeId == null ? new ArrayList<Element>() : runConfigurations()) {
      if ("true".equals(element.getAttributeValue("default")) && typeId.equals(element.getAttributeValue("type"))) return element;
    }
    return null;
  }

  /** The element with $PROJECT_DIR$ in its attributes (and its children's) made the project's folder, as the host reads settings. */
  private Element expandProjectDir(Element element) {
    return expand(element, "$PROJECT_DIR$", myDir.toString());
  }

  /** The element with the macro in its attributes (and its children's) made the path. */
  private static Element expand(Element element, String macro, String path) {
    // Only attribute values are rewritten, and element text is left as it is. For example, with
    // the project at /p, the value $PROJECT_DIR$/lib becomes /p/lib.
    for (Object attribute : element.getAttributes()) {
      ((org.jdom.Attribute)attribute).setValue(((org.jdom.Attribute)attribute).getValue().replace(macro, path));
    }
    for (Object child : element.getChildren()) expand((Element)child, macro, path);
    return element;
  }

  /** The T of the class's PersistentStateComponent<T>, where the class or a superclass names it; else null. */
  private static Class<?> stateType(Class<?> c) {
    // The superclass chain is searched, but only the interfaces each class names directly. A class
    // that reaches PersistentStateComponent only through another interface therefore gives null
    // here.
    for (; c != null; c = c.getSuperclass()) {
      for (Type type : c.getGenericInterfaces()) {
        if (type instanceof ParameterizedType && ((ParameterizedType)type).getRawType() == PersistentStateComponent.class) {
          Type argument = ((ParameterizedType)type).getActualTypeArguments()[0];
          if (argument instanceof Class) return (Class<?>)argument;
          // A parameterized state such as List<String> gives its raw class List. A type variable
          // or a wildcard gives null, which leaves the caller to use the current state's class.
          if (argument instanceof ParameterizedType) return (Class<?>)((ParameterizedType)argument).getRawType();
          return null;
        }
      }
    }
    return null;
  }
}
