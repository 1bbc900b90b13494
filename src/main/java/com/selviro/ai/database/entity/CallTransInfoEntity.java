/*
 * Holds one call transcription row as public mutable fields that callers read and write directly.
 * toString prints every field, with strings quoted and nulls shown as null.
 */
package com.selviro.ai.database.entity;

public class CallTransInfoEntity {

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
  public String langOur;
  public String langOther;

  @Override
  public final String toString () {
    // Includes the full list, text, summary and mind-map payloads, so a long transcript gives a
    // very long log line.
    return "CallTransInfoEntity{" + "id=" + id + ", title='" + title + '\'' + ", recordType=" +
            recordType + ", startTime=" + startTime + ", endTime=" + endTime + ", addTime=" +
            addTime + ", duration=" + duration + ", tag='" + tag + '\'' + ", filePath='" + filePath +
            '\'' + ", listData='" + listData + '\'' + ", textData='" + textData + '\'' + ", summaryData='" + summaryData + '\'' + ", mindMapData='" + mindMapData + '\'' + ", langOur='" + langOur + '\'' + ", langOther='" + langOther + '\'' + '}';
  }
}
