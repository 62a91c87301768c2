package unnamed;

/**
 * Plain holder of eleven strings, text1 to text11. Each accessor only reads or writes its field,
 * with no checks. Unset fields stay null.
 */
public class TextBundle {

    public String text1;

    public String text2;

    public String text3;

    public String text4;

    public String text5;

    public String text6;

    public String text7;

    public String text8;

    public String text9;

    public String text10;

    public String text11;

    public String getText9() {
        return text9;
    }

    public String getText6() {
        return text6;
    }

    public String getText8() {
        return text8;
    }

    public String getText1() {
        return text1;
    }

    public String getText11() {
        return text11;
    }

    public String getText7() {
        return text7;
    }

    public String getText10() {
        return text10;
    }

    public String getText5() {
        return text5;
    }

    public String getText4() {
        return text4;
    }

    public String getText3() {
        return text3;
    }

    public String getText2() {
        return text2;
    }

    public void setText9(String text9) {
        this.text9 = text9;
    }

    public void setText6(String text6) {
        this.text6 = text6;
    }

    public void setText8(String text8) {
        this.text8 = text8;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText11(String text11) {
        this.text11 = text11;
    }

    public void setText7(String text7) {
        this.text7 = text7;
    }

    public void setText10(String text10) {
        this.text10 = text10;
    }

    public void setText5(String text5) {
        this.text5 = text5;
    }

    public void setText4(String text4) {
        this.text4 = text4;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

}
