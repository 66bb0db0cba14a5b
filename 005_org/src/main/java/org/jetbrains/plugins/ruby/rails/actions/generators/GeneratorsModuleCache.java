/*
 * Keeps, per module, the Rails generators that its application lists, with an action for each.
 * getInstance hands out one cache per module and drops it when the module is disposed.
 * reloadGenerators runs the generate script with no arguments and reads its stdout section by
 * section; register then creates a special or plain action for each new name and registers it with
 * the action manager. runGenerate is also the shared path that every generator action uses to run
 * the script and then refresh the application folder.
 */
package org.jetbrains.plugins.ruby.rails.actions.generators;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.execution.ExecutionModes;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.SimpleGeneratorAction;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.special.GenerateMigrationAction;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.special.GenerateModelAction;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.ruby.run.Runner;
import org.jetbrains.plugins.ruby.ruby.run.RunnerUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

/**
 * The Rails generators of a module, as its application's "rails generate" lists them: an action runs each, registered
 * with the action manager as "Rails.Generator.NAME".
 */
public class GeneratorsModuleCache {
  private static final Logger LOG = Logger.getInstance(GeneratorsModuleCache.class.getName());
  /**
   * Keyed weakly by module and guarded by locking on the map itself; the disposer in getInstance
   * also removes entries, so a disposed module's cache goes away without waiting for garbage
   * collection.
   */
  private static final Map<Module, GeneratorsModuleCache> ourCaches = new WeakHashMap<Module, GeneratorsModuleCache>();
  public static final String ACTION_ID_PREFIX = "Rails.Generator.";
  /** A generator in the listing: a name alone, indented, under a section ("Rails:", "ActiveRecord:"). */
  private static final Pattern GENERATOR = Pattern.compile("  (\\w[\\w:]*)");

  private final Module myModule;
  /**
   * Insertion-ordered, so getActions lists generators in the order they were first seen; guarded
   * by this object's monitor, which getActions and register both take.
   */
  private final Map<String, SimpleGeneratorAction> myActions = new LinkedHashMap<String, SimpleGeneratorAction>();

  private GeneratorsModuleCache(Module module) {
    myModule = module;
  }

  @NotNull
  public static GeneratorsModuleCache getInstance(@NotNull final Module module) {
    // Lookup and creation happen under one lock, so two threads asking for the same module get the
    // same cache and only one disposer is registered.
    synchronized (ourCaches) {
      GeneratorsModuleCache cache = ourCaches.get(module);
      if (cache == null) {
        ourCaches.put(module, cache = new GeneratorsModuleCache(module));
        Disposer.register(module, new Disposable() {
          public void dispose() {
            synchronized (ourCaches) {
              ourCaches.remove(module);
            }
          }
        });
      }
      return cache;
    }
  }

  /** The actions of the generators listed so far, by generator name. */
  public synchronized List<SimpleGeneratorAction> getActions() {
    // A copy is returned, so callers can iterate while a background reload adds entries under the
    // same lock.
    return new ArrayList<SimpleGeneratorAction>(myActions.values());
  }

  /** Lists the generators again (in the background if asked) and registers an action for each new one. */
  public void reloadGenerators(boolean background, @Nullable final Sdk sdk) {
    // loadGenerators waits for the script on the thread that runs it, so background=true only
    // moves that wait to a pooled thread; with false the caller blocks until the listing is read
    // and registered.
    final Runnable reload = new Runnable() {
      public void run() {
        loadGenerators();
      }
    };
    if (background) {
      ApplicationManager.getApplication().executeOnPooledThread(reload);
    }
    else {
      reload.run();
    }
  }

  private void loadGenerators() {
    final ProcessOutput output;
    try {
      // An empty environment sets no RAILS_ENV, and no arguments means plain "generate", which
      // prints the generator listing.
      output = runGenerate(myModule, "");
    }
    catch (ExecutionException e) {
      // A failed launch is only logged; actions registered by earlier listings stay in place.
      LOG.warn("Rails generators of " + myModule.getName() + " not listed: " + e.getMessage());
      return;
    }
    // Null means the module has no Ruby SDK or no generate script, so there is nothing to list.
    if (output == null) return;
    boolean inSection = false;
    // Example listing: the header "Rails:" opens a section, so "  controller" and "
    // active_record:migration" are registered; an option line such as "  -h, --help" fails the
    // pattern because its name must start with a word character, and "  foo  # text" fails because
    // the whole line must match.
    for (String line : output.getStdout().split("\\r?\\n")) {
      final Matcher matcher = GENERATOR.matcher(line);
      if (!line.startsWith(" ")) {
        // Every unindented line resets the section: a blank line or "Please choose a generator
        // below." gives false, and a header such as "General options:" also gives false, so its
        // indented entries are never taken as generators.
        inSection = line.endsWith(":") && !line.contains("options");
      }
      else if (inSection && matcher.matches()) {
        register(matcher.group(1));
      }
    }
  }

  private synchronized void register(String name) {
    // A name that was already registered is skipped, so a reload only adds new generators; actions
    // for generators that no longer appear stay registered.
    if (myActions.containsKey(name)) return;
    // The "migration" and "model" generators get their special actions; every other name gets a
    // plain action whose text is the generator name.
    final SimpleGeneratorAction action = "migration".equals(name) ? new GenerateMigrationAction(name)
                                         : "model".equals(name) ? new GenerateModelAction(name)
                                         : new SimpleGeneratorAction(name, null, null, null);
    myActions.put(name, action);
    final ActionManager manager = ActionManager.getInstance();
    // The action manager serves the whole application, so an ID that is already taken, for example
    // by another module's cache for the same generator name, is left as it is; this cache still
    // keeps its own action object.
    if (manager.getAction(ACTION_ID_PREFIX + name) == null) manager.registerAction(ACTION_ID_PREFIX + name, action);
  }

  /**
   * Runs "script/rails generate ARGS" (or "script/generate ARGS" before Rails 3) in the module's Rails application with
   * RAILS_ENV set to environment (none for "") and waits for its end; then refreshes the application's folder so that
   * the files it made are seen. Null without a Ruby SDK or a Rails script.
   */
  @Nullable
  public static ProcessOutput runGenerate(@NotNull final Module module, @NotNull final String environment, @NotNull final String... arguments)
    throws ExecutionException {
    final Sdk sdk = RubySdkType.findRubySdkForModule(module);
    final VirtualFile root = RailsFacetUtil.getRailsAppHomeDir(module);
    if (sdk == null || root == null) return null;
    // The Rails 3 script is tried first; script/generate is looked up only when script/rails is
    // absent.
    final VirtualFile rails3Script = root.findFileByRelativePath("script/rails");
    final VirtualFile script = rails3Script != null ? rails3Script : root.findFileByRelativePath("script/generate");
    if (script == null) return null;
    final List<String> args = new ArrayList<String>();
    args.add(script.getPath());
    // "generate" is added only for script/rails, because script/generate takes the generator name
    // directly. Example with arguments ("model", "Post"): [root/script/rails, generate, model,
    // Post], or [root/script/generate, model, Post] for the older layout.
    if (rails3Script != null) args.add("generate");
    Collections.addAll(args, arguments);
    final Runner runner = RunnerUtil.getRunner(sdk, module.getProject());
    // The process runs in the Rails application root, and the environment map is passed only for a
    // non-empty environment, so "" leaves RAILS_ENV unset.
    final GeneralCommandLine commandLine =
      runner.createCommandLine(root.getPath(), true, environment.isEmpty() ? null : Collections.singletonMap("RAILS_ENV", environment),
                               sdk, null, sdk.getHomePath(), args.toArray(new String[args.size()]));
    try {
      // SameThreadMode makes this call block until the process ends, which is why callers run it
      // off the UI thread when they need to.
      return runner.runCommandLine(module.getProject(), new ExecutionModes.SameThreadMode(), commandLine);
    }
    finally {
      // In a finally block, so the folder is refreshed even when running throws; refresh(false,
      // true) is synchronous and recursive, so files created by the generator can be found as soon
      // as this returns.
      root.refresh(false, true);
    }
  }
}
