/*
 * Runs the change diagram end to end. A host loads the plugins from the test class path, the DIFF
 * provider is found by id, and a change list put on a diagram virtual file is turned by the
 * builder into graph nodes. The test then checks each node's name and status, that no edges
 * appear, and that the builder keeps the file it was given.
 */
package com.intellij.uml.diff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramProvider;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.vcs.FilePath;
import com.intellij.openapi.vcs.FileStatus;
import com.intellij.openapi.vcs.changes.Change;
import com.intellij.openapi.vcs.changes.ContentRevision;
import com.intellij.openapi.vcs.changes.LocalChangeList;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.uml.UmlGraphBuilder;
import com.intellij.uml.UmlGraphBuilderFactory;
import com.intellij.uml.UmlVirtualFileSystem;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;
import start.Host;

/** The change diagram job: the registered DIFF provider turns a change list into nodes, and the builder into a graph. */
public class DiffUmlJobsTest {
  @Test
  public void changeListBecomesOneNodePerChangedFile() throws Exception {
    // Host output goes to an in-memory stream that is never read, so the run prints nothing.
    Host host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.loadPlugins(DiffUmlJobsTest.class.getClassLoader());
    DiagramProvider provider = DiagramProvider.findByID("DIFF");
    assertTrue(provider instanceof DiffUmlProvider);

    Change modified = new Change(revision("style.css", ".a { color: red; }"), revision("style.css", ".a { color: blue; }"));
    // A null before-revision makes this change an addition.
    Change added = new Change(null, revision("print.css", ".b { display: none; }"));
    UmlVirtualFileSystem.UmlVirtualFile file =
      (UmlVirtualFileSystem.UmlVirtualFile)new UmlVirtualFileSystem().findFileByPath("DIFF/" + DiffUmlProvider.SHOW_CHANGES);
    // The change list is attached to the file as user data, under the provider's key, before the
    // builder is made.
    file.putUserData(DiffUmlProvider.CHANGE_LIST, new LocalChangeList("Default", Arrays.asList(modified, added)));

    UmlGraphBuilder builder = UmlGraphBuilderFactory.create(host.getProject(), provider, null, file);
    builder.update(true, true);

    // A TreeMap sorts by name, so the expected text is stable whatever order the builder yields
    // nodes in.
    Map<String, FileStatus> nodes = new TreeMap<String, FileStatus>();
    for (DiagramNode node : builder.getNodeObjects()) {
      assertNotNull(builder.getNode(node));
      UmlDiffElement element = (UmlDiffElement)node.getIdentifyingElement();
      nodes.put(builder.getDataModel().getNodeName(node), element.getNodeStatus());
    }
    // There is one node per changed file: the modified style.css and the added print.css.
    assertEquals("{print.css=ADDED, style.css=MODIFIED}", nodes.toString());
    assertEquals(2, builder.getGraph().getNodeArray().length);
    assertEquals(0, builder.getGraph().getEdgeArray().length);
    assertSame(file, builder.getEditorFile());
  }

  private static ContentRevision revision(final String name, final String text) {
    final LightVirtualFile file = new LightVirtualFile(name, FileTypeManager.getInstance().getFileTypeByFileName(name), text);
    return new ContentRevision() {
      public String getContent() { return text; }
      public FilePath getFile() { return new FilePath("/project/" + name, file); }
    };
  }
}
