/*
 * One folder of images for the picker: its name, path, cover image and contained images. Equality
 * and hashing ignore case over path and name, so two folder objects that match that way count as
 * one in sets and maps.
 */
package com.qq.reader.module.imgpicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolder implements Serializable {
    public String name; //当前文件夹的名字
    public String path; //当前文件夹的路径
    public ImageItem cover; //当前文件夹需要显示的缩略图
    public ArrayList<ImageItem> images; //当前文件夹下所有图片的集合

    /** 只要文件夹的路径和名字相同，就认为是相同的文件夹 */
    @Override
    public boolean equals(Object o) {
        // Any object that is not an ImageFolder fails the cast and falls back to identity
        // comparison.
        try {
            ImageFolder other = (ImageFolder) o;
            return this.path.equalsIgnoreCase(other.path) && this.name.equalsIgnoreCase(other.name);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return 31 * foldHash(path) + foldHash(name);
    }

    /**
     * Upper-casing and then lower-casing each char makes strings that equalsIgnoreCase treats as
     * equal hash the same. For example, "DCIM" and "dcim" both hash as "dcim". A null string
     * hashes to 0.
     */
    private static int foldHash(String s) {
        if (s == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }
}
