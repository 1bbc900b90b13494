package com.iflytek.sparkchain.core.its;

/** Stand-in for the iFlytek SparkChain SDK's translation engines (see core.StandIn). */
public enum TransType {
    ITRANS, NIUTRANS, GTRANS
}
