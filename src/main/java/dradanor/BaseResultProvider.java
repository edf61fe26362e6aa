/*
 * Base for keyword lookups: stores the keyword and leaves the validity check and the
 * KeywordInterval result to subclasses.
 */
package dradanor;

/**
 * 一个关键词的匹配结果；isValid 为 false 时没有结果
 */
public abstract class BaseResultProvider {
    protected final String keyword;

    public BaseResultProvider(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public abstract boolean isValid();

    public abstract KeywordInterval getResult();
}
