package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.intellij.execution.filters.Filter;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.impl.ProjectJdkImpl;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.vfs.LocalFileSystem;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.jetbrains.plugins.ruby.command.run.cache.GemCommand;
import org.jetbrains.plugins.ruby.command.run.cache.GemCommandsCacheImpl;
import org.jetbrains.plugins.ruby.coverage.RubyCoverageDeserializationService;
import org.jetbrains.plugins.ruby.rdoc.RDocLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.RubySupportLoader;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher;
import org.jetbrains.plugins.ruby.ruby.run.filters.OpenSrcFileHyperlinkInfo;
import org.jetbrains.plugins.ruby.ruby.run.filters.RFileLinksFilter;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkAdditionalData;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.junit.BeforeClass;
import org.junit.Test;

/** The Ruby tooling jobs as the start runs them on the small gem project kept in gems/shelf. */
public class RubyToolingJobsTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static final Path SHELF = Paths.get("005_org/src/test/resources/gems/shelf").toAbsolutePath();
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.setProjectDir(SHELF);
    host.loadPlugins(RubyToolingJobsTest.class.getClassLoader());
  }

  private static String out() throws Exception {
    return OUT.toString("UTF-8");
  }

  @Test
  public void rubyFilesByNameAndRDocGetTheirTypes() throws Exception {
    FileTypeManager types = FileTypeManager.getInstance();
    assertEquals("Ruby", types.getFileTypeByFileName("Gemfile").getName());
    assertEquals("Ruby", types.getFileTypeByFileName("Rakefile").getName());
    assertEquals("Ruby", types.getFileTypeByFileName("x.gemspec").getName());
    OUT.reset();
    host.runJobs("README.rdoc", new String(Files.readAllBytes(SHELF.resolve("README.rdoc")), "UTF-8"));
    assertTrue(out(), out().contains("== README.rdoc: RDoc (language RDoc)"));
    assertTrue(out(), out().contains("bold [11,18) '*small*' [RDOC_BOLD]"));
    assertTrue(out(), out().contains("headings [0,7) '= Shelf' [RDOC_HEADINGS]"));
  }

  @Test
  public void theGemfileGemsAreReferencedAndCheckedAgainstTheSdk() throws Exception {
    OUT.reset();
    host.runJobs(SHELF.resolve("Gemfile"), new String(Files.readAllBytes(SHELF.resolve("Gemfile")), "UTF-8"), -1);
    assertTrue(out(), out().contains("GemReference (45,49) 'rake' -> "));
    assertTrue(out(), out().contains("GemReference (108,117) 'test-unit' -> test-unit-"));
  }

  @Test
  public void theOpenProjectStartsJRubyWithTheSupportScriptsLoaded() {
    RubySupportLoader loader = RubySupportLoader.getInstance();
    assertTrue("JRubyInitializer starts JRuby when the project opens", loader.isRubyLoaded());
    assertEquals(Boolean.TRUE, loader.evaluate("$LOAD_PATH.any? { |p| p.end_with?('/rb') } && defined?(register_intention_action) == 'method'", Boolean.class));
  }

  @Test
  public void aRakeTaskRunsThroughTheRakeConfigurationOfTheProjectsTemplate() throws Exception {
    OUT.reset();
    assertEquals(0, host.run(SHELF.resolve("Rakefile").toString()));
    assertTrue(out(), out().contains("-- run Rake: Rakefile\nbooks: 2\n"));
  }

  @Test
  public void theRakefileTasksAreListedInTheRakeConfigurationsEditor() throws Exception {
    OUT.reset();
    assertTrue(Actions.perform(host, "editRunConfigurations", SHELF.resolve("Rakefile").toString()));
    assertTrue(out(), out().contains("== run configuration Rake: count\n  field 'count' completing [count Counts the books, default , hello Says hello]"));
  }

  @Test
  public void aTranslateCallGetsNoI18nReferenceInAProjectWithoutLocales() throws Exception {
    OUT.reset();
    host.runJobs("titles.rb", "class Titles\n  def title\n    I18n.t('books.title')\n  end\nend\n");
    assertTrue(out(), out().contains("RConstantReference (29,33) 'I18n' -> "));
    assertTrue(out(), !out().contains("I18nTranslateReference"));
  }

  @Test
  public void theIrbConsoleRunsATypedLineWithTheSdksIrb() throws Exception {
    OUT.reset();
    assertTrue(Actions.perform(host, "Ruby.RunIRBConsole", SHELF.resolve("Rakefile").toString(), java.util.Arrays.asList("6*7")));
    assertTrue(out(), out().contains("-- run IRB Console\n"));
    assertTrue(out(), out().contains(">> 6*7\n=> 42\n"));
  }

  @Test
  public void aTestRunsUnderCoverageAndItsCoverageIsShownPerFile() throws Exception {
    OUT.reset();
    assertEquals(0, Coverage.run(host, SHELF.resolve("test/shelf_test.rb").toString()));
    // the test-unit producer's configuration, through the bundle (simplecov is in it); SimpleCov's root is the project
    assertTrue(out(), out().contains("-- run Test::Unit/Shoulda/Minitest: shelf_test.rb\n"));
    assertTrue(out(), out().contains("RubyTestUnit: 2 tests, 1 passed, 1 failed, 0 ignored"));
    assertTrue(out(), out().contains("-- coverage\nlib/shelf.rb: 9 of 10 lines covered (90%)\n"));
  }

  @Test
  public void aFileAndLineInATestRunsOutputLinkToTheModulesFile() throws Exception {
    String line = "Failure: test_size [test/shelf_test.rb:7]:\n";
    Filter.Result result = new RFileLinksFilter(ModuleManager.getInstance(host.getProject()).getModules()[0]).applyFilter(line, 100 + line.length());
    assertTrue("no link in " + line, result != null);
    assertEquals("test/shelf_test.rb:7", line.substring(result.highlightStartOffset - 100, result.highlightEndOffset - 100));
    OpenFileDescriptor place = ((OpenSrcFileHyperlinkInfo)result.hyperlinkInfo).getDescriptor();
    assertEquals(SHELF.resolve("test/shelf_test.rb") + ":6", place.getFile().getPath() + ":" + place.getLine());
  }

  @Test
  public void aCoverageFileOfNoKnownFormatGivesNoCoverage() throws Exception {
    Path file = Files.createTempFile("coverage", ".txt");
    file.toFile().deleteOnExit();
    Files.write(file, "no coverage here\n".getBytes("UTF-8"));
    assertNull(RubyCoverageDeserializationService.getInstance().deserialize(file.toString()));
  }

  @Test
  public void theSdkVersionIsDetectedAndItsGemsListed() throws Exception {
    OUT.reset();
    assertTrue(Actions.perform(host, "Ruby.ShowGemEnvironment", null));
    assertTrue(out(), out().contains("dialog RubyGems Environment:"));
    assertTrue(out(), out().contains("Sdk Version: ruby 3."));
    assertTrue(out(), out().contains("Sdk Language Level: 1.9"));
    OUT.reset();
    assertEquals(1, Settings.show(host, "Ruby SDK and Gems"));
    assertTrue(out(), out().matches("(?s).*list of \\d+: .*rake \\(13\\.0\\.6\\).*"));
    assertTrue(out(), out().contains("  choice 'ruby 3."));
  }

  @Test
  public void changingTheSdksLanguageLevelSwapsItsStubsRootForTheNewLevels() throws Exception {
    Path home = Files.createTempDirectory("sdk");
    home.toFile().deleteOnExit();
    for (String stubs : new String[]{"rubystubs18", "rubystubs19"}) Files.createDirectory(home.resolve(stubs)).toFile().deleteOnExit();
    Sdk sdk = new ProjectJdkImpl("levels", RubySdkType.getInstance());
    sdk.setSdkAdditionalData(new RubySdkAdditionalData());
    RubyLanguageLevelPusher.setEffectiveLanguageLevel(sdk, LanguageLevel.RUBY19);
    sdk.getSdkModificator().addRoot(LocalFileSystem.getInstance().findFileByIoFile(home.resolve("rubystubs19").toFile()), OrderRootType.CLASSES);
    RubySdkUtil.updateSdk(sdk, LanguageLevel.RUBY18, host.getProject());
    assertEquals("rubystubs18", sdk.getRootProvider().getFiles(OrderRootType.CLASSES)[0].getName());
  }

  @Test
  public void theGemCommandsAreListedFromTheSdksSavedGemsBinFolder() throws Exception {
    Path bin = Files.createTempDirectory("bin");
    Path gemsBin = Files.createTempDirectory("gemsbin");
    bin.toFile().deleteOnExit();
    gemsBin.toFile().deleteOnExit();
    Files.createFile(bin.resolve("ruby")).toFile().deleteOnExit();
    Files.createFile(gemsBin.resolve("rails")).toFile().deleteOnExit();
    Sdk sdk = new ProjectJdkImpl("saved bin", RubySdkType.getInstance());
    sdk.getSdkModificator().setHomePath(bin.resolve("ruby").toString());
    RubySdkAdditionalData data = new RubySdkAdditionalData();
    data.setGemsBinDirectory(gemsBin.toString());
    sdk.setSdkAdditionalData(data);
    StringBuilder names = new StringBuilder();
    for (GemCommand command : new GemCommandsCacheImpl().getGemCommands(sdk)) names.append(command.getCommandName()).append(' ');
    assertEquals("rails ", names.toString());
  }

  @Test
  public void anRDocCommentIsLexedByTheRegisteredHighlighter() {
    Lexer lexer = SyntaxHighlighterFactory.getSyntaxHighlighter(RDocLanguage.INSTANCE, null, null).getHighlightingLexer();
    String text = "# Adds a *book* with +add+\n# :nodoc:\n";
    StringBuilder tokens = new StringBuilder();
    for (lexer.start(text); lexer.getTokenType() != null; lexer.advance()) {
      tokens.append(lexer.getTokenType()).append(" '").append(text, lexer.getTokenStart(), lexer.getTokenEnd()).append("'|");
    }
    assertEquals("# '#'|whitespace ' '|cid 'Adds'|whitespace ' '|cid 'a'|whitespace ' '|bold '*book*'|whitespace ' '|cid 'with'|"
                 + "whitespace ' '|type_writer '+add+'|eol '\n'|# '#'|whitespace ' '|directive ':nodoc:'|eol '\n'|", tokens.toString());
  }

  @Test
  public void theRubySettingsPagesOpen() throws Exception {
    OUT.reset();
    assertEquals(6, Settings.show(host, "org.jetbrains.plugins.ruby.settings"));
    assertTrue(out(), out().contains("== settings page Extension Scripts"));
    assertTrue(out(), out().contains("== settings page Project Structure"));
    assertTrue(out(), out().contains("  label 'tab RubyCodeStylePanel'\n  [x] Align multiline parameters\n  [x] Keep line breaks\n"));
    assertTrue(out(), !out().contains("the page failed"));
  }
}
