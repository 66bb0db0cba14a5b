/*
 * Watches a module's PSI tree for changes to Ruby and YAML files and directories, re-detects the
 * gem requirements they declare, stores them in the requirements holder, and shows or expires a
 * warning when gems are missing. start installs the listeners, unless the inspection tool is
 * active or the scanner is disabled. It then defers an initial scan until the project is
 * initialized; that scan resolves the Bundler Gemfile first and scans either that file or every
 * content root. Tree events flow through handleTreeChange into the pending file set and directory
 * list, which are guarded by lock. A merged GemRequirementScan later drains them, and the scanning
 * and rescanPending flags keep one scan running at a time while still catching work that arrives
 * mid-scan. Once a Gemfile is known, watching and scanning narrow to the Gemfile, gemspecs and
 * Gemfile.lock, and gem set events from the message bus refresh the notification after a short
 * delay.
 */
package org.jetbrains.plugins.ruby.gem.module;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationManagerEx;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ModuleFileIndex;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.startup.StartupManager;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiTreeChangeAdapter;
import com.intellij.psi.PsiTreeChangeEvent;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.util.Alarm;
import com.intellij.util.PlatformUtils;
import com.intellij.util.messages.MessageBus;
import com.intellij.util.messages.MessageBusConnection;
import com.intellij.util.ui.update.MergingUpdateQueue;
import com.intellij.util.ui.update.Update;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.event.HyperlinkEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.RubyVMOptions;
import org.jetbrains.plugins.ruby.cli.RMInspectionToolLaunchSettings;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.gem.bundler.BundlerPathBasedUtil;
import org.jetbrains.plugins.ruby.gem.detector.DatabaseGemDetector;
import org.jetbrains.plugins.ruby.gem.detector.GemDetector;
import org.jetbrains.plugins.ruby.gem.detector.RubyGemDetector;
import org.jetbrains.plugins.ruby.gem.util.BundlerUtil;
import org.jetbrains.plugins.ruby.rails.gems.DirectoryGemsProvider;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.yaml.YAMLFileType;

public class GemRequirementsChangeWatcher implements GemManager.GemSetListener {

    private static final Logger LOG = Logger.getInstance("org.jetbrains.plugins.ruby.gem.module.GemRequirementsChangeWatcher");
    /**
     * Maps a file type to the detector that reads requirements from it; only Ruby and YAML types
     * are registered, so getDetector returns null for every other file and such files are never
     * queued or scanned.
     */
    private static final Map<FileType,GemDetector> detectors = new HashMap<FileType,GemDetector>();

    static {
        detectors.put(RubyFileType.RUBY, new RubyGemDetector());
        detectors.put(YAMLFileType.YML, new DatabaseGemDetector());
    }

    final Module module;
    private final ModuleRootManager rootManager;
    final PsiManager psiManager;
    private final GemRequirementsHolder requirementsHolder;
    private final ModuleGemInfrastructure gemInfrastructure;
    private final Object lock = new Object();
    /**
     * True while a scan body is running; it is read without the lock by scheduleScan and
     * GemRequirementScan.run to decide whether to queue new work or defer it.
     */
    private volatile boolean scanning;
    /**
     * Records that work was requested during a running scan; the scan's finally block consumes it
     * with compareAndSet, so each scan triggers at most one follow-up scheduleScan.
     */
    private AtomicBoolean rescanPending = new AtomicBoolean(false);
    /**
     * Guarded by lock together with pendingDirectories; a file is not added when an ancestor
     * directory is already pending, and queuing a directory drops the pending files beneath it.
     */
    private final Set<PsiFile> pendingFiles = new HashSet<PsiFile>();
    private final List<PsiDirectory> pendingDirectories = new ArrayList<PsiDirectory>();
    /**
     * Scans are merged over a 5000 ms span and the timer restarts on each add, so a burst of edits
     * delays the scan until events stop arriving for that span.
     */
    private final MergingUpdateQueue updateQueue = new MergingUpdateQueue("UpdateGemRequirementsQueue", 5000, true, null).setRestartTimerOnAdd(true);
    /**
     * Runs on a pooled thread and is created with the module as parent, so pending requests go
     * away with the module.
     */
    private final Alarm alarm;
    private final RailsApp railsApp;
    /**
     * Null while the module has no Bundler Gemfile; once set, isWatchedItem and needsScan restrict
     * work to the Gemfile and gemspec-related files.
     */
    private RFile gemFile;

    /**
     * The last notification shown; a new one is posted only when this is null or already expired,
     * so at most one live warning exists per watcher.
     */
    private volatile Notification notification;

    public GemRequirementsChangeWatcher(Module module, ModuleRootManager rootManager,
                                        PsiManager psiManager,
                                        GemRequirementsHolder requirementsHolder,
                                        ModuleGemInfrastructure gemInfrastructure) {
        this.module = module;
        this.rootManager = rootManager;
        this.psiManager = psiManager;
        this.requirementsHolder = requirementsHolder;
        this.gemInfrastructure = gemInfrastructure;

        railsApp = RailsApp.fromModule(this.module);
        alarm = new Alarm(Alarm.ThreadToUse.POOLED_THREAD, this.module);
    }

    /**
     * Cancelling before adding collapses a burst of gem set events into one update 500 ms after
     * the last; passing null makes updateNotification ask the infrastructure instead of using a
     * scan result.
     */
    public void gemSetChanged() {
        alarm.cancelAllRequests();
        alarm.addRequest(new Runnable() {
            public void run() {
                updateNotification(null);
            }
        }, 500);
    }

    public static GemRequirementsChangeWatcher getInstance(Module module){
        return ModuleServiceManager.getService(module, GemRequirementsChangeWatcher.class);
    }

    /**
     * The PSI listener and the bus connection are both registered with the module as disposable,
     * so they are removed when the module is disposed; when the scanner is disabled neither is
     * installed.
     */
    private void installListeners() {
        if (RubyVMOptions.disableGemsScanner()) return;
        psiManager.addPsiTreeChangeListener( new PsiTreeChangeAdapter() {
            @Override
            public void childAdded(@NotNull PsiTreeChangeEvent event) {
                handleTreeChange(event, false);
            }

            @Override
            public void childRemoved(@NotNull PsiTreeChangeEvent event) {
                // childRemoved is the only event that passes removal as true, so only deletions
                // drop stored requirements.
                handleTreeChange(event, true);
            }

            @Override
            public void childReplaced(@NotNull PsiTreeChangeEvent event) {
                handleTreeChange(event, false);
            }

            @Override
            public void childMoved(@NotNull PsiTreeChangeEvent event) {
                handleTreeChange(event, false);
            }

            @Override
            public void childrenChanged(@NotNull PsiTreeChangeEvent event) {
                handleTreeChange(event, false);
            }
        }, module);

        MessageBus bus = ApplicationManager.getApplication().getMessageBus();
        MessageBusConnection connection = bus.connect(module);
        connection.subscribe(GemManager.GEMSET_CHANGED_TOPIC, this);
    }

    /**
     * For events inside or on a file, a removal under a watched directory first drops that file's
     * requirements, then the file is queued if it is watched and has a detector. For events on a
     * directory, additions queue it for a full scan and removals drop everything recorded under
     * it.
     */
    private void handleTreeChange(PsiTreeChangeEvent event, boolean removal) {
        final PsiFile file = getFile(event);
        PsiElement parent = event.getParent();

        if (file != null) {
            if (removal && parent instanceof PsiDirectory && isWatchedItem((PsiDirectory) parent))
                requirementsHolder.removeRequirements(file);

            if (!isWatchedItem(file)) return;

            final GemDetector detector = getDetector(file);
            if (detector != null) {
                addFileScan(file);
            }
        } else {
            final PsiDirectory directory = getDirectory(event);
            if (directory != null) {
                // For removals it is enough that the parent is watched; otherwise the directory
                // itself must pass isWatchedItem.
                if ((removal && isWatchedItem((PsiFileSystemItem) parent)) || isWatchedItem(directory)) {
                    if (!removal) {
                        queueDirectory(directory);
                    } else {
                        requirementsHolder.removeRequirementsFromDirectory(directory);
                    }
                }
            }
        }
    }

    /**
     * Returns false for null items, for items outside this module or in a module without Ruby
     * support, and for Rails vendor files. In Bundler mode the name must also qualify: with a
     * Gemfile present, a change to app/models/user.rb returns false while Foo.gemspec or
     * Gemfile.lock passes to the module check. A directory passes only if it meets the same name
     * test.
     */
    private boolean isWatchedItem(@Nullable PsiFileSystemItem file) {
        if (file == null) return false;

        String fileName = file.getName();
        if (gemFile != null) {
            if (!BundlerUtil.isBundlerGemfile(file) && !isGemFileName(fileName)) return false;
        }
        
        Module fileModule = ModuleUtil.findModuleForPsiElement(file);
        // An item with no module also fails here, because null never equals this module.
        if (fileModule != module || !RModuleUtil.hasRubySupport(fileModule)) return false;
        
        return !isVendored(file);
    }

    private boolean isVendored(PsiFileSystemItem file) {
        // Without a Rails application nothing counts as vendored.
        if (railsApp == null) return false;

        VirtualFile virtualFile = file.getVirtualFile();
        return railsApp.isVendorFile(virtualFile);
    }

    @Nullable
    private Boolean scanFile(@Nullable final PsiFile file) {
        if (module.isDisposed()) return null;

        final GemDetector detector = getDetector(file);
        Boolean hasMissingGems = null;

        if (detector != null && file != null) {
            final VirtualFile virtualFile = file.getVirtualFile();
            if (needsScan(file, detector, virtualFile)) {
                final Sdk sdk = RubySdkType.findRubySdkForModule(module);
                hasMissingGems = gemInfrastructure.hasMissingGems(sdk);

                final Set requirements = detector.detect(sdk, file);
                // The module may be disposed while detect runs, so this is checked again before
                // the holder is updated.
                if (module.isDisposed()) return null;

                requirementsHolder.updateRequirements(requirements, file);
                // Path-based gem updates are posted to the event thread rather than run on the
                // scanning thread.
                ApplicationManager.getApplication().invokeLater(new Runnable() {
                    public void run() {
                        BundlerPathBasedUtil.updateFromPathRequirementGems(requirements);
                    }
                });

                LOG.debug(virtualFile.getPath() + ": " + requirements.size());
            } else
                requirementsHolder.removeRequirements(file);
        }

        return hasMissingGems;
    }

    /**
     * Validity is read inside a read action because PSI is read off the event thread. A file
     * passes only if it is valid, in module content and accepted by its detector. In Bundler mode
     * it must also be the Gemfile or end in .gemspec, and it must not lie under a directory
     * provider's vendoring root.
     */
    private boolean needsScan(final PsiFile file, GemDetector<PsiFile> detector, VirtualFile virtualFile) {
        final ModuleFileIndex fileIndex = rootManager.getFileIndex();
        boolean result = ApplicationManager.getApplication().runReadAction(new Computable<Boolean>() {
            public Boolean compute()
            {
                return file.isValid();
            }
        });
        if (!result)
            return false;
        if (virtualFile == null || !fileIndex.isInContent(virtualFile))
            return false;
        if (detector.accepts(file)) {
            // with bundler, only the gemfile and gemspecs are scanned
            if (gemFile != null)
                if (file != gemFile && !(file.getName().endsWith(".gemspec")))
                    return false;

            // ignore files under vendoring roots
            ModuleGemProvider[] extensions = Extensions.getExtensions(ModuleGemProvider.EP_NAME);
            for (ModuleGemProvider gemProvider : extensions) {
                if (gemProvider instanceof DirectoryGemsProvider) {
                    DirectoryGemsProvider provider = (DirectoryGemsProvider) gemProvider;
                    VirtualFile vendoringRoot = provider.getVendoringRoot(module);
                    // A false strict flag means the vendoring root itself also counts as an
                    // ancestor, so a file at vendor/gems/foo/init.rb under root vendor/gems is
                    // excluded.
                    if (vendoringRoot != null && VfsUtil.isAncestor(vendoringRoot, virtualFile, false))
                        return false;
                }
            }

            return true;
        }
        return false;
    }

    @Nullable
    public static GemDetector<PsiFile> getDetector(PsiFile file) {
        // Null for a null file or any file type other than the two registered ones.
        return file != null ? detectors.get(file.getFileType()) : null;
    }

    @Nullable
    private static GemDetector<PsiFile> getVirtualFileDetector(VirtualFile file) {
        return file != null ? detectors.get(file.getFileType()) : null;
    }

    @Nullable
    private static PsiFile getFile(PsiTreeChangeEvent event) {
        PsiFile parent = event.getFile();
        PsiElement child = event.getChild();
        return parent == null && child instanceof PsiFile ? (PsiFile) child : parent;
    }

    @Nullable
    private static PsiDirectory getDirectory(PsiTreeChangeEvent event) {
        PsiElement parent = event.getElement();
        PsiElement child = event.getChild();
        boolean isParentDir = parent instanceof PsiDirectory;
        if (!isParentDir && child instanceof PsiDirectory) return (PsiDirectory) child;
        
        return isParentDir ? (PsiDirectory) parent : null;
    }

    /**
     * Listeners go in first, so edits made before the deferred scan are still captured. gemFile is
     * resolved inside the startup task before initialScan, so the first scan already runs in
     * Bundler mode when a Gemfile exists.
     */
    public void start() {
        if (module.isDisposed() || !RModuleUtil.hasRubySupport(module)) return;

        if (!RMInspectionToolLaunchSettings.getInstance().isActivated()) {
            installListeners();
        }

        final Project project = module.getProject();
        final Runnable runnable = createStartupTask(project, new Runnable() {
            public void run() {
                gemFile = BundlerUtil.getGemFile(module);
                if (module.isDisposed()) return;

                initialScan();
            }
        });

        StartupManager.getInstance(project).runWhenProjectIsInitialized(runnable);
    }

    private static Runnable createStartupTask(final Project project, final Runnable runnable) {
        return new PooledThreadStartupTask(project, runnable);
    }

    /**
     * The holder is cleared first, so requirements from earlier runs do not survive. With a
     * Gemfile only that file is scanned; otherwise each content root is walked and the per-root
     * results are merged into one value for updateNotification.
     */
    private void initialScan() {
        if (module.isDisposed()) return;

        LOG.info("Initial scan started");

        final long time = System.currentTimeMillis();
        requirementsHolder.clear();
        final Ref<Boolean> result = new Ref<Boolean>();

        if (gemFile != null) result.set(scanFile(gemFile));
        else for (VirtualFile root : rootManager.getContentRoots()) {
            mergeResult(result, scanDirectory(root));
        }

        LOG.info("Initial scan took: " + (System.currentTimeMillis() - time) + " ms");

        if (ApplicationManagerEx.getApplicationEx().isInternal()) {
            LOG.info("Detected: " + requirementsHolder.getRequirements());
        }

        updateNotification(result.get());
    }

    // null means unknown; once any result is true the merged result stays true
    private static void mergeResult(Ref<Boolean> result, Boolean v) {
        // Example: starting from null, merging false gives false, then true gives true, then null
        // or false leaves it true.
        if (result.get() != null) {
            if (v != null) result.set(result.get() || v);
        } else {
            result.set(v);
        }
    }
    
    /**
     * An explicit scan result wins; when it is null the infrastructure is asked, and if that is
     * also null the decision falls back to whether the detected requirements have missing
     * dependencies. For example, null, then null, then two missing dependencies shows the warning.
     * Otherwise any existing warning is expired on the event thread.
     */
    private void updateNotification(@Nullable Boolean hasMissingGems) {
        if (this.module.isDisposed()) return;
        
        Sdk sdk = RubySdkType.findRubySdkForModule(this.module);
        Boolean moduleHasMissingGems = hasMissingGems != null? hasMissingGems : gemInfrastructure.hasMissingGems(sdk);
        Set detected = requirementsHolder.getRequirements();
        Set missingDependencies = GemUtil.getMissingDependencies(sdk, module, detected);

        final Notification existing = notification;
        Application application = ApplicationManager.getApplication();

        if ((moduleHasMissingGems != null && moduleHasMissingGems) || (moduleHasMissingGems == null && missingDependencies.size() > 0)) {
            if (existing == null || existing.isExpired()) {
                notification = new MissingGemsNotification();
                Notifications.Bus.notify(notification, module.getProject());
            }
            
        } 
        else application.invokeLater(new ExpireNotificationTask(this, existing));

        // Flags a disagreement where the infrastructure says nothing is missing but detection
        // found missing dependencies; the check is skipped in Bundler mode.
        if (moduleHasMissingGems != null && !moduleHasMissingGems && missingDependencies.size() > 0 && gemFile == null) {
            LOG.error("Infrastructure reported that no gems missing, but we have detected: " + missingDependencies);
        }

        final Runnable updateRunnable = new PrintDetectedGemsTask(this);

        // The detected-gems task runs directly when already on the event thread and is posted
        // there otherwise.
        if (application.isDispatchThread()) 
            updateRunnable.run();
        else 
            application.invokeLater(updateRunnable);
    }

    /**
     * Writes every gem the GemManager knows for the module to standard output, marking invalid
     * ones with an [invalid] suffix.
     */
    final void printGems(){
        System.out.println("\nFollowing gems were detected:\n");
        
        final Set<GemInfo> gems = GemManager.getAllGems(module);
        if (gems.isEmpty()) System.out.println("    <no gems>");
        else for (GemInfo gem : gems) {
            System.out.println("    " + gem.toString() + (gem.isValid()?"":" [invalid]"));
        }
    }

    @Nullable
    private Boolean scanDirectory(final VirtualFile rootDir){
        if (module.isDisposed()) return null;

        if (rootDir == null) return null;

        final Ref<Boolean> result = new Ref<Boolean>();

        final ModuleFileIndex fileIndex = rootManager.getFileIndex();
        fileIndex.iterateContentUnderDirectory(rootDir, new RequirementsContentScanner(this, result));

        return result.get();
    }

    /**
     * Copies and clears both pending collections in one locked step, files first and directories
     * after, so events arriving during the scan go into fresh collections.
     */
    private PsiFileSystemItem[] drainPending() {
        synchronized (lock) {
            PsiFileSystemItem[] result = new PsiFileSystemItem[pendingFiles.size() + pendingDirectories.size()];
            int i = 0;
            for (PsiFile file : pendingFiles) {
                result[i] = file;
                i++;
            }
            for (PsiDirectory directory : pendingDirectories) {
                result[i] = directory;
                i++;
            }
            pendingFiles.clear();
            pendingDirectories.clear();
            return result;
        }
    }

    /**
     * A Set keeps the same file from being queued twice, and a file under a pending directory is
     * skipped because that directory's scan covers it.
     */
    public void addFileScan(PsiFile psiFile) {
        synchronized (lock) {
            if (isInPendingDirectory(psiFile)) return;
            pendingFiles.add(psiFile);
            scheduleScan();
        }
    }

    private boolean isInPendingDirectory(PsiFileSystemItem element) {
        for (PsiDirectory directory : pendingDirectories) {
            if (PsiTreeUtil.isAncestor(directory, element, false)) return true;
        }
        return false;
    }

    /**
     * A directory already covered by a pending ancestor, including itself since the ancestor test
     * is not strict, or one that is vendored is not queued. Pending files are copied to an array
     * before removal so the set is not changed while it is being iterated.
     */
    private void queueDirectory(PsiDirectory directory) {
        synchronized (lock) {
            if (isInPendingDirectory(directory) || isVendored(directory)) return;

            for (PsiFile psiFile : PsiUtilCore.toPsiFileArray(pendingFiles)) {
                if (PsiTreeUtil.isAncestor(directory, psiFile, false))
                    pendingFiles.remove(psiFile);
            }
            pendingDirectories.add(directory);
            scheduleScan();
        }
    }

    /**
     * While a scan runs, new work only sets rescanPending; the finally block of that scan then
     * calls this again to queue a follow-up.
     */
    private void scheduleScan() {
        if (!scanning) updateQueue.queue(new GemRequirementScan());
        else rescanPending.set(true);
    }

    /**
     * Every instance uses lock as its identity and canEat returns true, so the queue merges all
     * pending scans into one.
     */
    private class GemRequirementScan extends Update {
        public GemRequirementScan() {
            super(lock);
        }

        public void run() {
            // A scan that fires while another is running defers itself, and the running scan's
            // finally block reschedules.
            if (scanning) {
                rescanPending.set(true);
                return;
            }

            final PsiFileSystemItem[] targets = drainPending();
            if (targets.length == 0) return;
            
            // The scan body is wrapped by the same startup-task helper that start uses, and it is
            // invoked immediately below.
            final Runnable runnable = createStartupTask(module.getProject(), new Runnable() {
                public void run() {
                    try {
                        // Set inside the try so that the finally block always clears it, even when
                        // a target's scan throws.
                        scanning = true;
                        LOG.debug("Scanning " + targets.length + " targets");

                        final Ref<Boolean> result = new Ref<Boolean>();

                        for (final PsiFileSystemItem target : targets) {
                            boolean isValid = ApplicationManager.getApplication().runReadAction(new Computable<Boolean>() {
                                public Boolean compute()
                                {
                                    return target.isValid();
                                }
                            });
                            if (!isValid) continue;
                            
                            if (target instanceof PsiFile) {
                                final PsiFile file = (PsiFile) target;
                                // A changed Bundler Gemfile makes the watcher resolve gemFile
                                // again; moving from no Gemfile to one clears the holder, because
                                // requirements gathered from plain Ruby files no longer apply in
                                // Bundler mode.
                                if (BundlerUtil.isBundlerGemfile(target.getVirtualFile())) {
                                    RFile oldGemFile = gemFile;
                                    gemFile = BundlerUtil.getGemFile(module);
                                    if (oldGemFile == null && gemFile != null)
                                        requirementsHolder.clear();
                                }

                                String fileName = target.getName();
                                // In Bundler mode an edited gemspec rescans the Gemfile instead:
                                // editing foo.gemspec with a Gemfile present calls
                                // scanFile(gemFile).
                                PsiFile targetFile = (gemFile != null && fileName.endsWith(".gemspec")) ? gemFile : file;
                                
                                mergeResult(result, scanFile(targetFile));
                            } else if (target instanceof PsiDirectory) {
                                final PsiDirectory psiDirectory = (PsiDirectory) target;
                                mergeResult(result, scanDirectory(psiDirectory.getVirtualFile()));
                            }
                        }

                        updateNotification(result.get());

                    } finally {
                        scanning = false;
                        if (rescanPending.compareAndSet(true, false)) scheduleScan();
                    }

                }
            });

            runnable.run();
        }

        public boolean canEat(Update update) {
            return true;
        }
    }

    /**
     * The lock file name is matched case-insensitively, so gemfile.lock also passes; a plain
     * Gemfile does not match here and relies on the Bundler check in isWatchedItem.
     */
    private static boolean isGemFileName(String name) {
        return name.endsWith(".gemspec") || "Gemfile.lock".equalsIgnoreCase(name);
    }

    /**
     * The Ref lets the hyperlink listener reach this notification, which cannot be passed to the
     * super constructor; clicking the link updates the module gemset and then expires the
     * notification. Title and text depend on whether the platform is RubyMine.
     */
    private class MissingGemsNotification extends Notification {
        public MissingGemsNotification() {
            this(new Ref<Notification>());
        }

        private MissingGemsNotification(final Ref<Notification> ref) {
            super("Gem Manager",
                    PlatformUtils.isRubyMine() ? "RubyMine Gem Manager" : "Ruby Plugin Gem Manager",
                    RBundle.message("gems.requirements.missing", PlatformUtils.isRubyMine() ? "RubyMine" : "Ruby plugin", module.getName()),
                    NotificationType.WARNING,
                    new NotificationListener() {
                        public void hyperlinkUpdate(@NotNull Notification notification, @NotNull HyperlinkEvent event) {
                            gemInfrastructure.updateModuleGemset();
                            expireNotification(ref.get());
                        }
                    });
            ref.set(this);
        }
    }

    /**
     * Tolerates null and already-expired notifications, so callers need no checks of their own.
     */
    private static void expireNotification(Notification notification) {
        if (notification != null && !notification.isExpired()) {
            notification.expire();
        }
    }

    /**
     * Package-level access to the private expiry helper for other classes in this package.
     */
    static void expireShownNotification(Notification notification) {
        expireNotification(notification);
    }

    /**
     * Package-level access to the private detector lookup by virtual file type.
     */
    static GemDetector detectorForFile(VirtualFile file) {
        return getVirtualFileDetector(file);
    }

    /**
     * Package-level entry into the private scanFile of the given watcher.
     */
    static Boolean scanFileFor(GemRequirementsChangeWatcher watcher, PsiFile file) {
        return watcher.scanFile(file);
    }

    /**
     * Package-level access to the private result merge, with the same null-means-unknown rules.
     */
    static void mergeScanResult(Ref ref, Boolean b) {
        mergeResult(ref, b);
    }
}
