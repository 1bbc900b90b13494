package com.selviro.ai.database.entity;

/**
 * A row of usage_record: one metered use of a feature, kept until the usage server accepted it.
 * usageType 1 counts duration (value in ms), 2 counts uses; uploadStatus 0 is not yet reported,
 * 1 reported.
 */
public class UsageRecordEntity {

  public long id;
  public String recordId;
  public long featureId;
  public int usageType;
  public long value;
  public long startTime;
  public long endTime;
  public int uploadStatus;
  public long createTime;
}
