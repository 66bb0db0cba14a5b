/*
 * Maps Ruby method definitions to and from stubs so method data can be read without parsing.
 * createStub copies the method's name, argument list, comment-derived return type, visibility and
 * deprecation flag into an RMethodStubImpl. serialize writes these fields to the stub stream, and
 * deserialize reads them back in the same fixed order to rebuild an equal stub. indexStub records
 * the base name in the symbol, method-name and top-level indexes.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.StringRef;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.RTypeComputable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.RMethodImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyMethodNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubySymbolNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyTopLevelIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RubyStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RMethodStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl.containers.RMethodStubImpl;

public class RMethodStubElementType extends RubyStubElementType<RMethodStub, RMethod> {

    public RMethodStubElementType(@NonNls String s) {
        super(s);
    }

    public PsiElement createElement(ASTNode astNode) {
        return new RMethodImpl(astNode);
    }

    public RMethod createPsi(@NotNull final RMethodStub classStub) {
        return new RMethodImpl(classStub);
    }

    public RMethodStub createStub(@NotNull final RMethod method, final StubElement stubElement) {
        final RName name = method.getMethodName();
        // A method whose PSI has no name is given a null stub name here rather than an exception.
        final RStubName stubName = (name != null) ? RNameUtil.createName(name) : null;
        List<ArgumentInfo> argumentInfos = method.getArgumentInfos();
        final RTypeComputable returnTypeNameFromComment = method.getReturnTypeNameFromComment();
        // Only the text of the comment-derived return type is kept, through toString. When there
        // is no such comment, null is what reaches StringRef.fromString.
        final String returnTypeName = (returnTypeNameFromComment != null) ? returnTypeNameFromComment.toString() : null;
        final Visibility visibility = method.getVisibility();
        final boolean isDeprecated = method.isDeprecated();
        return new RMethodStubImpl(stubElement, stubName, argumentInfos, StringRef.fromString(returnTypeName), visibility, isDeprecated);
    }

    public void serialize(final RMethodStub methodStub,
                          final StubOutputStream stubOutputStream) throws IOException {
        final RStubName stubName = methodStub.getStubName();
        // Stream layout: name, argument count, each argument, deprecated flag, return type name,
        // visibility. deserialize must read in exactly this order, because the stream carries no
        // field markers to resynchronise on.
        RNameUtil.serialize(stubName, stubOutputStream);
        List<ArgumentInfo> argumentInfos = methodStub.getArgumentInfos();
        // The count is written first so the reader knows how many argument records follow. For a
        // method with two parameters, the stream holds 2 and then two ArgumentInfo records.
        stubOutputStream.writeVarInt(argumentInfos.size());
        for (ArgumentInfo info : argumentInfos) {
            info.serialize(stubOutputStream);
        }
        stubOutputStream.writeBoolean(methodStub.isDeprecated());
        stubOutputStream.writeName(methodStub.getReturnType());
        methodStub.getScopeVisibility().serialize(stubOutputStream);
    }

    public RMethodStub deserialize(final StubInputStream stubInputStream,
                                   final StubElement stubElement) throws IOException {
        final RStubName stubName = RNameUtil.deSerialize(stubInputStream);
        List<ArgumentInfo> argumentInfos = new ArrayList<ArgumentInfo>();
        // Reads the count written by serialize and calls ArgumentInfo.deSerialize that many times;
        // a count of zero leaves the list empty.
        int count = stubInputStream.readVarInt();
        for (int i = 0; i < count; i++) {
            argumentInfos.add(ArgumentInfo.deSerialize(stubInputStream));
        }
        final boolean isDeprecated = stubInputStream.readBoolean();
        final StringRef returnTypeName = stubInputStream.readName();
        final Visibility visibility = Visibility.deSerialize(stubInputStream);
        // The constructor takes its arguments in a different order from the stream. The values are
        // matched by variable, so only the read order above has to mirror serialize.
        return new RMethodStubImpl(stubElement, stubName, argumentInfos, returnTypeName, visibility, isDeprecated);
    }

    public void indexStub(final RMethodStub methodStub,
                          final IndexSink indexSink) {
        final String name = methodStub.getStubName().getBaseName();
        indexSink.occurrence(RubySymbolNameIndex.KEY, name);
        // The same base name goes into both the general symbol index and the method-name index, so
        // a lookup through either one finds the method.
        indexSink.occurrence(RubyMethodNameIndex.KEY, name);
        RubyTopLevelIndex.sinkIfNecessary(methodStub, name, indexSink);
    }
}
