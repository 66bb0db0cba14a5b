/*
 * Maps each file of an ordered collection to its position, matching files by path rather than by
 * object, and uses those positions to order PSI elements by the file they come from. The
 * constructor numbers files in iteration order, get returns -1 for unknown files, and the lazily
 * built comparator puts elements from earlier files first and, within one file, later declarations
 * first. LoadPathUtil.sortByProcessingOrder sorts with this comparator.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.stubs.ObjectStubBase;
import com.intellij.psi.stubs.StubElement;

import gnu.trove.TObjectHashingStrategy;
import gnu.trove.TObjectIntHashMap;

import java.util.Collection;
import java.util.Comparator;

public class RubyProcessedFilesMap extends TObjectIntHashMap<VirtualFile> {

    /**
     * Hashes and compares by path, so two VirtualFile objects with the same path share one entry.
     */
    private static final TObjectHashingStrategy<VirtualFile> PATH_STRATEGY = new TObjectHashingStrategy<VirtualFile>() {
        @Override
        public int computeHashCode(VirtualFile object) {
            return object.getPath().hashCode();
        }

        @Override
        public boolean equals(VirtualFile o1, VirtualFile o2) {
            return o1.getPath().equals(o2.getPath());
        }
    };

    private final Collection<VirtualFile> files;
    private Comparator<PsiElement> comparator;

    public RubyProcessedFilesMap(Collection<VirtualFile> files) {
        super(PATH_STRATEGY);
        this.files = files;

        // A path listed twice keeps its last position: files a, b, a give a the value 2 and b the
        // value 1.
        int index = 0;
        for (VirtualFile file : this.files) {
            put(file, index++);
        }
    }

    public Collection<VirtualFile> getFiles() {
        return files;
    }

    @Override
    public int get(VirtualFile file) {
        final int index = index(file);
        return index < 0 ? -1 : _values[index];
    }

    public Comparator<PsiElement> getComparator() {
        // Built once on first request and then reused for every later call.
        if (comparator == null) {
            comparator = new Comparator<PsiElement>() {
                @Override
                public int compare(PsiElement o1, PsiElement o2) {
                    if (o1 == o2) {
                        return 0;
                    }
                    PsiFile file1 = o1.getContainingFile();
                    PsiFile file2 = o2.getContainingFile();

                    if (file1 == file2) {
                        return compareByStubOrOffset(o1, o2);
                    }

                    VirtualFile virtualFile1 = file1.getVirtualFile();
                    VirtualFile virtualFile2 = file2.getVirtualFile();

                    final int pos1 = get(virtualFile1);
                    final int pos2 = get(virtualFile2);
                    // Files absent from the map sort after every known file, and two absent files
                    // compare equal. Positions 3 and 1 give 2, so the element from the file at
                    // position 1 comes first.
                    if (pos1 == -1 && pos2 == -1) {
                        return 0;
                    }
                    if (pos1 == -1) {
                        return 1;
                    }
                    if (pos2 == -1) {
                        return -1;
                    }
                    return pos1 - pos2;
                }

                private int compareByStubOrOffset(PsiElement element1, PsiElement element2) {
                    if (element1 instanceof StubBasedPsiElement && element2 instanceof StubBasedPsiElement) {
                        final StubElement stub1 = (StubElement) ((StubBasedPsiElement) element1).getStub();
                        final StubElement stub2 = (StubElement) ((StubBasedPsiElement) element2).getStub();

                        if (stub1 != null && stub2 != null) {
                            // Order is reversed: when both elements have stubs, the larger stub id
                            // sorts first; otherwise text offsets decide, also reversed, so an
                            // element at offset 120 sorts before one at offset 40.
                            return ((ObjectStubBase) stub2).id - ((ObjectStubBase) stub1).id;
                        }
                    }
                    // Same file
                    return element2.getTextOffset() - element1.getTextOffset();
                }
            };
        }
        return comparator;
    }
}
