/*
 * Holds one group message as plain data: sender, sequence, timing and account fields at the top,
 * plus a list of bodies that each pair a type string with a content object. Lombok generates the
 * getters and setters, and a few accessors are written by hand. A content object can hold a list
 * of nested messages whose bodies reuse the same body type, so one record may contain records
 * several levels deep.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok builds accessor names from the field names as written, so GroupId yields getGroupId and
 * From_Account yields getFrom_Account.
 */
@Getter
@Setter
public class DescribeGroupNewBean {

    private String GroupId;
    private String From_Account;
    /**
     * Held as int here, while entries of the nested message list store their MsgSeq as long.
     */
    private int MsgSeq;
    private long MsgRandom;
    private long MsgTime;
    private String MsgKeyword;
    private String CallbackCommand;
    private String Operator_Account;
    private String Account_Name;
    private String Account_Img;
    private String Province;
    private String Circles;
    private String Type;
    private String MsgType;
    /**
     * Starts at -1, so a record whose setter is never called reads -1 instead of the int default
     * 0.
     */
    private int ChangeStatus = -1;
    /**
     * Stays null until set; nothing here creates an empty list.
     */
    private List<MsgBodyDTO> MsgBody;

    private String CloudCustomData;
    private int OnlineOnlyFlag;
    private int NationalLocalType;

    @Getter
    @Setter
    public static class MsgBodyDTO {

        private String MsgType;
        private MsgContentDTO MsgContent;

        @Getter
        @Setter
        public static class MsgContentDTO  implements Serializable {

            private String Text;
            /**
             * Boxed Integer fields stay null until set, unlike the int fields further down, which
             * read 0.
             */
            private Integer Second;
            private Integer Size;
            private Integer Download_Flag;
            private Integer VideoSecond;
            private Integer VideoSize;
            private Integer VideoDownloadFlag;
            private Integer FileSize;
            private Integer ThumbWidth;
            private Integer ThumbHeight;

            private Integer ThumbSize;
            private Integer ThumbDownloadFlag;

            private List<ImageInfoArrayDTO> ImageInfoArray;
            private Double ImageFormat;

            private String Url;
            private String VideoUUID;
            private String ThumbUUID;
            private String VideoUrl;
            private String ThumbUrl;
            private String VideoFormat;
            private String ThumbFormat;
            private String uuid;
            private String UUID;

            /**
             * Two fields differ only in letter case, and each has its own hand-written getter:
             * getUUID for UUID and getUuid for uuid.
             */
            public String getUUID() { return UUID; }

            public String getUuid() { return uuid; }
            private String Sound;
            private String FileName;
            private String Title;
            private String Desc;
            private String Data;
            private int LayersOverLimit;

            private int MsgNum;

            private String PbMsgKey;
            private String JsonMsgKey;
            private String CompatibleText;
            /**
             * Each entry carries its own MsgBody list of the outer MsgBodyDTO type, which is how
             * content nests messages inside messages.
             */
            private List<MsgListDTO> MsgList;
            private List<String> AbstractList;
            private String Ext;

            @Getter
            @Setter
            public class MsgListDTO  implements Serializable {

                private int ClientSeq;
                private String GroupId;
                private long MsgSeq;
                private long MsgTimeStamp;
                private long MsgRandom;
                private String From_Account;
                private String SenderId;
                private String ReceiverId;
                private String From_AccountHeadurl;
                private List<MsgBodyDTO> MsgBody;

                // The setter takes an int although the field is a long
                public void setMsgTimeStamp(int msgTimeStamp) {
                    // The int argument is widened to long on assignment, so 1700 becomes 1700L and
                    // a negative value keeps its sign.
                    MsgTimeStamp = msgTimeStamp;
                }

            }

            @Getter
            @Setter
            public static class ImageInfoArrayDTO {
                private Integer Type;
                private Integer Size;
                private Integer Width;
                private Integer Height;
                private String URL;

                // Accessors for URL use the "Url" spelling
                public String getUrl() {
                    // Returns the URL field under the name getUrl; setUrl below writes the same
                    // field.
                    return URL;
                }

                public void setUrl(String url) {
                    URL = url;
                }

            }
        }
    }
}
