package start;

import static org.junit.Assert.assertTrue;

import com.intellij.diagram.gems.GemsUmlDummyModel;
import com.intellij.diagram.gems.GemsUmlVfsResolver;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.junit.Test;

/** The diagrams as --diagram shows them: the provider's data model for the element at the caret, its nodes and edges. */
public class DiagramJobsTest {
  private static String show(String projectDir, String provider, String file) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(bytes, true, "UTF-8"));
    if (projectDir != null) host.setProjectDir(java.nio.file.Paths.get(projectDir));
    host.loadPlugins(DiagramJobsTest.class.getClassLoader());
    assertTrue(bytes.toString("UTF-8"), Diagrams.show(host, provider, file));
    return bytes.toString("UTF-8");
  }

  @Test
  public void gemDependencyDiagramHoldsTheLockedGemsAndTheirDependencies() throws Exception {
    String blog = "005_org/src/test/resources/rails/blog";
    String out = show(blog, "GemDependency", blog + "/Gemfile");
    assertTrue(out, out.contains("== diagram GemDependency of blog"));
    assertTrue(out, out.contains("node sass-rails\n"));
    assertTrue(out, out.contains("edge rails -> railties\n"));
    assertTrue(out, out.contains("edge sass-rails -> sass\n"));
    assertTrue(out, out.contains("edge Default -> pg\n"));
    assertTrue(out, !out.contains("edge Default -> railties\n"));
  }

  @Test
  public void gemDependencyDiagramLinksEachGemOnceWithTwoGemGroups() throws Exception {
    String grouped = "012_diagram/src/test/resources/gems/grouped";
    String out = show(grouped, "GemDependency", grouped + "/Gemfile");
    assertTrue(out, out.contains("edge development -> pry\nedge pry -> coderay\nedge pry -> method_source\nedge test -> minitest\nnode "));
    assertTrue(out, !out.contains("edge Default -> pry\n") && !out.contains("edge Default -> minitest\n"));
  }

  @Test
  public void gemModelsDiagramRootIsFoundAgainByTheNameItIsSavedUnder() throws Exception {
    Host host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.setProjectDir(java.nio.file.Paths.get("005_org/src/test/resources/rails/blog"));
    host.loadPlugins(DiagramJobsTest.class.getClassLoader());
    Module module = ModuleManager.getInstance(host.getProject()).getModules()[0];
    GemsUmlVfsResolver resolver = new GemsUmlVfsResolver();
    String name = resolver.getQualifiedName(new GemsUmlDummyModel(module, GemSearchUtil.findGem(module, "rails")));
    RClass root = resolver.resolveElementByFQN(name, host.getProject());
    assertTrue(name, root instanceof GemsUmlDummyModel && "rails".equals(((GemsUmlDummyModel)root).getGemName()));
  }

  @Test
  public void rubyClassesDiagramHoldsSuperclassAndIncludedModulesLaidOutAndDumped() throws Exception {
    String out = show(null, "Ruby", "012_diagram/src/test/resources/ruby/shapes.rb:80");
    assertTrue(out, out.contains("edge Circle -> Shape\n"));
    assertTrue(out, out.contains("edge Circle -> Drawable\n"));
    assertTrue(out, out.contains("== laid out\nnode "));
    assertTrue(out, out.contains("edge Circle -> Drawable with "));
    assertTrue(out, out.contains("<element name=\"draw\" category=\"Methods\"/>"));
    assertTrue(out, out.contains("<edge from=\"Circle\" to=\"Shape\""));
  }

  @Test
  public void moduleDiagramHoldsTheProjectsModule() throws Exception {
    String blog = "005_org/src/test/resources/rails/blog";
    String out = show(blog, "MODULES", blog + "/Gemfile");
    assertTrue(out, out.contains("== diagram MODULES of blog\nnode blog\n"));
    assertTrue(out, out.contains("<node id=\"blog\" nodeName=\"blog\" name=\"blog\"/>"));
  }

  @Test
  public void javaClassDiagramHoldsInheritanceFieldsAndMethods() throws Exception {
    String out = show(null, "JAVA", "017_uml/src/test/resources/java/shapes/Circle.java:56");
    assertTrue(out, out.contains("edge Circle -> Shape\nnode Circle\nnode Drawable\nnode Shape\n"));
    assertTrue(out, out.contains("<element name=\"radius\" category=\"Fields\" visibility=\"private\"/>"));
    assertTrue(out, out.contains("<element name=\"draw(java.io.PrintStream, int)\" category=\"Methods\" visibility=\"public\"/>"));
    assertTrue(out, out.contains("<edge from=\"shapes.Circle\" to=\"shapes.Drawable\" idElement=\"shapes.Circle\" relship=\"REALIZATION\"/>"));
  }

  @Test
  public void railsModelsDiagramHoldsTheModelsTheirAssociationsAndColumns() throws Exception {
    String blog = "005_org/src/test/resources/rails/blog";
    String out = show(blog, "RailsDependency", blog + "/app/models/post.rb:8");
    assertTrue(out, out.contains("edge <html><b>Post</b></html> -> <html><b>Comment</b></html> <html><b>Post:&nbsp</b>has_many :comments"));
    assertTrue(out, out.contains("edge <html><b>Post</b></html> -> <html><b>User</b></html> <html><b>Post:&nbsp</b>belongs_to :user"));
    assertTrue(out, out.contains("<element name=\"title\" type=\"string\" category=\"Migration fields\"/>"));
  }
}
