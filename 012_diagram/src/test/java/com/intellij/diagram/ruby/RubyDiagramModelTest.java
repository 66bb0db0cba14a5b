/*
 * Builds the Ruby diagram's data model directly from the registered provider, starting from a
 * class found in a small parsed source file. The first test checks that the model holds the class
 * and its superclass as two nodes joined by one inheritance edge. The second test removes the
 * superclass node and refreshes the model, checking that the removal survives the refresh. Both
 * tests read nodes and edges only after `refreshDataModel`.
 */
package com.intellij.diagram.ruby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramProvider;
import com.intellij.psi.PsiFile;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Set;
import java.util.TreeSet;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.junit.Test;
import start.Host;

/** The Ruby class diagram: the registered provider's data model shows a class, its superclass and the edge between them. */
public class RubyDiagramModelTest {
  @Test
  public void classAndSuperclassBecomeTwoNodesAndAnInheritanceEdge() throws Exception {
    // The host's printed output goes to a buffer that is never read.
    Host host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.loadPlugins(RubyDiagramModelTest.class.getClassLoader());
    // The lookup by id only works after `loadPlugins` has registered the providers.
    DiagramProvider provider = DiagramProvider.findByID("Ruby");
    assertTrue(provider instanceof RubyDiagramProvider);

    // Parses the text as `animals.rb` in the host's project. `Dog` extends `Animal`, and each
    // class has one method.
    PsiFile file = host.runJobs("animals.rb", "class Animal\n  def name\n  end\nend\n\nclass Dog < Animal\n  def bark\n  end\nend\n");
    assertTrue(file instanceof RFile);
    RClass dog = RContainerUtil.findClassByName((RFile)file, "Dog");
    assertNotNull(dog);

    // The model is seeded with Dog alone; the two remaining arguments are passed as null.
    DiagramDataModel<RContainer> model = provider.createDataModel(host.getProject(), dog, null, null);
    model.refreshDataModel();

    // The TreeSet sorts the names, so the comparison does not depend on the order the model
    // returns nodes in; the result reads "[Animal, Dog]".
    Set<String> nodes = new TreeSet<String>();
    for (DiagramNode<RContainer> node : model.getNodes()) nodes.add(model.getNodeName(node));
    assertEquals("[Animal, Dog]", nodes.toString());
    assertEquals(1, model.getEdges().size());
    DiagramEdge<RContainer> edge = model.getEdges().iterator().next();
    // The edge points from subclass to superclass: the source is Dog and the target is Animal.
    assertEquals("Dog", edge.getSource().getIdentifyingElement().getName());
    assertEquals("Animal", edge.getTarget().getIdentifyingElement().getName());
    assertEquals(RubyUmlRelationships.INHERITS, edge.getRelationship());
  }

  @Test
  public void aRemovedNodeStaysRemovedAfterARefresh() throws Exception {
    Host host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.loadPlugins(RubyDiagramModelTest.class.getClassLoader());
    DiagramProvider provider = DiagramProvider.findByID("Ruby");
    PsiFile file = host.runJobs("animals.rb", "class Animal\n  def name\n  end\nend\n\nclass Dog < Animal\n  def bark\n  end\nend\n");
    RClass dog = RContainerUtil.findClassByName((RFile)file, "Dog");

    DiagramDataModel<RContainer> model = provider.createDataModel(host.getProject(), dog, null, null);
    model.refreshDataModel();
    for (DiagramNode<RContainer> node : model.getNodes()) {
      if ("Animal".equals(model.getNodeName(node))) {
        // The loop stops right after the removal, so it does not keep iterating the node
        // collection it has just changed.
        model.removeNode(node);
        break;
      }
    }
    // The second refresh must not bring Animal back from Dog's superclass.
    model.refreshDataModel();

    Set<String> nodes = new TreeSet<String>();
    for (DiagramNode<RContainer> node : model.getNodes()) nodes.add(model.getNodeName(node));
    assertEquals("[Dog]", nodes.toString());
    // With Animal gone, the inheritance edge goes with it, leaving no edges.
    assertEquals(0, model.getEdges().size());
  }
}
