/*
 * Holds a migration column's name and data type, together with smart pointers to the PSI elements
 * that declare it. Each added declaration is wrapped in a lazy smart pointer obtained from the
 * element's project. Reading the declarations resolves every pointer again and drops those that no
 * longer resolve. The name and type can be changed after construction.
 */
package org.jetbrains.plugins.ruby.rails.migrations;

import com.intellij.psi.PsiElement;
import com.intellij.psi.SmartPointerManager;
import com.intellij.psi.SmartPsiElementPointer;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MigrationField {
    private String name;
    private String dataType;
    /**
     * Kept in order of addition; adding the same element twice stores two pointers.
     */
    private final List<SmartPsiElementPointer> pointers = new ArrayList<SmartPsiElementPointer>();

    private MigrationField(@NonNls String name, @NonNls String dataType) {
        this.name = name;
        this.dataType = dataType;
    }

    /**
     * The element must be non-null, because creating its pointer reads its project.
     */
    public MigrationField(String name, @NonNls String dataType, PsiElement correspondingElement) {
        this(name, dataType);
        addDeclaration(correspondingElement);
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getDataType() {
        return dataType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void addDeclaration(PsiElement declPsi) {
        pointers.add(createPointerFor(declPsi));
    }

    public static SmartPsiElementPointer<PsiElement> createPointerFor(@NotNull final PsiElement i_declarationPsi) {
        return SmartPointerManager.getInstance(i_declarationPsi.getProject()).createLazyPointer(i_declarationPsi);
    }

    public List<PsiElement> getDeclarations() {
        List<PsiElement> result = new ArrayList<PsiElement>();
        // Pointers that resolve to null are skipped, so the result can be shorter than the number
        // of declarations added; a new list is built on each call.
        for (SmartPsiElementPointer pointer : pointers) {
            PsiElement element = pointer.getElement();
            if (element != null) {
                result.add(element);
            }
        }
        return result;
    }

}
