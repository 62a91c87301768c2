/*
 * One category, with its id, its name, a Count and the gallery entries filed under it. Two flags,
 * isExpend and isSearchExpend, start true and are kept separately for each category. Each
 * ArtGalleryListDTO entry also carries a ClassifyId of its own.
 */
package com.tencent.zx.api.dto.academy;

import java.util.List;

public class ArtClassifyBean {

    private String ClassifyId;
    private String ClassifyName;
    /**
     * Held apart from ArtGalleryList; nothing here keeps it equal to the list's size, and the list
     * can be null while Count is non-zero.
     */
    private int Count;
    private List<ArtGalleryListDTO> ArtGalleryList;
    /**
     * Starts true, so a newly created category reads as expanded until setExpend(false) is called;
     * isSearchExpend below keeps a separate value with the same default.
     */
    private boolean isExpend = true;
    private boolean isSearchExpend = true;


    public String getClassifyId() {
        return ClassifyId;
    }

    public void setClassifyId(String ClassifyId) {
        this.ClassifyId = ClassifyId;
    }

    public String getClassifyName() {
        return ClassifyName;
    }

    public void setClassifyName(String ClassifyName) {
        this.ClassifyName = ClassifyName;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<ArtGalleryListDTO> getArtGalleryList() {
        return ArtGalleryList;
    }

    public void setArtGalleryList(List<ArtGalleryListDTO> ArtGalleryList) {
        this.ArtGalleryList = ArtGalleryList;
    }

    public boolean isExpend() {
        return isExpend;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }

    public boolean isSearchExpend() {
        return isSearchExpend;
    }

    public void setSearchExpend(boolean searchExpend) {
        isSearchExpend = searchExpend;
    }

    /**
     * Static nested entry; its ClassifyId is stored apart from the enclosing category's and is not
     * checked against it. Type is an int whose values are not defined in this class.
     */
    public static class ArtGalleryListDTO {

        private int Type;
        private String BizId;
        private String Title;
        private String CoverUrl;
        private String CreateTime;
        private String ClassifyId;

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getBizId() {
            return BizId;
        }

        public void setBizId(String BizId) {
            this.BizId = BizId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getCoverUrl() {
            return CoverUrl;
        }

        public void setCoverUrl(String CoverUrl) {
            this.CoverUrl = CoverUrl;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getClassifyId() {
            return ClassifyId;
        }

        public void setClassifyId(String ClassifyId) {
            this.ClassifyId = ClassifyId;
        }
    }
}
