package com.iflytek.sparkchain.core.ast;

/** Stand-in for the iFlytek SparkChain SDK's speech translation callbacks (see core.StandIn). */
public interface ASTCallbacks {
    void onResult(AST.ASTResult result, Object usrTag);

    void onError(AST.ASTError error, Object usrTag);
}
