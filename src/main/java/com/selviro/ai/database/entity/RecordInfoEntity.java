package com.selviro.ai.database.entity;

/**
 * A row of record_info: one saved recording with its segments (listData, JSON), full text,
 * summary, mind map and language. Every field is public, and the String fields stay null until
 * assigned.
 */
public class RecordInfoEntity {

  public long id;
  public String title;
  public int    recordType;
  public long   startTime;
  public long   endTime;
  public long   addTime;
  public long   duration;
  public String tag;
  public String filePath;
  public String listData;
  public String textData;
  public String summaryData;
  public String mindMapData;
  public String lang;
}
