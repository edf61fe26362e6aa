/*
 * Extends the Aho-Corasick library's Interval with the keyword matched over that span. toString
 * appends "=keyword" to the interval's own text.
 */
package dradanor;

import org.ahocorasick.interval.Interval;
import org.ahocorasick.interval.Intervalable;

public class KeywordInterval extends Interval implements Intervalable {
  private final String keyword;

  public KeywordInterval(int start, int end, String keyword) {
    super(start, end);
    this.keyword = keyword;
  }

  public String getKeyword() {
    return keyword;
  }

  @Override
  public String toString() {
    return super.toString() + "=" + keyword;
  }
}
