/*
 * Turns Android layout resource ids and root-view tags into data binding objects for this module's
 * layouts. getDataBinder first narrows a resource id to a private number from 1 to 50 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then reads the root view's tag to pick the class for the exact
 * layout folder the view came from, such as a landscape or layout-2300x1500 variant. getLayoutId
 * runs the reverse path, from tag to resource id, and convertBrIdToString names binding variable
 * ids. The static tables are filled once at class load and shared by every instance, and
 * collectDependencies lists the mappers of other packages for layouts not handled here.
 */
package com.tencent.zx.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.databinding.ActivityAnswerBindingImpl;
import com.tencent.zx.main.databinding.ActivityForumBindingImpl;
import com.tencent.zx.main.databinding.ActivityMainBindingImpl;
import com.tencent.zx.main.databinding.ActivityMainBindingLandImpl;
import com.tencent.zx.main.databinding.ActivityMusemVideoPlayBindingImpl;
import com.tencent.zx.main.databinding.ActivityMuseumBindingImpl;
import com.tencent.zx.main.databinding.ActivitySplashBindingImpl;
import com.tencent.zx.main.databinding.FragmentMainHomeBinding2300x1500Impl;
import com.tencent.zx.main.databinding.FragmentMainHomeBindingImpl;
import com.tencent.zx.main.databinding.FragmentMainHomeOldBindingImpl;
import com.tencent.zx.main.databinding.FragmentMuseumBindingImpl;
import com.tencent.zx.main.databinding.FragmentReadingRecommendListBindingImpl;
import com.tencent.zx.main.databinding.FragmentReadingShareListBindingImpl;
import com.tencent.zx.main.databinding.MainActivityAddAnswerBindingImpl;
import com.tencent.zx.main.databinding.MainActivityAddQuestionBindingImpl;
import com.tencent.zx.main.databinding.MainActivityAddReadingShareBindingImpl;
import com.tencent.zx.main.databinding.MainActivityAnswerDetailBindingImpl;
import com.tencent.zx.main.databinding.MainActivityDraftListBindingImpl;
import com.tencent.zx.main.databinding.MainActivityPersonalBinding2300x1500Impl;
import com.tencent.zx.main.databinding.MainActivityPersonalBindingImpl;
import com.tencent.zx.main.databinding.MainActivityPersonalBindingLandImpl;
import com.tencent.zx.main.databinding.MainActivityQaDraftListBindingImpl;
import com.tencent.zx.main.databinding.MainActivityQaWindowDetailBindingImpl;
import com.tencent.zx.main.databinding.MainActivityQaWindowDetailOldBindingImpl;
import com.tencent.zx.main.databinding.MainActivityQuestionAndAnswerBindingImpl;
import com.tencent.zx.main.databinding.MainActivityReadingHomePersonalBinding2300x1500Impl;
import com.tencent.zx.main.databinding.MainActivityReadingHomePersonalBindingImpl;
import com.tencent.zx.main.databinding.MainActivityReadingRecommendBindingImpl;
import com.tencent.zx.main.databinding.MainActivityReadingRecommendDetailBindingImpl;
import com.tencent.zx.main.databinding.MainActivityReadingRecommendSbmitBindingImpl;
import com.tencent.zx.main.databinding.MainActivityReadingShareBindingImpl;
import com.tencent.zx.main.databinding.MainActivityReadingShareDetailBindingImpl;
import com.tencent.zx.main.databinding.MainAnswerCommentItemBindingImpl;
import com.tencent.zx.main.databinding.MainAudioBookMuseumBindingImpl;
import com.tencent.zx.main.databinding.MainCommentItemBindingImpl;
import com.tencent.zx.main.databinding.MainExpandListTitleLayoutBindingImpl;
import com.tencent.zx.main.databinding.MainFragmentPersonalAnswerBindingImpl;
import com.tencent.zx.main.databinding.MainFragmentPersonalQuestionBindingImpl;
import com.tencent.zx.main.databinding.MainFragmentQuestionAndAnswerBindingImpl;
import com.tencent.zx.main.databinding.MainItemAnswerBindingImpl;
import com.tencent.zx.main.databinding.MainItemDraftBindingImpl;
import com.tencent.zx.main.databinding.MainItemEditDeleteBindingImpl;
import com.tencent.zx.main.databinding.MainItemNoEditDeleteBindingImpl;
import com.tencent.zx.main.databinding.MainItemPersonalAnswerBindingImpl;
import com.tencent.zx.main.databinding.MainItemPersonalQuestionBindingImpl;
import com.tencent.zx.main.databinding.MainItemQaBindingImpl;
import com.tencent.zx.main.databinding.MainItemQaDetailAnswerBindingImpl;
import com.tencent.zx.main.databinding.MainItemQaDetailAnswerHeaderBindingImpl;
import com.tencent.zx.main.databinding.MainItemQaDraftBindingImpl;
import com.tencent.zx.main.databinding.MainItemUploadPhotoBindingImpl;
import com.tencent.zx.main.databinding.MainItemUploadPhotoPadBindingImpl;
import com.tencent.zx.main.databinding.MainPhotoItemLayoutBindingImpl;
import com.tencent.zx.main.databinding.MainRecommendListItemBindingImpl;
import com.tencent.zx.main.databinding.MainShareListItemBindingImpl;
import com.tencent.zx.main.databinding.MainShareVideoDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper, whose methods the library calls rather than
 * app code. A null from either getDataBinder tells the caller that this mapper has no binding for
 * the given layout, which is different from the exceptions thrown for a known layout with a bad
 * tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private layout numbers run from 1 to 50 without gaps, one per layout file however many folder
   * variants it has. 0 is left unused because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any value above 0 as a layout this class owns. Adding a layout needs a
   * new constant, a put in the static block and a matching switch case.
   */
  private static final int LAYOUT_ACTIVITYANSWER = 1;

  private static final int LAYOUT_ACTIVITYFORUM = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYMUSEMVIDEOPLAY = 4;

  private static final int LAYOUT_ACTIVITYMUSEUM = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_FRAGMENTMAINHOME = 7;

  private static final int LAYOUT_FRAGMENTMAINHOMEOLD = 8;

  private static final int LAYOUT_FRAGMENTMUSEUM = 9;

  private static final int LAYOUT_FRAGMENTREADINGRECOMMENDLIST = 10;

  private static final int LAYOUT_FRAGMENTREADINGSHARELIST = 11;

  private static final int LAYOUT_MAINACTIVITYADDANSWER = 12;

  private static final int LAYOUT_MAINACTIVITYADDQUESTION = 13;

  private static final int LAYOUT_MAINACTIVITYADDREADINGSHARE = 14;

  private static final int LAYOUT_MAINACTIVITYANSWERDETAIL = 15;

  private static final int LAYOUT_MAINACTIVITYDRAFTLIST = 16;

  private static final int LAYOUT_MAINACTIVITYPERSONAL = 17;

  private static final int LAYOUT_MAINACTIVITYQADRAFTLIST = 18;

  private static final int LAYOUT_MAINACTIVITYQAWINDOWDETAIL = 19;

  private static final int LAYOUT_MAINACTIVITYQAWINDOWDETAILOLD = 20;

  private static final int LAYOUT_MAINACTIVITYQUESTIONANDANSWER = 21;

  private static final int LAYOUT_MAINACTIVITYREADINGHOMEPERSONAL = 22;

  private static final int LAYOUT_MAINACTIVITYREADINGRECOMMEND = 23;

  private static final int LAYOUT_MAINACTIVITYREADINGRECOMMENDDETAIL = 24;

  private static final int LAYOUT_MAINACTIVITYREADINGRECOMMENDSBMIT = 25;

  private static final int LAYOUT_MAINACTIVITYREADINGSHARE = 26;

  private static final int LAYOUT_MAINACTIVITYREADINGSHAREDETAIL = 27;

  private static final int LAYOUT_MAINANSWERCOMMENTITEM = 28;

  private static final int LAYOUT_MAINAUDIOBOOKMUSEUM = 29;

  private static final int LAYOUT_MAINCOMMENTITEM = 30;

  private static final int LAYOUT_MAINEXPANDLISTTITLELAYOUT = 31;

  private static final int LAYOUT_MAINFRAGMENTPERSONALANSWER = 32;

  private static final int LAYOUT_MAINFRAGMENTPERSONALQUESTION = 33;

  private static final int LAYOUT_MAINFRAGMENTQUESTIONANDANSWER = 34;

  private static final int LAYOUT_MAINITEMANSWER = 35;

  private static final int LAYOUT_MAINITEMDRAFT = 36;

  private static final int LAYOUT_MAINITEMEDITDELETE = 37;

  private static final int LAYOUT_MAINITEMNOEDITDELETE = 38;

  private static final int LAYOUT_MAINITEMPERSONALANSWER = 39;

  private static final int LAYOUT_MAINITEMPERSONALQUESTION = 40;

  private static final int LAYOUT_MAINITEMQA = 41;

  private static final int LAYOUT_MAINITEMQADETAILANSWER = 42;

  private static final int LAYOUT_MAINITEMQADETAILANSWERHEADER = 43;

  private static final int LAYOUT_MAINITEMQADRAFT = 44;

  private static final int LAYOUT_MAINITEMUPLOADPHOTO = 45;

  private static final int LAYOUT_MAINITEMUPLOADPHOTOPAD = 46;

  private static final int LAYOUT_MAINPHOTOITEMLAYOUT = 47;

  private static final int LAYOUT_MAINRECOMMENDLISTITEM = 48;

  private static final int LAYOUT_MAINSHARELISTITEM = 49;

  /**
   * Highest private number. It equals the count of layouts and the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP, so the array does not need to grow while the static block runs.
   */
  private static final int LAYOUT_MAINSHAREVIDEODETAIL = 50;

  /**
   * Maps each R.layout resource id to the private number above. Resource ids are large values, so
   * this sparse table lets getDataBinder switch on small fixed numbers instead. A layout missing
   * from this table is never bound by this class, even if it has a case below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

  static {
    // Runs once when the class loads, before any lookup, so the table is full by the time
    // getDataBinder is first called. Each layout appears once, keyed by its base resource id.
    // Folder variants such as layout-land share the same R.layout id and are told apart later by
    // the view tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer, LAYOUT_ACTIVITYANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forum, LAYOUT_ACTIVITYFORUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_musem_video_play, LAYOUT_ACTIVITYMUSEMVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_museum, LAYOUT_ACTIVITYMUSEUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_home, LAYOUT_FRAGMENTMAINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_home_old, LAYOUT_FRAGMENTMAINHOMEOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_museum, LAYOUT_FRAGMENTMUSEUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reading_recommend_list, LAYOUT_FRAGMENTREADINGRECOMMENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reading_share_list, LAYOUT_FRAGMENTREADINGSHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_add_answer, LAYOUT_MAINACTIVITYADDANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_add_question, LAYOUT_MAINACTIVITYADDQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_add_reading_share, LAYOUT_MAINACTIVITYADDREADINGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_answer_detail, LAYOUT_MAINACTIVITYANSWERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_draft_list, LAYOUT_MAINACTIVITYDRAFTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_personal, LAYOUT_MAINACTIVITYPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_qa_draft_list, LAYOUT_MAINACTIVITYQADRAFTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_qa_window_detail, LAYOUT_MAINACTIVITYQAWINDOWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_qa_window_detail_old, LAYOUT_MAINACTIVITYQAWINDOWDETAILOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_question_and_answer, LAYOUT_MAINACTIVITYQUESTIONANDANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_reading_home_personal, LAYOUT_MAINACTIVITYREADINGHOMEPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_reading_recommend, LAYOUT_MAINACTIVITYREADINGRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_reading_recommend_detail, LAYOUT_MAINACTIVITYREADINGRECOMMENDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_reading_recommend_sbmit, LAYOUT_MAINACTIVITYREADINGRECOMMENDSBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_reading_share, LAYOUT_MAINACTIVITYREADINGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_reading_share_detail, LAYOUT_MAINACTIVITYREADINGSHAREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_answer_comment_item, LAYOUT_MAINANSWERCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_audio_book_museum, LAYOUT_MAINAUDIOBOOKMUSEUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_comment_item, LAYOUT_MAINCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_expand_list_title_layout, LAYOUT_MAINEXPANDLISTTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_personal_answer, LAYOUT_MAINFRAGMENTPERSONALANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_personal_question, LAYOUT_MAINFRAGMENTPERSONALQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_question_and_answer, LAYOUT_MAINFRAGMENTQUESTIONANDANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_answer, LAYOUT_MAINITEMANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_draft, LAYOUT_MAINITEMDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_edit_delete, LAYOUT_MAINITEMEDITDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_no_edit_delete, LAYOUT_MAINITEMNOEDITDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_personal_answer, LAYOUT_MAINITEMPERSONALANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_personal_question, LAYOUT_MAINITEMPERSONALQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_qa, LAYOUT_MAINITEMQA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_qa_detail_answer, LAYOUT_MAINITEMQADETAILANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_qa_detail_answer_header, LAYOUT_MAINITEMQADETAILANSWERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_qa_draft, LAYOUT_MAINITEMQADRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_upload_photo, LAYOUT_MAINITEMUPLOADPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_upload_photo_pad, LAYOUT_MAINITEMUPLOADPHOTOPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_photo_item_layout, LAYOUT_MAINPHOTOITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_recommend_list_item, LAYOUT_MAINRECOMMENDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_share_list_item, LAYOUT_MAINSHARELISTITEM);
    // Fifty puts, one per constant. If a put were dropped, that layout's id would map to 0 and
    // getDataBinder would reach its final return null instead of the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_share_video_detail, LAYOUT_MAINSHAREVIDEODETAIL);
  }

  /**
   * Lists the binding mappers of the packages this one depends on, so that layouts and variable
   * ids defined there can be resolved too. A fresh list and fresh mapper objects are built on each
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The base adapters mapper of the data binding library itself comes first, and the remaining
    // four come from other packages on the classpath.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.tencent.zx.base.DataBinderMapperImpl());
    result.add(new com.tencent.zx.res.DataBinderMapperImpl());
    result.add(new com.tencent.zx.service.DataBinderMapperImpl());
    return result;
  }

  /**
   * Entry point for a single root view. It finds the private number for layoutId, checks the root
   * view's tag, and constructs the binding class for the matching variant, passing component and
   * view straight to its constructor. It returns null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP, and throws when the layout is known but the tag is missing or
   * matches none of its variants.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0, the SparseIntArray default. For example, a layout of another
    // package yields 0 here and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view of a foreign layout may lack a tag
      // without error. For this class's layouts the tag names the folder and file, as the strings
      // in the cases show, for example "layout/activity_answer_0".
      final Object tag = view.getTag();
      // A known layout with no tag cannot be matched to any variant below. It is treated as an
      // error rather than as a layout this class does not own.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws IllegalArgumentException, so control
      // never falls from one case into the next. A private number with no case here would drop to
      // the final return null.
      switch(localizedLayoutId) {
        // Tags are compared with "constant".equals(tag), which works for a tag of any type. A tag
        // that is not a String never matches, so it ends in the exception, with the tag's own text
        // in the message.
        case  LAYOUT_ACTIVITYANSWER: {
          if ("layout/activity_answer_0".equals(tag)) {
            return new ActivityAnswerBindingImpl(component, view);
          }
          // The message carries the received tag. If a view arrived tagged
          // "layout-land/activity_answer_0", no check here would match, and this text would show
          // that a folder variant has no case of its own.
          throw new IllegalArgumentException("The tag for activity_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORUM: {
          if ("layout/activity_forum_0".equals(tag)) {
            return new ActivityForumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forum is invalid. Received: " + tag);
        }
        // activity_main has two variants. A tag beginning "layout-land/" builds the landscape
        // class, and one beginning "layout/" builds the default class. The two strings differ in
        // full, so the order of the checks does not change the result.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout-land/activity_main_0".equals(tag)) {
            return new ActivityMainBindingLandImpl(component, view);
          }
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUSEMVIDEOPLAY: {
          if ("layout/activity_musem_video_play_0".equals(tag)) {
            return new ActivityMusemVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_musem_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUSEUM: {
          if ("layout/activity_museum_0".equals(tag)) {
            return new ActivityMuseumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_museum is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // fragment_main_home has a default and a layout-2300x1500 variant, each with its own
        // binding class. Both share R.layout.fragment_main_home and private number 7, so only the
        // tag decides which class is returned.
        case  LAYOUT_FRAGMENTMAINHOME: {
          if ("layout/fragment_main_home_0".equals(tag)) {
            return new FragmentMainHomeBindingImpl(component, view);
          }
          if ("layout-2300x1500/fragment_main_home_0".equals(tag)) {
            return new FragmentMainHomeBinding2300x1500Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINHOMEOLD: {
          if ("layout/fragment_main_home_old_0".equals(tag)) {
            return new FragmentMainHomeOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_home_old is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSEUM: {
          if ("layout/fragment_museum_0".equals(tag)) {
            return new FragmentMuseumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_museum is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADINGRECOMMENDLIST: {
          if ("layout/fragment_reading_recommend_list_0".equals(tag)) {
            return new FragmentReadingRecommendListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reading_recommend_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADINGSHARELIST: {
          if ("layout/fragment_reading_share_list_0".equals(tag)) {
            return new FragmentReadingShareListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reading_share_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYADDANSWER: {
          if ("layout/main_activity_add_answer_0".equals(tag)) {
            return new MainActivityAddAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_add_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYADDQUESTION: {
          if ("layout/main_activity_add_question_0".equals(tag)) {
            return new MainActivityAddQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_add_question is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYADDREADINGSHARE: {
          if ("layout/main_activity_add_reading_share_0".equals(tag)) {
            return new MainActivityAddReadingShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_add_reading_share is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYANSWERDETAIL: {
          if ("layout/main_activity_answer_detail_0".equals(tag)) {
            return new MainActivityAnswerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_answer_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYDRAFTLIST: {
          if ("layout/main_activity_draft_list_0".equals(tag)) {
            return new MainActivityDraftListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_draft_list is invalid. Received: " + tag);
        }
        // main_activity_personal is the only layout here with three variants: layout-2300x1500,
        // layout-land and the default layout folder, each mapped to its own class. A tag from any
        // other folder falls through to the exception.
        case  LAYOUT_MAINACTIVITYPERSONAL: {
          if ("layout-2300x1500/main_activity_personal_0".equals(tag)) {
            return new MainActivityPersonalBinding2300x1500Impl(component, view);
          }
          if ("layout-land/main_activity_personal_0".equals(tag)) {
            return new MainActivityPersonalBindingLandImpl(component, view);
          }
          if ("layout/main_activity_personal_0".equals(tag)) {
            return new MainActivityPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYQADRAFTLIST: {
          if ("layout/main_activity_qa_draft_list_0".equals(tag)) {
            return new MainActivityQaDraftListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_qa_draft_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYQAWINDOWDETAIL: {
          if ("layout/main_activity_qa_window_detail_0".equals(tag)) {
            return new MainActivityQaWindowDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_qa_window_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYQAWINDOWDETAILOLD: {
          if ("layout/main_activity_qa_window_detail_old_0".equals(tag)) {
            return new MainActivityQaWindowDetailOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_qa_window_detail_old is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYQUESTIONANDANSWER: {
          if ("layout/main_activity_question_and_answer_0".equals(tag)) {
            return new MainActivityQuestionAndAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_question_and_answer is invalid. Received: " + tag);
        }
        // Two variants here, layout-2300x1500 and the default. Unlike main_activity_personal there
        // is no landscape class, so a "layout-land/" tag for this layout would end in the
        // exception below.
        case  LAYOUT_MAINACTIVITYREADINGHOMEPERSONAL: {
          if ("layout-2300x1500/main_activity_reading_home_personal_0".equals(tag)) {
            return new MainActivityReadingHomePersonalBinding2300x1500Impl(component, view);
          }
          if ("layout/main_activity_reading_home_personal_0".equals(tag)) {
            return new MainActivityReadingHomePersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_reading_home_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYREADINGRECOMMEND: {
          if ("layout/main_activity_reading_recommend_0".equals(tag)) {
            return new MainActivityReadingRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_reading_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYREADINGRECOMMENDDETAIL: {
          if ("layout/main_activity_reading_recommend_detail_0".equals(tag)) {
            return new MainActivityReadingRecommendDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_reading_recommend_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYREADINGRECOMMENDSBMIT: {
          if ("layout/main_activity_reading_recommend_sbmit_0".equals(tag)) {
            return new MainActivityReadingRecommendSbmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_reading_recommend_sbmit is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYREADINGSHARE: {
          if ("layout/main_activity_reading_share_0".equals(tag)) {
            return new MainActivityReadingShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_reading_share is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYREADINGSHAREDETAIL: {
          if ("layout/main_activity_reading_share_detail_0".equals(tag)) {
            return new MainActivityReadingShareDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_reading_share_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINANSWERCOMMENTITEM: {
          if ("layout/main_answer_comment_item_0".equals(tag)) {
            return new MainAnswerCommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_answer_comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINAUDIOBOOKMUSEUM: {
          if ("layout/main_audio_book_museum_0".equals(tag)) {
            return new MainAudioBookMuseumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_audio_book_museum is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCOMMENTITEM: {
          if ("layout/main_comment_item_0".equals(tag)) {
            return new MainCommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINEXPANDLISTTITLELAYOUT: {
          if ("layout/main_expand_list_title_layout_0".equals(tag)) {
            return new MainExpandListTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_expand_list_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTPERSONALANSWER: {
          if ("layout/main_fragment_personal_answer_0".equals(tag)) {
            return new MainFragmentPersonalAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_personal_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTPERSONALQUESTION: {
          if ("layout/main_fragment_personal_question_0".equals(tag)) {
            return new MainFragmentPersonalQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_personal_question is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTQUESTIONANDANSWER: {
          if ("layout/main_fragment_question_and_answer_0".equals(tag)) {
            return new MainFragmentQuestionAndAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_question_and_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMANSWER: {
          if ("layout/main_item_answer_0".equals(tag)) {
            return new MainItemAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMDRAFT: {
          if ("layout/main_item_draft_0".equals(tag)) {
            return new MainItemDraftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_draft is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMEDITDELETE: {
          if ("layout/main_item_edit_delete_0".equals(tag)) {
            return new MainItemEditDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_edit_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMNOEDITDELETE: {
          if ("layout/main_item_no_edit_delete_0".equals(tag)) {
            return new MainItemNoEditDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_no_edit_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMPERSONALANSWER: {
          if ("layout/main_item_personal_answer_0".equals(tag)) {
            return new MainItemPersonalAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_personal_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMPERSONALQUESTION: {
          if ("layout/main_item_personal_question_0".equals(tag)) {
            return new MainItemPersonalQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_personal_question is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMQA: {
          if ("layout/main_item_qa_0".equals(tag)) {
            return new MainItemQaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_qa is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMQADETAILANSWER: {
          if ("layout/main_item_qa_detail_answer_0".equals(tag)) {
            return new MainItemQaDetailAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_qa_detail_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMQADETAILANSWERHEADER: {
          if ("layout/main_item_qa_detail_answer_header_0".equals(tag)) {
            return new MainItemQaDetailAnswerHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_qa_detail_answer_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMQADRAFT: {
          if ("layout/main_item_qa_draft_0".equals(tag)) {
            return new MainItemQaDraftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_qa_draft is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMUPLOADPHOTO: {
          if ("layout/main_item_upload_photo_0".equals(tag)) {
            return new MainItemUploadPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_upload_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMUPLOADPHOTOPAD: {
          if ("layout/main_item_upload_photo_pad_0".equals(tag)) {
            return new MainItemUploadPhotoPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_upload_photo_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINPHOTOITEMLAYOUT: {
          if ("layout/main_photo_item_layout_0".equals(tag)) {
            return new MainPhotoItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_photo_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINRECOMMENDLISTITEM: {
          if ("layout/main_recommend_list_item_0".equals(tag)) {
            return new MainRecommendListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_recommend_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINSHARELISTITEM: {
          if ("layout/main_share_list_item_0".equals(tag)) {
            return new MainShareListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_share_list_item is invalid. Received: " + tag);
        }
        // Last case, for private number 50. Every number from 1 to 50 has exactly one case,
        // matching the puts in the static block.
        case  LAYOUT_MAINSHAREVIDEODETAIL: {
          if ("layout/main_share_video_detail_0".equals(tag)) {
            return new MainShareVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_share_video_detail is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Null here means the layout
    // belongs elsewhere, not that binding failed.
    return null;
  }

  /**
   * Reverse lookup for when only a tag string is at hand. It returns the R.layout id of the layout
   * whose variant carries that tag, or 0 when the tag is null or unknown. For example,
   * "layout-land/activity_main_0" and "layout/activity_main_0" both give R.layout.activity_main.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 is not a valid Android resource id, so it serves as the "not found" answer for a null tag,
    // the same as for an unknown one.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers and returns null for a missing key. Unboxing that null would
    // throw NullPointerException, so it is checked before the int conversion.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for bindings that span several root views, with views[0] taken as the view carrying
   * the tag. For a known layout it only checks that the first view has a tag, and it returns null
   * in every case that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array is answered with null before views[0] is read, since reading index 0
    // of an empty array would throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view method, a missing tag on a known layout is an error, while an unknown
    // layout id skips the check.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for known and unknown layout ids alike, so callers receive null from this method
    // whenever it does not throw.
    return null;
  }

  /**
   * Returns the variable name for a binding variable id from InnerBrLookup. Any id outside 0 to 2
   * gives null, since SparseArray.get returns null for a missing key; for example, 2 gives
   * "viewModel".
   */
  @Override
  public String convertBrIdToString(int id) {
    return InnerBrLookup.sKeys.get(id);
  }

  /**
   * Table from binding variable ids to their names. As a static nested class, its map is built on
   * first use of InnerBrLookup, not when a DataBinderMapperImpl is created.
   */
  public static class InnerBrLookup {
    /**
     * Sized 3 for the three ids below. SparseArray keeps its int keys sorted, and a lookup is a
     * binary search over that short array.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0, "_all", is the data binding library's id for a change to every property. Ids 1 and 2
      // name the variables item and viewModel.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "viewModel");
    }

    /**
     * A private constructor keeps this a holder of static data that is never instantiated.
     */
    private InnerBrLookup() {}
  }

  /**
   * Reverse table from tag strings to resource ids, read by getLayoutId. It has one entry per
   * variant rather than per layout, so a layout with three variants has three keys pointing at one
   * id.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 55 equals the number of puts below: 50 layouts plus five extra variant tags. Those
     * five are one each for activity_main, fragment_main_home and
     * main_activity_reading_home_personal, and two for main_activity_personal.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Keys follow the form folder/file_0, the same strings tested in getDataBinder. Keys and
      // those tests must match character for character, the _0 suffix included, or the two lookup
      // directions disagree.
      sKeys.put("layout/activity_answer_0", R.layout.activity_answer);
      sKeys.put("layout/activity_forum_0", R.layout.activity_forum);
      // The landscape and default tags for activity_main both map to R.layout.activity_main.
      sKeys.put("layout-land/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_musem_video_play_0", R.layout.activity_musem_video_play);
      sKeys.put("layout/activity_museum_0", R.layout.activity_museum);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/fragment_main_home_0", R.layout.fragment_main_home);
      // The layout-2300x1500 tag maps to the base fragment_main_home id, because folder variants
      // share their layout's R.layout id.
      sKeys.put("layout-2300x1500/fragment_main_home_0", R.layout.fragment_main_home);
      sKeys.put("layout/fragment_main_home_old_0", R.layout.fragment_main_home_old);
      sKeys.put("layout/fragment_museum_0", R.layout.fragment_museum);
      sKeys.put("layout/fragment_reading_recommend_list_0", R.layout.fragment_reading_recommend_list);
      sKeys.put("layout/fragment_reading_share_list_0", R.layout.fragment_reading_share_list);
      sKeys.put("layout/main_activity_add_answer_0", R.layout.main_activity_add_answer);
      sKeys.put("layout/main_activity_add_question_0", R.layout.main_activity_add_question);
      sKeys.put("layout/main_activity_add_reading_share_0", R.layout.main_activity_add_reading_share);
      sKeys.put("layout/main_activity_answer_detail_0", R.layout.main_activity_answer_detail);
      sKeys.put("layout/main_activity_draft_list_0", R.layout.main_activity_draft_list);
      // Three keys for main_activity_personal, all resolving to one id. The returned id does not
      // show which variant a tag came from; that choice is made only in getDataBinder.
      sKeys.put("layout-2300x1500/main_activity_personal_0", R.layout.main_activity_personal);
      sKeys.put("layout-land/main_activity_personal_0", R.layout.main_activity_personal);
      sKeys.put("layout/main_activity_personal_0", R.layout.main_activity_personal);
      sKeys.put("layout/main_activity_qa_draft_list_0", R.layout.main_activity_qa_draft_list);
      sKeys.put("layout/main_activity_qa_window_detail_0", R.layout.main_activity_qa_window_detail);
      sKeys.put("layout/main_activity_qa_window_detail_old_0", R.layout.main_activity_qa_window_detail_old);
      sKeys.put("layout/main_activity_question_and_answer_0", R.layout.main_activity_question_and_answer);
      sKeys.put("layout-2300x1500/main_activity_reading_home_personal_0", R.layout.main_activity_reading_home_personal);
      sKeys.put("layout/main_activity_reading_home_personal_0", R.layout.main_activity_reading_home_personal);
      sKeys.put("layout/main_activity_reading_recommend_0", R.layout.main_activity_reading_recommend);
      sKeys.put("layout/main_activity_reading_recommend_detail_0", R.layout.main_activity_reading_recommend_detail);
      sKeys.put("layout/main_activity_reading_recommend_sbmit_0", R.layout.main_activity_reading_recommend_sbmit);
      sKeys.put("layout/main_activity_reading_share_0", R.layout.main_activity_reading_share);
      sKeys.put("layout/main_activity_reading_share_detail_0", R.layout.main_activity_reading_share_detail);
      sKeys.put("layout/main_answer_comment_item_0", R.layout.main_answer_comment_item);
      sKeys.put("layout/main_audio_book_museum_0", R.layout.main_audio_book_museum);
      sKeys.put("layout/main_comment_item_0", R.layout.main_comment_item);
      sKeys.put("layout/main_expand_list_title_layout_0", R.layout.main_expand_list_title_layout);
      sKeys.put("layout/main_fragment_personal_answer_0", R.layout.main_fragment_personal_answer);
      sKeys.put("layout/main_fragment_personal_question_0", R.layout.main_fragment_personal_question);
      sKeys.put("layout/main_fragment_question_and_answer_0", R.layout.main_fragment_question_and_answer);
      sKeys.put("layout/main_item_answer_0", R.layout.main_item_answer);
      sKeys.put("layout/main_item_draft_0", R.layout.main_item_draft);
      sKeys.put("layout/main_item_edit_delete_0", R.layout.main_item_edit_delete);
      sKeys.put("layout/main_item_no_edit_delete_0", R.layout.main_item_no_edit_delete);
      sKeys.put("layout/main_item_personal_answer_0", R.layout.main_item_personal_answer);
      sKeys.put("layout/main_item_personal_question_0", R.layout.main_item_personal_question);
      sKeys.put("layout/main_item_qa_0", R.layout.main_item_qa);
      sKeys.put("layout/main_item_qa_detail_answer_0", R.layout.main_item_qa_detail_answer);
      sKeys.put("layout/main_item_qa_detail_answer_header_0", R.layout.main_item_qa_detail_answer_header);
      sKeys.put("layout/main_item_qa_draft_0", R.layout.main_item_qa_draft);
      sKeys.put("layout/main_item_upload_photo_0", R.layout.main_item_upload_photo);
      sKeys.put("layout/main_item_upload_photo_pad_0", R.layout.main_item_upload_photo_pad);
      sKeys.put("layout/main_photo_item_layout_0", R.layout.main_photo_item_layout);
      sKeys.put("layout/main_recommend_list_item_0", R.layout.main_recommend_list_item);
      sKeys.put("layout/main_share_list_item_0", R.layout.main_share_list_item);
      sKeys.put("layout/main_share_video_detail_0", R.layout.main_share_video_detail);
    }

    /**
     * As with InnerBrLookup, a private constructor keeps the class a holder for sKeys alone.
     */
    private InnerLayoutIdLookup() {}
  }
}
