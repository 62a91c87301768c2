/*
 * Declares Retrofit endpoints for reading shares, questions, answers and their comments, likes,
 * drafts, question categories, video signing, member book recommendations, museum and art-gallery
 * browsing, and marking answers as excellent. Reads and creates that carry data post a
 * caller-built RequestBody. Single-record reads and deletes use GET with the record's BizId in the
 * path, while batch deletes post a body. Every result arrives as an RxJava Observable of
 * RespRootDTO, so a request is sent only when subscribed, and subscribing twice sends it twice.
 * Create and modify calls return a String payload, and most deletes and like toggles return a
 * Boolean.
 */
package com.tencent.zx.api;

import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.ArtClassifyBean;
import com.tencent.zx.api.dto.academy.MusemAritcListBean;
import com.tencent.zx.api.dto.academy.MusemAriticClassifyBean;
import com.tencent.zx.api.dto.academy.MusemDetailBean;
import com.tencent.zx.api.dto.common.AnswerCommentListBean;
import com.tencent.zx.api.dto.common.AnswerDetailBean;
import com.tencent.zx.api.dto.common.AnswerListBean;
import com.tencent.zx.api.dto.common.QACountBean;
import com.tencent.zx.api.dto.common.QAListBean;
import com.tencent.zx.api.dto.common.QuestionCategorysBean;
import com.tencent.zx.api.dto.common.QuestionDetailBean;
import com.tencent.zx.api.dto.common.QuestionListBean;
import com.tencent.zx.api.dto.common.ReadShareCommentListBean;
import com.tencent.zx.api.dto.common.ReadShareDetailBean;
import com.tencent.zx.api.dto.common.ReadingRecommendListBean;
import com.tencent.zx.api.dto.common.ReadingShareListBean;
import com.tencent.zx.api.dto.common.ShareVideoDetailBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * 首页会客厅接口（阅享、问答）
 */
public interface MainService {
    /**
     * 获取阅享列表
     * @param body
     * @return
     */
    @POST("UserGroup/ReadingShare/Client/V1/DescribeReadingShares")
    Observable<RespRootDTO<ReadingShareListBean>> describeReadingShares(@Body RequestBody body);

    /**
     *删除阅享
     * @param id
     * @return
     */
    @GET("UserGroup/ReadingShare/Client/V1/DeleteReadingShare/{BizId}")
    Observable<RespRootDTO<Boolean>> deleteReadingShare(@Path("BizId") String id);


    /**
     *创建阅享
     * @param body
     * @return
     */
    @POST("UserGroup/ReadingShare/Client/V1/CreateReadingShare")
    Observable<RespRootDTO<String>> createReadingShare(@Body RequestBody body);


    /**
     *修改阅享
     * @param body
     * @return
     */
    @POST("UserGroup/ReadingShare/Client/V1/ModifyReadingShare")
    Observable<RespRootDTO<String>> modifyReadingShare(@Body RequestBody body);

    /**
     *获取阅享详情
     * @param id
     * @return
     */
    @GET("UserGroup/ReadingShare/Client/V1/DescribeReadingShare/{BizId}")
    Observable<RespRootDTO<ReadShareDetailBean>> getReadShareDetail(@Path("BizId") String id);
        /**
         *获取会客厅列表数据（提问列表，阅享列表，回答列表）
         * @param body
         * @return
         */
    @POST("Content/Question/Client/V1/DescribeQuestions")
    Observable<RespRootDTO<QAListBean>> describeQuestions(@Body RequestBody body);

    /**
     * 获取个人提问列表数据
     * @param body
     * @return
     */
    @POST("Content/Question/Client/V1/DescribePersonalQuestions")
    Observable<RespRootDTO<QuestionListBean>> describePersonalQuestions(@Body RequestBody body);

    /**
     * 获取提问详情
     * @param id
     * @return
     */
    @GET("Content/Question/Client/V1/DescribeQuestion/{BizId}")
    Observable<RespRootDTO<QuestionDetailBean>> describeQuestion(@Path("BizId") String id);

    /**
     * 创建提问
     * @param body
     * @return
     */
    @POST("Content/Question/Client/V1/CreateQuestion")
    Observable<RespRootDTO<String>> createQuestion(@Body RequestBody body);

    /**
     * 修改提问
     * @param body
     * @return
     */
    @POST("Content/Question/Client/V1/ModifyQuestion")
    Observable<RespRootDTO<String>> modifyQuestion(@Body RequestBody body);

    /**
     *删除提问
     * @param id
     * @return
     */
    @GET("Content/Question/Client/V1/DeleteQuestion/{BizId}")
    Observable<RespRootDTO<String>> deleteQuestion(@Path("BizId") String id);


    /**
     *获取回答列表数据
     * @param body
     * @return
     */
    @POST("Content/Answer/Client/V1/DescribeAnswers")
    Observable<RespRootDTO<AnswerListBean>> describeAnswers(@Body RequestBody body);

    /**
     * 获取个人回答列
     * @param body
     * @return
     */
    @POST("Content/Answer/Client/V1/DescribePersonalAnswers")
    Observable<RespRootDTO<AnswerListBean>> describePersonalAnswers(@Body RequestBody body);

    /**
     * 获取草稿箱的内容
     * @param body
     * @return
     */
    @POST("Content/Answer/Client/V1/DescribeDrafts")
    Observable<RespRootDTO<AnswerListBean>> describeDrafts(@Body RequestBody body);

    /**
     * 获取每个提问底下的回答详情
     * @return
     */
    @GET("Content/Answer/Client/V1/DescribeAnswer/{BizId}")
    Observable<RespRootDTO<AnswerDetailBean>> describeAnswer(@Path("BizId") String id);
    /**
     * 获取每个提问底下的回答评论列表数据
     * @param body
     * @return
     */
    @POST("Content/AnswerComments/Client/V1/DescribeAnswerComments")
    Observable<RespRootDTO<AnswerCommentListBean>> describeAnswerComments(@Body RequestBody body);


    /**
     * 根据问答获取回答数量
     * @param body
     * @return
     */
    @POST("Content/Question/Client/V1/DescribeQuestionAnswerCount")
    Observable<RespRootDTO<QACountBean>> describeQuestionAnswerCount(@Body RequestBody body);

    /**
     * 阅享批量删除
     * @param body
     * @return
     */
    @POST("UserGroup/ReadingShare/Client/V1/BatchDeleteReadingShare")
    Observable<RespRootDTO<Boolean>> batchDeleteReadingShare(@Body RequestBody body);

    /**
     *问答批量删除
     * @param body
     * @return
     */
    @POST("Content/Answer/Client/V1/BatchDeleteAnswer")
    Observable<RespRootDTO<Boolean>> batchDeleteAnswer(@Body RequestBody body);

    /**
     * 获取阅享评论列表
     * @param body
     * @return
     */
    @POST("Content/ReadingShareComments/Client/V1/DescribeReadingShareCommentsList")
    Observable<RespRootDTO<ReadShareCommentListBean>> getShareCommentList(@Body RequestBody body);

    /**
     * 创建阅享评论
     * @param body
     * @return
     */
    @POST("Content/ReadingShareComments/Client/V1/CreateReadingShareComments")
    Observable<RespRootDTO<String>> creatReadShareComments(@Body RequestBody body);

    /**
     * 删除阅享评论
     * @param id
     * @return
     */
    @GET("Content/ReadingShareComments/Client/V1/DeleteReadingShareComments/{BizId}")
    Observable<RespRootDTO<Boolean>> deleteReadingShareComments(@Path("BizId") String id);

    /**
     * 阅享点赞
     * @param body
     * @return
     */
    @POST("Content/ReadingShare/Client/V1/MakeLikes")
    Observable<RespRootDTO<Boolean>> makeLikes(@Body RequestBody body);

    /**
     * 取消点赞
     * @param body
     * @return
     */
    @POST("Content/ReadingShare/Client/V1/CancelLikes")
    Observable<RespRootDTO<Boolean>> cancelLikes(@Body RequestBody body);

    /**
     * 会客厅提问分类数据
     * @param body
     * @return
     */
    @POST("Content/QuestionCategory/Client/V1/DescribeQuestionCategorys")
    Observable<RespRootDTO<QuestionCategorysBean>> describeQuestionCategorys(@Body RequestBody body);

    /**
     * 获取点播签名
     * @return
     */
    @GET("Base/Cloud/Client/V1/GetVodSignature")
    Observable<RespRootDTO<String>> getSignature();

    /**
     *
     * 腾讯点播视频 调用的接口，获取签名之后，才可以调用该接口拿到视频自己的地址
     * @param body
     * @return
     */
    @GET("Base/Cloud/Client/V1/GenerationPlaySign")
    Observable<RespRootDTO<List<ShareVideoDetailBean>>> generationPlaySign(@Query("VideoId") String body);

    /**
     *
     * 创建回答
     * @param body
     * @return
     */
    @POST("Content/Answer/Client/V1/CreateAnswer")
    Observable<RespRootDTO<String>> createAnswer(@Body RequestBody body);

    /**
     *
     *
     * 修改回答
     * @param body
     * @return
     */
    @POST("Content/Answer/Client/V1/ModifyAnswer")
    Observable<RespRootDTO<String>> modifyAnswer(@Body RequestBody body);

    /**
     * 删除回答
     * @param id
     * @return
     */
    @GET("Content/Answer/Client/V1/DeleteAnswer/{BizId}")
    Observable<RespRootDTO<Boolean>> deleteAnswer(@Path("BizId") String id);

    /**
     * 创建回答的评论
     * @param body
     * @return
     */
    @POST("Content/AnswerComments/Client/V1/CreateAnswerComments")
    Observable<RespRootDTO<String>> createAnswerComments(@Body RequestBody body);

    /**
     * 删除回答的评论
     * @param id
     * @return
     */
    @GET("Content/AnswerComments/Client/V1/DeleteAnswerComments/{BizId}")
    Observable<RespRootDTO<Boolean>> deleteAnswerComments(@Path("BizId") String id);

    /**
     * 回答点赞
     * @param body
     * @return
     */
    @POST("Content/Answer/Client/V1/MakeLikes")
    Observable<RespRootDTO<Boolean>> makeLikesForAnswer(@Body RequestBody body);

    /**
     * 取消点赞
     * @param body
     * @return
     */
    @POST("Content/Answer/Client/V1/CancelLikes")
    Observable<RespRootDTO<Boolean>> cancelLikesForAnswer(@Body RequestBody body);


    /**
     * Creates a member book recommendation from the caller's body. Like other create calls here,
     * it returns a String payload inside the envelope. It is one of a group of four calls that
     * share the UserGroup/MemberRecommendBook path with describe, modify and delete.
     */
    @POST("UserGroup/MemberRecommendBook/Client/V1/CreateMemberRecommendBook")
    Observable<RespRootDTO<String>> createMemberRecommendBook(@Body RequestBody body);

    /**
     * Deletes one recommendation by GET. The bookId argument fills the {BizId} placeholder, so the
     * value passed must be the recommendation's BizId as the server names it. Retrofit URL-encodes
     * the value, and a null value fails the call before any request is sent. The payload is a
     * Boolean, not the String that create and modify return.
     */
    @GET("UserGroup/MemberRecommendBook/Client/V1/DeleteMemberRecommendBook/{BizId}")
    Observable<RespRootDTO<Boolean>> deleteMemberRecommendBook(@Path("BizId") String bookId);

    /**
     * Lists member recommendations by posting the caller's filter or paging body. The response
     * decodes into ReadingRecommendListBean, which is the only list bean these recommendation
     * calls use.
     */
    @POST("UserGroup/MemberRecommendBook/Client/V1/DescribeMemberRecommendBooks")
    Observable<RespRootDTO<ReadingRecommendListBean>> describeMemberRecommendBooks(@Body RequestBody body);

    /**
     * Modifies a recommendation, but no id appears in the path. The record to change has to be
     * identified inside the posted body, unlike the delete call, which takes the id in the URL. It
     * returns a String payload like createMemberRecommendBook.
     */
    @POST("UserGroup/MemberRecommendBook/Client/V1/ModifyMemberRecommendBook")
    Observable<RespRootDTO<String>> modifyMemberRecommendBook(@Body RequestBody body);

    /**
     * 美术馆分类接口
     * @param body
     * @return
     */
    @POST("Content/MuseumClassify/Client/V1/DescribeMuseumClassifys")
    Observable<RespRootDTO<List<MusemAriticClassifyBean>>> getMusemClassify(@Body RequestBody body);
    /**
     * 美术馆列表查询
     * @param body
     * @return
     */
    @POST("Content/Museum/Client/V1/DescribeMuseums")
    Observable<RespRootDTO<MusemAritcListBean>> getMusemMore(@Body RequestBody body);

    /**
     * 查询美术馆详情
     * @param id
     * @return
     */
    @GET("Content/Museum/Client/V1/DescribeMuseum/{BizId}")
    Observable<RespRootDTO<MusemDetailBean>> getMusemDetail(@Path("BizId") String id);
    /**
     * Fetches art galleries grouped by classification as a bare list of ArtClassifyBean. The next
     * two art-gallery calls reuse the museum beans MusemAritcListBean and MusemDetailBean, so
     * those beans have to fit the responses of both the museum and the art-gallery endpoints.
     */
    @POST("Content/ArtGallery/Client/V1/DescribeArtGalleryGroupByClassify")
    Observable<RespRootDTO<List<ArtClassifyBean>>> getArtClassify(@Body RequestBody body);

    /**
     * 按分类查询艺术馆列表
     * @param body
     * @return
     */
    @POST("Content/ArtGallery/Client/V1/DescribeArtGalleryByClassify")
    Observable<RespRootDTO<MusemAritcListBean>> getArtmMore(@Body RequestBody body);

    /**
     * 查询艺术馆详情
     * @param id
     * @return
     */
    @GET("Content/ArtGallery/Client/V1/DescribeArtGalleryDetails/{BizId}")
    Observable<RespRootDTO<MusemDetailBean>> getArtDetail(@Path("BizId") String id);


    /**
     * Marks an answer as excellent using a GET request that changes server state, with the
     * answer's BizId in the path. The Boolean payload reports the outcome. It pairs with
     * cancelExcellent, which uses the same path shape.
     */
    @GET("Content/Answer/Client/V1/SettingExcellent/{BizId}")
    Observable<RespRootDTO<Boolean>> settingExcellent(@Path("BizId") String id);


    /**
     * Reverses settingExcellent for the answer whose BizId fills the path. If both Observables are
     * subscribed at once, nothing here orders the two requests. Chaining the second after the
     * first completes keeps the final state predictable.
     */
    @GET("Content/Answer/Client/V1/CancelExcellent/{BizId}")
    Observable<RespRootDTO<Boolean>> cancelExcellent(@Path("BizId") String id);

}
