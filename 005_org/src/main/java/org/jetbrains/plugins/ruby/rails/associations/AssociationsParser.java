package org.jetbrains.plugins.ruby.rails.associations;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiTreeChangeListener;
import com.intellij.util.containers.hash.HashMap;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.plugins.ruby.associations.AssociatedItem;
import org.jetbrains.plugins.ruby.associations.Association;
import org.jetbrains.plugins.ruby.associations.AssociationFactory;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.ruby.RubyPsiManager;
import org.jetbrains.plugins.ruby.ruby.codeInsight.RubyFQNUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

/**
 * Simply implementation which searches for Active Record associations.
 * 
 *
 */
public class AssociationsParser implements Disposable {

  private final Module module;
  private PsiTreeChangeListener changeListener;
  private AssociationFactory associationFactory = RailsAssociationFactory.getInstance();

  /**
   * Cached associations per associated item; reset whenever the models directory changes.
   */
  private Map<AssociatedItem, Set<Association>> associationsCache;

  public static AssociationsParser getInstance(Module module) {
    return ModuleServiceManager.getService(module, AssociationsParser.class);
  }

  public AssociationsParser(Module module) {
    this.module = module;

    StandardRailsPaths paths = RailsFacetUtil.getRailsAppPaths(this.module);
    // Without Rails paths or a models directory no watcher is added and the service is not
    // registered with Disposer.
    if (paths == null) {
      return;
    }

    final String url = paths.getModelsRootURL();
    final VirtualFile root = VirtualFileManager.getInstance().refreshAndFindFileByUrl(url);
    if (root == null) {
      return;
    }
    final PsiDirectory directory = PsiManager.getInstance(this.module.getProject()).findDirectory(root);
    RubyPsiManager.getInstance(this.module.getProject()).addChangeWatcher(directory, new RubyPsiManager.ChangesWatcher() {
      public void onChange(final PsiElement element) {
        // Any change under the models directory drops the whole cache; the next lookup rebuilds
        // it.
        associationsCache = null;
      }
    });

    // Ties disposal of this service to the module's lifetime.
    Disposer.register(module, this);
  }

  /**
   * Returns all associations of the given item, collected once for every
   * class among the partial declarations of its class.
   * <p/>
   * This methods doesn't hold read-lock. 
   *
   * @param item Container to use
   * @return Set of association
   */
  public synchronized Set<Association> getAllAssociations(final AssociatedItem item) {
    // Synchronized so concurrent lookups do not interleave on the shared cache map.
    return collectAssociations(item);
  }

  /**
   * Returns all associations described in given <code>klass</code>.
   * <p/>
   * This methods doesn't hold read-lock.
   *
   * @param klass Class to use
   * @return Set of association
   * @see #getAllAssociations(AssociatedItem)
   */
  public synchronized Set<Association> getAllAssociations(final RClass klass) {
    final Set<Association> result = new HashSet<Association>();
    // Each registered factory may wrap the class; null means it does not handle this class.
    for (AssociationFactory associationFactory : AssociationFactory.EP_NAME.getExtensions()) {
      final AssociatedItem item = associationFactory.createAssociatedItem(klass);
      if (item != null) {
        // Reentrant call into the other synchronized overload on the same monitor.
        result.addAll(getAllAssociations(item));
      }
    }
    return result;
  }

  /**
   * Returns all associations for given <code>item</code>.
   *
   * @param item Associated item we'd like to check associations to be found
   * @return list of associations
   */
  private Set<Association> collectAssociations(final AssociatedItem item) {
    // Null both before first use and after the watcher has reset it.
    if (associationsCache == null) {
      associationsCache = new HashMap<AssociatedItem, Set<Association>>();
    }

    // The entry for item is recomputed on every call, so the returned set is never a stale cached
    // one.
    fillCache(item);

    // Never null here, since fillCache has just stored a set for item.
    return associationsCache.get(item);
  }

  /**
   * Collects data to {@link #associationsCache}
   *
   * @param item Associated item represents {@link Association} source
   */
  private void fillCache(final AssociatedItem item) {
    final Set<Association> result = new HashSet<Association>();
    // Associations gathered across several partial declarations land in one set, so repeats
    // collapse.
    for (RContainer container : RubyFQNUtil.getFQNBasedPartialDeclarations(item.getRClass(), true, null)) {

      if (container instanceof RClass) {
        addAssociations(item, result);
      }
    }

    associationsCache.put(item, result);
  }

  private static void addAssociations(AssociatedItem item, Set<Association> cache) {
    cache.addAll(item.getAssociations());
  }

  public void dispose() {
    if (changeListener != null) {
      PsiManager.getInstance(module.getProject()).removePsiTreeChangeListener(changeListener);
      changeListener = null;
    }
  }

}
