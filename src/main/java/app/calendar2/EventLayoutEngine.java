/*
 * Turns a list of calendar event instances into layout nodes, one per instance per day, stored in
 * blocksByKey under hashKey. layoutEvents picks one of two paths by layoutMode. In multi-column
 * mode, the default, createBlock collects ConflictBlocks in conflictBlocks, and a sweep over them
 * once sorted gives each block a column and its overlap group's width. Otherwise placeOverlaps
 * finds, for each span, the spans on the same day that begin inside it, and linkOverlap joins each
 * pair either as precedent and followers when their starts lie far apart or as members of one
 * shared peers list. getDayBounds and getAdjustedMillis supply the per-day bounds both paths use.
 */
package app.calendar2;

import calendarutil.CalendarUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import sync.SyncLock;

public final class EventLayoutEngine {
    /**
     * Maps hashKey(day, instanceId) to that instance's node on that day. It is cleared at the
     * start of every layoutEvents call and filled only through addBlockIfAbsent and
     * getOrCreateBlock, so each key gets one node.
     */
    public final HashMap blocksByKey;
    /**
     * Every ConflictBlock that createBlock makes in multi-column mode, in creation order until
     * layoutEvents sorts it in place. Only the multi-column path of layoutEvents clears it.
     */
    public final ArrayList conflictBlocks;
    public final SyncLock host;
    /**
     * Last day laid out for multi-day instances, with -1 meaning no limit. Single-day instances
     * are laid out whatever their day.
     */
    public int maxDay;
    /**
     * Hour that getAdjustedMillis clips begins to. It starts at 0, and a begin hour can never be
     * below 0, so nothing is clipped until it is raised.
     */
    public int dayStartHour;
    public boolean clipToDayStart;
    /**
     * 1 selects multi-column layout. Any other value selects the linked layout of placeOverlaps
     * and linkOverlap.
     */
    public int layoutMode;
    /**
     * Minimum distance between starts for stacking in linkOverlap. The default of 1,800,000 ms is
     * 30 minutes, and the value is floored at one minute where it is read.
     */
    public long minGapMillis;
    /**
     * Zone id for every Calendar built here and for setJulianDay. The constructor leaves it unset.
     */
    public String timeZoneId;

    public EventLayoutEngine(SyncLock host) {
        this.host = host;
        this.blocksByKey = new HashMap();
        this.conflictBlocks = new ArrayList();
        this.maxDay = -1;
        this.clipToDayStart = true;
        this.layoutMode = 1;
        this.minGapMillis = 1800000L;
    }

    /**
     * Joins the day and the id with a colon. For example, eventId 5 on day 2 gives "2:5". One
     * instance on different days gets different keys.
     */
    public static String hashKey(int day, long eventId) {
        return day + ":" + eventId;
    }

    /**
     * Returns the begin instant, moved to dayStartHour in single-column mode when clipToDayStart
     * is on and the span crosses that hour. Example with dayStartHour 8, begin 06:30 and end
     * 09:15: 6 < 8 and 9 > 8, so begin is set to hour 8 and passed to truncateToHour. begin is
     * changed in place, so callers that reuse a Calendar must reset it before each call.
     */
    public final long getAdjustedMillis(Calendar begin, Calendar end) {
        boolean isConflict = this.isMultiColumn();
        if (!isConflict) {
            boolean clipToStart = this.clipToDayStart;
            if (clipToStart) {
                int beginDay = CalendarUtils.getHour(begin);
                int endHour = CalendarUtils.getHour(end);
                // An end hour of 0 is read as 24, so a span ending at midnight counts as reaching
                // past any dayStartHour.
                if (endHour == 0) {
                    endHour = 24;
                }
                int dayStart = this.dayStartHour;

                // Both comparisons are strict. With dayStartHour 8, an end at 08:45 has end hour
                // 8, which is not greater than 8, so begin stays as it is.
                if (endHour > dayStart && beginDay < dayStart) {
                    begin.set(Calendar.HOUR_OF_DAY, dayStart);
                    CalendarUtils.truncateToHour(begin);
                    return begin.getTimeInMillis();
                }
            }
            return begin.getTimeInMillis();
        } else {
            return begin.getTimeInMillis();
        }
    }

    /**
     * Rebuilds the layout from scratch. blocksByKey is cleared even for a null list, which then
     * returns with no nodes. Each instance gets one node per day from startDay to endDay, skipping
     * days after maxDay unless maxDay is -1. A single-day instance uses its own begin and end, a
     * longer one uses getDayBounds per day. An instance whose endDay is before its startDay gets
     * no node, and a repeated instance id on a day keeps its first node.
     */
    public final void layoutEvents(List events) {
        HashMap blocks = this.blocksByKey;
        blocks.clear();
        if (events == null) {
            return;
        }
        if (this.isMultiColumn()) {
            ArrayList sortedBlocks = this.conflictBlocks;
            sortedBlocks.clear();

            for (EventInstanceView event : (List<EventInstanceView>) events) {
                int startDay = event.getStartDay();
                int endDay = event.getEndDay();
                if (startDay == endDay) {
                    this.addBlockIfAbsent(event, startDay, event.getBegin(), event.getEnd());
                    continue;
                }
                if (startDay <= endDay) {
                    while (true) {
                        int maxDay = this.maxDay;
                        if (maxDay == -1 || startDay <= maxDay) {
                            EventSpan span = this.getDayBounds(startDay, event);
                            this.addBlockIfAbsent(event, startDay, span.begin, span.end);
                        }
                        if (startDay == endDay) {
                            break;
                        }
                        ++startDay;
                    }
                }
            }

            // Sorts by ConflictBlock's own ordering. The sweep below releases blocks by comparing
            // their end with the current block's begin, so it relies on earlier begins coming
            // first.
            kotlin.collections.CollectionsKt.sort(sortedBlocks);
            ArrayList activeBlocks = new ArrayList();
            ArrayList currentConflict = new ArrayList();
            int count = sortedBlocks.size();
            // bit n set = column n taken by a block that still overlaps
            long usedSlots = 0L;
            // Peak count of blocks active at once in the current group, which is not the highest
            // column plus one. It becomes the endHour of every block in the group.
            int maxColumns = 0;
            int index = 0;
            // Example: A runs 9:00–10:00, B 9:30–10:30, C 10:00–11:00. A takes column 0. B
            // overlaps A, so it takes column 1 and the peak becomes 2. At C, A ends at 10:00,
            // which is not after 10:00, so column 0 is freed while B stays active. C takes column
            // 0, and all three end with endHour 2.
            while (index < count) {
                Object element = sortedBlocks.get(index);
                ++index;
                ConflictBlock block = (ConflictBlock) element;
                Iterator iterator = activeBlocks.iterator();
                Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
                long blockBegin = block.begin;

                // release the columns of blocks that ended before this one starts
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                    ConflictBlock other = (ConflictBlock) next;
                    // A block whose begin equals its end counts as lasting one second, so it still
                    // holds its column against a block that starts at the same instant.
                    long duration = Math.max(other.end - other.begin, 1000L);
                    if (other.begin + duration <= blockBegin) {
                        // A block's column is kept in its startHour field, so clearing that bit
                        // frees the column for a later block.
                        usedSlots &= ~(1L << other.startHour);
                        iterator.remove();
                    }
                }

                // a new group of overlapping blocks starts: close the previous one
                if (activeBlocks.isEmpty()) {
                    Iterator it = currentConflict.iterator();
                    Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");

                    while (it.hasNext()) {
                        Object next = it.next();
                        Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                        ((ConflictBlock) next).endHour = maxColumns;
                    }

                    currentConflict.clear();
                    usedSlots = 0L;
                    maxColumns = 0;
                }

                // lowest free column
                int slot = 0;
                while (true) {
                    if (slot >= 64) {
                        slot = 64;
                        break;
                    }

                    if ((1L << slot & usedSlots) == 0L) {
                        break;
                    }

                    ++slot;
                }

                // When all 64 bits are taken, any further block shares column 63, which keeps the
                // shift inside the long mask.
                if (slot == 64) {
                    slot = 63;
                }

                usedSlots |= 1L << slot;
                // Only the column is set here. endHour is filled in when the group closes.
                block.startHour = slot;
                activeBlocks.add(block);
                currentConflict.add(block);
                int activeCount = activeBlocks.size();
                if (maxColumns < activeCount) {
                    maxColumns = activeCount;
                }
            }

            // The last group never meets an empty active list inside the loop, so its endHour
            // values are set here.
            Iterator remaining = currentConflict.iterator();
            Intrinsics.checkNotNullExpressionValue(remaining, "iterator(...)");

            while (remaining.hasNext()) {
                Object next = remaining.next();
                Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                ((ConflictBlock) next).endHour = maxColumns;
            }
        } else {
            // These two Calendars are reused for every single-day event. Each call resets them
            // with setTimeInMillis first, because getAdjustedMillis may change begin.
            Calendar begin = Calendar.getInstance(java.util.TimeZone.getTimeZone(this.timeZoneId));
            Calendar end = Calendar.getInstance(java.util.TimeZone.getTimeZone(this.timeZoneId));

            for (EventInstanceView event : (List<EventInstanceView>) events) {
                int startDay = event.getStartDay();
                int endDay = event.getEndDay();
                if (startDay == endDay) {
                    begin.setTimeInMillis(event.getBegin());
                    end.setTimeInMillis(event.getEnd());
                    this.placeOverlaps(events, event, startDay, this.getAdjustedMillis(begin, end), event.getEnd());
                    continue;
                }
                if (startDay <= endDay) {
                    while (true) {
                        int maxDay = this.maxDay;
                        if (maxDay == -1 || startDay <= maxDay) {
                            EventSpan span = this.getDayBounds(startDay, event);
                            this.placeOverlaps(events, event, startDay, span.begin, span.end);
                        }
                        if (startDay == endDay) {
                            break;
                        }
                        ++startDay;
                    }
                }
            }
        }
    }

    /**
     * Looks the node up by hashKey. The result is null until a node exists for that instance on
     * that day.
     */
    public final EventLayoutNode findBlock(int day, EventInstanceView instance) {
        String key = hashKey(day, instance.getInstanceId());
        return (EventLayoutNode)this.blocksByKey.get(key);
    }

    /**
     * Creates a node only when the key is absent. An existing node keeps its first bounds, and the
     * begin and end given here are then ignored. Creation goes through createBlock, which in
     * multi-column mode also adds the node to conflictBlocks.
     */
    public final EventLayoutNode getOrCreateBlock(EventInstanceView instance, int day, long begin, long end) {
        String key = hashKey(day, instance.getInstanceId());
        HashMap blocks = this.blocksByKey;
        Object block = blocks.get(key);
        if (block == null) {
            block = this.createBlock(instance, day, begin, end);
            blocks.put(key, block);
        }
        return (EventLayoutNode) block;
    }

    /**
     * Makes sure event has a node on day, then links it to every other instance whose span on that
     * day begins inside [begin, end), using the same clipping as layoutEvents. Only later or equal
     * starts are caught here; an instance that starts earlier links to this one when placeOverlaps
     * runs for it. Two instances with the same begin are linked twice, once from each side. The
     * skip test compares references, so an equal but distinct object is still linked.
     */
    public final void placeOverlaps(List events, EventInstanceView event, int day, long begin, long end) {
        addBlockIfAbsent(event, day, begin, end);
        final Calendar eventBegin = Calendar.getInstance(java.util.TimeZone.getTimeZone(this.timeZoneId));
        final Calendar eventEnd = Calendar.getInstance(java.util.TimeZone.getTimeZone(this.timeZoneId));
        for (EventInstanceView targetEvent : (List<EventInstanceView>) events) {
            if (targetEvent == event) {
                continue;
            }
            int targetStartDay = targetEvent.getStartDay();
            int targetEndDay = targetEvent.getEndDay();

            if (targetStartDay == targetEndDay) {
                if (targetStartDay != day) {
                    continue;
                }

                eventBegin.setTimeInMillis(targetEvent.getBegin());
                eventEnd.setTimeInMillis(targetEvent.getEnd());
                long otherBegin = this.getAdjustedMillis(eventBegin, eventEnd);
                long otherEnd = targetEvent.getEnd();
                // The check is half-open, so 9:00–10:00 and a target starting at 10:00 are not
                // linked.
                if (begin <= otherBegin && otherBegin < end) {
                    this.linkOverlap(event, targetEvent, day, begin, end, otherBegin, otherEnd);
                }
                continue;
            }

            if (targetStartDay <= targetEndDay) {
                while (true) {
                    // Only the target's span on this same day is compared, and its other days are
                    // walked past.
                    if (targetStartDay == day) {
                        EventSpan span = this.getDayBounds(targetStartDay, targetEvent);
                        long otherBegin = span.begin;
                        long otherEnd = span.end;
                        if (begin <= otherBegin && otherBegin < end) {
                            this.linkOverlap(event, targetEvent, day, begin, end, otherBegin, otherEnd);
                        }
                    }

                    if (targetStartDay == targetEndDay) {
                        break;
                    }

                    ++targetStartDay;
                }
            }
        }
    }

    /**
     * Records that otherEvent overlaps event on layoutDay, creating either node with the given
     * bounds if it is absent. In single-column mode, starts at least max(minGapMillis, 60000)
     * apart are stacked, with otherNode as a follower. Closer starts, and every call in
     * multi-column mode, put both nodes in one shared peers list. With the 30-minute default, 9:00
     * and 9:45 are 45 minutes apart and stack, while 9:00 and 9:10 become peers.
     */
    public final void linkOverlap(
            EventInstanceView event,
            EventInstanceView otherEvent,
            int layoutDay,
            long start,
            long end,
            long otherStart,
            long otherEnd
    ) {
        if (!this.isMultiColumn()) {
            long distance = (long) Math.abs((double) (start - otherStart));
            long minGap = this.minGapMillis;
            // starts far enough apart: the other event is stacked below instead of placed side by side
            if (distance >= (minGap < 60000L ? 60000L : minGap)) {
                EventLayoutNode thisNode = this.getOrCreateBlock(event, layoutDay, start, end);
                EventLayoutNode otherNode = this.getOrCreateBlock(otherEvent, layoutDay, otherStart, otherEnd);
                EventLayoutNode precedent = otherNode.precedent;
                // This is otherNode's first precedent, so it simply joins thisNode's followers.
                if (precedent == null) {
                    List followers = thisNode.followers;
                    if (followers == null) {
                        followers = new ArrayList();
                    }
                    followers.add(otherNode);
                    otherNode.precedent = thisNode;
                    thisNode.followers = followers;
                    return;
                }
                // A thisNode that begins later replaces the current precedent. The old precedent
                // is moved into otherPrecedents and loses otherNode from its followers: a list of
                // one is set to null, and a longer list has otherNode removed.
                if (thisNode.begin > precedent.begin) {
                    List followers = thisNode.followers;
                    if (followers == null) {
                        followers = new ArrayList();
                    }
                    followers.add(otherNode);
                    thisNode.followers = followers;
                    otherNode.precedent = thisNode;
                    List oldFollowers = precedent.followers;
                    if (oldFollowers != null) {
                        if (oldFollowers.size() == 1) {
                            precedent.followers = null;
                            List otherPrecedents = otherNode.otherPrecedents;
                            if (otherPrecedents == null) {
                                otherPrecedents = new ArrayList();
                            }
                            otherPrecedents.add(precedent);
                            otherNode.otherPrecedents = otherPrecedents;
                            return;
                        }
                        List currentFollowers = precedent.followers;
                        if (currentFollowers != null) {
                            currentFollowers.remove(otherNode);
                        }
                        List otherPrecedents = otherNode.otherPrecedents;
                        if (otherPrecedents == null) {
                            otherPrecedents = new ArrayList();
                        }
                        otherPrecedents.add(precedent);
                        otherNode.otherPrecedents = otherPrecedents;
                    }
                    return;
                }
                // thisNode begins no later than the current precedent, so it is only noted as
                // another precedent.
                List otherPrecedents = otherNode.otherPrecedents;
                if (otherPrecedents == null) {
                    otherPrecedents = new ArrayList();
                }
                otherPrecedents.add(thisNode);
                otherNode.otherPrecedents = otherPrecedents;
                return;
            }
        }

        EventLayoutNode thisNode = this.getOrCreateBlock(event, layoutDay, start, end);
        EventLayoutNode otherNode = this.getOrCreateBlock(otherEvent, layoutDay, otherStart, otherEnd);
        // A peers list is one object shared by all its members, so adding through one node is seen
        // by all. peerIndex is each node's position in it.
        List peers = thisNode.peers;
        List otherPeers = otherNode.peers;
        // When neither node has peers, a new list is made with thisNode at index 0 and otherNode
        // at index 1.
        if (peers == null && otherPeers == null) {
            ArrayList list = new ArrayList();
            thisNode.peerIndex = 0;
            otherNode.peerIndex = 1;
            list.add(thisNode);
            list.add(otherNode);
            thisNode.peers = list;
            otherNode.peers = list;
            return;
        }
        // When only thisNode has a list, otherNode joins at its end. If otherNode's precedent is
        // already a member, thisNode goes into otherNode's otherPrecedents instead and nothing
        // joins. Example: for peers [A, B] and otherNode C whose precedent is B, C gains thisNode
        // as another precedent.
        if (peers != null && otherPeers == null) {
            EventLayoutNode precedent = otherNode.precedent;
            if (precedent != null) {
                for (EventLayoutNode next : (List<EventLayoutNode>) peers) {
                    if (next == precedent) {
                        List otherPrecedents = otherNode.otherPrecedents;
                        if (otherPrecedents == null) {
                            otherPrecedents = new ArrayList();
                        }
                        otherPrecedents.add(thisNode);
                        otherNode.otherPrecedents = otherPrecedents;
                        return;
                    }
                }
            }
            otherNode.peerIndex = peers.size();
            peers.add(otherNode);
            otherNode.peers = peers;
            return;
        }
        // This branch is the previous one with the roles swapped. When both nodes already have
        // lists, no branch matches and nothing changes.
        if (peers == null && otherPeers != null) {
            EventLayoutNode precedent = thisNode.precedent;
            if (precedent != null) {
                for (EventLayoutNode next : (List<EventLayoutNode>) otherPeers) {
                    if (next == precedent) {
                        List otherPrecedents = thisNode.otherPrecedents;
                        if (otherPrecedents == null) {
                            otherPrecedents = new ArrayList();
                            thisNode.otherPrecedents = otherPrecedents;
                        }
                        otherPrecedents.add(otherNode);
                        return;
                    }
                }
            }
            thisNode.peerIndex = otherPeers.size();
            otherPeers.add(thisNode);
            thisNode.peers = otherPeers;
            return;
        }
    }


    /**
     * Gives an instance's span on one day of a multi-day range. On startDay it runs from the
     * instance's begin to the next day's start, and on endDay from that day's start to the
     * instance's end. Any day between runs from its own start to the next day's. Day starts come
     * from CalendarUtils.setJulianDay. Every begin passes through getAdjustedMillis, so with
     * clipping a middle day can start at dayStartHour. A single-day instance takes the first
     * branch and ends at the next day's start.
     */
    public final EventSpan getDayBounds(int day, EventInstanceView instance) {
        int startDay = instance.getStartDay();
        int endDay = instance.getEndDay();
        final Calendar startCal = Calendar.getInstance(java.util.TimeZone.getTimeZone(this.timeZoneId));
        final Calendar endCal = Calendar.getInstance(java.util.TimeZone.getTimeZone(this.timeZoneId));
        long beginMillis;
        long endMillis;
        if (day == startDay) {
            startCal.setTimeInMillis(instance.getBegin());
            Calendar nextDayCal = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(nextDayCal, "getInstance(...)");
            CalendarUtils.setJulianDay(nextDayCal, day + 1, this.timeZoneId);
            beginMillis = this.getAdjustedMillis(startCal, nextDayCal);
            endMillis = nextDayCal.getTimeInMillis();
        } else if (day == endDay) {
            Calendar startOfDayCal = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(startOfDayCal, "getInstance(...)");
            CalendarUtils.setJulianDay(startOfDayCal, day, this.timeZoneId);
            endCal.setTimeInMillis(instance.getEnd());
            beginMillis = this.getAdjustedMillis(startOfDayCal, endCal);
            endMillis = instance.getEnd();
        } else {
            Calendar startOfDayCal = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(startOfDayCal, "getInstance(...)");
            CalendarUtils.setJulianDay(startOfDayCal, day, this.timeZoneId);
            Calendar nextDayCal = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(nextDayCal, "getInstance(...)");
            CalendarUtils.setJulianDay(nextDayCal, day + 1, this.timeZoneId);
            beginMillis = this.getAdjustedMillis(startOfDayCal, nextDayCal);
            endMillis = nextDayCal.getTimeInMillis();
        }
        return new EventSpan(beginMillis, endMillis);
    }

    /**
     * Stores minutes as milliseconds, so 45 gives 2,700,000. Values under one minute, zero and
     * negatives included, act as one minute in linkOverlap.
     */
    public final void setMinGapMinutes(int value) {
        this.minGapMillis = (60000L *  (long)value);
    }

    /**
     * Same effect as getOrCreateBlock without returning the node. The key check keeps a node, and
     * in multi-column mode its conflictBlocks entry, from being created twice.
     */
    public final void addBlockIfAbsent(final EventInstanceView event, final int day, final long begin, final long end) {
        if (this.findBlock(day, event) == null) {
            final EventLayoutNode createdBlock = this.createBlock(event, day, begin, end);
            final String key = hashKey(day, event.getInstanceId());
            this.blocksByKey.put(key, createdBlock);
        }
    }

    public final boolean isMultiColumn() {
        return this.layoutMode == 1;
    }

    /**
     * Builds a ConflictBlock in multi-column mode and registers it in conflictBlocks; otherwise it
     * builds a plain EventLayoutNode. It copies begin, end, day and title. Callers put the node in
     * blocksByKey under hashKey.
     */
    public final EventLayoutNode createBlock(final EventInstanceView instance, final int day, final long begin,
                                             final long end)
    {
        boolean multiColumn = this.isMultiColumn();
        SyncLock host = this.host;
        EventLayoutNode block;
        if (multiColumn) {
            if (host != null) {
                block = new ConflictBlock();
            } else {
                block = new ConflictBlock();
            }
            this.conflictBlocks.add(block);
        } else if (host != null) {
            block = new EventLayoutNode();
        } else {
            block = new EventLayoutNode();
        }

        block.begin = begin;
        block.end = end;
        block.julianDay = day;
        block.title = instance.getTitle();
        return block;
    }

    /**
     * For a two-node peer list, moves the first node that has followers to peerIndex 0 and the
     * other node to 1. It returns true whenever such a node exists, even if the indices were
     * already right. It returns false for null, any size but two, or no node with followers.
     * Example: [A at index 1 with followers, B at 0] leaves A at 0 and B at 1, and returns true.
     */
    public static boolean resolvePair(List nodes) {
        if (nodes == null || nodes.size() != 2) {
            return false;
        }
        int size = nodes.size();
        EventLayoutNode leader = null;
        boolean changed = false;
        boolean found = false;

        for (int index = 0; index < size; ++index) {
            EventLayoutNode element = (EventLayoutNode) nodes.get(index);
            if (element.followers != null) {
                leader = element;
                if (element.peerIndex != 0) {
                    element.peerIndex = 0;
                    changed = true;
                }

                found = true;
                break;
            }
        }

        // Renumbering runs only when the leader moved, so indices that were already right stay as
        // they are.
        if (changed) {
            int count = nodes.size();
            int peerIndex = 1;

            for (int index = 0; index < count; ++index) {
                EventLayoutNode element = (EventLayoutNode) nodes.get(index);
                if (element != leader) {
                    element.peerIndex = peerIndex;
                    ++peerIndex;
                }
            }
        }

        return found;
    }
}
