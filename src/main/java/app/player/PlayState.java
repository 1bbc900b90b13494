/*
 * Mutable holder for a player state name, starting as IDLE.
 */
package app.player;

public final class PlayState {

  public String state = "IDLE";
}
