/*
 * Does for singleton methods what RMethodStubElementType does for methods, with two differences.
 * No visibility is captured or stored, and indexStub skips the top-level index. The stub gets the
 * name, argument list, comment-derived return type and deprecation flag. serialize writes name,
 * argument count, the arguments, the flag and the return type, and deserialize reads them back in
 * that same order.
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
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.RSingletonMethodImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyMethodNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubySymbolNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RubyStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RSingletonMethodStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl.containers.RSingletonMethodStubImpl;

public class RSingletonMethodStubElementType extends RubyStubElementType<RSingletonMethodStub, RSingletonMethod> {

    public RSingletonMethodStubElementType(@NonNls String s) {
        super(s);
    }

    public PsiElement createElement(ASTNode astNode) {
        return new RSingletonMethodImpl(astNode);
    }

    public RSingletonMethod createPsi(@NotNull final RSingletonMethodStub classStub) {
        return new RSingletonMethodImpl(classStub);
    }

    public RSingletonMethodStub createStub(@NotNull final RSingletonMethod method, final StubElement stubElement) {
        final RName name = method.getMethodName();
        // A singleton method with no name gets a null stub name.
        final RStubName stubName = (name != null) ? RNameUtil.createName(name) : null;
        List<ArgumentInfo> argumentInfos = method.getArgumentInfos();
        final RTypeComputable returnTypeNameFromComment = method.getReturnTypeNameFromComment();
        // A return type from a comment is kept as its toString text; without one, null is passed
        // to StringRef.fromString.
        final String returnTypeName = (returnTypeNameFromComment != null) ? returnTypeNameFromComment.toString() : null;

        final boolean isDeprecated = method.isDeprecated();
        return new RSingletonMethodStubImpl(stubElement, stubName, argumentInfos, StringRef.fromString(returnTypeName), isDeprecated);
    }

    public void serialize(final RSingletonMethodStub methodStub,
                          final StubOutputStream stubOutputStream) throws IOException {
        final RStubName stubName = methodStub.getStubName();
        RNameUtil.serialize(stubName, stubOutputStream);
        List<ArgumentInfo> argumentInfos = methodStub.getArgumentInfos();
        // Writing the size ahead of the records lets deserialize know when to stop. Three
        // arguments are stored as 3, followed by three ArgumentInfo records.
        stubOutputStream.writeVarInt(argumentInfos.size());
        for (ArgumentInfo info : argumentInfos) {
            info.serialize(stubOutputStream);
        }
        stubOutputStream.writeBoolean(methodStub.isDeprecated());
        // The stream ends with the return type. Unlike the instance-method layout, no visibility
        // follows, so the two stored formats cannot be read with each other's deserialize.
        stubOutputStream.writeName(methodStub.getReturnType());
    }

    public RSingletonMethodStub deserialize(final StubInputStream stubInputStream,
                                            final StubElement stubElement) throws IOException {
        final RStubName stubName = RNameUtil.deSerialize(stubInputStream);
        List<ArgumentInfo> argumentInfos = new ArrayList<ArgumentInfo>();
        int count = stubInputStream.readVarInt();
        for (int i = 0; i < count; i++) {
            argumentInfos.add(ArgumentInfo.deSerialize(stubInputStream));
        }
        // The flag and the return type are read in the order serialize wrote them; swapping these
        // two reads would misinterpret the stream.
        final boolean isDeprecated = stubInputStream.readBoolean();
        final StringRef returnTypeName = stubInputStream.readName();

        return new RSingletonMethodStubImpl(stubElement, stubName, argumentInfos, returnTypeName, isDeprecated);
    }

    public void indexStub(final RSingletonMethodStub methodStub,
                          final IndexSink indexSink) {
        final String name = methodStub.getStubName().getBaseName();
        indexSink.occurrence(RubySymbolNameIndex.KEY, name);
        // The name goes only into the symbol and method-name indexes; RubyTopLevelIndex is not
        // consulted for singleton methods.
        indexSink.occurrence(RubyMethodNameIndex.KEY, name);
    }
}
