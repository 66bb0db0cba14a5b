/*
 * Builds a temporary application folder holding config/warble.rb and adds it as a content root of
 * the host project's first module. It then checks that WarblerConfigHelper.readConfig reports the
 * features, the war name and the include and exclude file lists. The host is loaded once for the
 * class.
 */
package org.jetbrains.plugins.ruby.jruby.warbler.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.plugins.ruby.jruby.warbler.model.config.WarblerConfigModel;
import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/** The Warbler settings of a module are read from its config/warble.rb through the Ruby PSI. */
public class WarblerConfigHelperTest {
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    // The output goes to a buffer that is never read; only the returned model is checked.
    host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.loadPlugins(WarblerConfigHelperTest.class.getClassLoader());
  }

  @Test
  public void readsFeaturesDirsFileListsAndWarNameFromWarbleRb() throws Exception {
    File app = Files.createTempDirectory("warbler_app").toFile();
    for (String path : new String[]{"app/models", "lib", "config"}) {
      new File(app, path).mkdirs();
    }
    // README.txt and lib/secret.rb are written to disk so the FileList entries name real files.
    Files.write(new File(app, "README.txt").toPath(), "readme\n".getBytes("UTF-8"));
    Files.write(new File(app, "lib/secret.rb").toPath(), "# secret\n".getBytes("UTF-8"));
    Files.write(new File(app, "config/warble.rb").toPath(), (
      "Warbler::Config.new do |config|\n" +
      "  config.features = %w(executable gemjar)\n" +
      "  config.dirs = %w(app lib)\n" +
      "  config.includes = FileList[\"README.txt\"]\n" +
      "  config.excludes = FileList[\"lib/secret.rb\"]\n" +
      "  config.war_name = \"shop\"\n" +
      "end\n").getBytes("UTF-8"));

    // readConfig takes the module, so the application folder becomes one of its content roots,
    // committed before the call.
    Module module = ModuleManager.getInstance(host.getProject()).getModules()[0];
    VirtualFile root = LocalFileSystem.getInstance().findFileByIoFile(app);
    ModifiableRootModel model = ModuleRootManager.getInstance(module).getModifiableModel();
    model.addContentEntry(root);
    model.commit();

    WarblerConfigModel config = WarblerConfigHelper.readConfig(module);

    // %w(executable gemjar) sets exactly these two flags; precompiled is not listed and stays
    // false.
    assertTrue(config.isExecutable());
    assertTrue(config.isGemJar());
    assertFalse(config.isPrecompiled());
    assertEquals("shop", config.getFileName());
    // The dirs entries come first, then the includes, giving "[app, lib, README.txt]".
    assertEquals("[app, lib, README.txt]", names(config.getIncludeModel().getFileList()).toString());
    assertEquals("[secret.rb]", names(config.getExcludeModel().getFileList()).toString());
  }

  /**
   * Reduces files to their bare names, so the comparisons do not depend on the temporary folder's
   * path.
   */
  private static List<String> names(VirtualFile[] files) {
    List<String> names = new ArrayList<String>();
    for (VirtualFile file : files) {
      names.add(file.getName());
    }
    return names;
  }
}
