/*
 * Each query walks the node tree depth-first from the root it is called on. Times, images and
 * texts are gathered into caller-supplied collections. The region is passed down so a child uses
 * its parent's region unless it names its own. collectImages and collectTexts skip a node and its
 * whole subtree when the node is not active at the given time.
 */
package captions;

import android.text.SpannableStringBuilder;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import subtitle.CaptionCueBuilder;

/**
 * One element of a timed-text document: its tag, text, time span (-1 for open), region, image id
 * and children. Texts and images active at a time are collected by region.
 */
public class CaptionNode {
    public final String tag;
    public final String text;
    public final long startTimeUs;
    public final long endTimeUs;
    public final String regionId;
    public final String imageId;
    public final List<CaptionNode> children = new ArrayList<>();

    public CaptionNode(String tag, String text, long startTimeUs, long endTimeUs, String regionId, String imageId) {
        this.tag = tag;
        this.text = text;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // A null region is stored as empty, which region() reads as "inherit from the parent".
        this.regionId = regionId == null ? "" : regionId;
        this.imageId = imageId;
    }

    /**
     * The span is half-open: with start 1000 and end 2000 the node is active at 1000 and 1999 but
     * not at 2000. A -1 leaves that side unbounded.
     */
    public boolean isActive(long timeUs) {
        return (startTimeUs == -1 || startTimeUs <= timeUs) && (endTimeUs == -1 || timeUs < endTimeUs);
    }

    /**
     * Gathers the start and end of every node in the subtree, active or not. The TreeSet keeps
     * them sorted and drops duplicates. inheritedOnly is only passed on unchanged.
     */
    public void collectEventTimes(TreeSet times, boolean inheritedOnly) {
        if (startTimeUs != -1) {
            times.add(startTimeUs);
        }
        if (endTimeUs != -1) {
            times.add(endTimeUs);
        }
        for (CaptionNode child : children) {
            child.collectEventTimes(times, inheritedOnly);
        }
    }

    private String region(String inherited) {
        return regionId.isEmpty() ? inherited : regionId;
    }

    public void collectImages(long timeUs, String inheritedRegion, List pairs) {
        // Returning here also hides children whose own spans would cover timeUs.
        if (!isActive(timeUs)) {
            return;
        }
        String region = region(inheritedRegion);
        if (imageId != null) {
            pairs.add(new Pair(region, imageId));
        }
        for (CaptionNode child : children) {
            child.collectImages(timeUs, region, pairs);
        }
    }

    public void collectTexts(long timeUs, boolean inParagraph, String inheritedRegion, Map builders) {
        if (!isActive(timeUs)) {
            return;
        }
        String region = region(inheritedRegion);
        boolean paragraph = "p".equals(tag);
        // A br node adds a newline. Text is appended to its region's builder, which is created on
        // first use.
        if (text != null || "br".equals(tag)) {
            CaptionCueBuilder builder = (CaptionCueBuilder) builders.get(region);
            if (builder == null) {
                builder = new CaptionCueBuilder();
                builders.put(region, builder);
            }
            ((SpannableStringBuilder) builder.text).append(text != null ? text : "\n");
        }
        for (CaptionNode child : children) {
            // inParagraph becomes true for everything below a p node.
            child.collectTexts(timeUs, inParagraph || paragraph, region, builders);
        }
        // A paragraph ends with a newline only when its region already has a builder, so a region
        // with no text gets no blank line.
        if (paragraph && builders.get(region) != null) {
            ((SpannableStringBuilder) ((CaptionCueBuilder) builders.get(region)).text).append('\n');
        }
    }

    /** Region placement is applied by the caller from the region map; nodes carry no styles. */
    public void applyRegionStyles(long timeUs, Map styles, Map regions, String inheritedRegion, Map builders) {
    }
}
