/*
 * Answers Rails-style inflection questions (classify, tableize, singularize, pluralize) for one
 * module by running ActiveSupport's Inflector in the embedded Ruby support. The constructor loads
 * ActiveSupport from the module's activesupport gem and reloads it whenever project roots change.
 * Custom rules are read by interpreting the PSI of environment.rb and
 * config/initializers/inflections.rb through InflectorCallable, which fills the rule maps.
 * buildInflectionScript turns those maps into a Ruby prefix that is cached in inflectionScript.
 * Each inflect call appends one method call to that prefix, evaluates it and caches the string
 * result per method. PSI edits to either source file clear the prefix and all result caches, so
 * the next call re-reads the rules. Callers must check isInflectorAvailable before inflecting.
 */
package org.jetbrains.plugins.ruby.rails;

import com.intellij.ProjectTopics;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootAdapter;
import com.intellij.openapi.roots.ModuleRootEvent;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiTreeChangeAdapter;
import com.intellij.psi.PsiTreeChangeEvent;
import com.intellij.util.containers.ConcurrentHashSet;
import com.intellij.util.messages.MessageBusConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.interpret.PsiCallable;
import org.jetbrains.plugins.ruby.ruby.interpret.RCallArguments;
import org.jetbrains.plugins.ruby.ruby.interpret.RubyPsiInterpreter;
import org.jetbrains.plugins.ruby.ruby.lang.RubySupportLoader;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * Service which provides procedures of plural and singular forms inflection and calling symbols inflection procedure
 * as in ActiveSupport.
 */
public class InflectorService {
    private static final Logger LOG = Logger.getInstance(InflectorService.class.getName());
    @NonNls private static final String INFLECTIONS = "inflections";
    @NonNls private static final String CLEAR_COMMAND = "clear";
    @NonNls private static final String UNCOUNTABLE = "uncountable";
    @NonNls private static final String PLURAL = "plural";
    @NonNls private static final String SINGULAR = "singular";
    @NonNls private static final String IRREGULAR = "irregular";
    /**
     * Reused across interpretations. It is not final and is recreated lazily in
     * interpretInflections if it is ever null.
     */
    private PsiCallable inflectorCallable = new InflectorCallable();
    /**
     * Rule maps are keyed by the source text of the rule's first argument and valued by the text
     * of the second. They are filled by InflectorCallable and emptied by clearExceptions.
     */
    private final Map<String, String> singularRules = new ConcurrentHashMap<String, String>();
    private final Map<String, String> pluralRules = new ConcurrentHashMap<String, String>();
    private final Map<String, String> irregularRules = new ConcurrentHashMap<String, String>();
    private final Set<String> uncountableWords = new ConcurrentHashSet<String>();

    /**
     * The cached Ruby prefix holding all custom rules. Null means it must be rebuilt from the
     * source files on the next inflection.
     */
    String inflectionScript;
    private final Module module;
    private final RailsApp railsApp;
    private boolean inflectorAvailable;
    /**
     * Per-method result caches, mapping the argument to the inflected string. Only successful
     * evaluations are stored, and clearCaches empties all four.
     */
    private final Map<String, String> classifyCache = new HashMap<String, String>();
    private final Map<String, String> tableizeCache = new HashMap<String, String>();
    private final Map<String, String> singularizeCache = new HashMap<String, String>();
    private final Map<String, String> pluralizeCache = new HashMap<String, String>();

    public static InflectorService getInstance(Module module) {
        return ModuleServiceManager.getService(module, InflectorService.class);
    }

    public InflectorService(Module module) {
        this.module = module;
        this.railsApp = RailsApp.fromModule(this.module);
        // Loads ActiveSupport at once, so isInflectorAvailable is meaningful as soon as the
        // service exists.
        reloadInflector();
        final ModuleRootAdapter rootsAdapter = new ModuleRootAdapter() {
            public void rootsChanged(final ModuleRootEvent event) {
                reloadInflector();
            }
        };
        final Project project = this.module.getProject();
        MessageBusConnection connection = project.getMessageBus().connect();
        connection.subscribe(ProjectTopics.PROJECT_ROOTS, rootsAdapter);
        // The roots subscription lives exactly as long as the module.
        Disposer.register(module, connection); // Disconnects when the module is disposed.
        final PsiTreeChangeAdapter psiTreeChangeListener = new PsiTreeChangeAdapter() {
            @Override
            public void childAdded(@NotNull PsiTreeChangeEvent event) {
                handlePsiChange(event);
            }

            @Override
            public void childRemoved(@NotNull PsiTreeChangeEvent event) {
                handlePsiChange(event);
            }

            @Override
            public void childReplaced(@NotNull PsiTreeChangeEvent event) {
                handlePsiChange(event);
            }

            @Override
            public void childMoved(@NotNull PsiTreeChangeEvent event) {
                handlePsiChange(event);
            }

            @Override
            public void childrenChanged(@NotNull PsiTreeChangeEvent event) {
                handlePsiChange(event);
            }
        };
        // The module is the parent disposable, so the PSI listener is removed together with the
        // module.
        PsiManager.getInstance(project).addPsiTreeChangeListener(psiTreeChangeListener, this.module);
    }

    private void handlePsiChange(PsiTreeChangeEvent event) {
        PsiFile file = event.getFile();
        final PsiElement psiElement = event.getChild();
        // Some events carry no file, for example when a whole file is added or removed. The child
        // itself is then used when it is a file.
        if (file == null && psiElement instanceof PsiFile) {
            file = (PsiFile) psiElement;
        }
        final String name = file != null ? file.getName() : null;
        // Only these two names hold the rules that updateInflectionExceptions reads, so edits
        // elsewhere leave the caches alone.
        if ("environment.rb".equals(name) || "inflections.rb".equals(name)) {
            clearCaches();
        }
    }

    public void clearCaches() {
        // Nulling the prefix forces buildInflectionCall to re-read the rule files. The result
        // caches are cleared because their entries may depend on the old rules.
        inflectionScript = null;
        pluralizeCache.clear();
        singularizeCache.clear();
        classifyCache.clear();
        tableizeCache.clear();
    }

    public void checkReloadInflector() {
        // Reloads only when RubySupportLoader says Ruby is not loaded.
        if (!RubySupportLoader.getInstance().isRubyLoaded()) {
            reloadInflector();
        }
    }

    public void reloadInflector() {
        // Overwritten on every reload, so a gem that has disappeared turns the inflector off.
        inflectorAvailable = loadActiveSupport();
    }

    public boolean isInflectorAvailable() {
        return inflectorAvailable;
    }

    /**
     * Loads ActiveSupport if GemInfo is found and active_support/inflector.rb exists in its lib folder.
     *
     * @return true iff loaded
     */
    private boolean loadActiveSupport() {
        final GemInfo gem = GemSearchUtil.findGem(module, "activesupport");
        if (gem != null) {
            final VirtualFile libFolder = gem.getLibFolder();
            // Both the lib folder and active_support/inflector.rb must exist; otherwise nothing is
            // evaluated and false is returned.
            final VirtualFile inflector = libFolder != null ? libFolder.findFileByRelativePath("active_support/inflector.rb") : null;
            if (inflector != null) {
                String script = buildLoaderScript(libFolder);
                RubySupportLoader.getInstance().evaluateImmediately(script, Object.class);
                return true;
            }
        }
        return false;
    }

    private static String buildLoaderScript(final VirtualFile libFolder) {
        StringBuilder script = new StringBuilder();
        // Adds the gem's lib folder to Ruby's load path ($:), with separators normalised, so the
        // require at the end can find active_support/inflector.
        script.append("$: << '").append(FileUtil.toSystemIndependentName(libFolder.getPath())).append("'\n");
        // Wraps Kernel#require so that any require whose string contains "i18n" or "thread_safe"
        // is skipped. The defined? guard keeps the alias from being taken twice when the script
        // runs again on reload. ThreadSafe::Cache is defined as a plain Hash subclass so that the
        // constant exists even though thread_safe itself is never required.
        script.append("module Kernel\n" +
                "  unless defined? rubymine_gem_original_require\n" +
                "    alias rubymine_gem_original_require require\n\n" +

                "    def require(string)\n" +
                "      unless string && (string.include?(\"i18n\") || string.include?(\"thread_safe\"))\n" +
                "        rubymine_gem_original_require(string)\n" +
                "      end\n" +
                "    end\n" +
                "  end\n" +
                "end\n\n" +

                "module ThreadSafe\n" +
                "  class Cache < Hash\n" +
                "  end\n" +
                "end\n\n");

        script.append("require 'active_support/inflector'\n");
        return script.toString();
    }

    @Nullable
    public String classify(final String word) {
        return inflect(word, "classify", classifyCache);
    }

    @Nullable
    public String tableize(final String word) {
        return inflect(word, "tableize", tableizeCache);
    }

    @Nullable
    public String singularize(final String word) {
        return inflect(word, "singularize", singularizeCache);
    }

    @Nullable
    public String pluralize(final String word) {
        return inflect(word, "pluralize", pluralizeCache);
    }

    /**
     * It executes ruby script which looks like this
     * <pre>
     * 1:  _inflector = ((defined? ActiveSupport::Inflector) ? ActiveSupport::Inflector : Inflector)
     * 2   _inflector.inflections.plural(rule, replacement)
     * 3   _inflector.classify('className')
     * </pre>
     *
     * @param argument to be inflected
     * @param method   to be called
     * @param cache    results already computed for this method
     * @return inflected argument
     */
    @Nullable
    protected String inflect(final String argument, @NonNls final String method, Map<String, String> cache) {
        assert isInflectorAvailable() : "Do not use Inflector if it's not initialized! Check first!";
        // Null yields null without touching the Ruby side or the cache.
        if (argument == null) {
            return null;
        }
        // don't inflect argument if it's a string
        if (argument.contains("'")) {
            return argument;
        }
        String result = cache.get(argument);
        if (result == null) {
            final String script = buildInflectionCall(argument, method);
            Object object = null;
            try {
                object = RubySupportLoader.getInstance().evaluate(script, Object.class);
            }
            catch (Exception e) {
                LOG.error(e);
            }
            // Failures are not cached, so the same argument is evaluated again on the next call.
            if (object == null) {
                LOG.warn("InflectorService failed to evaluate script:\n" + script);
                return null;
            }
            // Whatever Ruby returns is stored as its string form. For example, pluralize("person")
            // caches "person" mapped to the returned value.
            result = object.toString();
            cache.put(argument, result);
        }
        return result;
    }

    @NonNls
    private String buildInflectionCall(String argument, String method) {
        if (inflectionScript == null) {
            // Runs in a read action because building the prefix reads and interprets PSI files.
            ApplicationManager.getApplication().runReadAction(new Runnable() {
                public void run() {
                    inflectionScript = buildInflectionScript();
                }
            });
        }
        // For example, method "tableize" and argument "Post" produce the prefix followed by
        // "_inflector.tableize('Post')".
        return inflectionScript + "_inflector." + method + "('" + argument + "')";
    }

    final String buildInflectionScript() {
        // Rebuilds the rule maps from the files before emitting them, so the prefix reflects the
        // current file contents.
        updateInflectionExceptions();

        StringBuilder script = new StringBuilder();

        // Chooses ActiveSupport::Inflector when it is defined and falls back to a top-level
        // Inflector otherwise. Every later line goes through _inflector.
        script.append("_inflector = ((defined? ActiveSupport::Inflector) ? ActiveSupport::Inflector : Inflector)\n");

        // Rules are emitted in a fixed order: plural, singular, irregular, then uncountable.
        appendInflections(PLURAL, pluralRules, script);
        appendInflections(SINGULAR, singularRules, script);
        appendInflections(IRREGULAR, irregularRules, script);

        for (String rule : uncountableWords) {
            // Each uncountable word is wrapped in single quotes, e.g. "sheep" becomes
            // "_inflector.inflections.uncountable 'sheep'".
            script.append("_inflector.inflections.").append(UNCOUNTABLE).append(" '");
            script.append(rule).append("'\n");
        }

        return script.toString();
    }

    private static void appendInflections(final String type, final Map<String, String> rules, @NonNls StringBuilder script) {
        for (Map.Entry<String, String> rule : rules.entrySet()) {
            script.append("_inflector.inflections.").append(type).append("(");
            // Keys and values are the raw source text of the original arguments, so quotes and
            // regex literals carry over as written. For example, a rule read as plural(/(ox)$/i,
            // '\1en') is emitted in exactly that form.
            script.append(rule.getKey()).append(", ").append(rule.getValue()).append(")\n");
        }
    }

    protected void updateInflectionExceptions() {
        // The maps are cleared first so rules deleted from the files do not linger.
        clearExceptions();

        // The environment file is read before the initializer. When both define a rule with the
        // same first argument, the initializer's version replaces the environment's.
        interpretInflections(RailsUtil.getEnvironment(module));
        interpretInflections(findInitializerFile(module, railsApp));
    }

    @Nullable
    private static PsiFile findInitializerFile(final Module module, final RailsApp railsApp) {
        // Returns null when there is no Rails app, no config root or no
        // initializers/inflections.rb. interpretInflections then does nothing.
        if (railsApp == null) return null;
        final VirtualFile configRoot = railsApp.getConfigRoot();
        if (configRoot == null) return null;
        final PsiFile psiFile;
        final VirtualFile file = configRoot.findFileByRelativePath("initializers/inflections.rb");
        psiFile = file != null ? PsiManager.getInstance(module.getProject()).findFile(file) : null;
        return psiFile;
    }


    private void interpretInflections(final @Nullable PsiFile file) {
        // Anything other than a Ruby file, including null, is ignored.
        if (file instanceof RFile) {
            inflectorCallable = inflectorCallable != null ? inflectorCallable : new InflectorCallable();
            RubyPsiInterpreter interpreter = new RubyPsiInterpreter(true);
            // Calls to Inflector.inflections, ActiveSupport::Inflector.inflections and to either
            // inflector constant are routed to the callable.
            interpreter.registerCallable(inflectorCallable, "Inflector." + INFLECTIONS, "ActiveSupport::Inflector." + INFLECTIONS, "Inflector", "ActiveSupport::Inflector");
            interpreter.interpret((RFile) file, null);
        }
    }

    private class InflectorCallable implements PsiCallable {
        @Override
        public void processCall(final RCallArguments call) {
            // An inflections block is interpreted with this same callable, so calls inside it such
            // as plural and singular come back through processCall.
            if (call.hasBlock() && Comparing.strEqual(INFLECTIONS, call.getCommand())) {
                call.interpretBlock(this);
                return;
            }
            final String methodName = call.getCommand();
            if (Comparing.strEqual(CLEAR_COMMAND, methodName)) {
                // A clear call empties every rule set gathered so far. Processing then continues,
                // but without a first argument it stops at the next check.
                clearExceptions();
            }

            final List<RPsiElement> args = call.getArguments();
            // Arguments are kept as their source text, not evaluated values.
            String arg1 = args.size() > 0 ? args.get(0).getText() : null;
            String arg2 = args.size() > 1 ? args.get(1).getText() : null;

            if (arg1 == null) {
                return;
            }
            if (Comparing.strEqual(UNCOUNTABLE, methodName)) {
                ArrayList<String> rules = new ArrayList<String>(2);
                // Each argument is flattened into strings, and empty entries are dropped.
                // Duplicates collapse because the target is a set.
                for (RPsiElement arg : args) {
                    TextUtil.flattern(arg, rules);
                }
                for (String rule : rules) {
                    if (!StringUtil.isEmpty(rule)) {
                        uncountableWords.add(rule);
                    }
                }
                return;
            }
            //handling rules, taking in consideration situation with only 1 argument for plural/singular/irregular
            if (arg2 == null) return; // rule should have two arguments: regexp and replacement string
            if (Comparing.strEqual(PLURAL, methodName)) {
                pluralRules.put(arg1, arg2);
            }
            else if (Comparing.strEqual(SINGULAR, methodName)) {
                singularRules.put(arg1, arg2);
            }
            else if (Comparing.strEqual(IRREGULAR, methodName)) {
                irregularRules.put(arg1, arg2);
            }
        }
    }

    private void clearExceptions() {
        // Clears only the rule sets. The cached prefix and results stay until clearCaches runs.
        singularRules.clear();
        pluralRules.clear();
        irregularRules.clear();
        uncountableWords.clear();
    }

}
