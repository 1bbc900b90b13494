package com.iflytek.sparkchain.core.asr;

/** Stand-in for the iFlytek SparkChain SDK's service regions (see core.StandIn). */
public enum RegionType {
    CN_TYPE, SG_TYPE, EU_TYPE
}
