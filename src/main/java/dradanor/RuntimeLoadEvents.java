/*
 * Namespace for runtime load events; LoadResult holds a loader reference that is set once in its
 * constructor.
 */
package dradanor;

import com.tencent.qqmini.minigame.GameRuntimeLoader;

/**
 * 小游戏运行环境加载的事件
 */
public class RuntimeLoadEvents {

    /**
     * 一次加载的结果：加载它的 loader（可为空）
     */
    public static class LoadResult {
        public final GameRuntimeLoader loader;

        public LoadResult(GameRuntimeLoader loader) {
            this.loader = loader;
        }
    }
}
