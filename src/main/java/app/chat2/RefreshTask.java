/*
 * Runnable whose each run calls saveCache once on the TranslateViewModel it was built with.
 */
package app.chat2;

public final class RefreshTask implements Runnable {

  public final TranslateViewModel target;

  public RefreshTask(TranslateViewModel translateViewModel) {
    this.target = translateViewModel;
  }

  @Override
  public final void run() {
    this.target.saveCache();
  }
}
