/*
 * Builds a per-module index of Rails route names by running the Ruby PSI interpreter over the
 * routes file and keeping, for each name, a smart pointer to the call that declares it. reparse
 * finds the routes file through RailsApp, loads it and registers a change watcher that sets dirty.
 * The public queries call ensureLoaded first, which reloads while dirty. Loading clears both
 * collections and gives the block of each draw call to a RoutesCallable. That callable dispatches
 * on the command name and recurses into nested blocks, each time with a new name prefix and new
 * only/except/shallow settings.
 */
package org.jetbrains.plugins.ruby.rails.routes;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SmartPointerManager;
import com.intellij.psi.SmartPsiElementPointer;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.InflectorService;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.RubyPsiManager;
import org.jetbrains.plugins.ruby.ruby.interpret.PsiCallable;
import org.jetbrains.plugins.ruby.ruby.interpret.RCallArguments;
import org.jetbrains.plugins.ruby.ruby.interpret.RubyPsiInterpreter;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class RouteParser {
  /**
   * HTTP verbs that count as route declarations; isRestVerb checks them both at the top level and
   * inside member/collection blocks.
   */
  private static final Set<String> restMethods =
      ContainerUtil.immutableSet("get", "post", "put", "delete");
  public static final String MEMBER = "member";
  public static final String COLLECTION = "collection";

  /**
   * Route name mapped to a pointer to its declaring call. A later registration with the same name
   * overwrites the earlier one, and the pointer can outlive edits to the file.
   */
  @NonNls private final Map<String, SmartPsiElementPointer> namedRoutes =
      new ConcurrentHashMap<String, SmartPsiElementPointer>();
  /**
   * Raw text of every resource/resources argument, used only by getUrlFor; it is a list, so a
   * repeated declaration adds a duplicate.
   */
  private final List<String> resourceNames = new ArrayList<String>();

  private final InflectorService inflector;
  /**
   * Set to true by the constructor, the change watcher and cleanupForNextText; only loadRoutes
   * sets it back to false.
   */
  boolean dirty;
  /**
   * Stays null until reparse finds the file; it can hold a PsiFile that is not an RFile, in which
   * case nothing is loaded.
   */
  private PsiFile routesFile;
  private final Module module;

  public RouteParser(Module module, InflectorService inflector) {
    this.inflector = inflector;
    this.module = module;
    // Starting dirty makes the first query trigger reparse, so construction never touches PSI.
    dirty = true;
  }

  public void reparse() {
    final RailsApp app = RailsApp.fromModule(module);
    if (app != null) {
      final VirtualFile routesFileVF = app.getRoutesFile();

      final PsiManager psiManager = PsiManager.getInstance(module.getProject());
      // If there is no routes file or no PSI for it, nothing is loaded and dirty stays true, so
      // each later query retries reparse.
      routesFile = (routesFileVF == null) ? null : psiManager.findFile(routesFileVF);
      if (routesFile instanceof RFile) {
        loadRoutes(((RFile) routesFile));

        // A watcher is added each time a file gets loaded here, including when ensureLoaded calls
        // reparse again after the old file became invalid.
        RubyPsiManager.getInstance(module.getProject()).addChangeWatcher(routesFile,
            new RubyPsiManager.ChangesWatcher() {
              public void onChange(PsiElement psiElement) {
                dirty = true;
              }
            });
      }
    }
  }

  public static RouteParser getInstance(Module module) {
    return ModuleServiceManager.getService(module, RouteParser.class);
  }

  private void loadRoutes(final RFile routesFile) {
    // Clearing first means routes removed from the file do not survive a reload.
    namedRoutes.clear();
    resourceNames.clear();
    new RubyPsiInterpreter(true).interpret(routesFile, new PsiCallable() {
      public void processCall(final RCallArguments rCallArguments) {
        // Only the block of draw is interpreted, with a root RoutesCallable that has an empty
        // prefix, no filters and shallow off; any other top-level call is ignored.
        if (rCallArguments.getCommand().equals("draw")) {
          final RoutesCallable routesCallable = new RoutesCallable();
          rCallArguments.interpretBlockWithGivenSelf(routesCallable, routesCallable);
        }
      }
    });
    // Cleared even when no draw call was found, so an empty routes file is not reloaded until it
    // changes.
    dirty = false;
  }

  /**
   * resource+action ==> url
   * for a known resource:
   * resource+index ==> resource
   * resource+show ==> resource/1
   * resource+edit ==> resource/1/edit
   * otherwise resource/action
   */
  @NonNls
  public String getUrlFor(String resource, @NonNls String action) {
    ensureLoaded();
    // Example: with users declared, ("users", "edit") gives "users/1/edit" and ("users", "new")
    // falls through to "users/new"; an undeclared resource always gives resource/action.
    if (resourceNames.contains(resource)) {
      if (action.equals("index")) {
        return resource;
      }
      if (action.equals("show")) {
        return resource + "/1";
      }
      if (action.equals("edit")) {
        return resource + "/1/edit";
      }
    }
    return resource + "/" + action;
  }

  /**
   * A missing or invalidated file goes through reparse so it is looked up again; otherwise the
   * same file is interpreted again.
   */
  private void ensureLoaded() {
    if (dirty) {
      if (routesFile == null || !routesFile.isValid()) {
        reparse();
      } else {
        loadRoutes(((RFile) routesFile));
      }
    }
  }

  /**
   * Forces a full reload on the next query.
   */
  public void cleanupForNextText() {
    dirty = true;
  }

  /**
   * One instance per block scope. namePrefix builds up singular parent names, each followed by
   * '_'; only/except filter the standard actions; shallow drops the prefix from the show and edit
   * names.
   */
  class RoutesCallable implements PsiCallable {
    private final String namePrefix;
    private final List<String> onlyActions;
    private final List<String> exceptActions;
    private final boolean shallow;

    private RoutesCallable() {
      this("", null, null, false);
    }

    private RoutesCallable(@NotNull String namePrefix, @Nullable List<String> onlyActions,
                           @Nullable List<String> exceptActions, boolean shallow) {
      this.namePrefix = namePrefix;
      this.onlyActions = onlyActions;
      this.exceptActions = exceptActions;
      this.shallow = shallow;
    }

    public void processCall(RCallArguments rCallArguments) {
      final PsiElement callElement = rCallArguments.getCallElement();
      // Block parameter declarations such as the map in do |map| are not route calls.
      if (callElement instanceof RIdentifier && ((RIdentifier) callElement).isBlockParameterDeclaration()) {
        return; // skip assignment
      }
      final String command = rCallArguments.getCommand();

      // These blocks get a fresh root callable, so the enclosing prefix, filters and shallow
      // setting are not passed into them.
      if (command.equals("with_options") || command.equals("controller")) {
        final RoutesCallable routesCallable = new RoutesCallable();
        rCallArguments.interpretBlockWithGivenSelf(routesCallable, routesCallable);
      } else if (command.equals("resource")) {
        addResourceRoutes(rCallArguments, true);
      } else if (command.equals("resources")) {
        addResourceRoutes(rCallArguments, false);
      } else if (command.equals("match") || command.equals("root") && rCallArguments.getOptionValue("as") != null) {
        addMatchRoute(rCallArguments);
      } else if (command.equals("namespace") || command.equals("scope")) {
        addNamespaceRoutes(command, rCallArguments);
      } else if (isRestVerb(command)) {
        // With both flags false, only the single-hash form with a string key registers a name
        // here.
        addActionRoutes(rCallArguments, namePrefix, false, false);
      } else if (MEMBER.equals(command) || COLLECTION.equals(command)) {
        rCallArguments.interpretBlockWithGivenSelf(
            new MethodsCallable(namePrefix, COLLECTION.equals(command),
                MEMBER.equals(command)));
      } else if (!isConnectAction(command)) {
        registerRoute(command, rCallArguments.getRCallElement());
      }
    }

    private void addActionRoutes(RCallArguments rCallArguments, String prefix,
                                 boolean collection, boolean member) {
      // Two separate cases: a lone hash argument with a string key registers that key, and a first
      // argument that evaluates to a name builds a name from the prefix.
      final String first = rCallArguments.evaluateArgument(0);
      final List<RPsiElement> args = rCallArguments.getArguments();
      if (args.size() == 1 && args.get(0) instanceof RAssoc) {
        final RAssoc assoc = (RAssoc) args.get(0);
        if (assoc.getKey() instanceof RStringLiteral) {
          registerRoute(assoc.getKeyText(), rCallArguments.getRCallElement());
        }
      }
      if (!StringUtil.isEmpty(first)) {
        // Only a nested scope, whose prefix ends in '_', yields a name, and only when the
        // inflector is available.
        if (!prefix.endsWith("_") || !inflector.isInflectorAvailable()) {
          return;
        }
        final String on = rCallArguments.getOptionValue("on");
        String actionName = prefix.substring(0, prefix.length() - 1); // eliminate trailing '_'
        // Example: prefix "photo_" and get :search in a collection block gives actionName "photo"
        // and registers "search_photo"; an :on option for the other kind suppresses it.
        if (collection && (on == null || COLLECTION.equals(on))) {
          registerRoute(first + "_" + actionName, rCallArguments.getRCallElement());
        }
        if (member && (on == null || MEMBER.equals(on))) {
          actionName = inflector.singularize(actionName);
          registerRoute(first + "_" + actionName, rCallArguments.getRCallElement());
        }
      }
    }

    private void addNamespaceRoutes(String command, RCallArguments rCallArguments) {
      String prefix;

      // Without the inflector the whole block is skipped, so routes nested in it are not
      // registered.
      if (!inflector.isInflectorAvailable()) {
        return;
      }
      if (!command.equals("namespace")) {
        prefix = rCallArguments.getOptionValue("as");
      } else {
        // For scope the prefix comes from :as and may be null; the block is then still
        // interpreted, with the inherited prefix unchanged.
        String prefixSuggestion = rCallArguments.evaluateArgument(0); // namespace_name
        // A namespace whose name cannot be evaluated is skipped together with its block.
        if (prefixSuggestion == null) return;
        prefix = prefixSuggestion;
      }

      // Options given on this call replace the inherited lists; absent ones fall back to the
      // enclosing scope. shallow, once on, stays on for all nested scopes.
      List<String> onlyOptions = rCallArguments.getOptionValues("only");
      if (onlyOptions == null) onlyOptions = onlyActions;
      List<String> exceptOptions = rCallArguments.getOptionValues("except");
      if (exceptOptions == null) exceptOptions = exceptActions;
      boolean shallowOption = shallow || "true".equals(rCallArguments.getOptionValue("shallow", ""));
      String localPrefix = namePrefix + (prefix != null ? inflector.singularize(prefix) + "_" : "");

      final RoutesCallable routesCallable = new RoutesCallable(localPrefix, onlyOptions, exceptOptions, shallowOption);
      rCallArguments.interpretBlockWithGivenSelf(routesCallable, routesCallable);
    }

    private void addMatchRoute(RCallArguments rCallArguments) {
      final String name = rCallArguments.getOptionValue("as");
      if (name != null) {
        registerRoute(name, rCallArguments.getRCallElement());
      }
    }

    private void registerRoute(@NonNls String name, PsiElement rCallElement) {
       namedRoutes.put(name,
          SmartPointerManager.getInstance(rCallElement.getProject()).createSmartPsiElementPointer(rCallElement));
    }

    private void addResourceRoutes(final RCallArguments rCallArguments, boolean singleton) {
      // An explicit name_prefix option overrides the inherited prefix.
      String currentNamePrefix = rCallArguments.getOptionValue("name_prefix", namePrefix);
      if (currentNamePrefix == null) currentNamePrefix = "";

      List<String> currentOnlyActions = rCallArguments.getOptionValues("only");
      if (currentOnlyActions == null) currentOnlyActions = onlyActions;
      List<String> currentExceptActions = rCallArguments.getOptionValues("except");
      if (currentExceptActions == null) currentExceptActions = exceptActions;
      boolean shallowOption = shallow || "true".equals(rCallArguments.getOptionValue("shallow", ""));

      for (RPsiElement arg : rCallArguments.getArguments()) {
        // Only symbol and string arguments name resources; hashes and other expressions are
        // skipped.
        if (!((arg instanceof RSymbol) || (arg instanceof RStringLiteral))) {
          continue;
        }
        final String resourceName = RubyPsiUtil.getElementText(arg);
        // Recorded before the inflector check, so getUrlFor recognises the resource even when no
        // names are built.
        resourceNames.add(resourceName);
        if (!inflector.isInflectorAvailable()) {
          continue;
        }
        addStandardRoutes(resourceName, singleton, currentNamePrefix, currentOnlyActions, currentExceptActions,
            shallowOption, rCallArguments.getRCallElement());

        // Example: resources :photos, collection: {search: :get} at the top level registers
        // "search_photos"; member keys use the singular form instead.
        for (String routeName : rCallArguments.getOptionHashKeys("collection")) {
          registerRoute(routeName + "_" + currentNamePrefix + resourceName, rCallArguments.getRCallElement());
        }

        final String singularResourceName = inflector.singularize(resourceName);
        for (String routeName : rCallArguments.getOptionHashKeys("member")) {
          registerRoute(routeName + "_" + currentNamePrefix + singularResourceName, rCallArguments.getRCallElement());
        }

        // The prefix for the nested block ends with the singular name, e.g. "photo_" for :photos
        // at the top level if the inflector gives "photo".
        final String callbackNamePrefix = currentNamePrefix + inflector.singularize(resourceName) + "_";
        final RoutesCallable routesCallable = new RoutesCallable(callbackNamePrefix, currentOnlyActions,
            currentExceptActions, shallowOption);
        rCallArguments.interpretBlockWithGivenSelf(routesCallable, routesCallable);
        // has_one and has_many entries are registered as singleton and plural resources nested
        // under this one, after the block has been interpreted.
        List<String> has_one = rCallArguments.getOptionValues("has_one");
        if (has_one != null) {
          for (String one : has_one) {
            addStandardRoutes(one, true, callbackNamePrefix, currentOnlyActions,
                currentExceptActions, shallowOption, rCallArguments.getRCallElement());
          }
        }
        List<String> has_many = rCallArguments.getOptionValues("has_many");
        if (has_many != null) {
          for (String many : has_many) {
            addStandardRoutes(many, false, callbackNamePrefix, currentOnlyActions,
                currentExceptActions, shallowOption, rCallArguments.getRCallElement());
          }
        }
      }
    }

    /**
     * Example: plural "photos" with prefix "" gives photos, photo, new_photo and edit_photo; a
     * singleton keeps its name in all three and gets no show route. Only the index and new names
     * always keep namePrefix.
     */
    private void addStandardRoutes(String resourceName, boolean singleton, String namePrefix,
                                   List<String> onlyActions, List<String> exceptActions,
                                   boolean shallow, PsiElement element) {
      String nameSuffix = resourceName;

      if (isActionAllowed("index", onlyActions, exceptActions)) {
        registerRoute(namePrefix + resourceName, element);
      }
      String showPrefix = shallow ? "" : namePrefix;
      if (!singleton) {
        nameSuffix = inflector.singularize(resourceName);
        if (isActionAllowed("show", onlyActions, exceptActions)) {
          registerRoute(showPrefix + nameSuffix, element);
        }
      }
      if (isActionAllowed("new", onlyActions, exceptActions)) {
        registerRoute("new_" + namePrefix + nameSuffix, element);
      }
      if (isActionAllowed("edit", onlyActions, exceptActions)) {
        registerRoute("edit_" + showPrefix + nameSuffix, element);
      }
    }

    private boolean isActionAllowed(String action, List<String> onlyActions,
                                    List<String> exceptActions) {
      // only takes precedence over except; when both are null, every action is allowed.
      if (onlyActions != null) {
        return onlyActions.contains(action);
      }
      if (exceptActions != null) {
        return !exceptActions.contains(action);
      }
      return true;
    }

    private boolean isConnectAction(@NonNls String command) {
      return command.equals("connect");
    }

    private boolean isRestVerb(String command) {
      return restMethods.contains(command);
    }

    /**
     * Handles only verb calls inside a member or collection block; any other call there is ignored
     * and its block is not entered. actions holds the enclosing name prefix.
     */
    private class MethodsCallable implements PsiCallable {
      private final boolean member;
      private final String actions;
      private final boolean collection;

      public MethodsCallable(String actions, boolean ocollection, boolean omember) {
        this.actions = actions;
        this.collection = ocollection;
        this.member = omember;
      }

      public void processCall(RCallArguments rCallArguments) {
        if (isRestVerb(rCallArguments.getCommand())) {
          addActionRoutes(rCallArguments, actions, collection, member);
        }
      }
    }
  }

  public Collection<String> getNamedRoutes() {
    ensureLoaded();
    // The returned value is the map's live key view, so it changes when a later reload clears and
    // refills the map.
    return namedRoutes.keySet();
  }

  @Nullable
  public PsiElement getDeclaration(String routeName) {
    ensureLoaded();
    final SmartPsiElementPointer pointer = namedRoutes.get(routeName);
    // The pointer yields null once the declaring element can no longer be restored.
    return pointer != null ? pointer.getElement() : null;
  }
}
