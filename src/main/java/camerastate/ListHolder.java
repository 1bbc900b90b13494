package camerastate;

import java.util.ArrayList;
import java.util.List;

/** The cameras known before a presence change (DeferredActionRunnable kind 2). */
public class ListHolder {
    public final List<Object> items = new ArrayList<>();
}
