package start;

import com.intellij.codeInsight.daemon.impl.AnnotationHolderImpl;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ModuleBasedConfiguration;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionInitializationContext;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.impl.CamelHumpMatcher;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import java.util.LinkedHashSet;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageExtension;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.annotation.Annotator;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ProjectComponent;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;
import com.intellij.openapi.fileTypes.FileTypeFactory;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.ultimate.UltimateVerifier;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.openapi.projectRoots.SdkType;
import com.intellij.openapi.projectRoots.impl.ProjectJdkImpl;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.FileViewProviderFactory;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.tree.IElementType;
import com.intellij.testFramework.LightVirtualFile;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The host's part, played by the start: plugin descriptors in, registered classes out, language jobs on files. */
public final class Host {
  private static final String[] CLASS_ATTRIBUTES = {"implementationClass", "implementation", "instance", "factoryClass",
    "serviceImplementation", "class", "provider"};

  private final PrintStream myOut;
  private final Project myProject = new Project();
  private final List<String> myFailures = new ArrayList<>();
  private final List<ProjectComponent> myProjectComponents = new ArrayList<>();
  private final List<Object> myApplicationComponents = new ArrayList<>();
  private int myCreated;
  private ProjectDir myProjectDir;
  private static final Set<Object> ourRegisteredContributors = Collections.newSetFromMap(new IdentityHashMap<>());

  public Host(PrintStream out) {
    myOut = out;
    com.intellij.openapi.ui.Messages.setOut(out);
  }

  public Project getProject() {
    return myProject;
  }

  /** Opens DIR as the project (the start's --project DIR): before the plug-ins load, so their components read its settings. */
  public void setProjectDir(java.nio.file.Path dir) {
    myProjectDir = new ProjectDir(dir);
    myProject.setBasePath(dir.toAbsolutePath().normalize().toString());
    ModuleServiceManager.setStateLoader(ProjectDir::loadModuleState);
  }

  /** Gives the component its state from the open project's settings (--project DIR), as the host loads a component. */
  public void loadProjectState(Object component) {
    if (myProjectDir != null) myProjectDir.loadState(component);
  }

  public PrintStream getOut() {
    return myOut;
  }

  public int getCreatedCount() {
    return myCreated;
  }

  public List<String> getFailures() {
    return myFailures;
  }

  /**
   * Reads every part's plugin descriptor on the class path and registers what each one names: META-INF/plugin.xml
   * of each class path root, and META-INF/plugins/PART/plugin.xml, where the build puts each part's descriptor.
   */
  public void loadPlugins(ClassLoader loader) throws IOException {
    Set<Future<?>> before = ApplicationManager.getApplication().getPooledTasks();
    List<URL> urls = new ArrayList<>(Collections.list(loader.getResources("META-INF/plugin.xml")));
    for (URL dir : Collections.list(loader.getResources("META-INF/plugins"))) {
      if (!"file".equals(dir.getProtocol())) continue;
      File[] parts = new File(URI.create(dir.toString())).listFiles();
      if (parts == null) continue;
      Arrays.sort(parts);
      for (File part : parts) {
        File descriptor = new File(part, "plugin.xml");
        if (descriptor.isFile()) urls.add(descriptor.toURI().toURL());
      }
    }
    Map<Element, URL> plugins = new LinkedHashMap<>();
    for (URL url : urls) {
      try (InputStream in = url.openStream()) {
        plugins.put(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement(), url);
      }
      catch (Exception e) {
        myFailures.add(url + ": " + e);
      }
    }
    for (Element plugin : inDependencyOrder(plugins.keySet())) {
      try {
        loadPlugin(loader, plugin);
      }
      catch (Exception e) {
        myFailures.add(plugins.get(plugin) + ": " + e);
      }
    }
    if (myProjectDir != null) {
      loadStates();
      for (Extensions.Entry entry : Extensions.getEntries("com.intellij.configurationType")) {
        org.jdom.Element template = entry.instance instanceof ConfigurationType ? myProjectDir.runConfigurationTemplate(((ConfigurationType)entry.instance).getId()) : null;
        if (template != null) com.intellij.execution.RunManager.getInstance(myProject).setTemplate(((ConfigurationType)entry.instance).getId(), template);
      }
      myOut.println("project " + myProject.getBasePath() + ": " + myProjectDir.openFiles(myProject) + " files");
      detectFrameworks();
    }
    initApplicationComponents();
    // the SDKs the project's settings name (the host's SDK table), once the components that listen to the table are started
    if (myProjectDir != null) myProjectDir.loadState(ProjectJdkTable.getInstance());
    openProject();
    setUpSdks();
    awaitOpeningWork(before);
    registerReferenceContributors();
    myOut.println("plug-ins loaded: " + myCreated + " classes created, " + myFailures.size() + " not created");
    for (String failure : myFailures) myOut.println("  not created: " + failure);
  }

  /**
   * Each registered reference contributor registers its providers, as the host does once at start: the registries are
   * the process's, so a contributor that an earlier Host in this process registered is not registered again.
   */
  private void registerReferenceContributors() {
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.psi.referenceContributor")) {
      if (!(entry.instance instanceof PsiReferenceContributor) || !ourRegisteredContributors.add(entry.instance)) continue;
      try {
        ((PsiReferenceContributor)entry.instance).registerReferenceProviders(ReferenceProvidersRegistry.getRegistrar());
      }
      catch (Throwable e) {
        myFailures.add(entry.instance.getClass().getName() + ": registerReferenceProviders: " + e);
      }
    }
  }

  private void loadPlugin(ClassLoader loader, Element plugin) {
    for (Element points : children(plugin, "extensionPoints")) {
      String ns = plugin.getElementsByTagName("id").getLength() > 0 ? plugin.getElementsByTagName("id").item(0).getTextContent().trim() : "";
      for (Element point : children(points, "extensionPoint")) {
        String name = point.hasAttribute("qualifiedName") ? point.getAttribute("qualifiedName") : ns + "." + point.getAttribute("name");
        String type = point.hasAttribute("interface") ? point.getAttribute("interface") : point.getAttribute("beanClass");
        try {
          Extensions.registerExtensionPoint(name, Class.forName(type, false, loader));
        }
        catch (ClassNotFoundException | LinkageError e) {
          myFailures.add(name + ": " + e);
        }
      }
    }
    for (Element extensions : children(plugin, "extensions")) {
      String ns = extensions.hasAttribute("defaultExtensionNs") ? extensions.getAttribute("defaultExtensionNs") : "com.intellij";
      for (Element extension : children(extensions, null)) {
        Map<String, String> attributes = new LinkedHashMap<>();
        for (int i = 0; i < extension.getAttributes().getLength(); i++) {
          Node a = extension.getAttributes().item(i);
          attributes.put(a.getNodeName(), a.getNodeValue());
        }
        String className = classAttribute(attributes);
        if (className == null) continue;
        if ("stubElementTypeHolder".equals(extension.getTagName())) {
          // the host loads the holder, which makes its element types, and never constructs it
          loadClass(loader, className);
          continue;
        }
        if ("moduleService".equals(extension.getTagName()) && attributes.containsKey("serviceInterface")) {
          // the host makes a module service per module on first use, of the implementation registered for its interface
          ModuleServiceManager.registerImplementation(attributes.get("serviceInterface"), className, loader);
          continue;
        }
        Object instance = create(loader, className);
        if (instance == null) continue;
        String point = ns + "." + extension.getTagName();
        Extensions.registerExtension(point, attributes, instance);
        if (instance instanceof FileTypeFactory) FileTypeManager.getInstance().registerFileTypes((FileTypeFactory)instance);
      }
    }
    for (String group : new String[]{"application-components", "project-components", "module-components"}) {
      for (Element components : children(plugin, group)) {
        for (Element component : children(components, "component")) {
          for (Element impl : children(component, "implementation-class")) {
            Object instance = create(loader, impl.getTextContent().trim());
            if (instance instanceof ProjectComponent && "project-components".equals(group)) myProjectComponents.add((ProjectComponent)instance);
            if (instance != null && "application-components".equals(group)) {
              registerApplicationComponent(instance);
              myApplicationComponents.add(instance);
            }
          }
        }
      }
    }
    for (Element actions : children(plugin, "actions")) {
      for (Node n = actions.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (n instanceof Element) createActions(loader, (Element)n);
      }
    }
  }

  /** Creates and registers the element's action or group (a group of no class of its own is a plain one), with its children in it. */
  private AnAction createActions(ClassLoader loader, Element element) {
    Object action = null;
    if (element.hasAttribute("class")) {
      action = create(loader, element.getAttribute("class"));
      if (action instanceof AnAction && element.hasAttribute("id")) ActionManager.getInstance().registerAction(element.getAttribute("id"), (AnAction)action);
    }
    else if ("group".equals(element.getTagName()) && element.hasAttribute("id")) {
      action = new com.intellij.openapi.actionSystem.DefaultActionGroup();
      ActionManager.getInstance().registerAction(element.getAttribute("id"), (AnAction)action);
    }
    for (Element child : children(element, null)) {
      AnAction childAction = createActions(loader, child);
      if (action instanceof com.intellij.openapi.actionSystem.DefaultActionGroup && childAction != null) {
        ((com.intellij.openapi.actionSystem.DefaultActionGroup)action).add(childAction);
      }
    }
    return action instanceof AnAction ? (AnAction)action : null;
  }

  private static String classAttribute(Map<String, String> attributes) {
    for (String name : CLASS_ATTRIBUTES) {
      if (attributes.containsKey(name)) return attributes.get(name);
    }
    return null;
  }

  private void loadClass(ClassLoader loader, String className) {
    try {
      Class.forName(className, true, loader);
    }
    catch (Throwable e) {
      myFailures.add(className + ": " + (e.getCause() != null ? e.getCause() : e));
    }
  }

  /** Creates a registered class: with no arguments, or with the project, as the host would. */
  private Object create(ClassLoader loader, String className) {
    try {
      Class<?> c = Class.forName(className, true, loader);
      for (Constructor<?> constructor : c.getDeclaredConstructors()) {
        Class<?>[] params = constructor.getParameterTypes();
        if (params.length == 0 || params.length == 1 && (params[0] == Project.class || params[0] == UltimateVerifier.class)) {
          constructor.setAccessible(true);
          // a component that asks for the host's plug-in verifier gets the host's one, and its own check decides
          Object instance = params.length == 0 ? constructor.newInstance()
                            : constructor.newInstance(params[0] == Project.class ? myProject : UltimateVerifier.getInstance());
          myCreated++;
          return instance;
        }
      }
      // a component that asks for other host pieces gets them, as the host's container gives them
      for (Constructor<?> constructor : c.getDeclaredConstructors()) {
        Object[] args = hostPieces(constructor.getParameterTypes());
        if (args == null) continue;
        constructor.setAccessible(true);
        Object instance = constructor.newInstance(args);
        myCreated++;
        return instance;
      }
      myFailures.add(className + ": no constructor the host can call");
    }
    catch (Throwable e) {
      Throwable cause = e.getCause() != null ? e.getCause() : e;
      myFailures.add(className + ": " + cause);
    }
    return null;
  }

  /** The host's pieces of these types: the project, the message bus, or what the type's getInstance() / getInstance(Project) gives; null when one is missing. */
  private Object[] hostPieces(Class<?>[] types) {
    Object[] pieces = new Object[types.length];
    for (int i = 0; i < types.length; i++) {
      if (types[i] == UltimateVerifier.class) continue; // the host's verifier: the stand-in has none to hand out
      if (types[i] == Project.class) pieces[i] = myProject;
      else if (types[i] == com.intellij.util.messages.MessageBus.class) pieces[i] = ApplicationManager.getApplication().getMessageBus();
      for (java.lang.reflect.Method m : types[i].getMethods()) {
        if (pieces[i] != null) break;
        Class<?>[] p = m.getParameterTypes();
        if (!"getInstance".equals(m.getName()) || !java.lang.reflect.Modifier.isStatic(m.getModifiers()) || p.length > 1 || p.length == 1 && p[0] != Project.class) continue;
        try {
          Object piece = m.invoke(null, p.length == 0 ? new Object[0] : new Object[]{myProject});
          if (types[i].isInstance(piece)) pieces[i] = piece;
        }
        catch (ReflectiveOperationException | RuntimeException ignored) {
        }
      }
      if (pieces[i] == null) return null;
    }
    return pieces;
  }

  /** The descriptors as the host loads them: each after the ones here that it names in its {@code <depends>}. */
  private static List<Element> inDependencyOrder(Collection<Element> plugins) {
    Map<String, Element> byId = new HashMap<>();
    for (Element plugin : plugins) {
      for (Element id : children(plugin, "id")) byId.put(id.getTextContent().trim(), plugin);
    }
    List<Element> ordered = new ArrayList<>();
    for (Element plugin : plugins) addAfterDependencies(plugin, byId, ordered, new HashSet<Element>());
    return ordered;
  }

  private static void addAfterDependencies(Element plugin, Map<String, Element> byId, List<Element> ordered, Set<Element> visiting) {
    if (ordered.contains(plugin) || !visiting.add(plugin)) return;
    for (Element depends : children(plugin, "depends")) {
      Element dependency = byId.get(depends.getTextContent().trim());
      if (dependency != null) addAfterDependencies(dependency, byId, ordered, visiting);
    }
    ordered.add(plugin);
  }

  private static List<Element> children(Element parent, String tag) {
    List<Element> result = new ArrayList<>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && (tag == null || tag.equals(((Element)n).getTagName()))) result.add((Element)n);
    }
    return result;
  }

  /** Keeps an application component where the parts look it up: under its component name, as the host does. */
  private static void registerApplicationComponent(Object component) {
    String name = component.getClass().getName();
    try {
      name = (String)component.getClass().getMethod("getComponentName").invoke(component);
    }
    catch (ReflectiveOperationException | ClassCastException ignored) {
    }
    ApplicationManager.getApplication().registerComponent(name, component);
  }

  /** The open project's settings loaded into the services and components that keep state, as the host loads them. */
  private void loadStates() {
    List<Object> components = new ArrayList<>(myProjectComponents);
    myApplicationComponents.forEach(components::add);
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.applicationService")) components.add(entry.instance);
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.projectService")) {
      components.add(com.intellij.openapi.components.ServiceManager.getService(myProject, entry.instance.getClass()));
    }
    for (Object component : components) {
      try {
        myProjectDir.loadState(component);
      }
      catch (RuntimeException | LinkageError e) {
        myFailures.add(component.getClass().getName() + ".loadState: " + e);
      }
    }
  }

  /**
   * The project's set-up as the host opens a folder: the registered directory project configurators run, then the
   * framework detectors over the project's files; each facet they set up is said.
   */
  private void detectFrameworks() {
    List<VirtualFile> files = new ArrayList<>();
    for (PsiFile file : PsiManager.getInstance(myProject).getRegisteredFiles()) files.add(file.getVirtualFile());
    com.intellij.openapi.module.Module module = ModuleUtilCore.findModuleForFile(myProject.getBaseDir(), myProject);
    com.intellij.openapi.roots.ModifiableRootModel roots = com.intellij.openapi.roots.ModuleRootManager.getInstance(module).getModifiableModel();
    roots.addContentEntry(myProject.getBaseDir());
    roots.commit();
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.directoryProjectConfigurator")) {
      try {
        ((com.intellij.platform.DirectoryProjectConfigurator)entry.instance).configureProject(myProject, myProject.getBaseDir(), com.intellij.openapi.util.Ref.create(module));
      }
      catch (RuntimeException | LinkageError e) {
        myFailures.add(entry.instance.getClass().getName() + ".configureProject: " + e);
      }
    }
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.framework.detector")) {
      if (!(entry.instance instanceof com.intellij.framework.detection.FacetBasedFrameworkDetector)) continue;
      try {
        com.intellij.facet.Facet facet = ((com.intellij.framework.detection.FacetBasedFrameworkDetector<?, ?>)entry.instance).detect(module, files);
        if (facet != null) myOut.println("framework detected: " + facet.getName());
      }
      catch (RuntimeException | LinkageError e) {
        myFailures.add(entry.instance.getClass().getName() + ".detect: " + e);
      }
    }
  }

  /** Starts the application components (initComponent), as the host does once they are created. */
  private void initApplicationComponents() {
    for (Object component : myApplicationComponents) {
      try {
        call(component, "initComponent");
      }
      catch (Exception | LinkageError e) {
        myFailures.add(component.getClass().getName() + ".initComponent: " + e);
      }
    }
  }

  /** The user acts once the background work that opening the project began has ended (the Rails generators listed). */
  private void awaitOpeningWork(Set<Future<?>> before) {
    for (Future<?> task : ApplicationManager.getApplication().getPooledTasks()) {
      try {
        if (!before.contains(task)) task.get(60, TimeUnit.SECONDS);
      }
      catch (Exception e) {
        myFailures.add("background work of the project's opening: " + e);
      }
    }
  }

  /** Starts the project components (initComponent) and tells them the project is open, as the host does once the plug-ins are loaded. */
  private void openProject() {
    for (ProjectComponent component : myProjectComponents) {
      try {
        call(component, "initComponent");
      }
      catch (Exception | LinkageError e) {
        myFailures.add(component.getClass().getName() + ".initComponent: " + e);
      }
    }
    for (ProjectComponent component : myProjectComponents) {
      try {
        component.projectOpened();
      }
      catch (RuntimeException | LinkageError e) {
        myFailures.add(component.getClass().getName() + ".projectOpened: " + e);
      }
    }
    // then the registered post-startup activities, as the host runs them once the project is open
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.postStartupActivity")) {
      if (!(entry.instance instanceof com.intellij.openapi.startup.StartupActivity)) continue;
      try {
        ((com.intellij.openapi.startup.StartupActivity)entry.instance).runActivity(myProject);
      }
      catch (RuntimeException | LinkageError e) {
        myFailures.add(entry.instance.getClass().getName() + ".runActivity: " + e);
      }
    }
  }

  /**
   * The file at path as the host opens it in an editor: the project's own file where the project holds it, else the file
   * of the disk, kept among the project's files.
   */
  public PsiFile open(String path) {
    VirtualFile virtualFile = com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByIoFile(new File(path).getAbsoluteFile());
    if (virtualFile == null) throw new IllegalArgumentException(path + ": no such file");
    PsiFile file = PsiManager.getInstance(myProject).findFile(virtualFile);
    if (file == null) throw new IllegalArgumentException(path + ": no registered file type for this file");
    PsiManager.getInstance(myProject).registerFile(file);
    return file;
  }

  /** The language jobs on one file: tokens, highlighting, tree, annotations, inspections' problems, references. */
  public PsiFile runJobs(String fileName, String text) {
    return runJobs(fileName, text, -1);
  }

  /** The language jobs on one file and, when offset is not negative, completion at offset. */
  public PsiFile runJobs(String fileName, String text, int offset) {
    return runJobs(fileName, text, offset, null);
  }

  /** The jobs on the open project's file at path (its module's file, as the host opens it), else on a file of the text alone. */
  public PsiFile runJobs(java.nio.file.Path path, String text, int offset) {
    java.nio.file.Path base = myProject.getBasePath() == null ? null : java.nio.file.Paths.get(myProject.getBasePath());
    // a file of no known name (a gem's native stubs, named by its version) is the disk's file, typed by its first line
    boolean unnamed = FileTypeManager.getInstance().getFileTypeByFileName(path.getFileName().toString()) == com.intellij.openapi.fileTypes.UnknownFileType.INSTANCE;
    VirtualFile projectFile = unnamed || base != null && path.toAbsolutePath().normalize().startsWith(base)
                              ? com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByIoFile(path.toAbsolutePath().toFile()) : null;
    return runJobs(path.getFileName().toString(), text, offset, projectFile);
  }

  private PsiFile runJobs(String fileName, String text, int offset, VirtualFile projectFile) {
    FileType fileType = projectFile != null ? projectFile.getFileType() : FileTypeManager.getInstance().getFileTypeByFileName(fileName);
    if (!(fileType instanceof LanguageFileType)) {
      myOut.println(fileName + ": no registered file type for this file");
      return null;
    }
    Language language = ((LanguageFileType)fileType).getLanguage();
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
    myOut.println("== " + fileName + ": " + fileType.getName() + " (language " + language.getID() + ")");
    if (definition == null) {
      myOut.println("no parser definition registered for " + language.getID());
      return null;
    }
    VirtualFile virtualFile = projectFile != null ? projectFile : new LightVirtualFile(fileName, fileType, text);
    if (projectFile == null) try {
      // the file comes into the project: the file system tells its listeners
      VirtualFileManager.getInstance().fireFileCreated(this, virtualFile);
    }
    catch (RuntimeException | LinkageError e) {
      myOut.println("-- a file listener failed: " + e);
    }

    myOut.println("-- tokens");
    printTokens(definition.createLexer(myProject), text, null);
    SyntaxHighlighter highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(language, myProject, virtualFile);
    if (highlighter != null) {
      myOut.println("-- highlighting");
      printTokens(highlighter.getHighlightingLexer(), text, highlighter);
    }

    // the file's view provider: the one its language's factory makes (a template's holds a view per language)
    PsiFile file = PsiManager.getInstance(myProject).findFile(virtualFile);
    PsiManager.getInstance(myProject).registerFile(file);
    myOut.println("-- tree");
    printTree(file.getNode(), 0);

    myOut.println("-- problems");
    List<PsiElement> elements = new ArrayList<>();
    collect(file.getNode(), elements);
    printProblems(file, language, elements);

    myOut.println("-- references");
    for (PsiElement element : elements) printReferences(element);
    for (Language other : file.getViewProvider().getLanguages()) {
      if (other != language) printView(file.getViewProvider().getPsi(other), other);
    }
    if (offset >= 0) {
      myOut.println("-- completion at " + offset);
      for (String lookup : complete(fileName, text, offset)) myOut.println(lookup);
    }
    if (offset >= 0) Breadcrumbs.print(myOut, file, offset);
    try {
      String formatted = format(fileName, text);
      if (formatted != null) {
        myOut.println("-- formatted");
        myOut.print(formatted.endsWith("\n") ? formatted : formatted + "\n");
      }
    }
    catch (RuntimeException e) {
      myOut.println("-- formatted: the formatter failed: " + e);
    }
    return file;
  }

  /** The problems the language's annotators and inspections report on the elements of a file. */
  private void printProblems(PsiFile file, Language language, List<PsiElement> elements) {
    AnnotationHolderImpl annotations = new AnnotationHolderImpl();
    for (Annotator annotator : new LanguageExtension<Annotator>("com.intellij.annotator").allForLanguage(language)) {
      for (PsiElement element : elements) annotator.annotate(element, annotations);
    }
    for (Annotation annotation : annotations) {
      if (annotation.getMessage() != null) myOut.println(annotation);
    }
    ProblemsHolder problems = new ProblemsHolder(InspectionManager.getInstance(myProject), file, false);
    for (Object registered : new LanguageExtension<Object>("com.intellij.localInspection").allForLanguage(language)) {
      // an inspection of another kind (a global one, or one of a plug-in the host lacks) has no visitor to run here
      if (!(registered instanceof LocalInspectionTool)) continue;
      LocalInspectionTool tool = (LocalInspectionTool)registered;
      PsiElementVisitor visitor = tool.buildVisitor(problems, false, new LocalInspectionToolSession());
      for (PsiElement element : elements) element.accept(visitor);
    }
    for (ProblemDescriptor problem : problems.getResults()) {
      PsiElement element = problem.getPsiElement();
      // the host renders a description's #ref as the element's text and drops #loc
      String description = problem.getDescriptionTemplate().replace("#ref", element.getText()).replace("#loc", "").trim();
      myOut.println(problem.getHighlightType() + " " + element.getTextRange() + ": " + description);
    }
  }

  /**
   * Another language's view of a file of several languages (the code of a template), as the host runs its jobs on
   * each view: its tokens as its parser took them, its tree, problems and references.
   */
  private void printView(PsiFile view, Language language) {
    if (view == null) return;
    myOut.println("-- " + language.getID() + " view");
    List<PsiElement> elements = new ArrayList<>();
    collect(view.getNode(), elements);
    myOut.println("-- tokens");
    for (PsiElement element : elements) {
      ASTNode node = element.getNode();
      if (node != null && node.getFirstChildNode() == null) {
        myOut.println(node.getElementType() + " " + node.getTextRange() + " '" + node.getText().replace("\n", "\\n") + "'");
      }
    }
    myOut.println("-- tree");
    printTree(view.getNode(), 0);
    myOut.println("-- problems");
    printProblems(view, language, elements);
    myOut.println("-- references");
    for (PsiElement element : elements) printReferences(element);
  }

  /**
   * Runs a file as the host runs it from a run configuration: the first registered configuration type whose new
   * configuration accepts the file (its check passes once it is given the file) is asked for its state, which starts the
   * process; its output is printed. Returns the process's exit code, or -1 when no configuration accepts the file.
   */
  public int run(String path) throws Exception {
    RunConfiguration configuration = configurationFor(path);
    if (configuration == null) return -1;
    RunProfileState state = configuration.getState(new Executor(), new ExecutionEnvironment(myProject));
    if (state == null) {
      myOut.println(path + ": its configuration runs only under the debugger (--debug)");
      return -1;
    }
    ExecutionResult result = state.execute(new Executor(), null);
    Process process = ((OSProcessHandler)result.getProcessHandler()).getProcess();
    Object console = result.getExecutionConsole();
    // a test console (the host's test runner) reads the test events from the output: its tree is printed after the rest
    final com.intellij.execution.testframework.sm.runner.ui.SMTRunnerConsoleView tests =
      console instanceof com.intellij.execution.testframework.sm.runner.ui.SMTRunnerConsoleView ? (com.intellij.execution.testframework.sm.runner.ui.SMTRunnerConsoleView)console : null;
    final java.io.ByteArrayOutputStream testOutput = new java.io.ByteArrayOutputStream();
    // the output is printed as it comes; a process still running when it has printed nothing for a while is a server
    // that has started, and it is stopped as the host's Stop button stops it
    final long[] lastOutput = {System.currentTimeMillis()};
    // its output and its error output, as the host's console shows both
    java.util.function.Function<InputStream, Thread> pump = stream -> new Thread(() -> {
      try (InputStream in = stream) {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; lastOutput[0] = System.currentTimeMillis()) {
          if (tests != null) {
            testOutput.write(buffer, 0, n);
            continue;
          }
          myOut.write(buffer, 0, n);
          myOut.flush();
        }
      }
      catch (IOException ignored) {
      }
    });
    Thread reader = pump.apply(process.getInputStream());
    Thread errors = pump.apply(process.getErrorStream());
    reader.start();
    errors.start();
    while (!process.waitFor(200, java.util.concurrent.TimeUnit.MILLISECONDS)) {
      if (System.currentTimeMillis() - lastOutput[0] < SERVER_QUIET_MILLIS) continue;
      myOut.println("-- stopped");
      ((OSProcessHandler)result.getProcessHandler()).destroyProcess();
    }
    reader.join();
    errors.join();
    if (tests != null) {
      tests.print(testOutput.toString("UTF-8"), com.intellij.execution.ui.ConsoleViewContentType.NORMAL_OUTPUT);
      myOut.print(tests.getOutput());
      myOut.println("-- tests");
      myOut.print(tests.getTestTree());
    }
    return process.exitValue();
  }

  private static final long SERVER_QUIET_MILLIS = 8000;

  /**
   * The configuration the host's context action makes for a file: of the first registered configuration type whose new
   * configuration accepts the file; null (and said) when none does. The steps its settings hold before a run are taken.
   */
  public RunConfiguration configurationFor(String path) throws Exception {
    File file = new File(path).getAbsoluteFile();
    if (file.isDirectory()) return FolderRuns.configurationFor(this, file);
    // the registered configuration producers first, as the host's context action asks them for the file
    PsiFile psiFile = FileTypeManager.getInstance().getFileTypeByFileName(file.getName()) instanceof LanguageFileType ? open(file.getPath()) : null;
    for (Extensions.Entry entry : psiFile == null ? Collections.<Extensions.Entry>emptyList() : Extensions.getEntries("com.intellij.configurationProducer")) {
      // (producers of folders run from a folder, not a file)
      if (!(entry.instance instanceof com.intellij.execution.junit.RuntimeConfigurationProducer)) continue;
      com.intellij.execution.junit.RuntimeConfigurationProducer producer = ((com.intellij.execution.junit.RuntimeConfigurationProducer)entry.instance)
        .createProducer(new com.intellij.execution.PsiLocation(myProject, psiFile), new com.intellij.execution.actions.ConfigurationContext(psiFile));
      RunConfiguration configuration = producer == null ? null : producer.getConfiguration();
      if (configuration == null) continue;
      try {
        configuration.checkConfiguration();
      }
      catch (RuntimeConfigurationException e) {
        continue;
      }
      myOut.println("-- run " + configuration.getType().getDisplayName() + ": " + file.getName());
      return configuration;
    }
    // the configuration type named like the file's type goes first, as the host's context producers would choose it
    String typeName = FileTypeManager.getInstance().getFileTypeByFileName(file.getName()).getName();
    List<ConfigurationType> types = new ArrayList<ConfigurationType>();
    int templated = 0;
    int configured = 0;
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.configurationType")) {
      if (!(entry.instance instanceof ConfigurationType)) continue;
      ConfigurationType type = (ConfigurationType)entry.instance;
      // a type the open project sets up (its template in the workspace) goes first for a file it takes, then the one
      // named like the file's type
      if (myProjectDir != null && myProjectDir.runConfigurationTemplate(type.getId()) != null && takes(type, file)) {
        types.add(templated++, type);
        configured++;
      }
      else if (typeName.equalsIgnoreCase(type.getDisplayName())) types.add(configured++, type);
      else types.add(type);
    }
    for (ConfigurationType type : types) {
      ConfigurationFactory[] factories = type.getConfigurationFactories();
      for (ConfigurationFactory factory : factories == null ? new ConfigurationFactory[0] : factories) {
        RunConfiguration configuration = factory.createTemplateConfiguration(myProject);
        if (configuration == null) continue;
        // the new configuration starts from the project's template, then gets the file
        org.jdom.Element template = myProjectDir == null ? null : myProjectDir.runConfigurationTemplate(type.getId());
        if (template != null && configuration instanceof com.intellij.execution.configurations.RunConfigurationBase) {
          ((com.intellij.execution.configurations.RunConfigurationBase)configuration).readExternal(template);
        }
        // a configuration with no file of its own that the project's template sets up runs in the folder of a file it takes; a Rake
        // task is made for the file's module as the Rake tasks action makes one (its factory gives it the module's Rake home)
        if (!setFile(configuration, file.getPath())) {
          if (template == null || !takes(type, file)) continue;
          Module module = ModuleUtilCore.findModuleForFile(VirtualFileManager.getInstance().findFileByUrl(VfsUtilCore.pathToUrl(file.getPath())), myProject);
          if (factory instanceof org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunConfigurationFactory && module != null) {
            configuration = ((org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunConfigurationFactory)factory).createConfigurationSettings(
              module, ((org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunConfiguration)configuration).getTaskName(), new String[0],
              Collections.<String, String>emptyMap()).getConfiguration();
          }
          else if (!set(configuration, "setWorkingDirectory", file.getParent())) continue;
        }
        // a configuration given a file and no working folder runs in the file's folder, as the host's context action sets it
        if ("".equals(call(configuration, "getWorkingDirectory"))) set(configuration, "setWorkingDirectory", file.getParent());
        setModule(configuration, file.getPath());
        try {
          configuration.checkConfiguration();
        }
        catch (RuntimeConfigurationException e) {
          continue;
        }
        myOut.println("-- run " + type.getDisplayName() + ": " + file.getName());
        BeforeRun.run(this, configuration, template);
        return configuration;
      }
    }
    myOut.println(path + ": no run configuration accepts this file");
    return null;
  }

  /** Whether the host's context action makes the type's configuration for the file: a Rake task's only for a Rakefile or a .rake file. */
  private static boolean takes(ConfigurationType type, File file) {
    return !org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunConfigurationType.ID.equals(type.getId()) ||
           org.jetbrains.plugins.ruby.tasks.rake.RakeUtil.isRakeFileByNamingConventions(VirtualFileManager.getInstance().findFileByUrl(VfsUtilCore.pathToUrl(file.getPath())));
  }

  /**
   * Gives the configuration its file: a {@code setFilePath(String)} or {@code setScriptPath(String)} of the configuration or
   * of its runner parameters.
   */
  private static boolean set(Object configuration, String setter, String value) throws Exception {
    try {
      configuration.getClass().getMethod(setter, String.class).invoke(configuration, value);
      return true;
    }
    catch (NoSuchMethodException e) {
      return false;
    }
  }

  private static boolean setFile(Object configuration, String path) throws Exception {
    for (Object target : new Object[]{configuration, call(configuration, "getRunnerParameters")}) {
      if (target == null) continue;
      for (String setter : new String[]{"setFilePath", "setScriptPath", "setTestScriptPath"}) {
        try {
          target.getClass().getMethod(setter, String.class).invoke(target, path);
          return true;
        }
        catch (NoSuchMethodException ignored) {
        }
      }
    }
    return false;
  }

  /** A module-based configuration runs in the module of its file, as the host sets it for a configuration made from a file. */
  private void setModule(RunConfiguration configuration, String path) {
    if (!(configuration instanceof ModuleBasedConfiguration)) return;
    ModuleBasedConfiguration<?> moduleBased = (ModuleBasedConfiguration<?>)configuration;
    if (moduleBased.getConfigurationModule() == null) return;
    VirtualFile file = VirtualFileManager.getInstance().findFileByUrl(VfsUtilCore.pathToUrl(path));
    moduleBased.getConfigurationModule().setModule(ModuleUtilCore.findModuleForFile(file, myProject));
  }

  /** The SDKs the host sets up, as a user adds them: for each registered SDK type, its suggested home when that is valid. */
  private void setUpSdks() {
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.sdkType")) {
      if (!(entry.instance instanceof SdkType)) continue;
      SdkType type = (SdkType)entry.instance;
      String home = type.suggestHomePath();
      if (home == null || !type.isValidSdkHome(home)) continue;
      ProjectJdkImpl sdk = new ProjectJdkImpl(type.suggestSdkName(null, home), type);
      sdk.setHomePath(home);
      sdk.setVersionString(type.getVersionString(home));
      type.setupSdkPaths(sdk);
      try {
        ProjectJdkTable.getInstance().addJdk(sdk);
      }
      catch (RuntimeException | LinkageError e) {
        myFailures.add(sdk.getName() + ": jdkAdded: " + e);
      }
    }
  }

  private static Object call(Object target, String method) throws Exception {
    try {
      return target.getClass().getMethod(method).invoke(target);
    }
    catch (NoSuchMethodException e) {
      return null;
    }
  }

  /** The formatter's result: the text as the language's registered formatter lays it out; null without a formatter. */
  public String format(String fileName, String text) {
    FileType fileType = FileTypeManager.getInstance().getFileTypeByFileName(fileName);
    if (!(fileType instanceof LanguageFileType)) return null;
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(((LanguageFileType)fileType).getLanguage());
    if (definition == null) return null;
    LightVirtualFile virtualFile = new LightVirtualFile(fileName, fileType, text);
    return CodeStyleManager.formattedText(definition.createFile(new SingleRootFileViewProvider(PsiManager.getInstance(myProject), virtualFile)));
  }

  /** Each reference of element (its own and the registered providers'): its text and what it resolves to. */
  private void printReferences(PsiElement element) {
    PsiReference[] references;
    try {
      references = ReferenceProvidersRegistry.getAllReferences(element);
    }
    catch (RuntimeException e) {
      myOut.println(element.getTextRange() + ": references failed: " + e);
      return;
    }
    for (PsiReference reference : references) {
      TextRange range = reference.getRangeInElement();
      // the range is in the reference's own element (an element may hand out a reference of one of its children)
      PsiElement owner = reference.getElement() != null ? reference.getElement() : element;
      StringBuilder line = new StringBuilder();
      line.append(reference.getClass().getSimpleName()).append(" ").append(range.shiftRight(owner.getTextRange().getStartOffset()))
        .append(" '").append(range.getEndOffset() <= owner.getTextLength() ? range.substring(owner.getText()) : owner.getText())
        .append("' -> ");
      try {
        List<PsiElement> targets = new ArrayList<>();
        if (reference instanceof PsiPolyVariantReference) {
          for (ResolveResult result : ((PsiPolyVariantReference)reference).multiResolve(false)) {
            if (result.getElement() != null) targets.add(result.getElement());
          }
        }
        else if (reference.resolve() != null) {
          targets.add(reference.resolve());
        }
        if (targets.isEmpty()) line.append("unresolved");
        for (int i = 0; i < targets.size(); i++) line.append(i > 0 ? ", " : "").append(describe(targets.get(i)));
      }
      catch (RuntimeException e) {
        line.append("resolve failed: ").append(e);
      }
      myOut.println(line);
    }
  }

  private static String describe(PsiElement target) {
    PsiFile file = target.getContainingFile();
    if (target instanceof PsiFile || file == null) {
      return target instanceof PsiNamedElement ? ((PsiNamedElement)target).getName() : String.valueOf(target);
    }
    return file.getName() + " " + target.getTextRange();
  }

  /**
   * Completion at offset, as the host runs it: the file is copied with the dummy identifier inserted at the caret,
   * the copy parsed, and every completion contributor of the file's language asked at the leaf at the caret; the
   * variants of the references there are added too. Gives the lookup strings, sorted.
   */
  public List<String> complete(String fileName, String text, int offset) {
    FileType fileType = FileTypeManager.getInstance().getFileTypeByFileName(fileName);
    if (!(fileType instanceof LanguageFileType)) return Collections.emptyList();
    Language language = ((LanguageFileType)fileType).getLanguage();
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
    if (definition == null) return Collections.emptyList();
    PsiManager manager = PsiManager.getInstance(myProject);
    PsiFile original = createFile(manager, definition, language, new LightVirtualFile(fileName, fileType, text), true);
    manager.registerFile(original);
    // a template's code is completed in its own language's view (a tag's Ruby code), as the host completes there
    Language fileLanguage = language;
    for (Language view : original.getViewProvider().getLanguages()) {
      PsiFile viewFile = original.getViewProvider().getPsi(view);
      if (view != fileLanguage && viewFile != null && (isOf(viewFile.findElementAt(offset), view) || offset > 0 && isOf(viewFile.findElementAt(offset - 1), view))) {
        language = view;
        original = viewFile;
        break;
      }
    }

    List<CompletionContributor> contributors =
      new LanguageExtension<CompletionContributor>("com.intellij.completion.contributor").allForLanguage(language);
    CompletionInitializationContext initContext = new CompletionInitializationContext(original, offset, offset, CompletionType.BASIC);
    for (CompletionContributor contributor : contributors) contributor.beforeCompletion(initContext);

    String copyText = text.substring(0, offset) + initContext.getDummyIdentifier() + text.substring(offset);
    PsiFile copy = createFile(manager, definition, fileLanguage, new LightVirtualFile(fileName, fileType, copyText), false).getViewProvider().getPsi(language);
    if (copy instanceof PsiFileImpl) ((PsiFileImpl)copy).setOriginalFile(original);
    PsiElement position = copy.findElementAt(offset);
    if (position == null) return Collections.emptyList();

    List<LookupElement> found = new ArrayList<>();
    CompletionResultSet result = new CompletionResultSet(new CamelHumpMatcher(prefix(position, offset)), found, new ArrayList<>());
    CompletionParameters parameters = new CompletionParameters(position, original, CompletionType.BASIC, offset, 1);
    for (CompletionContributor contributor : contributors) {
      if (result.isStopped()) break;
      try {
        contributor.fillCompletionVariants(parameters, result);
      }
      catch (RuntimeException e) {
        myOut.println("completion: " + contributor.getClass().getName() + " failed: " + e);
      }
    }
    if (!result.isStopped()) addReferenceVariants(position, offset, result);

    LinkedHashSet<String> lookups = new LinkedHashSet<>();
    for (LookupElement element : found) lookups.add(element.getLookupString());
    List<String> sorted = new ArrayList<>(lookups);
    sorted.sort(String.CASE_INSENSITIVE_ORDER);
    return sorted;
  }

  /** The file of the language's view provider, as the file itself gets it (a template's holds a view per language); else a single-root one. */
  private static PsiFile createFile(PsiManager manager, ParserDefinition definition, Language language, LightVirtualFile file, boolean physical) {
    FileViewProviderFactory factory = com.intellij.lang.LanguageFileViewProviders.INSTANCE.forLanguage(language);
    if (factory != null) return factory.createFileViewProvider(file, language, manager, physical).getPsi(language);
    return definition.createFile(new SingleRootFileViewProvider(manager, file, physical));
  }

  private static boolean isOf(PsiElement leaf, Language language) {
    return leaf != null && leaf.getLanguage() == language;
  }

  /** The text typed before the caret in the leaf at the caret (from the last whitespace on). */
  private static String prefix(PsiElement position, int offset) {
    int start = position.getTextRange().getStartOffset();
    String before = position.getText().substring(0, Math.max(0, Math.min(offset - start, position.getTextLength())));
    int i = before.length();
    while (i > 0 && !Character.isWhitespace(before.charAt(i - 1))) i--;
    return before.substring(i);
  }

  /** The variants of the references at the caret (of the position and its parents), as the host's reference completion gives. */
  private void addReferenceVariants(PsiElement position, int offset, CompletionResultSet result) {
    for (PsiElement element = position; element != null && !(element instanceof PsiFile); element = element.getParent()) {
      int start = element.getTextRange().getStartOffset();
      for (PsiReference reference : ReferenceProvidersRegistry.getAllReferences(element)) {
        TextRange range = reference.getRangeInElement();
        if (offset < start + range.getStartOffset() || offset > start + range.getEndOffset()) continue;
        try {
          CompletionResultSet forReference = result.withPrefixMatcher(element.getText().substring(range.getStartOffset(), offset - start));
          for (Object variant : reference.getVariants()) {
            if (variant instanceof LookupElement) {
              forReference.addElement((LookupElement)variant);
            }
            else if (variant instanceof PsiNamedElement && ((PsiNamedElement)variant).getName() != null) {
              forReference.addElement(LookupElementBuilder.create((PsiNamedElement)variant));
            }
            else if (variant instanceof String) {
              forReference.addElement(LookupElementBuilder.create((String)variant));
            }
          }
        }
        catch (RuntimeException e) {
          myOut.println("completion: variants of " + reference.getClass().getName() + " failed: " + e);
        }
      }
    }
  }

  private void printTokens(Lexer lexer, String text, SyntaxHighlighter highlighter) {
    lexer.start(text);
    for (IElementType type = lexer.getTokenType(); type != null; lexer.advance(), type = lexer.getTokenType()) {
      String line = type + " [" + lexer.getTokenStart() + "," + lexer.getTokenEnd() + ") '"
                    + text.substring(lexer.getTokenStart(), lexer.getTokenEnd()).replace("\n", "\\n") + "'";
      if (highlighter != null) {
        TextAttributesKey[] keys = highlighter.getTokenHighlights(type);
        line += " " + (keys == null ? "[]" : Arrays.toString(keys));
      }
      myOut.println(line);
    }
  }

  private void printTree(ASTNode node, int depth) {
    StringBuilder line = new StringBuilder();
    for (int i = 0; i < depth; i++) line.append("  ");
    line.append(node.getElementType()).append(" ").append(node.getTextRange());
    if (node.getFirstChildNode() == null) line.append(" '").append(node.getText().replace("\n", "\\n")).append("'");
    myOut.println(line);
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) printTree(child, depth + 1);
  }

  private static void collect(ASTNode node, List<PsiElement> out) {
    PsiElement psi = node.getPsi();
    if (psi != null) out.add(psi);
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) collect(child, out);
  }

  /** An editor on the text with the caret at the offset and nothing selected, as the host opens one for an action. */
  public static com.intellij.openapi.editor.Editor editor(final String text, final int caret) {
    final com.intellij.openapi.editor.Document document = new com.intellij.openapi.editor.Document(text);
    // the caret, the selection's start and end, and the caret's columns past its line's end (virtual space)
    final int[] at = {caret, caret, caret, 0};
    final com.intellij.openapi.editor.CaretModel caretModel = new com.intellij.openapi.editor.CaretModel() {
      public int getOffset() { return at[0]; }
      public void moveToOffset(int offset) { at[0] = Math.max(0, Math.min(offset, document.getTextLength())); at[3] = 0; }
      public com.intellij.openapi.editor.LogicalPosition getLogicalPosition() {
        com.intellij.openapi.editor.LogicalPosition position = offsetToPosition(document, at[0]);
        return new com.intellij.openapi.editor.LogicalPosition(position.line, position.column + at[3]);
      }
      public void moveToLogicalPosition(com.intellij.openapi.editor.LogicalPosition position) {
        int end = document.getLineEndOffset(position.line);
        moveToOffset(Math.min(document.getLineStartOffset(position.line) + position.column, end));
        at[3] = Math.max(0, document.getLineStartOffset(position.line) + position.column - end);
      }
      public void moveCaretRelatively(int columnShift, int lineShift, boolean withSelection, boolean blockSelection, boolean scrollToCaret) {
        com.intellij.openapi.editor.LogicalPosition position = getLogicalPosition();
        moveToLogicalPosition(new com.intellij.openapi.editor.LogicalPosition(position.line + lineShift, position.column + columnShift));
      }
    };
    final com.intellij.openapi.editor.SelectionModel selection = new com.intellij.openapi.editor.SelectionModel() {
      @Override public int getSelectionStart() { return at[1]; }
      @Override public int getSelectionEnd() { return at[2]; }
      @Override public void removeSelection() { at[1] = at[2] = at[0]; }
      @Override public String getSelectedText() { return hasSelection() ? document.getText().substring(at[1], at[2]) : null; }
      @Override public void setSelection(int startOffset, int endOffset) { at[1] = startOffset; at[2] = endOffset; }
    };
    return new com.intellij.openapi.editor.Editor() {
      @Override public com.intellij.openapi.editor.Document getDocument() { return document; }
      @Override public com.intellij.openapi.editor.CaretModel getCaretModel() { return caretModel; }
      @Override public com.intellij.openapi.editor.SelectionModel getSelectionModel() { return selection; }
      @Override public com.intellij.openapi.editor.LogicalPosition offsetToLogicalPosition(int offset) { return offsetToPosition(document, offset); }
    };
  }

  private static com.intellij.openapi.editor.LogicalPosition offsetToPosition(com.intellij.openapi.editor.Document document, int offset) {
    final int line = document.getLineNumber(offset);
    return new com.intellij.openapi.editor.LogicalPosition(line, offset - document.getLineStartOffset(line));
  }
}
