package com.iflytek.sparkchain.core.common;

/** Stand-in for the iFlytek SparkChain SDK's service regions (see core.StandIn). */
public enum ApiType {
    TYPE_CH, TYPE_SG
}
