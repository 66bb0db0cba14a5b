/*
 * Builds a throwaway Rails application tree on disk, then checks three things: that the facet
 * configuration derives the controller, layout and migration folders from its root, that
 * controller names come from class names, and that files under app/views are told apart as
 * actions, partials and layouts. The plugins are loaded once before the test. The files are
 * written before LocalFileSystem looks them up.
 */
package org.jetbrains.plugins.ruby.rails.nameConventions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.jetbrains.plugins.ruby.rails.facet.configuration.BaseRailsFacetConfigurationLowLevel;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/**
 * Navigation between a controller and its views rests on the Rails conventions: the folders of the application
 * (app/controllers, app/views, app/views/layouts ...), the controller name of a class, the action of a view file.
 */
public class RailsNamingConventionsTest {
  @BeforeClass
  public static void loadPlugins() throws Exception {
    // The host prints into an in-memory stream that is never read, so loading the plugins prints
    // nothing to the console.
    new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8")).loadPlugins(RailsNamingConventionsTest.class.getClassLoader());
  }

  @Test
  public void controllersViewsAndLayoutsFollowTheRailsLayout() throws Exception {
    File app = Files.createTempDirectory("rails_app").toFile();
    File index = write(app, "app/views/admin/users/index.html.erb");
    File form = write(app, "app/views/admin/users/_form.html.erb");
    // This file sits under app/views/layouts, the folder that the final layout assertion depends
    // on, while the other two sit in an ordinary views folder.
    File layout = write(app, "app/views/layouts/application.html.haml");

    BaseRailsFacetConfigurationLowLevel configuration = new BaseRailsFacetConfigurationLowLevel();
    configuration.setRailsApplicationRootPath(app.getPath());
    StandardRailsPaths paths = configuration.getPaths();
    // Every expected URL is built from the home URL rather than from the temporary path, so the
    // assertions hold whatever form that URL takes.
    String home = paths.getRailsApplicationHomeURL();
    assertEquals(home + "/app/controllers", paths.getControllerRootURL());
    assertEquals(home + "/app/views/layouts", paths.getLayoutsRootURL());
    assertEquals(home + "/db/migrate", paths.getMigrationsRootURL());

    // Namespaces joined by :: become path segments and CamelCase becomes snake_case, so
    // Admin::UsersController gives admin/users and FooBarController gives foo_bar. A name without
    // the Controller suffix gives null.
    assertEquals("admin/users", ControllersConventions.getControllerNameByClassName("Admin::UsersController"));
    assertEquals("foo_bar", ControllersConventions.getControllerNameByClassName("FooBarController"));
    assertNull(ControllersConventions.getControllerNameByClassName("FooBar"));

    VirtualFile indexFile = LocalFileSystem.getInstance().findFileByPath(index.getPath());
    assertTrue(ViewsConventions.isViewFile(indexFile));
    assertEquals("index", ViewsConventions.getActionMethodNameByView(indexFile));
    assertFalse(ViewsConventions.isLayoutFile(indexFile));
    // Of index.html.erb and _form.html.erb in the same folder, only the underscore-prefixed file
    // counts as a partial, so the list has exactly one entry.
    assertEquals(1, ViewsConventions.findPartialViews(indexFile.getParent()).size());
    assertEquals(form.getName(), ViewsConventions.findPartialViews(indexFile.getParent()).get(0).getName());
    assertTrue(ViewsConventions.isLayoutFile(LocalFileSystem.getInstance().findFileByPath(layout.getPath())));
  }

  private static File write(File root, String path) throws Exception {
    File file = new File(root, path);
    file.getParentFile().mkdirs();
    // The content does not matter; the file only has to exist, and mkdirs above creates any
    // missing parent folders.
    Files.write(file.toPath(), "x\n".getBytes("UTF-8"));
    return file;
  }
}
