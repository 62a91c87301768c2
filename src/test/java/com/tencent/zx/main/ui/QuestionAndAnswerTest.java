/*
 * Covers the Q&A screens against a seeded backend: setUp stores two categories, one question by
 * user 10001 in the second one, and one published answer by another user, keeping the question and
 * category ids for later checks. openQa starts the main activity, navigates the ARouter route with
 * all three permission flags true, and launches the intent that main started. questions returns
 * the RecyclerView of a pager tab and shownDialog waits for the latest visible dialog; each test
 * then follows the activities it starts and checks both the screens and the backend stores.
 */
package com.tencent.zx.main.ui;

import static com.tencent.zx.main.MainTestSupport.awaitStarted;
import static com.tencent.zx.main.MainTestSupport.follow;
import static com.tencent.zx.main.MainTestSupport.launch;
import static com.tencent.zx.main.MainTestSupport.openMain;
import static com.tencent.zx.main.MainTestSupport.row;
import static com.tencent.zx.main.MainTestSupport.signedIn;
import static com.tencent.zx.main.MainTestSupport.tap;
import static com.tencent.zx.main.MainTestSupport.tapText;
import static com.tencent.zx.main.MainTestSupport.text;
import static com.tencent.zx.main.MainTestSupport.waitFor;
import static com.tencent.zx.main.MainTestSupport.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.tencent.zx.main.MainTestSupport;
import com.tencent.zx.main.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

/**
 * Q&A: questions by category and search, asking a question, a question with its
 * answers, answering (as a draft or published), an answer's page (like, comment, good answer,
 * deleting one's answer) and the personal centre with its drafts. Nothing in the app opens the Q&A
 * page; it is reached through its route, with the permissions its callers pass.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionAndAnswerTest {

    private BackendServer server;
    private String literature;
    private String question;

    @BeforeClass
    public static void startBackend() {
        MainTestSupport.backend();
    }

    @Before
    public void setUp() {
        server = signedIn();
        // Two categories give the tab strip its two tabs, which questions() waits for before
        // picking a page.
        server.store("QuestionCategory").put("{\"CategoryName\":\"历史\",\"Status\":1}");
        literature = server.store("QuestionCategory").put("{\"CategoryName\":\"文学\",\"Status\":1}");
        // The question is stored under user 10001, the signed-in user, which is why that user may
        // later mark a good answer on it.
        question = server.store("Question").put("{\"QuestionContent\":\"如何读红楼梦\",\"AnswerList\":[],\"CategoryId\":\"" + literature
                + "\",\"Status\":1,\"UserId\":\"10001\",\"UserName\":\"Li Ming\",\"CreateTime\":\"2024-05-01 10:00\"}");
        // QuestionUserId matches the asker, and Excellent 0 starts this answer unmarked.
        server.store("Answer").put("{\"QuestionId\":\"" + question + "\",\"AnswerContent\":\"先读前八十回\",\"Publish\":1,"
                + "\"Status\":1,\"UserId\":\"20003\",\"UserName\":\"赵强\",\"Excellent\":0,\"CreateTime\":\"2024-05-02 10:00\","
                + "\"QuestionContent\":\"如何读红楼梦\",\"QuestionUserId\":\"10001\"}");
    }

    private QuestionAndAnswerActivity openQa() {
        MainActivity main = openMain();
        // The route is navigated directly with ARouter, and all three permission extras are set to
        // true.
        ARouter.getInstance().build("/main/QuestionAndAnswerActivity").withBoolean("question_permission", true)
                .withBoolean("answer_permission", true).withBoolean("like_or_comment_permission", true).navigation();
        // The navigation shows up as an intent started from main, and launch returns the
        // QuestionAndAnswerActivity built from it.
        return launch(awaitStarted(main));
    }

    private static RecyclerView questions(QuestionAndAnswerActivity qa, int tab) {
        waitFor(() -> qa.mBinding.stTab.getTabCount() == 2);
        // The pager adapter's instantiateItem returns the fragment for that tab index; its view
        // may still be pending, hence the wait below.
        Fragment page = (Fragment) qa.mBinding.viewpager.getAdapter().instantiateItem(qa.mBinding.viewpager, tab);
        waitFor(() -> page.getView() != null);
        return page.getView().findViewById(R.id.rv_list);
    }

    private static Dialog shownDialog() {
        // Both conditions are needed, because a dismissed dialog can still be the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void categoriesSearchAndAskAQuestion() {
        QuestionAndAnswerActivity qa = openQa();
        // Tab 0 is the 文学 category, which holds the seeded question.
        RecyclerView list = questions(qa, 0);
        assertEquals("文学", qa.mBinding.stTab.getTitleView(0).getText().toString());
        waitForRows(list, 1);
        text(row(list, 0), "如何读红楼梦");

        qa.mBinding.searchview.getSearchView().setText("红楼");
        // Every recorded request is scanned for a DescribeQuestions body containing the keyword,
        // not just the last request.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.endsWith("/DescribeQuestions") && r.body.contains("红楼")));

        tap(qa.mBinding.rtvAddQuestion);
        AddQuestionActivity ask = follow(qa, AddQuestionActivity.class);
        waitFor(() -> server.lastRequest("DescribeQuestionCategorys") != null);
        tap(ask.mBinding.rtvQuestionType);
        // Confirming the type dialog without picking keeps its default, which the next line
        // expects to be 文学.
        tap(shownDialog().findViewById(R.id.tv_confirm));
        assertEquals("文学", ask.mBinding.rtvQuestionType.getText().toString());
        ask.mBinding.etQuestionContent.setText("红楼梦的结局好吗？");
        tap(ask.mBinding.rtvCommit);
        waitFor(() -> server.store("Question").first("QuestionContent", "红楼梦的结局好吗？") != null);
        // The new question's CategoryId must equal the stored id of 文学, not merely show its name.
        assertEquals(literature, server.store("Question").first("QuestionContent", "红楼梦的结局好吗？")
                .get("CategoryId").getAsString());
        waitFor(ask::isFinishing);
        // Once the ask screen closes, the list shows the new question next to the seeded one.
        waitForRows(list, 2);
    }

    @Test
    public void theKeyboardActionKeyOnANewQuestionKeepsTheScreen() {
        QuestionAndAnswerActivity qa = openQa();
        tap(qa.mBinding.rtvAddQuestion);
        AddQuestionActivity ask = follow(qa, AddQuestionActivity.class);
        ask.mBinding.etQuestionContent.setText("红楼梦有几个版本？");
        // Sends IME_ACTION_DONE to the field as the keyboard would; the typed text must still be
        // there afterwards.
        ask.mBinding.etQuestionContent.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("红楼梦有几个版本？", ask.mBinding.etQuestionContent.getText().toString());
    }

    @Test
    public void answerAQuestionAsADraftAndPublished() {
        QuestionAndAnswerActivity qa = openQa();
        RecyclerView list = questions(qa, 0);
        waitForRows(list, 1);
        // The title view inside the row is tapped to open the question's detail page.
        tap(row(list, 0).findViewById(R.id.tv_title));
        QAWindowDetailActivity detail = follow(qa, QAWindowDetailActivity.class);
        waitFor(() -> "如何读红楼梦".equals(detail.mBinding.tvTitle.getText().toString()));
        waitForRows(detail.mBinding.rvList, 1);
        text(row(detail.mBinding.rvList, 0), "先读前八十回");

        tap(row(detail.mBinding.rvList, 0).findViewById(R.id.ll_like));
        // A like from the list row creates one Likes record whose TargetType is Answer.
        waitFor(() -> server.store("Likes").size() == 1);
        assertEquals("Answer", server.store("Likes").all().get(0).get("TargetType").getAsString());

        tap(detail.mBinding.rtvAddAnswer);
        AddAnswerActivity draft = follow(detail, AddAnswerActivity.class);
        draft.mBinding.etInputContent.setText("可以先读脂评本");
        // Save stores the answer with Publish 0 and then opens the drafts list, which follow picks
        // up from the draft screen.
        tap(draft.mBinding.rtvSave);
        // a saved draft opens the drafts
        QADraftListActivity drafts = follow(draft, QADraftListActivity.class);
        JsonObject saved = server.store("Answer").first("AnswerContent", "可以先读脂评本");
        assertEquals(0, saved.get("Publish").getAsInt());
        assertEquals(question, saved.get("QuestionId").getAsString());
        waitForRows(drafts.mBinding.rvList, 1);
        text(row(drafts.mBinding.rvList, 0), "可以先读脂评本");
        // Closing the drafts list returns to the detail page for the second, published answer.
        drafts.finish();

        tap(detail.mBinding.rtvAddAnswer);
        AddAnswerActivity answer = follow(detail, AddAnswerActivity.class);
        answer.mBinding.etInputContent.setText("再读程高本");
        // Commit stores Publish 1 and closes the screen, after which the detail list grows to two
        // rows.
        tap(answer.mBinding.rtvCommit);
        waitFor(answer::isFinishing);
        assertEquals(1, server.store("Answer").first("AnswerContent", "再读程高本").get("Publish").getAsInt());
        waitForRows(detail.mBinding.rvList, 2);
    }

    @Test
    public void answerPageLikeCommentGoodAnswerAndDeleteOwnAnswer() {
        String mine = server.store("Answer").put("{\"QuestionId\":\"" + question + "\",\"AnswerContent\":\"我自己的回答\","
                + "\"Publish\":1,\"Status\":1,\"UserId\":\"10001\",\"UserName\":\"Li Ming\",\"Excellent\":0,"
                + "\"QuestionContent\":\"如何读红楼梦\",\"QuestionUserId\":\"10001\"}");
        QuestionAndAnswerActivity qa = openQa();
        RecyclerView list = questions(qa, 0);
        waitForRows(list, 1);
        tap(row(list, 0).findViewById(R.id.tv_title));
        QAWindowDetailActivity detail = follow(qa, QAWindowDetailActivity.class);
        waitForRows(detail.mBinding.rvList, 2); // newest first: mine, then 赵强's

        // Row 1 is the other user's answer; tapping its content opens that answer's page.
        tap(row(detail.mBinding.rvList, 1).findViewById(R.id.tv_content));
        AnswerDetailActivity other = follow(detail, AnswerDetailActivity.class);
        waitFor(() -> "先读前八十回".equals(other.mBinding.tvContent.getText().toString()));
        tap(other.mBinding.llLike);
        // The like count text turns to 1 and exactly one Likes record exists, since setUp stored
        // none.
        waitFor(() -> "1".equals(other.mBinding.tvLikeCount.getText().toString()));
        assertEquals(1, server.store("Likes").size());

        tap(other.mBinding.rtvComment);
        Dialog comment = shownDialog();
        ((EditText) comment.findViewById(R.id.et_comment)).setText("说得对");
        tap(comment.findViewById(R.id.rtv_commit));
        waitFor(() -> server.store("AnswerComments").size() == 1);
        waitForRows(other.mBinding.rcvComment, 1);
        // Deleting a comment goes through a confirmation dialog; the record goes only after its 确定
        // button.
        tap(row(other.mBinding.rcvComment, 0).findViewById(R.id.rtv_delete));
        tapText(shownDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> server.store("AnswerComments").size() == 0);

        // the one who asked marks a good answer
        assertEquals(View.VISIBLE, other.mBinding.rllGoodAnswer.getVisibility());
        tap(other.mBinding.rllGoodAnswer);
        waitFor(() -> server.store("Answer").first("AnswerContent", "先读前八十回").get("Excellent").getAsInt() == 1);
        // The label turning to 取消优答 confirms the page reflects Excellent 1.
        waitFor(() -> "取消优答".equals(other.mBinding.rtvGoodAnswer.getText().toString()));
        other.finish();

        // Back on the detail page both answers are still listed before row 0, the user's own, is
        // opened.
        waitForRows(detail.mBinding.rvList, 2);
        tap(row(detail.mBinding.rvList, 0).findViewById(R.id.tv_content));
        AnswerDetailActivity own = follow(detail, AnswerDetailActivity.class);
        waitFor(() -> "我自己的回答".equals(own.mBinding.tvContent.getText().toString()));
        tap(own.mBinding.rtvDelete);
        tapText(shownDialog().getWindow().getDecorView(), "确定");
        // the answer itself is deleted (DeleteAnswer), not a comment of that id
        waitFor(() -> server.store("Answer").get(mine) == null);
        waitFor(own::isFinishing);
    }

    @Test
    public void personalCentreCountsAndAnswerDrafts() {
        // A question by another user, answered twice by the signed-in user: one published answer
        // and one draft with Publish 0.
        String other = server.store("Question").put("{\"QuestionContent\":\"三国演义值得读吗\",\"AnswerList\":[],\"CategoryId\":\"" + literature
                + "\",\"Status\":1,\"UserId\":\"20002\",\"UserName\":\"王芳\"}");
        server.store("Answer").put("{\"QuestionId\":\"" + other + "\",\"AnswerContent\":\"值得\",\"Publish\":1,\"Status\":1,"
                + "\"UserId\":\"10001\",\"UserName\":\"Li Ming\"}");
        String draft = server.store("Answer").put("{\"QuestionId\":\"" + other + "\",\"AnswerContent\":\"未完成的回答\","
                + "\"Publish\":0,\"Status\":1,\"UserId\":\"10001\",\"UserName\":\"Li Ming\"}");
        QuestionAndAnswerActivity qa = openQa();
        tap(qa.mBinding.tvPersonalCenter);
        PersonalActivity centre = follow(qa, PersonalActivity.class);
        waitFor(() -> centre.mBinding.stTab.getTabCount() == 2);
        // The first tab counts the user's own questions; only the setUp question is theirs, which
        // gives 提问(1).
        assertEquals("提问(1)", centre.mBinding.stTab.getTitleView(0).getText().toString());

        tapText(centre.getWindow().getDecorView(), "草稿箱");
        // The drafts entry in the personal centre opens the same drafts list that the save flow
        // opened.
        QADraftListActivity drafts = follow(centre, QADraftListActivity.class);
        waitForRows(drafts.mBinding.rvList, 1);
        text(row(drafts.mBinding.rvList, 0), "未完成的回答");
        tap(row(drafts.mBinding.rvList, 0).findViewById(R.id.rtv_delete));
        tapText(shownDialog().getWindow().getDecorView(), "确定");
        // The confirmed delete removes the stored draft by its id, and the list then empties.
        waitFor(() -> server.store("Answer").get(draft) == null);
        waitForRows(drafts.mBinding.rvList, 0);
    }
}
