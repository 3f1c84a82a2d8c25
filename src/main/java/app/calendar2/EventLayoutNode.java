/*
 * Holds one event's rectangle (left, top, right, bottom) together with links to related nodes, and
 * works out horizontal placement from those links. A node's neighbours are its otherPrecedents
 * followed by its precedent; findLeftEdge, hasNeighborBeyond and layoutInRange scan that combined
 * list by comparing left and right edges. layoutInRange writes the chosen span into rangeStart and
 * rangeEnd and the outcome into laidOut, so those fields are meaningful only after it has run.
 * getPeerShare and getWidthFactor turn the peers list and the length of the precedent chain into a
 * fraction of the available width.
 */
package app.calendar2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class EventLayoutNode
{
    public List<EventLayoutNode> followers;
    public List<EventLayoutNode> peers;
    public List<EventLayoutNode> otherPrecedents;
    public EventLayoutNode       precedent;
    public int                   left;
    public int                   bottom;
    public long                  begin;
    public long                  end;
    public boolean               laidOut;
    /**
     * rangeStart and rangeEnd start at -1 and go back to -1 when layoutInRange finds the span too
     * narrow; otherwise they hold the span it picked.
     */
    public int                   rangeEnd;
    public int                   rangeStart;
    public int                   right;
    public int                   top;
    public int                   julianDay;
    /**
     * peerIndex starts at -1; 0 marks the first peer, which isFirstPeer and getPrimaryPeer test
     * for.
     */
    public int                   peerIndex;
    /**
     * Scratch buffer shared by toString and appendField; toString creates it on first use.
     */
    public StringBuilder         stringBuilder;
    public String                title;

    {
        this.peerIndex = -1;
        this.rangeStart = -1;
        this.rangeEnd = -1;
    }

    public EventLayoutNode() {
        super();
    }

    /**
     * The buffer must already exist, which toString ensures before its first call; otherwise
     * checkNotNull throws.
     */
    public final void appendField(final String text, final boolean appendComma) {
        final StringBuilder stringBuilder = this.stringBuilder;
        Intrinsics.checkNotNull(stringBuilder);
        stringBuilder.append(text);
        if (appendComma) {
            final StringBuilder stringBuilder2 = this.stringBuilder;
            Intrinsics.checkNotNull(stringBuilder2);
            stringBuilder2.append(",");
        }
    }

    // Right edge (plus padding) of the nearest neighbour starting left of position, or the fallback.
    public static int findLeftEdge(final EventLayoutNode node, final int position, final int padding, final int fallback) {
        // Example: neighbours at left 10 (right 40) and left 50 (right 90), position 60, padding
        // 4: both start left of 60, the larger left wins, so the result is 90 + 4 = 94. With
        // position 5 neither qualifies and fallback is returned. On equal left edges the first one
        // found is kept.
        final List<EventLayoutNode> neighbors = node.getNeighbors();
        EventLayoutNode nearest = null;
        if (!neighbors.isEmpty()) {
            for (int size = neighbors.size(), i = 0; i < size; ++i) {
                final EventLayoutNode candidate = neighbors.get(i);
                if (candidate.left < position && (nearest == null || candidate.left > nearest.left)) {
                    nearest = candidate;
                }
            }
        }
        if (nearest == null) {
            return fallback;
        }
        return padding + nearest.right;
    }

    /**
     * Returns the entry whose left edge is the smallest one strictly greater than position, or
     * null; on equal left edges the earlier entry wins. layoutInRange uses it to find where a free
     * gap ends.
     */
    public static EventLayoutNode findNextStart(final int position, final ArrayList<EventLayoutNode> list) {
        EventLayoutNode nearest = null;
        for (int size = list.size(), i = 0; i < size; ++i) {
            final EventLayoutNode candidate = list.get(i);
            if (candidate.left > position && (nearest == null || candidate.left < nearest.left)) {
                nearest = candidate;
            }
        }
        return nearest;
    }

    /**
     * Adds node's precedent, then that node's precedent, and so on, nearest first, and returns the
     * same list it was given; the starting node itself is not added, and a null node makes
     * checkNotNull throw.
     */
    public static List<EventLayoutNode> collectPrecedents(final EventLayoutNode node, final ArrayList<EventLayoutNode> list) {
        try {
            Intrinsics.checkNotNull(node);
            if (node.precedent != null) {
                list.add(node.precedent);
                collectPrecedents(node.precedent, list);
                return list;
            }
            return list;
        }
        catch (StackOverflowError stackOverflowError) {
            return list;
        }
    }

    /**
     * Needs a peers list with at least two entries, because it reads indexes 0 and 1 directly.
     */
    public final float getWidthFactor() {
        final List<EventLayoutNode> peers = this.peers;
        Intrinsics.checkNotNull(peers);
        // When both of the first two peers have followers, the share is 0.5.
        if (peers.get(0).followers != null) {
            final List<EventLayoutNode> peers2 = this.peers;
            Intrinsics.checkNotNull(peers2);
            if (peers2.get(1).followers != null) {
                return 0.5f;
            }
        }
        // Otherwise the number of precedents up the chain decides: none or one gives 0.8, two or
        // more give 0.5.
        int size;
        if (this.precedent != null) {
            size = collectPrecedents(this, new ArrayList<EventLayoutNode>()).size();
        }
        else {
            size = 0;
        }
        if (size < 2) {
            return 0.8f;
        }
        return 0.5f;
    }

    /**
     * Returns the peer whose peerIndex is 0, falling back to the first list entry when no peer has
     * it; returns null when peers is null or empty.
     */
    public final EventLayoutNode getPrimaryPeer() {
        if (this.peers != null) {
            final Iterator<EventLayoutNode> iterator = this.peers.iterator();
            while (iterator.hasNext()) {
                final EventLayoutNode peer = iterator.next();
                if (peer.peerIndex == 0) {
                    return peer;
                }
            }
            final List<EventLayoutNode> peers = this.peers;
            Intrinsics.checkNotNull(peers);
            if (peers.size() > 0) {
                final List<EventLayoutNode> peers2 = this.peers;
                Intrinsics.checkNotNull(peers2);
                return peers2.get(0);
            }
        }
        return null;
    }

    /**
     * Builds a new list on each call, a copy of otherPrecedents followed by precedent, so callers
     * can change it without touching the node's own lists.
     */
    public final ArrayList<EventLayoutNode> getNeighbors() {
        ArrayList<EventLayoutNode> list;
        if (this.otherPrecedents != null) {
            final List<EventLayoutNode> otherPrecedents = this.otherPrecedents;
            Intrinsics.checkNotNull(otherPrecedents);
            list = new ArrayList<EventLayoutNode>(otherPrecedents);
        }
        else {
            list = new ArrayList<EventLayoutNode>();
        }
        if (this.hasPrecedent()) {
            final EventLayoutNode precedent = this.precedent;
            Intrinsics.checkNotNull(precedent);
            list.add(precedent);
        }
        return list;
    }

    /**
     * Without peers the share is 1.0. With useWidthFactor and exactly two peers it comes from
     * getWidthFactor (0.8 or 0.5); otherwise it is an even split, e.g. three peers give 1/3. An
     * empty peers list is a float division by zero and yields Infinity.
     */
    public final float getPeerShare(final boolean useWidthFactor) {
        float share = 1.0f;
        if (this.peers != null) {
            if (!useWidthFactor) {
                final List<EventLayoutNode> peers = this.peers;
                Intrinsics.checkNotNull(peers);
                share = 1.0f / peers.size();
                return share;
            }
            final List<EventLayoutNode> peers2 = this.peers;
            Intrinsics.checkNotNull(peers2);
            if (peers2.size() == 2) {
                share = this.getWidthFactor();
                return share;
            }
            final List<EventLayoutNode> peers3 = this.peers;
            Intrinsics.checkNotNull(peers3);
            share = 1.0f / peers3.size();
        }
        return share;
    }

    /**
     * Returns a new Rect2 holding a snapshot of the current edges; later changes to the node do
     * not reach it.
     */
    public final Rect2 getBounds() {
        final int left = this.left;
        final int top = this.top;
        final int right = this.right;
        final int bottom = this.bottom;
        final Rect2 bounds = new Rect2();
        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
        return bounds;
    }

    /**
     * With after true, checks for a neighbour whose left edge is strictly greater than position,
     * otherwise strictly smaller; an equal edge counts in neither case.
     */
    public final boolean hasNeighborBeyond(final int position, final boolean after) {
        final List<EventLayoutNode> neighbors = this.getNeighbors();
        if (!neighbors.isEmpty()) {
            final Iterator<EventLayoutNode> iterator = neighbors.iterator();
            while (iterator.hasNext()) {
                final EventLayoutNode neighbor = iterator.next();
                if (after) {
                    if (neighbor.left > position) {
                        return true;
                    }
                }
                else if (neighbor.left < position) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasPeers() {
        return this.peers != null;
    }

    public final boolean hasPrecedent() {
        return this.precedent != null;
    }

    public final boolean isFirstPeer() {
        return this.peerIndex == 0;
    }

    public final boolean isLastPeer() {
        final int peerIndex = this.peerIndex;
        final List<EventLayoutNode> peers = this.peers;
        Intrinsics.checkNotNull(peers);
        // Needs peers to be set. With the initial peerIndex of -1 and an empty peers list this
        // compares -1 with -1 and reports true.
        return peerIndex == peers.size() - 1;
    }

    // Picks the widest free horizontal gap between neighbours and stores it in rangeStart/rangeEnd.
    public final boolean layoutInRange(final int areaStart, final int areaEnd, final int minStart, final int minEnd, final int gap, final int columns) {
        // With no neighbours it returns false at once and leaves rangeStart, rangeEnd and laidOut
        // as they were.
        final ArrayList<EventLayoutNode> neighbors = this.getNeighbors();
        final int size = neighbors.size();
        if (size == 0) {
            return false;
        }
        // Example: area 0..100, neighbours A 0..30 and B 50..70, min width 10, gap 2, columns 1.
        // A's gap is 30..50 (width 20) and B's is 70..100 (width 30), so B's wins; the leading gap
        // is 0. Since 30 > 10 the node is laid out; the start becomes 72 and the end stays 100
        // because it equals areaEnd, giving 72..100.
        final int minWidth = minEnd - minStart;
        EventLayoutNode leftmost = null;
        int widestGap = minWidth;
        EventLayoutNode widest = null;
        // Each neighbour's gap runs from its right edge to the next neighbour starting after that
        // edge, or to areaEnd. The first neighbour's gap is always taken, even if it is narrower
        // than minWidth; later gaps replace it only when strictly wider.
        for (int i = 0; i < size; ++i) {
            final EventLayoutNode neighbor = neighbors.get(i);
            if (leftmost == null || neighbor.left < leftmost.left) {
                leftmost = neighbor;
            }
            final EventLayoutNode nextStart = findNextStart(neighbor.right, neighbors);
            int gapEnd;
            if (nextStart != null) {
                gapEnd = nextStart.left;
            }
            else {
                gapEnd = areaEnd;
            }
            final int rightEdge = neighbor.right;
            final int gapWidth = gapEnd - rightEdge;
            if (widest != null && gapWidth <= widestGap) {
                continue;
            }
            this.rangeStart = rightEdge;
            this.rangeEnd = gapEnd;
            widest = neighbor;
            widestGap = gapWidth;
        }
        // The space from areaStart to the leftmost neighbour also competes, and it wins only when
        // strictly wider than the gap already chosen.
        final int leadingGap = (leftmost != null) ? leftmost.left - areaStart : 0;
        boolean fromAreaStart;
        if (leadingGap > this.rangeEnd - this.rangeStart && leftmost != null) {
            this.rangeStart = areaStart;
            this.rangeEnd = leftmost.left;
            fromAreaStart = true;
        }
        else {
            fromAreaStart = false;
        }
        final int rangeEnd = this.rangeEnd;
        final int rangeStart = this.rangeStart;
        boolean b = true;
        // The node is laid out only when the chosen span is strictly wider than minEnd - minStart.
        if (rangeEnd - rangeStart <= minWidth) {
            b = false;
        }
        this.laidOut = b;
        if (!b) {
            this.rangeEnd = -1;
            this.rangeStart = -1;
            return false;
        }
        // A side that borders a neighbour is inset by gap; a side at areaStart or areaEnd stays
        // flush. The areaEnd test uses the end value from before the inset.
        if (!fromAreaStart) {
            this.rangeStart = rangeStart + gap;
        }
        if (rangeEnd != areaEnd) {
            this.rangeEnd = rangeEnd - gap;
        }
        // With more than two columns, the span moves onto the widest-gap neighbour, from its left
        // + gap to its right. This happens when that neighbour is wider than the span and one
        // column is under a tenth of the area width, a column being the span minus (columns - 1)
        // gaps, divided by columns.
        if (columns > 2) {
            final int width = this.rangeEnd - this.rangeStart;
            Intrinsics.checkNotNull(widest);
            final Rect2 bounds = widest.getBounds();
            if (bounds.right - bounds.left > width && (width - (columns - 1) * gap) / columns < (int)((areaEnd - areaStart) * 0.1f)) {
                this.rangeStart = widest.left + gap;
                this.rangeEnd = widest.right;
            }
        }
        // Finally the end is pulled back to gap before any neighbour that starts after it.
        final EventLayoutNode following = findNextStart(this.rangeEnd, neighbors);
        if (following != null) {
            this.rangeEnd = following.left - gap;
        }
        return this.laidOut;
    }

    /**
     * Without a precedent this returns false, and otherPrecedents are not examined in that case.
     */
    public final boolean overlapsPrecedent() {
        if (this.hasPrecedent()) {
            final EventLayoutNode precedent = this.precedent;
            Intrinsics.checkNotNull(precedent);
            if (!precedent.getBounds().overlaps(this.getBounds())) {
                final EventLayoutNode precedent2 = this.precedent;
                Intrinsics.checkNotNull(precedent2);
                final Rect2 bounds = precedent2.getBounds();
                final int left = this.left;
                final int precedentLeft = bounds.left;
                final int precedentRight = bounds.right;
                // Besides an overlaps hit from Rect2, a left edge that falls inside the other
                // rectangle's [left, right) also counts; the same two tests are then applied to
                // each of otherPrecedents.
                if (precedentLeft <= left && left < precedentRight) {
                    return true;
                }
                final List<EventLayoutNode> otherPrecedents = this.otherPrecedents;
                if (otherPrecedents == null) {
                    return false;
                }
                for (final EventLayoutNode other : otherPrecedents) {
                    if (other.getBounds().overlaps(this.getBounds())) {
                        return true;
                    }
                    final Rect2 otherBounds = other.getBounds();
                    final int ownLeft = this.left;
                    final int otherLeft = otherBounds.left;
                    final int otherRight = otherBounds.right;
                    if (otherLeft > ownLeft || ownLeft >= otherRight) {
                        continue;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        // The node's own buffer is reused: it is created once and cleared on every call, and the
        // returned String is a separate copy.
        if (this.stringBuilder == null) {
            this.stringBuilder = new StringBuilder();
        }
        final StringBuilder stringBuilder = this.stringBuilder;
        Intrinsics.checkNotNull(stringBuilder);
        stringBuilder.setLength(0);
        this.appendField("title=" + this.title, true);
        this.appendField("hasPrecedent=" + this.hasPrecedent(), true);
        this.appendField("hasPeers=" + this.hasPeers(), true);
        // Peer count and peer index are written only when peers is set.
        if (this.hasPeers()) {
            final List<EventLayoutNode> peers = this.peers;
            Intrinsics.checkNotNull(peers);
            this.appendField("numOfPeers=" + peers.size(), true);
            this.appendField("peerIndex=" + this.peerIndex, true);
        }
        this.appendField("hasOtherPrecedents=" + (this.otherPrecedents != null), true);
        this.appendField("hasFollowers=" + (this.followers != null), true);
        this.appendField("julianDay=" + this.julianDay, true);
        this.appendField("begin=" + this.begin, true);
        this.appendField("end=" + this.end, true);
        this.appendField("left=" + this.left, true);
        this.appendField("top=" + this.top, true);
        this.appendField("right=" + this.right, true);
        // The last field passes false, so the text ends without a trailing comma.
        this.appendField("bottom=" + this.bottom, false);
        return String.valueOf(this.stringBuilder);
    }
}
