/*
 * Manages one embedded JRuby runtime and the scripts loaded into it. Script base paths are
 * gathered statically from the plugin location and serve both as the runtime's load path and to
 * resolve relative script names. The runtime is created lazily with the thread context class
 * loader switched; outside tests, creating it also loads the built-in and enabled scripts once. In
 * unit-test mode, actions and intentions that scripts register are recorded so unloadJRuby can
 * remove them before tearing the runtime down.
 */
package org.jetbrains.plugins.ruby.ruby.lang;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInsight.intention.IntentionManager;
import com.intellij.lang.LanguageRefactoringSupport;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.keymap.impl.DefaultKeymap;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.MultiValuesMap;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.util.Consumer;
import com.intellij.util.PathUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RubyVMOptions;
import org.jetbrains.plugins.ruby.ruby.actions.editor.handlers.RubyScriptProvidedTypedHandler;
import org.jetbrains.plugins.ruby.ruby.codeInsight.RubyInsertHandlerExtensionsManager;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefManager;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RFileUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypeRegistry;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySupportProvider;
import org.jetbrains.plugins.ruby.settings.RubyMineExtensionsSettings;
import org.jruby.Ruby;
import org.jruby.RubyInstanceConfig;
import org.jruby.exceptions.RaiseException;
import org.jruby.javasupport.JavaEmbedUtils;
import org.jruby.runtime.load.LoadService;

public final class RubySupportLoader implements Disposable {
    private static final Logger LOG = Logger.getInstance(RubySupportLoader.class);

    /**
     * Static, shared and mutable via addScriptBasePathForClass; a HashSet has no defined order, so
     * when a relative script exists under several bases, which one getScriptFullPath finds is not
     * fixed.
     */
    private static final Set<String> scriptBasePaths = new HashSet<String>();

    static {
        final String jarPath = PathUtil.getJarPathForClass(RubySupportLoader.class);
        final File jarFile = new File(jarPath);

        LOG.assertTrue(jarFile.exists(), "jar file cannot be null");

        // In a jar, the jar's grandparent directory is the plugin root, e.g. root/lib/plugin.jar
        // gives root; otherwise the class directory and two sibling directories are used.
        if (jarPath.endsWith(".jar")) {
            final File ideaPluginRoot = jarFile.getParentFile().getParentFile();
            scriptBasePaths.add(ideaPluginRoot.getPath());
        } else {
            // ruby source code in development
            scriptBasePaths.add(jarPath);

            // ruby source code in development
            scriptBasePaths.add(jarFile.getParentFile() + File.separator + "ruby-testing");

            // ruby source code in development
            scriptBasePaths.add(jarFile.getParentFile() + File.separator + "ruby-coverage-common");
        }
    }
    
    /**
     * Null until initializeRuntime runs and again after unloadJRuby; isRubyLoaded reports exactly
     * this.
     */
    private Ruby runtime;
    /**
     * Action ids present after a unit-test load but not before it, unregistered on unload.
     */
    private List<String> addedActionIds;
    /**
     * Group id to the action ids scripts added to it; filled only in unit-test mode.
     */
    private MultiValuesMap<String, String> actionGroupMappings;
    private List<IntentionAction> addedIntentions;

    /**
     * Makes built-in scripts run at most once per runtime; it is set before loading, so a partial
     * load is not retried until unloadJRuby clears it.
     */
    private boolean builtInScriptsLoaded;

    public static RubySupportLoader getInstance() {
        return ServiceManager.getService(RubySupportLoader.class);
    }

    /**
     * The assert admits only classes loaded from a directory. The runtime copies the load path
     * when it is created, so a path added later only affects getScriptFullPath.
     */
    public static void addScriptBasePathForClass(@NotNull Class<?> aClass) {
        String path = PathUtil.getJarPathForClass(aClass);
        assert !path.endsWith(".jar");
        scriptBasePaths.add(path);
    }

    @NotNull
    public static Set<String> getScriptBasePaths() {
      // A read-only view, not a copy, so later additions show through.
      return Collections.unmodifiableSet(scriptBasePaths);
    }

    /**
     * Returns the first existing file under any base path, then tries the name as given, whether
     * relative to the working directory or absolute. If nothing exists it logs an error and
     * returns null, which callers must handle, as loadScriptFile does.
     */
    public static @Nullable String getScriptFullPath(@NotNull String relativePath) {
        for (final String basePath : getScriptBasePaths()) {
            File file = new File(basePath, relativePath);
            if (file.exists()) {
                return file.getPath();
            }
        }
        // if an absolute path is passed
        final File file = new File(relativePath);
        if (file.exists()) {
            return file.getPath();
        }
        LOG.error("Could not find " + relativePath);
        return null;
    }

    public RubySupportLoader(DefaultKeymap defaultKeymap, RubyCallTypeRegistry callTypeRegistry) {
        // force construction of the keymap
        defaultKeymap.getKeymaps();

        // force construction of the call type registry
        callTypeRegistry.toString();
    }

    /**
     * Undoes a load: clearing the flag lets a later load rerun the built-ins, and the
     * script-provided handlers, param defs and language user data are cleared. Only when a runtime
     * exists are test actions and intentions removed and the runtime torn down, so repeated calls
     * are harmless.
     */
    public synchronized void unloadJRuby() {
        builtInScriptsLoaded = false;
        RubyInsertHandlerExtensionsManager.getInstance().clear();
        RubyScriptProvidedTypedHandler.clear();

        ParamDefManager.getInstance().unloadParamdefs();

        clearUserDataMap();

        if (runtime != null) {
            if (ApplicationManager.getApplication().isUnitTestMode()) {
                unregisterTestActions();
                if (addedIntentions != null) {
                    for (IntentionAction intention : addedIntentions) {
                        IntentionManager.getInstance().unregisterIntention(intention);
                    }
                }
                addedIntentions = null;
            }

            runtime.tearDown();
            runtime = null;
        }
    }

    /**
     * Reflectively empties the private myUserMap that UserDataHolderBase declares, read from the
     * RubyLanguage singleton. Any exception, including a missing field or a null map, is swallowed
     * and the data stays.
     */
    private static void clearUserDataMap() {
        try {
            Field f = UserDataHolderBase.class.getDeclaredField("myUserMap");
            f.setAccessible(true);
            Map map = (Map) f.get(RubyLanguage.INSTANCE);
            map.getClass().getMethod("clear").invoke(map);
        } catch (Exception ignore) {
            // failures are ignored
        }
    }

    /**
     * Removes recorded actions from each group whose id still resolves to a DefaultActionGroup,
     * then unregisters every action id added during the load.
     */
    private void unregisterTestActions() {
        ActionManager actionManager = ActionManager.getInstance();
        if(actionGroupMappings != null) {
            Set<Map.Entry<String, Collection<String>>> actionIdToAnchorIds = actionGroupMappings.entrySet();
            for (Map.Entry<String, Collection<String>> actionIdToAnchorId : actionIdToAnchorIds) {
                AnAction action = actionManager.getAction(actionIdToAnchorId.getKey());
                if(action instanceof DefaultActionGroup) {
                    DefaultActionGroup actionGroup = (DefaultActionGroup) action;
                    Collection<String> actions = actionIdToAnchorId.getValue();
                    for (String s : actions) {
                        actionGroup.remove(actionManager.getAction(s));
                    }
                }
            }
            actionGroupMappings = null;
        }
        if(addedActionIds != null) {
            for (String actionId : addedActionIds) {
                actionManager.unregisterAction(actionId);
            }
        }
    }

    public void dispose() {
        unloadJRuby();
    }

    public synchronized void loadRubyScript(@NotNull @NonNls String relativeScriptName) {
        loadRubyScript(getClass(), relativeScriptName);
    }

    /**
     * Appends ".rb" when absent, e.g. "rb/foo" becomes "rb/foo.rb", resolves it against the base
     * paths, and requires it under aClass's class loader.
     */
    public synchronized void loadRubyScript(Class aClass, @NonNls String relativeScriptName) {
        String filename = getScriptFullPath(relativeScriptName + (relativeScriptName.endsWith(".rb") ? "" : ".rb"));
        require(aClass, filename);
    }

    /**
     * The previous context loader is restored in finally, even when the runnable throws.
     */
    private static void runWithClassLoader(final Class aClass, final Runnable runnable) {
        final ClassLoader contextLoader = Thread.currentThread().getContextClassLoader();
        try {
            final ClassLoader aClassLoader = aClass.getClassLoader();
            Thread.currentThread().setContextClassLoader(aClassLoader);
            runnable.run();

        } finally {
            Thread.currentThread().setContextClassLoader(contextLoader);
        }
    }

    public void require(String filenameToLoad) {
        require(RubySupportLoader.class, filenameToLoad);
    }

    /**
     * Creates the runtime on demand, then lets JRuby's load service require the file, which loads
     * each feature at most once per runtime.
     */
    public void require(Class aClass, final String filenameToLoad) {
        runWithClassLoader(aClass, new Runnable() {
            public void run() {
                initializeRuntime();
                final LoadService loadService = getRuntime().getLoadService();
                loadService.require(filenameToLoad);
            }
        });
    }

    /**
     * Unlike evaluate, this first ensures the runtime exists; the Ref carries the result out of
     * the runnable.
     */
    public synchronized <T> T evaluateImmediately(final @NonNls String scriptText, final Class<T> aReturnClass) {
        final Ref<T> result = new Ref<T>();
        runWithClassLoader(RubySupportLoader.class, new Runnable() {
            public void run() {
                initializeRuntime();
                result.set(evaluate(scriptText, aReturnClass));
            }
        });
        return result.get();
    }

    /**
     * Converts the script's value to the requested Java type. A Ruby exception is logged and
     * yields null. The runtime must already exist, because this method never creates it.
     */
    public synchronized <T> T evaluate(final @NonNls String scriptText, final Class<T> aReturnClass) {
        final Ruby runtime = getRuntime();
        try {
            return JavaEmbedUtils.rubyToJava(runtime, runtime.evalScriptlet(scriptText), aReturnClass);
        } catch (RaiseException e) {
            LOG.error(new Exception(e));
            return null;
        }
    }

    public synchronized void initRuby() {
        runWithClassLoader(RubySupportLoader.class, new Runnable() {
            public void run() {
                initializeRuntime();
            }
        });
    }

    /**
     * Does nothing if a runtime exists. Otherwise it starts JRuby with the current base paths as
     * load path and the forced compile and debug settings from RubyVMOptions. Outside unit tests
     * it then loads all built-in scripts and looks up refactoring support for Ruby.
     */
    private void initializeRuntime() {
        if (runtime == null) {
            List<String> loadPaths = new ArrayList<String>();

            loadPaths.addAll(getScriptBasePaths());

            RubyInstanceConfig config = new RubyInstanceConfig();
            if (RubyVMOptions.shouldForceJIT()) {
                config.setCompileMode(RubyInstanceConfig.CompileMode.FORCE);
            }

            config.setDebug(RubyVMOptions.enableJRubyDebug());

            runtime = JavaEmbedUtils.initialize(loadPaths, config);

            if (!ApplicationManager.getApplication().isUnitTestMode()) {
                loadBuiltInScripts();
                LanguageRefactoringSupport.INSTANCE.forLanguage(RubyLanguage.INSTANCE);
            }
        }
    }

    /**
     * loads built in scripts, imports, etc.
     */
    public void loadBuiltInScripts() {
        loadBuiltInScripts(Condition.TRUE);
    }

    /**
     * loads builtin script used in  spec. For example loadBuiltInScript("intentions.rb")
     * @param matching - file path ends with matching will be loaded
     */
    public boolean loadBuiltInScript(final String matching) {
        // Suffix match, e.g. "intentions.rb" matches ".../rb/scripts/intentions.rb"; because the
        // loaded flag is shared, only the first call after a load does anything.
        return loadBuiltInScripts(new Condition<String>() {
            public boolean value(String s) {
                return s.endsWith(matching);
            }
        });
    }

    /**
     * load builtin scripts which match pattern
     * @param matching - script mathing this pattern will be loaded
     * @return true if scripts has been loaded
     */
    public boolean loadBuiltInScripts(final Condition<String> matching) {
        if (builtInScriptsLoaded) return false;

        builtInScriptsLoaded = true;

        final Set<String> existingActions = new HashSet<String>();
        final Set<IntentionAction> existingIntentions = new HashSet<IntentionAction>();

        // Outside tests this runs from initializeRuntime after the runtime is assigned. In tests
        // it must start the runtime itself, and it snapshots existing actions and intentions for
        // the later diff.
        if (ApplicationManager.getApplication().isUnitTestMode()) {
            initRuby();

            for (String id : ActionManager.getInstance().getActionIds("")) {
                existingActions.add(id);
            }

            Collections.addAll(existingIntentions, IntentionManager.getInstance().getIntentionActions());
        }

        // These two load first, whatever the condition; a missing one is logged and skipped.
        loadScriptFile("rb/loadpath.rb");
        loadScriptFile("rb/api/intention_action_helper.rb");


        // preparing scripts
        final Ref<Boolean> scriptLoaded = new Ref(false);
        // Outside tests the scripts come from extension settings, built-in enabled paths before
        // user-enabled ones. In tests every file under each rb/scripts folder and every
        // provider-supplied script is offered to the condition.
        if (!ApplicationManager.getApplication().isUnitTestMode()) {
            final RubyMineExtensionsSettings settings = RubyMineExtensionsSettings.getInstance();

            for (String scriptPath : settings.getBuiltinEnabledScriptsPaths()) {
                loadScriptIfMatches(matching, scriptPath);
            }
            for (String scriptPath : settings.getEnabledScriptsPaths()) {
                loadScriptIfMatches(matching, scriptPath);
            }
        } else {
            for (String path : getBuiltinScriptFolders()) {
                RFileUtil.processFilesRecursively(path, new Consumer<String>() {
                    public void consume(String s) {
                        boolean loaded = loadScriptIfMatches(matching, s);
                        scriptLoaded.set(scriptLoaded.get() || loaded);
                    }
                });
            }

            for (String name : getAdditionalScriptPaths()) {
                boolean loaded = loadScriptIfMatches(matching, name);
                scriptLoaded.set(scriptLoaded.get() || loaded);
            }
        }

        // tracking additional ids
        if (ApplicationManager.getApplication().isUnitTestMode()) {
            addedActionIds = new ArrayList<String>();
            for (String id : ActionManager.getInstance().getActionIds("")) {
                if (!existingActions.contains(id)) {
                    addedActionIds.add(id);
                }
            }

            addedIntentions = new ArrayList<IntentionAction>();
            for (IntentionAction intention : IntentionManager.getInstance().getIntentionActions()) {
                if (!existingIntentions.contains(intention)) {
                    addedIntentions.add(intention);
                }
            }
        }
        // Outside tests this is always true; in tests it is true only if some script matched and
        // loaded without error, so loadBuiltInScript("missing.rb") gives false.
        return ApplicationManager.getApplication().isUnitTestMode() ? scriptLoaded.get() : true;
    }


    /**
     * Outside unit-test mode nothing is recorded, so group membership is never undone there.
     */
    public void registerActionToGroup(String mainGroupId, String actionId) {
        if (ApplicationManager.getApplication().isUnitTestMode()) {
            if (actionGroupMappings == null) {
                actionGroupMappings = new MultiValuesMap<String, String>();
            }
            actionGroupMappings.put(mainGroupId, actionId);
        }
    }

    private void loadScriptFile(String relativeScriptPath) {
        final String scriptFullPath = getScriptFullPath(relativeScriptPath);
        if (scriptFullPath == null) return; // not shipped: getScriptFullPath reported it
        getRuntime().getLoadService().require(FileUtil.toSystemIndependentName(scriptFullPath));
    }

    /**
     * Any exception from the condition or the script is logged with the path and counts as not
     * loaded, so one broken script does not stop the rest.
     */
    private boolean loadScriptIfMatches(Condition<String> matching, String scriptFullPath) {
        try {
            boolean result = matching.value(scriptFullPath);
            if (result) {
                getRuntime().getLoadService().require(scriptFullPath);
            }
            return result;
        } catch (Exception ex) {
            LOG.error("Error loading script " + scriptFullPath, ex);
        }
        return false;
    }

    private synchronized Ruby getRuntime() {
        return runtime;
    }

    public boolean isRubyLoaded() {
        return runtime != null;
    }

    /**
     * One rb/scripts directory per base path, whether or not it exists.
     */
    public static List<String> getBuiltinScriptFolders() {
        ArrayList<String> result = new ArrayList<String>();
        for (String basePath : getScriptBasePaths()) {
            result.add(new File(basePath, "rb/scripts").getPath());
        }
        return result;
    }

    /**
     * A provider returning null contributes nothing; the paths are used as given, not resolved
     * against base paths.
     */
    private static List<String> getAdditionalScriptPaths() {
        final List<String> scriptPaths = new ArrayList<String>();

        for (RubySupportProvider provider : Extensions.getExtensions(RubySupportProvider.EP_NAME)) {
            final Collection<String> scripts = provider.getAdditionExtensionsScripts();
            if (scripts != null) {
                scriptPaths.addAll(scripts);
            }
        }

        return scriptPaths;
    }
}
