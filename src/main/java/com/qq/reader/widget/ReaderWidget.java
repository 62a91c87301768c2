package com.qq.reader.widget;

/** The home screen widget of the reader: the broadcast that asks it to show the book read last. */
public class ReaderWidget {
    public static final String ACTION_UPDATE = "com.qq.reader.widget.ACTION_UPDATE";
}
