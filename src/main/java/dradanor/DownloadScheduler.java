/*
 * Downloads one file as parallel byte ranges that can resume. start takes the listener registered
 * through setListener for the game id and runs download on a shared cached pool. download probes
 * the total length when it is unknown, loads or creates the BlockModel rows, submits one task per
 * block and waits for all of them. Each block task sends a ranged GET from its saved curPos,
 * writes into the shared file at that offset and saves its progress. setHttpClient must run before
 * start, and the model's status decides whether the block loops keep reading.
 */
package dradanor;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.http.download.BlockModel;
import com.taltario.up7723.http.download.DownloadModel;
import com.taltario.up7723.http.download.Error;
import com.taltario.up7723.http.download.HttpClient;
import com.taltario.up7723.http.download.Request;
import com.taltario.up7723.http.download.Response;
import com.taltario.up7723.http.download.State;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 多线程下载：把文件分成几块并行下载，每块的进度存在 BlockModel 里以便续传
 */
public class DownloadScheduler {
    /**
     * Number of ranges a fresh download is split into. The last range takes the remainder of the
     * division.
     */
    private static final int BLOCK_COUNT = 3;
    private static final DownloadScheduler instance = new DownloadScheduler();

    /**
     * The outer download task blocks on block tasks submitted to this same pool. A cached pool
     * creates threads as needed, so those waits are served by other threads.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, TaskResultListener> listeners = new ConcurrentHashMap<>();
    private HttpClient httpClient;

    public static DownloadScheduler getInstance() {
        return instance;
    }

    public DownloadScheduler setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    public DownloadScheduler setListener(String gameId, TaskResultListener listener) {
        listeners.put(gameId, listener);
        return this;
    }

    public Future<?> start(DownloadModel model) {
        // The listener is removed rather than read, so a later start for the same game needs a new
        // setListener call.
        TaskResultListener listener = listeners.remove(model.getGameId());
        return executor.submit(() -> download(model, listener));
    }

    private void download(DownloadModel model, TaskResultListener listener) {
        try {
            new File(model.getAbsolutePath()).getParentFile().mkdirs();
            if (model.getLength() <= 0) {
                Response head = httpClient.execute(new Request.Builder().url(model.getUrl()).addHeader("RANGE", "bytes=0-").build());
                // On a 206 reply the total comes from Content-Range: for example, "bytes
                // 0-99/5000" gives 5000. Any other code uses the plain Content-Length.
                model.setLength(head.code() == 206 ? parseTotal(head.headers().get("Content-Range")) : head.contentLength());
                head.inputStream().close();
                new Delete().from(BlockModel.class).where("gameId=?", model.getGameId()).execute();
            }
            List<BlockModel> blocks = loadBlocks(model);
            listener.onStateChanged(State.LOADING);
            List<Future<?>> parts = new ArrayList<>();
            for (BlockModel block : blocks) {
                parts.add(executor.submit(() -> {
                    downloadBlock(model, block);
                    return null;
                }));
            }
            for (Future<?> part : parts) {
                part.get();
            }
            // If the status left LOADING during the transfer, the block loops stopped early and
            // saved their positions. That status is reported, and the block rows are kept for
            // resuming.
            if (model.getStatus() != State.LOADING) {
                listener.onStateChanged(model.getStatus());
                return;
            }
            new Delete().from(BlockModel.class).where("gameId=?", model.getGameId()).execute();
            listener.onStateChanged(State.SUCCESS);
        } catch (Exception e) {
            LogUtil.logException(e);
            listener.onError(Error.NetWorkError);
        }
    }

    private List<BlockModel> loadBlocks(DownloadModel model) {
        List<BlockModel> blocks = new Select().from(BlockModel.class).where("gameId=?", model.getGameId()).orderBy("startPos").execute();
        if (blocks.isEmpty()) {
            // Integer division: a length of 10 gives a size of 3 and the ranges 0-2, 3-5 and 6-9,
            // so the last range takes the extra byte.
            long size = model.getLength() / BLOCK_COUNT;
            for (int i = 0; i < BLOCK_COUNT; i++) {
                BlockModel block = new BlockModel();
                block.gameId = model.getGameId();
                block.startPos = i * size;
                block.endPos = i == BLOCK_COUNT - 1 ? model.getLength() - 1 : (i + 1) * size - 1;
                block.curPos = block.startPos;
                block.save();
                blocks.add(block);
            }
        }
        return blocks;
    }

    private void downloadBlock(DownloadModel model, BlockModel block) throws Exception {
        if (block.curPos > block.endPos) {
            return;
        }
        // HTTP ranges are inclusive, so bytes=curPos-endPos asks for exactly the bytes this block
        // still needs.
        Request request = new Request.Builder().url(model.getUrl()).addHeader("RANGE", "bytes=" + block.curPos + "-" + block.endPos).build();
        Response response = httpClient.execute(request);
        // Any code other than 206 means the range was not honoured. The block throws, and download
        // reports NetWorkError through its catch branch.
        if (response.code() != 206) {
            response.inputStream().close();
            throw new IllegalStateException("range not supported: " + response.code());
        }
        byte[] buff = new byte[4096];
        int len;
        try (InputStream in = response.inputStream(); RandomAccessFile out = new RandomAccessFile(new File(model.getAbsolutePath()), "rw")) {
            out.seek(block.curPos);
            // The status is checked before each read, so a change away from LOADING stops this
            // block after the current buffer.
            while (model.getStatus() == State.LOADING && (len = in.read(buff)) != -1) {
                if (model.getIsEncrypt() == 1) {
                    for (int i = 0; i < len; i++) {
                        buff[i] = (byte) (buff[i] ^ 0x44);
                    }
                }
                out.write(buff, 0, len);
                block.curPos += len;
                // Every block task adds to the same counter on the model, so each
                // read-modify-write is done under the model's lock.
                synchronized (model) {
                    model.setCurLength(model.getCurLength() + len);
                }
            }
        }
        // The block is saved after the stream closes, whether the loop ended at end of stream or
        // on a status change. If reading throws, this save is skipped.
        block.save();
    }

    private static long parseTotal(String contentRange) {
        return Long.parseLong(contentRange.substring(contentRange.lastIndexOf('/') + 1));
    }
}
