package org.jetbrains.plugins.ruby.rails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.intellij.ide.projectView.impl.AbstractProjectViewPane;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.navigation.GotoRelatedItem;
import com.intellij.navigation.GotoRelatedProvider;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/** The Rails jobs on the small application kept as test data, opened as the project. */
public class RailsJobsTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;
  private static String blog;

  @BeforeClass
  public static void openProject() throws Exception {
    blog = new File(RailsJobsTest.class.getResource("/rails/blog").toURI()).getPath();
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.setProjectDir(new File(blog).toPath());
    host.loadPlugins(RailsJobsTest.class.getClassLoader());
  }

  /** What the registered goto-related providers give at the offset of the application's file: names and files. */
  private static List<String> related(String path, int offset) {
    PsiFile file = host.open(blog + "/" + path);
    List<String> result = new ArrayList<>();
    for (GotoRelatedProvider provider : Extensions.<GotoRelatedProvider>getExtensions("com.intellij.gotoRelatedProvider")) {
      for (GotoRelatedItem item : provider.getItems(file.findElementAt(offset))) {
        PsiElement target = item.getElement();
        String name = target instanceof PsiNamedElement ? ((PsiNamedElement)target).getName() : target.toString();
        result.add(name + " " + target.getContainingFile().getVirtualFile().getPath().substring(blog.length() + 1));
      }
    }
    return result;
  }

  @Test
  public void controllerActionAndItsViewAreRelated() {
    // inside the index action: its view; in the show view: the controller and the show action
    assertEquals(List.of("index.html.erb app/views/posts/index.html.erb"), related("app/controllers/posts_controller.rb", 60));
    assertEquals(List.of("PostsController app/controllers/posts_controller.rb", "show app/controllers/posts_controller.rb"),
                 related("app/views/posts/show.html.erb", 5));
  }

  @Test
  public void railsViewListsTheApplicationsParts() {
    // the registered pane, made for the open project as the host makes a pane for each project
    StringBuilder tree = new StringBuilder();
    for (AbstractProjectViewPane pane : Extensions.<AbstractProjectViewPane>getExtensions("com.intellij.projectViewPane")) {
      if (!"Rails".equals(pane.getTitle())) continue;
      try {
        print(pane.getClass().getConstructor(Project.class).newInstance(host.getProject()).createRoot(), "", tree);
      }
      catch (ReflectiveOperationException e) {
        throw new AssertionError(e);
      }
    }
    String text = tree.toString();
    assertTrue(text, text.startsWith("blog\n  blog\n"));
    assertTrue(text, text.contains("\n    Controllers\n      PostsController\n        Partials\n        index\n        show\n"));
    assertTrue(text, text.contains("\n    Models\n      Migrations\n        20120101000000_create_posts.rb\n      Comment\n      Post\n      User\n"));
    assertTrue(text, text.contains("\n    Layouts\n      application.html.erb\n"));
  }

  private static void print(AbstractTreeNode<?> node, String indent, StringBuilder text) {
    text.append(indent).append(node.getPresentation().getPresentableText()).append('\n');
    for (AbstractTreeNode<?> child : node.getChildren()) print(child, indent + "  ", text);
  }

  /** --action CollapseAll on a Ruby file: Ruby's folding builder folds a translate call into its text from config/locales. */
  @Test
  public void translateCallFoldsToItsTranslation() throws Exception {
    int from = OUT.size();
    assertTrue(start.Actions.perform(host, "CollapseAll", blog + "/lib/titles.rb"));
    String out = OUT.toString("UTF-8").substring(from);
    assertTrue(out, out.contains("-- fold regions of titles.rb\n(40,67) 'I18n.t('posts.index.title')' -> '\"All posts\"' (collapsed)\n"));
  }

  @Test
  public void translationKeyResolvesToItsYamlEntryAndAMissingOneIsReported() throws Exception {
    String path = new File(RailsJobsTest.class.getResource("/erb/keys.html.erb").toURI()).getPath();
    host.runJobs("keys.html.erb", new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), "UTF-8"));
    String out = OUT.toString("UTF-8");
    // the key's entry in config/locales/en.yml: "title: "All posts"" under en, posts, index
    assertTrue(out, out.contains("I18nTranslateReference (11,28) 'posts.index.title' -> en.yml (30,48)"));
    assertTrue(out, out.contains("GENERIC_ERROR_OR_WARNING (48,70): Translation key 'posts.index.subtitle' not found"));
  }
}
