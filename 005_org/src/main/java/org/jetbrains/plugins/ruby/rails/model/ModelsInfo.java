/*
 * Keeps, per module, a two-way map between Rails model class names and their table names, plus a
 * map from each model file to the model name it produced. When the inflector is available,
 * construction finds the models directory and runs one full parse. Outside unit tests it also
 * attaches a PSI change watcher, which schedules a reparse of one file or of the whole directory
 * through a merging update queue. Each reparse runs in a read action, builds RailsModel objects
 * and hands them to updateModels under a lock on this instance. Every 50th update also drops
 * entries whose files are no longer valid.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.BidirectionalMap;
import com.intellij.util.containers.HashMap;
import com.intellij.util.ui.update.MergingUpdateQueue;
import com.intellij.util.ui.update.Update;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.InflectorService;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.ruby.RubyPsiManager;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RBodyStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RClassName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public class ModelsInfo implements Disposable {
    static final Logger log = Logger.getInstance(ModelsInfo.class.getName());
    /**
     * Number of model updates between cleanup runs for entries of invalid files
     */
    public static final int COLLECT_GC_THRESHOLD = 50;

    final Module module;
    PsiDirectory modelsDirectory;
    /**
     * Maps model class name to table name; because it is bidirectional, getModelsNames can return
     * several models that share one table.
     */
    private final BidirectionalMap<String, String> tableNamesByModel = new BidirectionalMap<String, String>();
    /**
     * Lets a reparse of one file remove the model that file produced before, so a renamed class
     * does not leave its old name in the table map.
     */
    private final Map<VirtualFile, String> modelNamesByFile = new HashMap<VirtualFile, String>();
    /**
     * Created only once the models root is found; it stays null otherwise, which dispose checks.
     */
    private MergingUpdateQueue updateQueue;
    /**
     * Counts updateModels calls since the last purge of invalid files.
     */
    private int collectCounter;

    public ModelsInfo(Module module, InflectorService inflectorService) {
        this.module = module;
        collectCounter = 0;

        // Registering as a child of the module makes dispose run when the module is disposed,
        // which cancels pending reparses.
        Disposer.register(module, this);
        // Without an inflector nothing is parsed and no queue is created, so both lookups return
        // null.
        if (inflectorService.isInflectorAvailable())
            parseModelsAndAttachModelsReparser();
    }

    public static ModelsInfo getInstance(Module module) {
        return ModuleServiceManager.getService(module, ModelsInfo.class);
    }

    /**
     * Returns a list of models names associated with the specified table name.
     *
     * @param tableName table name to search by
     * @return list of associated models names or null if none found
     */
    @Nullable
    public String[] getModelsNames(@NotNull final String tableName) {
        List<String> models = tableNamesByModel.getKeysByValue(tableName);
        // Returns null rather than an empty array when no model maps to the table.
        if (models == null || models.size() == 0)
            return null;
        return ArrayUtil.toStringArray(models);
    }

    /**
     * Returns a table name associated with the specified model name.
     *
     * @param modelName class name to search by
     * @return associated table name or null if none found
     */
    @Nullable
    public String getTableName(@NotNull final String modelName) {
        String tableName = tableNamesByModel.get(modelName);
        return tableName;
    }

    public void dispose() {
        if (updateQueue != null) {
            updateQueue.cancelAllUpdates();
            Disposer.dispose(updateQueue);
        }
    }

    void parseModelsAndAttachModelsReparser() {
        final StandardRailsPaths standardRailsPaths = RailsFacetUtil.getRailsAppPaths(module);
        // A module without Rails paths, or whose models root URL resolves to no file, gets no data
        // and no watcher.
        if (standardRailsPaths == null) return;

        // fetch the directory
        String modelsRootURL = standardRailsPaths.getModelsRootURL();
        VirtualFileManager vfm = VirtualFileManager.getInstance();
        // This is a refreshing lookup, so a models directory created on disk since the last
        // refresh can still be found.
        VirtualFile modelsRoot = vfm.refreshAndFindFileByUrl(modelsRootURL);
        if (modelsRoot == null)
            return;
        final PsiManager psiManager = PsiManager.getInstance(module.getProject());
        modelsDirectory = psiManager.findDirectory(modelsRoot);

        // Requests are merged and run 5000 ms after being queued, and setRestartTimerOnAdd
        // restarts that wait on every new request. A burst of edits therefore triggers one reparse
        // once the edits pause.
        updateQueue = new MergingUpdateQueue("Rails Models Info Updater", 5000, true, null).setRestartTimerOnAdd(true);
        // Initial full scan; a null file means the whole models directory.
        reparseModels(null);

        // don't add listeners if unit test mode
        if (ApplicationManager.getApplication().isUnitTestMode())
            return;

        // on models directory changes refresh info
        RubyPsiManager rpm = RubyPsiManager.getInstance(module.getProject());
        rpm.addChangeWatcher(modelsDirectory, new RubyPsiManager.ChangesWatcher() {
            private long lastModificationCount;

            public void onChange(PsiElement changedElement) {
                // skip changes already handled at this modification count
                final long ts = psiManager.getModificationTracker().getOutOfCodeBlockModificationCount();
                // Only the first notification seen for a given out-of-code-block modification
                // count schedules work. With lastModificationCount at 7, a change reporting 7 is
                // ignored, while one reporting 8 is handled and stored.
                if (ts <= lastModificationCount)
                    return;
                lastModificationCount = ts;

                // try to derivate parent changed file name, if such is available
                VirtualFile updatedFile = null;
                // A change inside a Ruby file reparses just that file, a change to a directory
                // reparses everything, and any other change is ignored.
                PsiFile file = changedElement.getContainingFile();
                if (file instanceof RFile)
                    updatedFile = file.getVirtualFile();
                else if (changedElement instanceof PsiDirectory)
                    // full reparse required
                    updatedFile = null;
                else
                    return;

                // check element types, just to be sure
                if (changedElement instanceof RFile
                        || changedElement instanceof PsiDirectory
                        || changedElement instanceof RClass
                        || changedElement instanceof RClassName
                        || changedElement instanceof RBodyStatement
                        || changedElement instanceof RCompoundStatement
                        || changedElement instanceof RCall
                        || RubyPsiUtil.getCoveringRCall(changedElement) != null) {
                    // schedule full reparse if element is directory
                    // or reparese of only its contents if element is file
                    scheduleReparse(updatedFile);
                }
            }
        });
    }

    final void scheduleReparse(@Nullable final VirtualFile file) {
        final Runnable reparseRunnable = new Runnable() {
            public void run() {
                reparseModels(file);
            }
        };
        // In unit tests the reparse runs at once on the calling thread, so its results are visible
        // on return; otherwise it goes through the merging queue.
        if (!ApplicationManager.getApplication().isUnitTestMode())
            updateQueue.queue(new ModelsInfoUpdate(this, file, reparseRunnable));
        else
            reparseRunnable.run();
    }

    final void reparseModels(@Nullable VirtualFile file) {
        // Runs inside a read action because it reads PSI. It quietly does nothing if the module
        // was disposed, or if the directory or the single file became invalid between scheduling
        // and running.
        ApplicationManager.getApplication().runReadAction(new Runnable() {
            public void run() {
                // sanity check
                if (module.isDisposed() || modelsDirectory == null || !modelsDirectory.isValid() ||
                        (file != null && !file.isValid()))
                    return;
                List<RailsModel> models = new ArrayList<RailsModel>();

                final boolean fullScan = file == null;
                // A full scan starts from the models directory; otherwise it starts from the PSI
                // file of the changed file.
                PsiFileSystemItem item = fullScan ? modelsDirectory : PsiManager.getInstance(module.getProject()).findFile(file);
                List<RFile> rubyFiles = new ArrayList<RFile>();
                RubyVirtualFileScanner.addRubyFiles(item, rubyFiles);

                for (RFile rubyFile : rubyFiles) {
                    final PsiDocumentManager pdm = PsiDocumentManager.getInstance(rubyFile.getProject());
                    final Document doc = pdm.getCachedDocument(rubyFile);
                    // PSI of a document with uncommitted edits may not match its text, so the
                    // whole pass is abandoned and models already built in it are discarded. The
                    // commit happens later on the event thread, and the same scope is then
                    // rescheduled.
                    if (doc != null && pdm.isUncommited(doc)) {
                        ApplicationManager.getApplication().invokeLater(new Runnable() {
                            public void run() {
                                pdm.commitDocument(doc);
                                scheduleReparse(fullScan ? null : file);
                            }
                        });
                        return;
                    }

                    // Files for which RailsModel.fromFile yields null are skipped.
                    final RailsModel model = RailsModel.fromFile(module, rubyFile.getVirtualFile());
                    if (model != null)
                        models.add(model);
                }

                // When no model is found, both maps are left as they were, even on a full scan.
                if (models.isEmpty())
                    return;
                final long t1 = System.currentTimeMillis();
                // All map changes happen under this instance's lock.
                synchronized (ModelsInfo.this) {
                    updateModels(models, fullScan);
                }
                final long t2 = System.currentTimeMillis();
                log.debug("Models Info: Reparsed " + models.size() + " modles files in " + (t2 - t1) + " ms");
            }
        });
    }

    final void updateModels(List<RailsModel> models, boolean fullScan) {
        // Only the name-to-table map is cleared on a full scan; file-to-name entries are replaced
        // file by file in the loop below.
        if (fullScan)
            tableNamesByModel.clear();

        for (RailsModel model : models) {
            // full scan of a file, remove a model associated with it
            removeModelForFile(model.getFile());

            // update model names hash
            final String tableName = ModelsTableMappingUtil.getTableNameIgnoringInheritance(model.getRClass(), module);
            final String className = model.getName();
            // A model whose table name cannot be resolved is left out of both maps, after its old
            // entry was removed just above.
            if (tableName != null) {
                tableNamesByModel.put(className, tableName);
                modelNamesByFile.put(model.getFile(), className);
            }
        }
        purgeInvalidEntries();
    }

    private void removeModelForFile(VirtualFile file) {
        String name = modelNamesByFile.remove(file);
        if (name != null)
            tableNamesByModel.remove(name);
    }

    private void purgeInvalidEntries() {
        // check if it is time to run
        collectCounter++;
        // The purge runs on every 50th call: calls 1 to 49 return here, and call 50 resets the
        // counter and scans.
        if (collectCounter < COLLECT_GC_THRESHOLD)
            return;
        collectCounter = 0;

        // collect invalid files
        List<VirtualFile> invalid = new ArrayList<VirtualFile>();

        // Invalid files are collected first and removed after the loop, because removing from the
        // map while iterating its entry set would fail with a ConcurrentModificationException.
        for (Map.Entry<VirtualFile, String> entry : modelNamesByFile.entrySet()) {
            VirtualFile file = entry.getKey();
            if (file.isValid())
                continue;
            tableNamesByModel.remove(entry.getValue());
            invalid.add(file);
        }

        // delete them
        for (VirtualFile virtualFile : invalid) {
            modelNamesByFile.remove(virtualFile);
        }
    }

    /**
     * Queue entry that carries the file a reparse covers, null for a full scan, so the queue can
     * merge requests.
     */
    public class ModelsInfoUpdate extends Update {
        private final VirtualFile file;
        private final Runnable task;

        public ModelsInfoUpdate(@NonNls Object identity, @Nullable VirtualFile file, Runnable task) {
            super(identity);
            this.file = file;
            this.task = task;
        }

        public void run() {
            task.run();
        }

        /**
         * This update absorbs another ModelsInfoUpdate when both cover the same file, or when this
         * one is a full scan, which covers every file. A single-file update never absorbs a full
         * scan.
         */
        public boolean canEat(final Update update) {
            if (!(update instanceof ModelsInfoUpdate))
                return false;
            final ModelsInfoUpdate visUpdate = (ModelsInfoUpdate) update;
            final VirtualFile updatesFile = visUpdate.getFile();
            final VirtualFile myFile = getFile();
            return Comparing.equal(updatesFile, myFile) || myFile == null;
        }

        public VirtualFile getFile() {
            return file;
        }
    }
}
