/*
 * Finds groups of CSS blocks that share at least a lower bound of equal declarations and reports
 * each group to the fragments collector. visitNode walks the blocks of a CSS or XML file, caches
 * their declarations by hash and folds each block's hash set into duplicatesMap. That map keys a
 * set of shared hashes to the largest block set found sharing it. hashingFinished runs after all
 * visiting and maps each multi-block entry back to its declarations for addPattern.
 */
package com.intellij.dupLocator;

import com.intellij.dupLocator.treeHash.FragmentsCollector;
import com.intellij.dupLocator.util.PsiFragment;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlFile;
import com.intellij.usageView.UsageInfo;

import gnu.trove.TIntHashSet;
import gnu.trove.TIntIterator;
import gnu.trove.TIntObjectHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class CssDuplocateVisitor implements DuplocateVisitor {
    /**
     * Trove sets compare by content, so equal hash sets reached from different blocks land on the
     * same entry.
     */
    private final Map<TIntHashSet, MyDuplicateData> duplicatesMap = new HashMap<TIntHashSet, MyDuplicateData>();
    /**
     * Every cached declaration grouped by equalityHashCode; hashingFinished reads it back, so it
     * must hold every hash that can appear in a duplicatesMap key.
     */
    private final TIntObjectHashMap<List<CssDeclaration>> cache =
            new TIntObjectHashMap<List<CssDeclaration>>();

    private final FragmentsCollector myCollector;
    /**
     * Minimum number of shared hashes for a group, and minimum declarations for a block to be
     * considered at all.
     */
    private final int myLowerBound;

    private static class MyDuplicateData {
        Set<CssBlock> myBlocks;
        TIntHashSet myDeclarationHashes;

        MyDuplicateData() {
        }

        MyDuplicateData(CssBlock ruleset, TIntHashSet declarationHashes) {
            this.myBlocks = new HashSet<CssBlock>();
            this.myBlocks.add(ruleset);
            this.myDeclarationHashes = declarationHashes;
        }

        /**
         * One block duplicates nothing, so hashingFinished skips these entries; they stay in the
         * map as seeds for later intersections.
         */
        boolean isTrivial() {
            return myBlocks.size() == 1;
        }
    }

    public CssDuplocateVisitor(FragmentsCollector collector, int lowerBound) {
        this.myCollector = collector;
        this.myLowerBound = lowerBound;
    }

    /**
     * Appends the declaration to the list for its equality hash, starting a list on first sight,
     * and returns the hash for the caller's set.
     */
    private static int cache(TIntObjectHashMap<List<CssDeclaration>> cache,
                             @NotNull CssDeclaration element) {
        int hash = element.equalityHashCode();
        if (cache == null) {
            cache = new TIntObjectHashMap<List<CssDeclaration>>();
        }
        List<CssDeclaration> elements = cache.get(hash);
        if (elements == null) {
            elements = new ArrayList<CssDeclaration>();
            cache.put(hash, elements);
        }
        elements.add(element);
        return hash;
    }

    private static TIntHashSet intersect(TIntHashSet s1,
                                         TIntHashSet s2) {
        TIntHashSet result = new TIntHashSet();
        TIntIterator it = s1.iterator();
        while (it.hasNext()) {
            int n = it.next();
            if (s2.contains(n)) {
                result.add(n);
            }
        }
        return result;
    }

    /**
     * On a key collision the entry with strictly more blocks wins; with equal block counts the one
     * stored first is kept.
     */
    private static void addDuplicate(final Map<TIntHashSet, MyDuplicateData> duplicatesMap,
                                     MyDuplicateData duplicateData) {
        MyDuplicateData concurrent = duplicatesMap.get(duplicateData.myDeclarationHashes);
        if (concurrent == null || concurrent.myBlocks.size() < duplicateData.myBlocks.size()) {
            duplicatesMap.put(duplicateData.myDeclarationHashes, duplicateData);
        }
    }

    /**
     * Example with bound 2: A={a,b,c} seeds {a,b,c}->{A}; B={a,b,d} adds {a,b}->{A,B} plus its own
     * seed; C={a,b} yields {a,b} with {A,C}, {B,C} and {A,B,C}, and addDuplicate keeps {A,B,C}.
     */
    private void addNewDuplicates(CssBlock block,
                                  TIntHashSet declarationHashes,
                                  Map<TIntHashSet, MyDuplicateData> duplicatesMap) {
        boolean addTrivialDuplicate = true;
        List<MyDuplicateData> newDuplicateDatas = new ArrayList<MyDuplicateData>();

        // New entries are collected and added after the loop, because putting into the map while
        // iterating its values would break the iteration.
        for (MyDuplicateData duplicateData : duplicatesMap.values()) {
            TIntHashSet candidateDeclHashes =
                    intersect(declarationHashes, duplicateData.myDeclarationHashes);
            int n = candidateDeclHashes.size();
            if (n >= myLowerBound) {
                // If the whole block is covered by an existing entry, a single-block seed would
                // add nothing; in the example C adds no {a,b}->{C} seed.
                if (n == declarationHashes.size()) {
                    addTrivialDuplicate = false;
                }
                MyDuplicateData newDuplicateData = new MyDuplicateData();
                newDuplicateData.myDeclarationHashes = candidateDeclHashes;
                newDuplicateData.myBlocks = new HashSet<CssBlock>(duplicateData.myBlocks);
                newDuplicateData.myBlocks.add(block);

                newDuplicateDatas.add(newDuplicateData);
            }
        }
        if (addTrivialDuplicate) {
            addDuplicate(duplicatesMap, new MyDuplicateData(block, declarationHashes));
        }
        for (MyDuplicateData newDuplicateData : newDuplicateDatas) {
            addDuplicate(duplicatesMap, newDuplicateData);
        }
    }

    /**
     * Builds one fragment per block and adds them all under one hash and cost; at least one group
     * is required because fragments[0] is read.
     */
    private void addPattern(Collection<List<CssDeclaration>> pattern, int hash) {
        List<PsiFragment> fragmentList = new ArrayList<PsiFragment>();
        for (List<CssDeclaration> block : pattern) {
            // Orders each block's declarations by text offset, so fragments list elements in
            // document order whatever order the cache gave.
            Collections.sort(block, new Comparator<CssDeclaration>() {
                public int compare(CssDeclaration d1, CssDeclaration d2) {
                    int offset1 = d1.getTextOffset();
                    int offset2 = d2.getTextOffset();
                    if (offset1 > offset2) {
                        return 1;
                    } else if (offset1 == offset2) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
            PsiFragment fragment = new PsiFragment(block) {
                // Matching was settled by the shared hash set, so this comparison accepts any
                // elements.
                public boolean isEqual(PsiElement[] elements, int discardCost) {
                    return true;
                }

                // Reports the enclosing ruleset when present, else the nearest block around the
                // declarations' common parent; null only when no block is found.
                public UsageInfo getUsageInfo() {
                    PsiElement parent = PsiTreeUtil.findCommonParent(getElements());
                    parent = PsiTreeUtil.getParentOfType(parent, CssBlock.class, false);
                    PsiElement ruleset = PsiTreeUtil.getParentOfType(parent, CssRuleset.class, false);
                    if (ruleset != null) {
                        parent = ruleset;
                    }
                    return parent != null ? new UsageInfo(parent) : null;
                }
            };
            fragmentList.add(fragment);
        }
        Collections.sort(fragmentList, new Comparator<PsiFragment>() {
            public int compare(PsiFragment f1, PsiFragment f2) {
                int offset1 = f1.getStartOffset();
                int offset2 = f2.getStartOffset();
                if (offset1 < offset2) {
                    return -1;
                } else if (offset1 > offset2) {
                    return 1;
                }
                return 0;
            }
        });
        PsiFragment[] fragments = fragmentList.toArray(new PsiFragment[fragmentList.size()]);
        PsiFragment first = fragments[0];
        // Cost is the element count of the earliest fragment; a block holding one hash twice
        // contributes both declarations, so fragments can differ in size.
        int cost = first.getElements().length;
        for (PsiFragment fragment : fragments) {
            myCollector.add(hash, cost, fragment);
        }
    }

    public void visitNode(@NotNull PsiElement node) {
        PsiFile file = node.getContainingFile();
        // The whole containing file is walked, not only the given node.
        if (!(file instanceof CssFile) && !(file instanceof XmlFile)) {
            return;
        }
        file.accept(new CssElementVisitor() {
            public void visitCssBlock(final CssBlock block) {
                CssDeclaration[] declarations = block.getDeclarations();
                // Blocks below the bound are skipped, so their declarations are never cached.
                if (declarations.length >= myLowerBound) {
                    TIntHashSet blockHashes = new TIntHashSet();
                    for (CssDeclaration declaration : declarations) {
                        int declarationHash = cache(cache, declaration);
                        blockHashes.add(declarationHash);
                    }
                    addNewDuplicates(block, blockHashes, duplicatesMap);
                }
            }

            // Recursing into every other element reaches blocks anywhere in the file; a block
            // itself is not descended into.
            public void visitElement(PsiElement element) {
                element.acceptChildren(this);
            }
        });
    }

    public void hashingFinished() {
        ApplicationManager.getApplication().runReadAction(new Runnable() {
            public void run() {
                for (MyDuplicateData duplicateData : duplicatesMap.values()) {
                    if (duplicateData.isTrivial()) continue;
                    Map<CssBlock, List<CssDeclaration>> rulesets2declarations =
                            new HashMap<CssBlock, List<CssDeclaration>>();
                    TIntIterator it = duplicateData.myDeclarationHashes.iterator();
                    while ((it.hasNext())) {
                        int hash = it.next();
                        // cache.get is never null here: each key is a subset of some visited
                        // block's hashes, all of which were cached.
                        for (final CssDeclaration declaration : cache.get(hash)) {
                            CssBlock ruleset =
                                    (CssBlock) PsiTreeUtil.getParentOfType(declaration, CssBlock.class);
                            assert ruleset != null;
                            // Same-hash declarations in blocks outside the group are dropped.
                            if (duplicateData.myBlocks.contains(ruleset)) {
                                List<CssDeclaration> declarations = rulesets2declarations.get(ruleset);
                                if (declarations == null) {
                                    declarations = new ArrayList<CssDeclaration>();
                                    rulesets2declarations.put(ruleset, declarations);
                                }
                                declarations.add(declaration);
                            }
                        }
                    }
                    // The hash set's hashCode is the collector key shared by all fragments of the
                    // group.
                    addPattern(rulesets2declarations.values(), duplicateData.myDeclarationHashes.hashCode());
                }
            }
        });
    }
}
