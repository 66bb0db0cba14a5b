/*
 * Looks up each hard requirement in gem repositories and returns what was found, as dependencies.
 * The set and the map are kept as given, not copied. errorHolder is the caller's own map and fills
 * with failures during compute, so the caller reads it afterwards.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Computable;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.plugins.ruby.gem.gem.CachingRemoteGemProvider;

    /**
     * Resolves each hard requirement against gem repositories and returns the gems found,
     * converted back to dependencies.
     */
    final class RemoteGemsComputable implements Computable<Collection<GemDependency>> {
/**
 * This set must hold GemDependency elements, because compute casts it to that type.
 */
final Set hardRequirements;
final Module module;
final Sdk sdk;
final Map errorHolder;

RemoteGemsComputable(Set hardRequirements, Module module, Sdk sdk, Map errorHolder) {
this.hardRequirements = hardRequirements;
this.module = module;
this.sdk = sdk;
this.errorHolder = errorHolder;
}

/**
 * compute runs in whatever thread calls it, and the indicator's text is the only progress it
 * reports.
 */
public Collection<GemDependency> compute() {
        // The indicator is null when this runs outside a progress task, so the status text is set
        // only when one exists.
        ProgressIndicator progressIndicator = ProgressManager.getInstance().getProgressIndicator();
        if (progressIndicator != null) {
        progressIndicator.setText("Searching gem repositories...");
        }

        // Collected into a set, so a gem found for several requirements appears once in the
        // result.
        HashSet foundGems = new HashSet();
        for (GemDependency dependency : (Set<GemDependency>) this.hardRequirements) {
        String url = dependency.getUrl();
        // an explicit dependency URL wins over the cached repository URLs
        String[] urls = url != null ? new String[] { url } : CachingRemoteGemProvider.getInstance().getCachedUrls();
        // Fills foundGems and errorHolder as side effects; failures go to errorHolder instead of
        // being thrown.
        GemInstallUtil.findRemoteGem(this.module, this.sdk, dependency, urls, foundGems, this.errorHolder);
        }

        // The result is a list built from the set, so its order follows the HashSet's iteration
        // order, not the order of the requirements.
        return ContainerUtil.map(foundGems, new Function<GemInfo, GemDependency>(){
public GemDependency fun(GemInfo info) {
        return info.asDependency();
        }
        });
        }
        }
