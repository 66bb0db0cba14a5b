/*
 * Runs the FileStructurePopup action through Actions on a .haml resource and checks the printed
 * structure, indented two spaces per level.
 */
package start;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The structure view of a .haml file, through the start's --action FileStructurePopup form. */
public class HamlStructureViewTest {
  @Test
  public void structureViewListsTagsAndRubyCode() throws Exception {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final Host host = new Host(new PrintStream(out, true, "UTF-8"));
    host.loadPlugins(HamlStructureViewTest.class.getClassLoader());
    // The action takes a file system path, so the resource URL is turned into a File first.
    final String path = new File(HamlStructureViewTest.class.getResource("/haml/example.haml").toURI()).getPath();
    assertTrue(Actions.perform(host, "FileStructurePopup", path));
    final String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
    // A tag written only with shortcuts shows as div, and li sits beside the loop's Ruby line
    // under div, not beneath it.
    assertTrue(text, text.contains("-- structure of example.haml\n-- HAML\nexample.haml\n  html\n    head\n      title\n        ruby: (@title)\n"
                                   + "    body\n      div\n        h1\n          ruby: (user.name)\n        ruby: (@items.each do |item|)\n"
                                   + "        li\n          ruby: (item.name)\n"));
    // Ruby in a tag's attributes is listed under the tag, ahead of its output.
    assertTrue(text, text.contains("\n  a\n    ruby: ({:href => url})\n    ruby: (name)\n"));
  }
}
