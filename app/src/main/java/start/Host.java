package start;

import com.intellij.codeInsight.daemon.impl.AnnotationHolderImpl;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageExtension;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.annotation.Annotator;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeFactory;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The host's part, played by the start: plugin descriptors in, registered classes out, language jobs on files. */
public final class Host {
  private static final String[] CLASS_ATTRIBUTES = {"implementationClass", "implementation", "instance", "factoryClass",
    "serviceImplementation", "class"};

  private final PrintStream myOut;
  private final Project myProject = new Project();
  private final List<String> myFailures = new ArrayList<>();
  private int myCreated;

  public Host(PrintStream out) {
    myOut = out;
  }

  public Project getProject() {
    return myProject;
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
    for (URL url : urls) {
      try (InputStream in = url.openStream()) {
        loadPlugin(loader, DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
      }
      catch (Exception e) {
        myFailures.add(url + ": " + e);
      }
    }
    myOut.println("plug-ins loaded: " + myCreated + " classes created, " + myFailures.size() + " not created");
    for (String failure : myFailures) myOut.println("  not created: " + failure);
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
          for (Element impl : children(component, "implementation-class")) create(loader, impl.getTextContent().trim());
        }
      }
    }
    for (Element actions : children(plugin, "actions")) {
      for (Node n = actions.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (n instanceof Element) createActions(loader, (Element)n);
      }
    }
  }

  private void createActions(ClassLoader loader, Element element) {
    if (element.hasAttribute("class")) create(loader, element.getAttribute("class"));
    for (Element child : children(element, null)) createActions(loader, child);
  }

  private static String classAttribute(Map<String, String> attributes) {
    for (String name : CLASS_ATTRIBUTES) {
      if (attributes.containsKey(name)) return attributes.get(name);
    }
    return null;
  }

  /** Creates a registered class: with no arguments, or with the project, as the host would. */
  private Object create(ClassLoader loader, String className) {
    try {
      Class<?> c = Class.forName(className, true, loader);
      for (Constructor<?> constructor : c.getDeclaredConstructors()) {
        Class<?>[] params = constructor.getParameterTypes();
        if (params.length == 0 || params.length == 1 && params[0] == Project.class) {
          constructor.setAccessible(true);
          Object instance = params.length == 0 ? constructor.newInstance() : constructor.newInstance(myProject);
          myCreated++;
          return instance;
        }
      }
      myFailures.add(className + ": no constructor the host can call");
    }
    catch (Throwable e) {
      Throwable cause = e.getCause() != null ? e.getCause() : e;
      myFailures.add(className + ": " + cause);
    }
    return null;
  }

  private static List<Element> children(Element parent, String tag) {
    List<Element> result = new ArrayList<>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && (tag == null || tag.equals(((Element)n).getTagName()))) result.add((Element)n);
    }
    return result;
  }

  /** The language jobs on one file: tokens, highlighting, tree, annotations, inspections' problems. */
  public PsiFile runJobs(String fileName, String text) {
    FileType fileType = FileTypeManager.getInstance().getFileTypeByFileName(fileName);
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
    LightVirtualFile virtualFile = new LightVirtualFile(fileName, fileType, text);

    myOut.println("-- tokens");
    printTokens(definition.createLexer(myProject), text, null);
    SyntaxHighlighter highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(language, myProject, virtualFile);
    if (highlighter != null) {
      myOut.println("-- highlighting");
      printTokens(highlighter.getHighlightingLexer(), text, highlighter);
    }

    PsiFile file = definition.createFile(new SingleRootFileViewProvider(PsiManager.getInstance(myProject), virtualFile));
    myOut.println("-- tree");
    printTree(file.getNode(), 0);

    myOut.println("-- problems");
    List<PsiElement> elements = new ArrayList<>();
    collect(file.getNode(), elements);
    AnnotationHolderImpl annotations = new AnnotationHolderImpl();
    for (Annotator annotator : new LanguageExtension<Annotator>("com.intellij.annotator").allForLanguage(language)) {
      for (PsiElement element : elements) annotator.annotate(element, annotations);
    }
    for (Annotation annotation : annotations) {
      if (annotation.getMessage() != null) myOut.println(annotation);
    }
    ProblemsHolder problems = new ProblemsHolder(InspectionManager.getInstance(myProject), file, false);
    for (LocalInspectionTool tool : new LanguageExtension<LocalInspectionTool>("com.intellij.localInspection").allForLanguage(language)) {
      PsiElementVisitor visitor = tool.buildVisitor(problems, false);
      for (PsiElement element : elements) element.accept(visitor);
    }
    for (ProblemDescriptor problem : problems.getResults()) {
      PsiElement element = problem.getPsiElement();
      myOut.println(problem.getHighlightType() + " " + element.getTextRange() + ": " + problem.getDescriptionTemplate());
    }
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

  /**
   * Runs a file as the host runs it from a run configuration: the first registered configuration type whose new
   * configuration accepts the file (its check passes once it is given the file) is asked for its state, which starts the
   * process; its output is printed. Returns the process's exit code, or -1 when no configuration accepts the file.
   */
  public int run(String path) throws Exception {
    File file = new File(path).getAbsoluteFile();
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.configurationType")) {
      if (!(entry.instance instanceof ConfigurationType)) continue;
      ConfigurationType type = (ConfigurationType)entry.instance;
      ConfigurationFactory[] factories = type.getConfigurationFactories();
      for (ConfigurationFactory factory : factories == null ? new ConfigurationFactory[0] : factories) {
        RunConfiguration configuration = factory.createTemplateConfiguration(myProject);
        if (configuration == null || !setFile(configuration, file.getPath())) continue;
        try {
          configuration.checkConfiguration();
        }
        catch (RuntimeConfigurationException e) {
          continue;
        }
        myOut.println("-- run " + type.getDisplayName() + ": " + file.getName());
        RunProfileState state = configuration.getState(new Executor(), new ExecutionEnvironment(myProject));
        ExecutionResult result = state.execute(new Executor(), null);
        Process process = ((OSProcessHandler)result.getProcessHandler()).getProcess();
        try (InputStream in = process.getInputStream()) {
          myOut.print(new String(in.readAllBytes(), "UTF-8"));
        }
        return process.waitFor();
      }
    }
    myOut.println(path + ": no run configuration accepts this file");
    return -1;
  }

  /** Gives the configuration its file: a {@code setFilePath(String)} of the configuration or of its runner parameters. */
  private static boolean setFile(Object configuration, String path) throws Exception {
    for (Object target : new Object[]{configuration, call(configuration, "getRunnerParameters")}) {
      if (target == null) continue;
      try {
        target.getClass().getMethod("setFilePath", String.class).invoke(target, path);
        return true;
      }
      catch (NoSuchMethodException ignored) {
      }
    }
    return false;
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
}
