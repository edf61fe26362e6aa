package dradanor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.ahocorasick.interval.Intervalable;
import org.ahocorasick.interval.IntervalableComparatorByPosition;

final class OverlapRemover implements IntervalFilter {
    final static IntervalableComparatorByPosition comparator = new IntervalableComparatorByPosition();

    @Override
    public List<Intervalable> removeOverlaps(Collection<Intervalable> intervals) {

        // Null input returns null rather than an empty list.
        if (intervals == null) {
            return null;
        }
        List<Intervalable> result = new ArrayList<>(intervals);
        // 先排序
        Collections.sort(result, comparator);
        // 已经接受的区间的结尾
        int acceptedEnd = -1;

        //需要删除的区间
        Set<Intervalable> removeCandidate = new TreeSet<>();

        // Intervals are taken in comparator order, and the first accepted one wins. A later
        // interval whose start or end is at or before acceptedEnd is dropped.
        for (Intervalable interval : result) {
            if (interval.getStart() <= acceptedEnd || interval.getEnd() <= acceptedEnd) {
                // 上一个可接受的区间和本区间有重叠，丢弃本区间
                removeCandidate.add(interval);
            } else {
                // 没有重叠的区间，可以接受，移动结尾的指针到本区间
                acceptedEnd = interval.getEnd();
            }
        }

        result.removeAll(removeCandidate);
        return result;
    }
}
