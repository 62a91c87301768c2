/*
 * Holds the book details an end-of-book page needs, copied from a QRBook by translate. getBookType
 * classifies the book from its read type, network id and finish flag.
 */
package com.qq.reader.module.readpage.business.endpage.contract;

import com.qq.reader.readengine.model.QRBook;

import java.io.Serializable;

public class EndPageBookInfo implements Serializable{

    /**
     * Values overlap across groups: IMPORT and FREE_USER are both 0, and PARD_USER and
     * STATE_SERIAL are both 1. A bare number does not show which group it belongs to.
     */
    public static final int IMPORT = 0;//导入书
    public static final int PARD_USER = 1;//收费用户

    public static final int FREE_USER = 0; //免费用户
    public static final int STATE_SERIAL = 1; //连载中
    public static final int STATE_FINISH = 2; //完本

    private long bookNetId;
    private boolean finish;
    private String author;
    private String bookName;
    // 收费用户还是免费用户
    private int readType;
    // 书籍格式类型
    private int bookFormatType = 1;

    /**
     * Copies five fields; bookFormatType is not copied and keeps its default of 1.
     */
    public static EndPageBookInfo translate(QRBook book){
        EndPageBookInfo info = new EndPageBookInfo();
        info.setBookNetId(book.getBookNetId());
        info.setFinish(book.isFinish());
        info.setAuthor(book.getAuthor());
        info.setBookName(book.getBookName());
        info.setReadType(book.getReadType());
        return info;
    }

    /**
     * Free readers get STATE_FINISH when the network id is positive and IMPORT otherwise. Paid
     * readers get STATE_FINISH or STATE_SERIAL from the finish flag, so readType 1 with finish
     * false returns 1. Any other readType falls through to IMPORT.
     */
    public int getBookType(){
        if(getReadType() == FREE_USER){
            if(getBookNetId() > 0){
                return STATE_FINISH;
            }else{
                return IMPORT;
            }
        }else if(getReadType() == PARD_USER){
            if(isFinish()){
                return STATE_FINISH;
            }else{
                return STATE_SERIAL;
            }
        }
        return IMPORT;
    }

    public long getBookNetId() {
        return bookNetId;
    }

    public void setBookNetId(long bookNetId) {
        this.bookNetId = bookNetId;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getReadType() {
        return readType;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public int getBookFormatType() {
        return bookFormatType;
    }

    public void setBookFormatType(int bookFormatType) {
        this.bookFormatType = bookFormatType;
    }
}
