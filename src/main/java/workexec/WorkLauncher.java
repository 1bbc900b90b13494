package workexec;

import work.WorkToken;

/** Starts and stops runs of work items; a stop carries the reason it was asked for. */
public interface WorkLauncher {
    void stop(WorkToken token, int reason);
}
