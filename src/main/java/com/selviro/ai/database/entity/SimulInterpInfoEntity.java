package com.selviro.ai.database.entity;

/**
 * A row of simul_interp_info: one saved simultaneous interpretation, its languages, time span
 * and sentences (data, JSON). Every field is public, and the String fields stay null until
 * assigned.
 */
public class SimulInterpInfoEntity {

  public long id;
  public String title;
  public String srcLanguage;
  public String tranLanguage;
  public long startTime;
  public long endTime;
  public String data;
}
