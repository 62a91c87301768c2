package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A book the reader recommends in place of a local book it could not match: name, author, the
 * button's text, its price type (2 discounted, else free) and its cover.
 */
public class RecommendBook {
    private final String name;
    private final String author;
    private final String buttonText;
    private final int priceType;
    private final Drawable cover;

    public RecommendBook(String name, String author, String buttonText, int priceType, Drawable cover) {
        this.name = name;
        this.author = author;
        this.buttonText = buttonText;
        this.priceType = priceType;
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getPriceType() {
        return priceType;
    }

    public Drawable getCover() {
        return cover;
    }
}
