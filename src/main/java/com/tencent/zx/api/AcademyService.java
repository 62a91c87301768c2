package com.tencent.zx.api;

import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.AfterReadingListBean;
import com.tencent.zx.api.dto.academy.AudioVideoAlbumListBean;
import com.tencent.zx.api.dto.academy.BookCaseListBean;
import com.tencent.zx.api.dto.academy.DescribeBookChapterListBean;
import com.tencent.zx.api.dto.academy.DescribeBookInfoBean;
import com.tencent.zx.api.dto.academy.DescribeBookListBean;
import com.tencent.zx.api.dto.academy.DescribeBookTypeBean;
import com.tencent.zx.api.dto.academy.DescribeVideoAudioTabBean;
import com.tencent.zx.api.dto.academy.FileClassifyBean;
import com.tencent.zx.api.dto.academy.FileKindsDetailBean;
import com.tencent.zx.api.dto.academy.FileKindsListBean;
import com.tencent.zx.api.dto.academy.GmReadingBean;
import com.tencent.zx.api.dto.academy.HotBookListBean;
import com.tencent.zx.api.dto.academy.LastAudioVideoBean;
import com.tencent.zx.api.dto.academy.LibraryProgressBean;
import com.tencent.zx.api.dto.academy.ReflectionListBean;
import com.tencent.zx.api.dto.academy.VideoAudioDetailBean;
import com.tencent.zx.api.dto.academy.VideoAudioListBean;
import com.tencent.zx.api.dto.message.AcademyNoticesListBean;
import com.tencent.zx.api.dto.message.ReadingGroupListBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * 书院：图书、章节、书架、阅读心得、阅读进度、音视频、资料库、公告等接口
 */
public interface AcademyService {

    /**
     * 图书详情
     */
    @GET("Book/Book/Client/V1/DescribeBook/{BizId}")
    Observable<RespRootDTO<DescribeBookInfoBean>> getDescribeBookDetail(@Path("BizId") String bizId);

    /**
     * 图书分类
     */
    @GET("Book/BookType/Client/V1/DescribeBookTypes")
    Observable<RespRootDTO<List<DescribeBookTypeBean>>> getDescribeBookType();

    /**
     * 图书卷章目录
     */
    @POST("Book/BookChapter/Client/V1/DescribeVolumeChapters")
    Observable<RespRootDTO<List<DescribeBookChapterListBean>>> getDescribeVolumeChapters(@Body RequestBody body);

    /**
     * 图书列表（分类、搜索）
     */
    @POST("Book/Book/Client/V1/DescribeBooks")
    Observable<RespRootDTO<DescribeBookListBean>> postDescribeBooks(@Body RequestBody body);

    /**
     * 热门图书列表
     */
    @POST("Book/Book/Client/V1/DescribeHotBooks")
    Observable<RespRootDTO<DescribeBookListBean>> postDescribeHotBooks(@Body RequestBody body);

    /**
     * 视频-长音频热门图书
     */
    @POST("Content/HotBook/Client/V1/DescribeHotBookList")
    Observable<RespRootDTO<HotBookListBean>> getHotBook(@Body RequestBody body);

    /**
     * 书架列表
     */
    @POST("Book/BookRack/Client/V1/DescribeBookRacks")
    Observable<RespRootDTO<BookCaseListBean>> getBookCaseList(@Body RequestBody body);

    /**
     * 加入书架 {Cbid}
     */
    @POST("Book/BookRack/Client/V1/CreateBookRack")
    Observable<RespRootDTO<Object>> createBookRack(@Body RequestBody body);

    /**
     * 移出书架 {Cbids}
     */
    @POST("Book/BookRack/Client/V1/DeleteBookRack")
    Observable<RespRootDTO<Object>> removeBookRack(@Body RequestBody body);

    /**
     * 上报阅读进度
     */
    @POST("Book/BookProgress/Client/V1/CreateBookProgress")
    Observable<RespRootDTO<Object>> createBookProgress(@Body RequestBody body);

    /**
     * 最近阅读的图书进度
     */
    @GET("Book/BookProgress/Client/V1/DescribeBookProgress")
    Observable<RespRootDTO<DescribeBookInfoBean>> describeBookProgress();

    /**
     * 书院最近一次的阅读或收听进度
     */
    @GET("Book/BookProgress/Client/V1/DescribeLibraryProgress")
    Observable<RespRootDTO<LibraryProgressBean>> describeLibraryProgress();

    /**
     * 光明阅读的收听/观看进度
     */
    @GET("Statistics/ReadingProgress/Client/V1/DescribeReadingProgress")
    Observable<RespRootDTO<GmReadingBean>> getReadingProgress(@Query("RecordType") int recordType);

    /**
     * 新建阅读心得
     */
    @POST("Book/ReadBookThought/Client/V1/CreateReadBookThought")
    Observable<RespRootDTO<Object>> reateReadBookThought(@Body RequestBody body);

    /**
     * 修改阅读心得
     */
    @POST("Book/ReadBookThought/Client/V1/ModifyReadBookThought")
    Observable<RespRootDTO<Object>> modifyReadBookThought(@Body RequestBody body);

    /**
     * 删除阅读心得
     */
    @GET("Book/ReadBookThought/Client/V1/DeleteReadBookThought/{BizId}")
    Observable<RespRootDTO<Object>> deleteReadBookThought(@Path("BizId") String bizId);

    /**
     * 某本书的阅读心得列表
     */
    @POST("Book/ReadBookThought/Client/V1/DescribeReadBookThoughts")
    Observable<RespRootDTO<ReflectionListBean>> postReadBookThoughts(@Body RequestBody body);

    /**
     * 全部阅读心得
     */
    @POST("Book/ReadBookThought/Client/V1/DescribeAllReadBookThoughts")
    Observable<RespRootDTO<AfterReadingListBean>> describeAllReadBookThought(@Body RequestBody body);

    /**
     * 我的阅读心得
     */
    @POST("Book/ReadBookThought/Client/V1/DescribeOwnReadBookThoughts")
    Observable<RespRootDTO<AfterReadingListBean>> describeOwnReadBookThought(@Body RequestBody body);

    /**
     * 某本书的阅读心得数量
     */
    @GET("Book/ReadBookThought/Client/V1/DescribeReadBookThoughtCount/{BookId}")
    Observable<RespRootDTO<String>> describeReadBookThoughtCount(@Path("BookId") String bookId);

    /**
     * 音视频分类
     */
    @GET("Content/VideoAudioClassify/Client/V1/DescribeVideoAudioClassifys")
    Observable<RespRootDTO<List<DescribeVideoAudioTabBean>>> getClssfiyTab();

    /**
     * 音视频列表
     */
    @POST("Content/VideoAudio/Client/V1/DescribeVideoAudios")
    Observable<RespRootDTO<VideoAudioListBean>> getVideAudioList(@Body RequestBody body);

    /**
     * 音视频详情
     */
    @GET("Content/VideoAudio/Client/V1/DescribeVideoAudio/{BizId}")
    Observable<RespRootDTO<VideoAudioDetailBean>> getVideoAudioDetail(@Path("BizId") String id);

    /**
     * 最近一次观看/收听记录
     */
    @GET("Content/VideoAudio/Client/V1/DescribeRecentlyWatchRecord")
    Observable<RespRootDTO<LastAudioVideoBean>> describeRecentlyWatchRecord();

    /**
     * 音视频专辑的剧集
     */
    @POST("Content/VideoAudio/Client/V1/DescribeEpisodes")
    Observable<RespRootDTO<AudioVideoAlbumListBean>> describeEpisodes(@Body RequestBody body);

    /**
     * 美术馆专辑
     */
    @POST("Content/ArtGallery/Client/V1/DescribeArtGalleryAlbums")
    Observable<RespRootDTO<AudioVideoAlbumListBean>> getArtAlbum(@Body RequestBody body);

    /**
     * 博物馆专辑
     */
    @POST("Content/Museum/Client/V1/DescribeMuseumAlbums")
    Observable<RespRootDTO<AudioVideoAlbumListBean>> getMuseumAlbum(@Body RequestBody body);

    /**
     * 资料库分类
     */
    @GET("Content/FileClassify/Client/V1/DescribeFileClassifys")
    Observable<RespRootDTO<List<FileClassifyBean>>> getFileClassifys();

    /**
     * 资料库文件列表
     */
    @POST("Content/AcademyFile/Client/V1/DescribeAcademyFiles")
    Observable<RespRootDTO<FileKindsListBean>> getFileList(@Body RequestBody body);

    /**
     * 资料库文件详情
     */
    @GET("Content/AcademyFile/Client/V1/DescribeAcademyFile/{BizId}")
    Observable<RespRootDTO<FileKindsDetailBean>> getFileDetail(@Path("BizId") String id);

    /**
     * 书院公告列表
     */
    @POST("Content/AcademyNotice/Client/V1/DescribeAcademyNoticeList")
    Observable<RespRootDTO<AcademyNoticesListBean>> getAcademyNoticeList(@Body RequestBody body);

    /**
     * 导读列表
     */
    @POST("Content/ReadGuidance/Client/V1/DescribeReadGuidanceList")
    Observable<RespRootDTO<ReadingGroupListBean>> getReadingGuideList(@Body RequestBody body);

    /**
     * 光明阅读获取验证码
     */
    @GET("UserGroup/CppccMember/Client/V1/GetCode")
    Observable<RespRootDTO<String>> getGuangMingCode();
}
