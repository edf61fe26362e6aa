/*
 * Contract for reducing a collection of match intervals to a list in which no two intervals
 * overlap.
 */
package dradanor;

import org.ahocorasick.interval.Intervalable;

import java.util.Collection;
import java.util.List;

/**
 * 从关键词的匹配区间里去掉互相重叠的
 */
interface IntervalFilter {
    List<Intervalable> removeOverlaps(Collection<Intervalable> intervals);
}
