package unnamed;

import android.os.Handler;

import com.qq.reader.framework.mark.Mark;

/**
 * What the reader hands TTSSourceManager.startTts: the book being read and where reading aloud starts.
 */
public class TtsManagerPara {
    public ChapterProvider bookSource;
    public long startPosition;
    public String bookKey;
    public PageWrapper pageWrapper;
    public Mark startMark;
    public int readType;
    public Mark[] chapterMarks;
    public Handler handler;

    /**
     * Told when the TTS book core is ready to speak or could not be built.
     */
    public interface InitCallback {
        void onSuccess();

        void onFail(int code);
    }
}
