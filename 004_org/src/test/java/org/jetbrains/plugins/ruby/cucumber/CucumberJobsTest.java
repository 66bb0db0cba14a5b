/*
 * Each test starts from a fresh copy of the test resources in a temporary directory. The host
 * writes its output into an in-memory buffer and loads its plugins from the test class loader.
 * Tests then drive the host and check fragments of its printed output, so they depend on that
 * exact output format.
 */
package org.jetbrains.plugins.ruby.cucumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import org.jetbrains.plugins.cucumber.steps.AbstractStepDefinition;
import org.jetbrains.plugins.cucumber.steps.CucumberStepsIndex;
import org.jetbrains.plugins.ruby.cucumber.ruby.RubyCucumberExtension;
import org.junit.Before;
import org.junit.Test;
import start.Actions;
import start.Host;

/** Cucumber for Ruby in a small project opened by the start: steps, their definitions, the generator and a run. */
public class CucumberJobsTest {
  /**
   * Everything the host prints lands in this buffer; out() decodes it as UTF-8, the same encoding
   * the PrintStream writes.
   */
  private final ByteArrayOutputStream myOut = new ByteArrayOutputStream();
  private Host myHost;
  private File myProject;

  @Before
  public void openProject() throws Exception {
    // the project is copied: the generator writes into its steps file
    File source = new File(CucumberJobsTest.class.getResource("/cucumber").toURI());
    // A new temporary directory for each test, so definitions generated in one test never reach
    // another.
    myProject = Files.createTempDirectory("cucumber").toFile();
    // Files.walk also yields directories, which the filter drops; relativizing keeps each file in
    // its own subfolder under the copy.
    for (File file : Files.walk(source.toPath()).map(p -> p.toFile()).filter(File::isFile).collect(Collectors.toList())) {
      File copy = new File(myProject, source.toPath().relativize(file.toPath()).toString());
      // Files.copy creates no folders, so the parent is made first; the target directory starts
      // empty, so the copy never meets an existing file.
      copy.getParentFile().mkdirs();
      Files.copy(file.toPath(), copy.toPath());
    }
    // Autoflush is on and both sides use UTF-8, so out() sees the text as soon as it is printed.
    myHost = new Host(new PrintStream(myOut, true, "UTF-8"));
    myHost.setProjectDir(myProject.toPath());
    myHost.loadPlugins(CucumberJobsTest.class.getClassLoader());
  }

  private String out() {
    return new String(myOut.toByteArray(), StandardCharsets.UTF_8);
  }

  private String path(String name) {
    return new File(myProject, name).getPath();
  }

  @Test
  public void stepDefinitionsOfAStepsFileAreListed() {
    List<AbstractStepDefinition> definitions =
      new RubyCucumberExtension().getStepDefinitions(myHost.open(path("features/step_definitions/calculator_steps.rb")));
    // Compares the whole list's string form, so the order, the count and the exact regex text all
    // have to match.
    assertEquals("[^I have entered (\\d+) into the calculator$, ^I press add$, ^the result should be (\\d+) on the screen$]",
                 definitions.stream().map(AbstractStepDefinition::getElementText).collect(Collectors.toList()).toString());
    assertEquals(3, CucumberStepsIndex.getInstance(myHost.getProject()).findStepDefinitionsByPartOfName("").size());
  }

  @Test
  public void stepsResolveToTheirDefinitionsAndAnUndefinedOneIsReported() throws Exception {
    String text = new String(Files.readAllBytes(new File(path("features/division.feature")).toPath()), StandardCharsets.UTF_8);
    myHost.runJobs("division.feature", text);
    // The offsets in parentheses are copied from the host's output; editing the feature file
    // shifts them and breaks these checks.
    assertTrue(out(), out().contains("CucumberStepReference (59,96) 'I have entered 10 into the calculator' -> calculator_steps.rb (0,100)"));
    // The expected text spans a newline, so the line right after the warning must begin with --
    // references.
    assertTrue(out(), out().contains("GENERIC_ERROR_OR_WARNING (101,120): Undefined step reference: I press divide\n-- references"));
    assertTrue(out(), out().contains("'I press divide' -> unresolved"));
  }

  @Test
  public void generatorWritesADefinitionForAnUndefinedStep() throws Exception {
    assertTrue(Actions.perform(myHost, "ShowIntentionActions=Create step definition", path("features/division.feature") + ":110"));
    assertTrue(out(), out().contains("-- changed calculator_steps.rb\n"));
    // The new definition is placed after the last existing end, and the step text becomes an
    // anchored regex with a pending body.
    assertTrue(out(), out().contains("end\nWhen /^I press divide$/ do \n  pending\nend"));
  }

  @Test
  public void generatorMakesRegexpCharactersOfTheStepMatchLiterally() throws Exception {
    // The test writes this feature itself so that its step contains regex metacharacters.
    Files.write(new File(path("features/signs.feature")).toPath(),
                "Feature: Signs\n  Scenario: Sign\n    When I press (divide)?\n".getBytes(StandardCharsets.UTF_8));
    assertTrue(Actions.perform(myHost, "ShowIntentionActions=Create step definition", path("features/signs.feature") + ":40"));
    // Worked case: (divide)? becomes [(]divide[)][?], with each metacharacter put inside a
    // one-character class so it matches itself.
    assertTrue(out(), out().contains("end\nWhen /^I press [(]divide[)][?]$/ do \n  pending\nend"));
  }

  @Test
  public void featureRunsWithCucumber() throws Exception {
    assertEquals(0, myHost.run(path("features/addition.feature")));
    // Each dot stands for one passed step, so the four dots match the 4 steps passed count.
    assertTrue(out(), out().contains("-- run Cucumber: addition.feature\n....\n\n1 scenario (1 passed)\n4 steps (4 passed)"));
  }
}
