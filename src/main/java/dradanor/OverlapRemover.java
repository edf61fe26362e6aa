package dradanor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

final class OverlapRemover implements IntervalFilter {
    final static IntervalSorter.IntervalComparator comparator = new IntervalSorter.IntervalComparator();

    @Override
    public List<MatchInterval> removeOverlaps(Collection<MatchInterval> intervals) {

        // Null input returns null rather than an empty list.
        if (intervals == null) {
            return null;
        }
        List<MatchInterval> result = new ArrayList<>(intervals);
        // 先排序
        Collections.sort(result, comparator);
        // 已经接受的区间的结尾
        int acceptedEnd = -1;

        //需要删除的区间
        Set<MatchInterval> removeCandidate = new TreeSet<>();

        // Intervals are taken in comparator order, and the first accepted one wins. A later
        // interval whose start or j() is at or before acceptedEnd is dropped.
        for (MatchInterval interval : result) {
            if (interval.getStart() <= acceptedEnd || interval.j() <= acceptedEnd) {
                // 上一个可接受的区间和本区间有重叠，丢弃本区间
                removeCandidate.add(interval);
            } else {
                // 没有重叠的区间，可以接受，移动结尾的指针到本区间
                acceptedEnd = interval.j();
            }
        }

        result.removeAll(removeCandidate);
        return result;
    }
}
