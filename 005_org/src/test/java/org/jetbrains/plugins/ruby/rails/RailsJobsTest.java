package org.jetbrains.plugins.ruby.rails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.intellij.ide.projectView.impl.AbstractProjectViewPane;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.navigation.GotoRelatedItem;
import com.intellij.navigation.GotoRelatedProvider;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.plugins.ruby.associations.Association;
import org.jetbrains.plugins.ruby.rails.associations.AssociationsParser;
import org.jetbrains.plugins.ruby.rails.migrations.MigrationParser;
import org.jetbrains.plugins.ruby.rails.routes.RouteParser;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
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
    // inside the index action: its view and the controller's model; in the show view: the controller and the show action
    assertEquals(List.of("index.html.erb app/views/posts/index.html.erb", "Post app/models/post.rb"),
                 related("app/controllers/posts_controller.rb", 60));
    assertEquals(List.of("PostsController app/controllers/posts_controller.rb", "show app/controllers/posts_controller.rb", "Post app/models/post.rb"),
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
    // an ActiveRecord model lists the columns of its table, from the migration
    assertTrue(text, text.contains("\n    Models\n      Migrations\n        20120101000000_create_posts.rb\n      Comment\n      Post\n"
                                   + "        id: integer\n        title: string\n        body: text\n        user_id: integer\n"
                                   + "        created_at: timestamp\n        updated_at: timestamp\n      User\n"));
    assertTrue(text, text.contains("\n    Layouts\n      application.html.erb\n"));
  }

  @Test
  public void tablesAreNotSeenHalfParsedWhileTheMigrationsAreParsedAgain() throws Exception {
    final MigrationParser parser = MigrationParser.getInstance(ModuleUtilCore.findModuleForPsiElement(host.open(blog + "/app/models/post.rb")));
    assertEquals(List.of("posts"), List.of(parser.getAllTables()));
    Thread reparse = new Thread(() -> {
      for (int i = 0; i < 100; i++) parser.parseAllMigrations();
    });
    reparse.start();
    while (reparse.isAlive()) assertEquals(List.of("posts"), List.of(parser.getAllTables()));
  }

  @Test
  public void modelsAssociationsResolveToTheirModels() {
    // ActiveRecord::Base resolves to the bundle's activerecord gem (vendor/bundle, as .bundle/config says); the
    // associated models' names come from the bundle's activesupport inflector
    RClass post = PsiTreeUtil.findChildOfType(host.open(blog + "/app/models/post.rb"), RClass.class);
    List<String> found = new ArrayList<>();
    for (Association association : AssociationsParser.getInstance(ModuleUtilCore.findModuleForPsiElement(post)).getAllAssociations(post)) {
      found.add(association.getType() + " " + association.getName() + " " + association.getResolvedItem().getRClass().getName());
    }
    java.util.Collections.sort(found);
    assertEquals(List.of("belongs_to user User", "has_many comments Comment"), found);
  }

  @Test
  public void associationSymbolGoesToItsModel() throws Exception {
    // the Rails parameter definitions (a JRuby script) give :comments of has_many a reference to the associated model
    int from = OUT.size();
    assertTrue(start.Actions.perform(host, "GotoDeclaration", blog + "/app/models/post.rb:64"));
    String out = OUT.toString("UTF-8").substring(from);
    assertTrue(out, out.contains("declaration: comment.rb (0,57) 'class Comment < ActiveRecord::Base"));
  }

  @Test
  public void renderActionSymbolGoesToItsView() throws Exception {
    // the Rails 3 parameter definitions (a JRuby script) give render's :action a reference to the controller's view
    int from = OUT.size();
    assertTrue(start.Actions.perform(host, "GotoDeclaration", blog + "/app/controllers/posts_controller.rb:157"));
    String out = OUT.toString("UTF-8").substring(from);
    assertTrue(out, out.contains("declaration: show.html.erb"));
  }

  @Test
  public void resourceRoutesAreReadFromRoutesRb() {
    // resources :posts names its routes by the inflector's singular of the resource
    RouteParser routes = RouteParser.getInstance(ModuleUtilCore.findModuleForPsiElement(host.open(blog + "/config/routes.rb")));
    List<String> names = new ArrayList<>(routes.getNamedRoutes());
    java.util.Collections.sort(names);
    assertEquals(List.of("edit_post", "new_post", "post", "posts", "root"), names);
    assertEquals("posts/1/edit", routes.getUrlFor("posts", "edit"));
  }

  @Test
  public void viewSeesNamedRoutesAndItsActionsInstanceVariables() throws Exception {
    // the view's symbol gives it the controller's instance variables and the application's named routes
    java.nio.file.Path show = new File(blog, "app/views/posts/show.html.erb").toPath();
    int from = OUT.size();
    host.runJobs(show, new String(java.nio.file.Files.readAllBytes(show), "UTF-8"), -1);
    String out = OUT.toString("UTF-8").substring(from);
    assertTrue(out, out.contains("RFieldReference (8,13) '@post' -> posts_controller.rb (102,107)\n"));
    assertTrue(out, out.contains("RIdentifierReference (48,62) 'edit_post_path' -> routes.rb (35,51)\n"));
    assertTrue(out, out.contains("RIdentifierReference (92,101) 'posts_url' -> routes.rb (35,51)\n"));
    assertTrue(out, out.contains("RIdentifierReference (109,122) 'comments_path' -> unresolved\n"));
  }

  @Test
  public void rackConfigurationRunsRackupInTheBlogsBundle() throws Exception {
    // the Rack producer's configuration finds rackup through the SDK's rack gem and runs it in the blog's bundle (its
    // Rails 3.2.22 stand-ins, Debian's rack and webrick, put in vendor/bundle by .ci/run): the server starts, and stops
    OUT.reset();
    host.run(blog + "/config.ru");
    String out = OUT.toString("UTF-8");
    assertTrue(out, out.contains("-- run Rack: config.ru\n"));
    assertTrue(out, out.contains("WEBrick::HTTPServer#start: pid=") && out.endsWith("-- stopped\n"));
  }

  @Test
  public void generatorActionRunsRailsGenerateWithTheDialogsArguments() throws Exception {
    // the application's generators (as its script/rails generate lists them) are actions; the dialog's answer is the
    // generator's arguments, run with Debian's ruby and Rails
    File migrations = new File(blog, "db/migrate");
    int from = OUT.size();
    assertTrue(start.Actions.perform(host, "Rails.Generator.migration=AddBodyToComments body:text", null));
    String out = OUT.toString("UTF-8").substring(from);
    File[] made = migrations.listFiles((dir, name) -> name.endsWith("_add_body_to_comments.rb"));
    try {
      assertTrue(out, out.contains("dialog Generate Migration\n") && out.contains("-- typed 'AddBodyToComments body:text'\n"));
      assertEquals(1, made.length);
      assertTrue(new String(java.nio.file.Files.readAllBytes(made[0].toPath()), "UTF-8").contains("add_column :comments, :body, :text"));
    }
    finally {
      for (File file : made) file.delete();
      com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByIoFile(migrations).refresh(false, true);
    }
  }

  @Test
  public void generatorsAreListedOnAPooledThreadAsTheProjectOpens() throws Exception {
    // listing them runs script/rails generate, which the host's UI thread that opens the project does not wait for
    java.util.Set<java.util.concurrent.Future<?>> before = com.intellij.openapi.application.ApplicationManager.getApplication().getPooledTasks();
    new org.jetbrains.plugins.ruby.rails.actions.generators.RailsGeneratorsComponent(host.getProject()).projectOpened();
    java.util.Set<java.util.concurrent.Future<?>> listing = com.intellij.openapi.application.ApplicationManager.getApplication().getPooledTasks();
    listing.removeAll(before);
    assertEquals(1, listing.size());
    listing.iterator().next().get();
  }

  @Test
  public void railsScriptsConsoleIsShownAsARunWithTheScriptsOutput() throws Exception {
    // as the destroy script runs: the script's console is a tab of the run tool window, showing what it printed
    List<com.intellij.execution.ui.RunContentDescriptor> runs =
      com.intellij.execution.ExecutionManager.getInstance(host.getProject()).getContentManager().getAllDescriptors();
    org.jetbrains.plugins.ruby.rails.run.RailsScriptRunner.runRailsScriptInConsole(
      ModuleUtilCore.findModuleForPsiElement(host.open(blog + "/config/routes.rb")), null, null, null,
      org.jetbrains.plugins.ruby.ruby.run.ConsoleRunner.ProcessLaunchMode.BACKGROUND_TASK_WITH_PROGRESS, "Rails script",
      new org.jetbrains.plugins.ruby.ruby.run.MergingCommandLineArgumentsProvider(new String[]{"script/rails", "--version"}, null, null, null, null), null);
    List<com.intellij.execution.ui.RunContentDescriptor> shown =
      com.intellij.execution.ExecutionManager.getInstance(host.getProject()).getContentManager().getAllDescriptors();
    assertEquals(runs.size() + 1, shown.size());
    com.intellij.execution.ui.RunContentDescriptor run = shown.get(shown.size() - 1);
    assertTrue(((com.intellij.execution.process.ProcessHandler)run.getProcessHandler()).waitFor(60000));
    assertEquals("Rails script", run.getDisplayName());
    String text = ((com.intellij.execution.ui.ConsoleView)run.getExecutionConsole()).getText();
    assertTrue(text, text.contains("Rails 6."));
  }

  @Test
  public void generatorThatAConfiguratorHidesIsNotOffered() throws Exception {
    // RSpec's generators (a module may list them once rspec-rails is in its bundle) are hidden without RSpec support
    com.intellij.openapi.actionSystem.ActionManager.getInstance().registerAction("Rails.Generator.rspec:model",
      new org.jetbrains.plugins.ruby.rails.actions.generators.actions.SimpleGeneratorAction("rspec:model", null, null, null));
    int from = OUT.size();
    assertTrue(!start.Actions.perform(host, "Rails.Generator.rspec:model=Comment", null));
    assertTrue(OUT.toString("UTF-8").substring(from).contains("action Rails.Generator.rspec:model (rspec:model): not available here"));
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

  /** --action EditorMatchBrace on a template: ERb's brace matcher pairs a tag's opener with its closer, both ways. */
  @Test
  public void templateTagOpenerMatchesItsCloser() throws Exception {
    int from = OUT.size();
    assertTrue(start.Actions.perform(host, "EditorMatchBrace", blog + "/app/views/posts/index.html.erb:39"));
    assertTrue(start.Actions.perform(host, "EditorMatchBrace", blog + "/app/views/posts/index.html.erb:101"));
    String out = OUT.toString("UTF-8").substring(from);
    assertTrue(out, out.contains("matching brace of '<%' (39,41): '%>' (64,66)\nmatching brace of '%>' (101,103): '<%=' (72,75)\n"));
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

  @Test
  public void hasSecurePasswordDefinesThePasswordReader() throws Exception {
    int from = OUT.size();
    host.runJobs("account.rb", "class Account < ActiveRecord::Base\n  has_secure_password :validations => false\n\n  def check\n    password\n  end\nend\n");
    String out = OUT.toString("UTF-8").substring(from);
    assertTrue(out, out.contains("RIdentifierReference (96,104) 'password' -> account.rb (37,78)\n"));
  }

  @Test
  public void renameOfAnActionRenamesItsView() throws Exception {
    // a project of its own, a copy of the blog: the rename changes the files the project holds, which a later save writes
    java.nio.file.Path copy = java.nio.file.Files.createTempDirectory("blog");
    try (java.util.stream.Stream<java.nio.file.Path> paths = java.nio.file.Files.walk(new File(blog).toPath())) {
      for (java.nio.file.Path path : (Iterable<java.nio.file.Path>)paths::iterator) {
        if (!path.toString().equals(blog)) java.nio.file.Files.copy(path, copy.resolve(new File(blog).toPath().relativize(path).toString()));
      }
    }
    Host renaming = new Host(new PrintStream(OUT, true, "UTF-8"));
    renaming.setProjectDir(copy);
    renaming.loadPlugins(RailsJobsTest.class.getClassLoader());
    OUT.reset();
    assertTrue(start.Actions.perform(renaming, "RenameElement=display", copy + "/app/controllers/posts_controller.rb:94"));
    String out = OUT.toString("UTF-8");
    assertTrue(out, out.contains("-- renamed file show.html.erb to display.html.erb\n"));
    assertTrue(out, out.contains("  def display\n    @post = Post.find(params[:id])\n    render :action => :display\n"));
  }
}
