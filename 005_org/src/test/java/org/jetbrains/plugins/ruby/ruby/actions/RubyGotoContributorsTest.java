/*
 * Loads the plugins and parses one file with a module, a class nested in it and a top-level class.
 * It then finds the Ruby Go to Class and Go to Symbol contributors among the registered
 * extensions, and checks the names they offer and the items they return for a name. The parse
 * happens once in the setup, so both tests query the same file in the host's project.
 */
package org.jetbrains.plugins.ruby.ruby.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.extensions.Extensions;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/** Go to Class and Go to Symbol, as the start registers the contributors from the Ruby plug-in, over a parsed .rb file. */
public class RubyGotoContributorsTest {
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.loadPlugins(RubyGotoContributorsTest.class.getClassLoader());
    // The assertion that runJobs yields an RFile shows the text went through the Ruby parser
    // before any contributor is asked.
    assertTrue(host.runJobs("goto_shapes.rb",
                            "module Geometry\n  class Circle\n    def area\n      3\n    end\n  end\nend\nclass Square\nend\n") instanceof RFile);
  }

  /**
   * Returns the first extension at the point that is an instance of type, or null when none is;
   * the tests turn null into an assertNotNull failure.
   */
  private static <T> T registered(final String point, final Class<T> type) {
    for (Object contributor : Extensions.getExtensions(point)) {
      if (type.isInstance(contributor)) return type.cast(contributor);
    }
    return null;
  }

  @Test
  public void classesAndModulesOfTheProjectAreOffered() {
    final RubyGotoClassContributor contributor = registered("com.intellij.gotoClassContributor", RubyGotoClassContributor.class);
    assertNotNull("the Ruby plug-in registers its Go to Class contributor", contributor);
    // false asks for project items only. The nested Circle is offered by its short name, alongside
    // Geometry and Square.
    final List<String> names = Arrays.asList(contributor.getNames(host.getProject(), false));
    assertTrue(names.toString(), names.containsAll(Arrays.asList("Geometry", "Circle", "Square")));

    // outside a Rails application nothing counts as vendor code, so the project-only scope finds the class
    final NavigationItem[] items = contributor.getItemsByName("Circle", "Circle", host.getProject(), false);
    assertEquals(1, items.length);
    assertTrue(items[0] instanceof RClass);
    assertEquals("Circle", ((RClass)items[0]).getName());
    // Qualified names join namespaces with Ruby's ::, as in Geometry::Circle.
    assertEquals("::", contributor.getQualifiedNameSeparator());
  }

  @Test
  public void methodsAreOfferedAsSymbols() {
    final RubyGotoSymbolContributor contributor = registered("com.intellij.gotoSymbolContributor", RubyGotoSymbolContributor.class);
    assertNotNull("the Ruby plug-in registers its Go to Symbol contributor", contributor);
    assertTrue(Arrays.asList(contributor.getNames(host.getProject(), false)).contains("area"));
    // area is defined once in the parsed file, so exactly one RMethod comes back for it.
    final NavigationItem[] items = contributor.getItemsByName("area", "area", host.getProject(), false);
    assertEquals(1, items.length);
    assertTrue(items[0] instanceof RMethod);
  }
}
