package unnamed;

import android.widget.Toast;

import com.qq.reader.module.tts.manager.TTSSourceManager;

/**
 * Feeds a book's text to the speech player: each feed breaks the text the book core holds now
 * (from the current read position the first time) into pieces, joins the pieces of one feed into a
 * group and hands them to the player's data source in order. The player callback hears of the
 * start and of each new piece.
 */
public abstract class InputSource implements DataCallback {
    public final PlayerCallback playerCallback;
    public final boolean isLocal;
    /** 1 epub, 2 chapter-by-chapter text, 3 other, 4 text read by offset. */
    public int bookType = 3;
    public boolean fed;
    public TtsInputHolder group;
    public TtsInputHolder last;

    public InputSource(PlayerCallback playerCallback, boolean isLocal) {
        this.playerCallback = playerCallback;
        this.isLocal = isLocal;
    }

    /** The loader that breaks this kind of book into blocks. */
    public abstract BaseDataLoader getDataLoader();

    public abstract int getInputType();

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void feedNext() {
        TTSSourceManager manager = TTSSourceManager.getInstance();
        ChapterProvider book = manager.bookCore;
        if (book == null) {
            return;
        }
        group = new TtsInputHolder();
        ReadPosition position = manager.getCurrentPosition();
        if (!fed && position != null) {
            getDataLoader().breakBufferWithPoint(position, Integer.MAX_VALUE, book, this);
        } else {
            getDataLoader().breakBuffer(Integer.MAX_VALUE, book, this);
        }
        if (last != null) {
            last.end = true;
        }
        if (!fed) {
            fed = true;
            if (position != null) {
                playerCallback.onPlayFromPosition();
            } else {
                playerCallback.onPlayStart();
            }
        }
    }

    @Override
    public void onBlockReady(TextBlock block) {
        if (block == null || block.text == null || block.text.trim().length() == 0) {
            return;
        }
        TtsInputHolder holder = new TtsInputHolder();
        holder.set(block.text, block.start, block.end);
        holder.previous = last;
        holder.group = group;
        group.holders.add(holder);
        last = holder;
        PlaybackController dataSource = TtsPlayerManager.getInstance().dataSource;
        if (dataSource != null) {
            dataSource.addCallback(holder);
        }
        playerCallback.onHolderChanged(holder);
    }

    public void release() {
        PlaybackController dataSource = TtsPlayerManager.getInstance().dataSource;
        if (dataSource != null) {
            for (TtsInputHolder holder = last; holder != null; holder = holder.previous) {
                dataSource.removeCallback(holder);
            }
        }
        group = null;
        last = null;
    }

    public void showTip(int tip) {
        ReaderToast.makeText(ReaderApplication.getContext(), TtsInputHolder.TIPS[tip], Toast.LENGTH_SHORT).show();
    }
}
