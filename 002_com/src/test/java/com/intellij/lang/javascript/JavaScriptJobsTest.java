package com.intellij.lang.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.lang.javascript.hierarchy.call.JSCallerMethodsTreeStructure;
import com.intellij.lang.javascript.linter.jshint.JSHintOption;
import com.intellij.lang.javascript.linter.jshint.JSHintOptions;
import com.intellij.lang.javascript.linter.option.Option;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import start.Host;

/** The JavaScript jobs as the start runs them on the example files. */
public class JavaScriptJobsTest {
  static String run(String... resources) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(out, true, "UTF-8"));
    host.loadPlugins(JavaScriptJobsTest.class.getClassLoader());
    out.reset();
    for (String resource : resources) {
      try (InputStream in = JavaScriptJobsTest.class.getResourceAsStream("/js/" + resource)) {
        host.runJobs(resource, new String(in.readAllBytes(), StandardCharsets.UTF_8));
      }
    }
    return out.toString("UTF-8");
  }

  @Test
  public void dialectsLexHighlightAndParseWithoutErrors() throws Exception {
    String out = run("sample.js", "sample.ts", "sample.json");
    assertTrue(out, out.contains("REGEXP_LITERAL [231,237) '/a+b/g' [JS.REGEXP]"));
    assertTrue(out, out.contains("FUNCTION_KEYWORD [25,33) 'function' [JS.KEYWORD]"));
    assertTrue(out, out.contains("JS_FILE (0,247)\n  JS:FUNCTION_DECLARATION (0,153)"));
    assertTrue(out, out.contains("TYPESCRIPT_FILE") && out.contains("JS:TYPESCRIPT_INTERFACE (25,67)"));
    assertTrue(out, out.contains("JSON_FILE (0,68)\n  OBJECT_LITERAL_EXPRESSION (0,67)"));
    assertFalse(out, out.contains("ERROR_ELEMENT"));
  }

  private static void assertProblem(String resource, String problem) throws Exception {
    String out = run("inspections/" + resource);
    String problems = out.replaceAll("(?s).*-- problems\n(.*?)-- references.*", "$1");
    assertTrue(out, problems.contains(problem));
  }

  @Test
  public void lastCommaInArrayAndObjectLiterals() throws Exception {
    assertProblem("last_comma.js", "ERROR (16,17): Unneeded comma\nGENERIC_ERROR_OR_WARNING (42,43): Unneeded comma");
  }

  @Test
  public void unnecessarySemicolon() throws Exception {
    assertProblem("semicolon.js", "(28,29): Unnecessary semicolon");
  }

  @Test
  public void unfilteredForIn() throws Exception {
    // the loop whose body leaves unless the key is its own is not reported; the one whose check falls through is
    assertProblem("for_in.js", "(47,50): Possible iteration over unexpected (custom / inherited) members, probably missing hasOwnProperty check\n"
                               + "GENERIC_ERROR_OR_WARNING (201,202): Possible iteration");
  }

  @Test
  public void everyJsHintOptionIsKeyedByItsOwnNameTheLinterKnows() throws Exception {
    for (Field field : JSHintOptions.class.getFields()) {
      String key = ((Option<?>)field.get(null)).getKey();
      assertEquals(key, field.getName(), String.valueOf(JSHintOption.findByName(key)));
    }
  }

  @Test
  public void primitiveWrapper() throws Exception {
    assertProblem("wrapper.js", "(8,26): Primitive type object wrapper used\nGENERIC_ERROR_OR_WARNING (36,47): Improper instantiation of Array\n"
                                + "GENERIC_ERROR_OR_WARNING (60,63): Assigning to a property of a primitive value");
  }

  @Test
  public void mutableVariableFromClosure() throws Exception {
    assertProblem("closure.js", "(62,63): Mutable variable is accessible from closure");
  }

  @Test
  public void suspiciousNameCombination() throws Exception {
    assertProblem("names.js", "(57,62): Variable 'y' is assigned to 'x'");
  }

  @Test
  public void jQueryDuplicatedSelector() throws Exception {
    assertProblem("jquery.js", "(25,34): Duplicated jQuery selector\nGENERIC_ERROR_OR_WARNING (43,52): Duplicated jQuery selector");
  }

  @Test
  public void unresolvedVariablesAndFunctionsAgainstThePredefinedLibrary() throws Exception {
    String out = run("inspections/unresolved.js");
    String problems = out.replaceAll("(?s).*-- problems\n(.*?)-- references.*", "$1");
    assertEquals(out, "LIKE_UNKNOWN_SYMBOL (148,155): Unresolved function or method shuffle()\n"
                      + "LIKE_UNKNOWN_SYMBOL (181,198): Unresolved function or method undefinedFunction()\n"
                      + "LIKE_UNKNOWN_SYMBOL (101,108): Unresolved variable or type missing\n", problems);
    assertTrue(out, out.contains("'sort' -> EcmaScript.js") && out.contains("'alert' -> DHTML.js"));
  }

  @Test
  public void mismatchedCollectionQueryUpdate() throws Exception {
    assertProblem("collection.js", "(21,26): Contents of collection are updated, but never queried");
  }

  /** Parses text (the caret at '|'), applies the registered intention there and returns the file's new text. */
  private static String apply(Class<?> intentionClass, String text) throws Exception {
    Host host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.loadPlugins(JavaScriptJobsTest.class.getClassLoader());
    int caret = text.indexOf('|');
    text = text.replace("|", "");
    com.intellij.psi.PsiFile file = host.runJobs("intention.js", text);
    for (Object registered : com.intellij.openapi.extensions.Extensions.getExtensions("com.intellij.intentionAction")) {
      if (!intentionClass.isInstance(registered)) continue;
      com.intellij.codeInsight.intention.IntentionAction intention = (com.intellij.codeInsight.intention.IntentionAction)registered;
      com.intellij.openapi.editor.Editor editor = Host.editor(text, caret);
      assertTrue(intention.isAvailable(host.getProject(), editor, file));
      intention.invoke(host.getProject(), editor, file);
      return file.getText();
    }
    throw new AssertionError("not registered: " + intentionClass);
  }

  @Test
  public void splitDeclaration() throws Exception {
    assertEquals("function f() {\n    var a = 1;\n    var b = 2;\n}\n",
                 apply(com.intellij.lang.javascript.intentions.JSSplitDeclarationIntention.class, "function f() {\n    var |a = 1, b = 2;\n}\n"));
    assertEquals("function f() {\n    const a = 1;\n    const b = 2;\n}\n",
                 apply(com.intellij.lang.javascript.intentions.JSSplitDeclarationIntention.class, "function f() {\n    const |a = 1, b = 2;\n}\n"));
  }

  @Test
  public void parametersToObject() throws Exception {
    assertEquals("function move(parameters) {var x = parameters.x;var y = parameters.y;\n    return x + y;\n}\nmove({x : 1, y : 2});\n",
                 apply(com.intellij.lang.javascript.intentions.JSConvertParametersToObjectIntention.class,
                       "function move(x|, y) {\n    return x + y;\n}\nmove(1, 2);\n"));
  }

  @Test
  public void anonymousToNamedFunction() throws Exception {
    // the name the host's dialog would ask for is the one its unit-test mode gives
    System.setProperty("idea.is.unit.test", "true");
    try {
      assertEquals("var run = foo;\nfunction foo(a) {\n    return a;\n}\n",
                   apply(com.intellij.lang.javascript.intentions.AnonymousToNamedFunctionIntention.class,
                         "var run = func|tion(a) {\n    return a;\n};\n"));
    }
    finally {
      System.clearProperty("idea.is.unit.test");
    }
  }

  @Test
  public void formatter() throws Exception {
    String out = run("format.js");
    assertTrue(out, out.contains("-- formatted\nfunction area(w, h) {\n    var s = w * h;\n    if (s > 10) {\n        return s;\n    }\n"
                                 + "    else return -s;\n}\nvar shape = {name: 'box', size: [1, 2, 3]};\n"));
  }

  @Test
  public void formatterLeavesAnInterfaceHeaderUnindented() throws Exception {
    String out = run("point.ts");
    assertTrue(out, out.contains("-- formatted\nvar a;\ninterface Point {\n    x: number;\n}\n"));
  }

  @Test
  public void typeScriptConditionalWithAParenthesizedOperandIsNoArrowFunction() throws Exception {
    String out = run("cond.ts");
    assertTrue(out, out.contains("CONDITIONAL_EXPRESSION") && !out.contains("FUNCTION_EXPRESSION") && !out.contains("ERROR_ELEMENT"));
  }

  @Test
  public void jsonBreadcrumbs() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(out, true, "UTF-8"));
    host.loadPlugins(JavaScriptJobsTest.class.getClassLoader());
    host.runJobs("crumbs.json", "{\"name\": \"x\", \"nested\": {\"a\": {}}}", 30);
    assertTrue(out.toString("UTF-8"), out.toString("UTF-8").contains("-- breadcrumbs at 30\nnested > a\n"));
  }

  @Test
  public void projectAtLanguageLevelES6ParsesECMAScript6() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(out, true, "UTF-8"));
    java.nio.file.Path project = java.nio.file.Paths.get(JavaScriptJobsTest.class.getResource("/js/es6project").toURI());
    host.setProjectDir(project);
    host.loadPlugins(JavaScriptJobsTest.class.getClassLoader());
    host.runJobs("app.js", new String(java.nio.file.Files.readAllBytes(project.resolve("app.js")), StandardCharsets.UTF_8));
    String text = out.toString("UTF-8");
    assertTrue(text, text.contains("ECMA6_FILE (0,97)\n  JS:VAR_STATEMENT (0,14)\n    LET_KEYWORD (0,3) 'let'"));
    assertTrue(text, text.contains("JS:FUNCTION_EXPRESSION (83,95)") && !text.contains("ERROR_ELEMENT"));
    out.reset();
    // a class member that takes no token is skipped with an error, and the parse goes on
    host.runJobs("member.js", "class A {\n  let = = 1;\n}\nvar b;\n");
    text = out.toString("UTF-8");
    assertTrue(text, text.contains("ERROR_ELEMENT") && text.contains("JS:VARIABLE (29,30)"));
  }

  @Test
  public void methodOfAClassInstanceResolvesToTheClassMethod() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(out, true, "UTF-8"));
    java.nio.file.Path project = java.nio.file.Paths.get(JavaScriptJobsTest.class.getResource("/js/es6project").toURI());
    host.setProjectDir(project);
    host.loadPlugins(JavaScriptJobsTest.class.getClassLoader());
    host.runJobs("types.js", new String(java.nio.file.Files.readAllBytes(project.resolve("types.js")), StandardCharsets.UTF_8));
    // "c.add" in "var c = new Counter();" names Counter's add, not Twice's
    assertTrue(out.toString("UTF-8"), out.toString("UTF-8").contains("(191,194) 'add' -> types.js (46,66)\n"));
  }

  @Test
  public void renameFromACallRenamesTheFunctionAndItsCalls() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(out, true, "UTF-8"));
    host.loadPlugins(JavaScriptJobsTest.class.getClassLoader());
    java.io.File file = java.io.File.createTempFile("calls", ".js");
    file.deleteOnExit();
    java.nio.file.Files.writeString(file.toPath(), "function add(n) {\n  return n;\n}\nadd(1);\nadd(2);\n");
    assertFalse(start.Actions.perform(host, "RenameElement=1x", file + ":41"));
    assertTrue(out.toString("UTF-8"), out.toString("UTF-8").contains("'1x' is not a valid name (BasicJavascriptNamesValidator)"));
    assertTrue(start.Actions.perform(host, "RenameElement=plus", file + ":41"));
    assertTrue(out.toString("UTF-8"), out.toString("UTF-8").endsWith("-- changed text\nfunction plus(n) {\n  return n;\n}\nplus(1);\nplus(2);\n\n"));
  }

  @Test
  public void callersInThisClassScopeAreTheClassOwn() throws Exception {
    Host host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.loadPlugins(JavaScriptJobsTest.class.getClassLoader());
    String text = "class A {\n  add(n) { return n; }\n  one() { return new A().add(1); }\n}\nfunction f() { return new A().add(2); }\n";
    PsiFile file = host.runJobs("scope.js", text);
    JSFunction add = PsiTreeUtil.getParentOfType(file.findElementAt(text.indexOf("add")), JSFunction.class);
    JSCallerMethodsTreeStructure callers = new JSCallerMethodsTreeStructure(host.getProject(), add, "This Class");
    Method build = callers.getClass().getDeclaredMethod("buildChildren", HierarchyNodeDescriptor.class);
    build.setAccessible(true);
    Object[] children = (Object[])build.invoke(callers, callers.getBaseDescriptor());
    // f, outside the class, is no caller in that scope
    assertEquals(1, children.length);
    assertEquals("one", ((PsiNamedElement)((HierarchyNodeDescriptor)children[0]).getPsiElement()).getName());
  }

  @Test
  public void variablesWhoseInitializersReferToEachOtherResolve() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(out, true, "UTF-8"));
    host.loadPlugins(JavaScriptJobsTest.class.getClassLoader());
    host.runJobs("loop.js", "var a = b;\nvar b = a;\na.x;\n");
    assertTrue(out.toString("UTF-8"), out.toString("UTF-8").contains(" (22,23) 'a' -> loop.js (4,9)\n"));
  }
}
