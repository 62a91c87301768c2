package unnamed;

/** What a gif is played with: its raw resource and how many times it runs (FansclubHeaderWrapper). */
public class GifLoader {

    public static class Params {
        public int resId;
        public int playCount;
    }
}
