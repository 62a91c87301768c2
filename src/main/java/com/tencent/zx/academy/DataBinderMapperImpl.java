/*
 * Maps this package's layout resources to their generated binding classes, and maps tag strings
 * back to layout ids. A static table turns each R.layout id into a small local number. The
 * single-view getDataBinder switches on that number, then picks the binding class by the exact tag
 * string on the root view, so a layout with several resource-folder variants gets the matching
 * implementation. getLayoutId goes the other way, from a tag string to the R.layout id, through a
 * second table that holds every accepted tag. convertBrIdToString names binding variable ids, and
 * collectDependencies lists mappers from other packages.
 */
package com.tencent.zx.academy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.databinding.AcademyAfterReadingBindingImpl;
import com.tencent.zx.academy.databinding.AcademyAfterReadingItemBindingImpl;
import com.tencent.zx.academy.databinding.AcademyAfterReadingSearchBindingImpl;
import com.tencent.zx.academy.databinding.AcademyAudioBookLibraryBindingImpl;
import com.tencent.zx.academy.databinding.AcademyElectronicItemKindsBinding2300x1590Impl;
import com.tencent.zx.academy.databinding.AcademyElectronicItemKindsBindingImpl;
import com.tencent.zx.academy.databinding.AcademyElectronicItemKindsBindingLandImpl;
import com.tencent.zx.academy.databinding.AcademyElectronicItemSearchBindingImpl;
import com.tencent.zx.academy.databinding.AcademyItemAudiovideoAlbumBindingImpl;
import com.tencent.zx.academy.databinding.AcademyItemBookcaseBinding2300x1590Impl;
import com.tencent.zx.academy.databinding.AcademyItemBookcaseBindingImpl;
import com.tencent.zx.academy.databinding.AcademyItemBookcaseBindingLandImpl;
import com.tencent.zx.academy.databinding.AcademyItemContentPopupBindingImpl;
import com.tencent.zx.academy.databinding.AcademyItemFileKindsBindingImpl;
import com.tencent.zx.academy.databinding.AcademyItemHotBooksBinding2300x1590Impl;
import com.tencent.zx.academy.databinding.AcademyItemHotBooksBindingImpl;
import com.tencent.zx.academy.databinding.AcademyItemHotBooksBindingLandImpl;
import com.tencent.zx.academy.databinding.AcademyItemReflectionListBindingImpl;
import com.tencent.zx.academy.databinding.ActivityAddReflectionBindingImpl;
import com.tencent.zx.academy.databinding.ActivityAlbumVideoPlayBindingImpl;
import com.tencent.zx.academy.databinding.ActivityAudioBookBindingImpl;
import com.tencent.zx.academy.databinding.ActivityAudioDetailBindingImpl;
import com.tencent.zx.academy.databinding.ActivityAudioVideoAlbumBindingImpl;
import com.tencent.zx.academy.databinding.ActivityAudioVideoBookBindingImpl;
import com.tencent.zx.academy.databinding.ActivityAudioVideoSearchBindingImpl;
import com.tencent.zx.academy.databinding.ActivityBookDetailsBindingImpl;
import com.tencent.zx.academy.databinding.ActivityBookcaseBindingImpl;
import com.tencent.zx.academy.databinding.ActivityBookcaseBindingLandImpl;
import com.tencent.zx.academy.databinding.ActivityElectronicLibraryBindingImpl;
import com.tencent.zx.academy.databinding.ActivityElectronicLibraryBindingLandImpl;
import com.tencent.zx.academy.databinding.ActivityElectronicSearchBindingImpl;
import com.tencent.zx.academy.databinding.ActivityElectronicSearchBindingLandImpl;
import com.tencent.zx.academy.databinding.ActivityFileDatabaseBindingImpl;
import com.tencent.zx.academy.databinding.ActivityFileDatabaseSearchBindingImpl;
import com.tencent.zx.academy.databinding.ActivityListenBookBindingImpl;
import com.tencent.zx.academy.databinding.ActivityReflectionListBindingImpl;
import com.tencent.zx.academy.databinding.ActivityVideoDetailBinding2300x1590Impl;
import com.tencent.zx.academy.databinding.ActivityVideoDetailBindingImpl;
import com.tencent.zx.academy.databinding.FragmentAcademyBinding2300x1590Impl;
import com.tencent.zx.academy.databinding.FragmentAcademyBindingImpl;
import com.tencent.zx.academy.databinding.FragmentAcademyBindingLandImpl;
import com.tencent.zx.academy.databinding.FragmentAfterReadingBindingImpl;
import com.tencent.zx.academy.databinding.FragmentAudioVideoKindsBindingImpl;
import com.tencent.zx.academy.databinding.FragmentElectronicLibraryKindsBindingImpl;
import com.tencent.zx.academy.databinding.FragmentElectronicLibraryKindsBindingLandImpl;
import com.tencent.zx.academy.databinding.FragmentFileKindsBindingImpl;
import com.tencent.zx.academy.databinding.FragmentGmWebBindingImpl;
import com.tencent.zx.academy.databinding.FragmentLibraryBindingImpl;
import com.tencent.zx.academy.databinding.FragmentNewLibraryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

/**
 * Each layout appears in three places that must agree: a LAYOUT_ constant with its put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and one tag per variant in
 * InnerLayoutIdLookup. Adding a layout or a variant folder in only some of these places leaves its
 * tag rejected by getDataBinder, or makes getLayoutId return 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 36, each used once, and must stay positive because getDataBinder
   * treats a lookup result of 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACADEMYAFTERREADING = 1;

  private static final int LAYOUT_ACADEMYAFTERREADINGITEM = 2;

  private static final int LAYOUT_ACADEMYAFTERREADINGSEARCH = 3;

  private static final int LAYOUT_ACADEMYAUDIOBOOKLIBRARY = 4;

  private static final int LAYOUT_ACADEMYELECTRONICITEMKINDS = 5;

  private static final int LAYOUT_ACADEMYELECTRONICITEMSEARCH = 6;

  private static final int LAYOUT_ACADEMYITEMAUDIOVIDEOALBUM = 7;

  private static final int LAYOUT_ACADEMYITEMBOOKCASE = 8;

  private static final int LAYOUT_ACADEMYITEMCONTENTPOPUP = 9;

  private static final int LAYOUT_ACADEMYITEMFILEKINDS = 10;

  private static final int LAYOUT_ACADEMYITEMHOTBOOKS = 11;

  private static final int LAYOUT_ACADEMYITEMREFLECTIONLIST = 12;

  private static final int LAYOUT_ACTIVITYADDREFLECTION = 13;

  private static final int LAYOUT_ACTIVITYALBUMVIDEOPLAY = 14;

  private static final int LAYOUT_ACTIVITYAUDIOBOOK = 15;

  private static final int LAYOUT_ACTIVITYAUDIODETAIL = 16;

  private static final int LAYOUT_ACTIVITYAUDIOVIDEOALBUM = 17;

  private static final int LAYOUT_ACTIVITYAUDIOVIDEOBOOK = 18;

  private static final int LAYOUT_ACTIVITYAUDIOVIDEOSEARCH = 19;

  /**
   * Bookcase takes 21 and book details takes 20, against declaration order. Only the uniqueness
   * and positivity of the values matter, because they serve only as table values and switch
   * labels.
   */
  private static final int LAYOUT_ACTIVITYBOOKCASE = 21;

  private static final int LAYOUT_ACTIVITYBOOKDETAILS = 20;

  private static final int LAYOUT_ACTIVITYELECTRONICLIBRARY = 22;

  private static final int LAYOUT_ACTIVITYELECTRONICSEARCH = 23;

  private static final int LAYOUT_ACTIVITYFILEDATABASE = 24;

  private static final int LAYOUT_ACTIVITYFILEDATABASESEARCH = 25;

  private static final int LAYOUT_ACTIVITYLISTENBOOK = 26;

  private static final int LAYOUT_ACTIVITYREFLECTIONLIST = 27;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 28;

  private static final int LAYOUT_FRAGMENTACADEMY = 29;

  private static final int LAYOUT_FRAGMENTAFTERREADING = 30;

  private static final int LAYOUT_FRAGMENTAUDIOVIDEOKINDS = 31;

  private static final int LAYOUT_FRAGMENTELECTRONICLIBRARYKINDS = 32;

  private static final int LAYOUT_FRAGMENTFILEKINDS = 33;

  private static final int LAYOUT_FRAGMENTGMWEB = 34;

  private static final int LAYOUT_FRAGMENTLIBRARY = 35;

  private static final int LAYOUT_FRAGMENTNEWLIBRARY = 36;

  /**
   * Keyed by R.layout ids, with local ids as values. The initial capacity of 36 matches the 36
   * puts below. SparseIntArray.get returns 0 for a key that was never put, which is why no local
   * id uses 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Filled once during class initialization, so the table is complete before any getDataBinder
    // call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.academy_after_reading, LAYOUT_ACADEMYAFTERREADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.academy_after_reading_item, LAYOUT_ACADEMYAFTERREADINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.academy_after_reading_search, LAYOUT_ACADEMYAFTERREADINGSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.academy_audio_book_library, LAYOUT_ACADEMYAUDIOBOOKLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.academy_electronic_item_kinds, LAYOUT_ACADEMYELECTRONICITEMKINDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.academy_electronic_item_search, LAYOUT_ACADEMYELECTRONICITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.academy_item_audiovideo_album, LAYOUT_ACADEMYITEMAUDIOVIDEOALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.academy_item_bookcase, LAYOUT_ACADEMYITEMBOOKCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.academy_item_content_popup, LAYOUT_ACADEMYITEMCONTENTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.academy_item_file_kinds, LAYOUT_ACADEMYITEMFILEKINDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.academy_item_hot_books, LAYOUT_ACADEMYITEMHOTBOOKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.academy_item_reflection_list, LAYOUT_ACADEMYITEMREFLECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_reflection, LAYOUT_ACTIVITYADDREFLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album_video_play, LAYOUT_ACTIVITYALBUMVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_book, LAYOUT_ACTIVITYAUDIOBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_detail, LAYOUT_ACTIVITYAUDIODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_video_album, LAYOUT_ACTIVITYAUDIOVIDEOALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_video_book, LAYOUT_ACTIVITYAUDIOVIDEOBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_video_search, LAYOUT_ACTIVITYAUDIOVIDEOSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_details, LAYOUT_ACTIVITYBOOKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bookcase, LAYOUT_ACTIVITYBOOKCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_electronic_library, LAYOUT_ACTIVITYELECTRONICLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_electronic_search, LAYOUT_ACTIVITYELECTRONICSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_database, LAYOUT_ACTIVITYFILEDATABASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_database_search, LAYOUT_ACTIVITYFILEDATABASESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_listen_book, LAYOUT_ACTIVITYLISTENBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reflection_list, LAYOUT_ACTIVITYREFLECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_detail, LAYOUT_ACTIVITYVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_academy, LAYOUT_FRAGMENTACADEMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_after_reading, LAYOUT_FRAGMENTAFTERREADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_video_kinds, LAYOUT_FRAGMENTAUDIOVIDEOKINDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_electronic_library_kinds, LAYOUT_FRAGMENTELECTRONICLIBRARYKINDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_kinds, LAYOUT_FRAGMENTFILEKINDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gm_web, LAYOUT_FRAGMENTGMWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library, LAYOUT_FRAGMENTLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_library, LAYOUT_FRAGMENTNEWLIBRARY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId R.layout.activity_bookcase yields 21 and selects case
    // LAYOUT_ACTIVITYBOOKCASE. An id that was never put, such as another package's layout, yields
    // 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout missing from the table skips every check, including the null-tag check, and falls
    // through to the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag records which resource-folder variant of the layout was inflated, and it is the
      // only input used to choose among variant binding classes.
      final Object tag = view.getTag();
      // A known layout whose view has no tag cannot be matched to any class, so it fails with a
      // RuntimeException rather than returning null like an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding built from component and view, or throws an
      // IllegalArgumentException naming the layout and the received tag. None falls through to the
      // next case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACADEMYAFTERREADING: {
          // The check is an exact String.equals on the whole tag, so a tag with another folder
          // prefix or another trailing number is rejected. Because the literal is the receiver, a
          // non-String tag simply fails the test rather than throwing a ClassCastException.
          if("layout/academy_after_reading_0".equals(tag)) {
            return new AcademyAfterReadingBindingImpl(component, view);
          }
          // A known layout with an unexpected tag throws instead of returning null, so the caller
          // does not go on to look for another binding for it.
          throw new IllegalArgumentException("The tag for academy_after_reading is invalid. Received: " + tag);
        }
        case  LAYOUT_ACADEMYAFTERREADINGITEM: {
          if("layout/academy_after_reading_item_0".equals(tag)) {
            return new AcademyAfterReadingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for academy_after_reading_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACADEMYAFTERREADINGSEARCH: {
          if("layout/academy_after_reading_search_0".equals(tag)) {
            return new AcademyAfterReadingSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for academy_after_reading_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACADEMYAUDIOBOOKLIBRARY: {
          if("layout/academy_audio_book_library_0".equals(tag)) {
            return new AcademyAudioBookLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for academy_audio_book_library is invalid. Received: " + tag);
        }
        case  LAYOUT_ACADEMYELECTRONICITEMKINDS: {
          // Three variants share this layout id. The tags are distinct strings, so the order of
          // the checks cannot change the result. Example: the tag
          // layout-2300x1590/academy_electronic_item_kinds_0 fails the first test and builds the
          // 2300x1590 binding at the second.
          if("layout-land/academy_electronic_item_kinds_0".equals(tag)) {
            return new AcademyElectronicItemKindsBindingLandImpl(component, view);
          }
          if("layout-2300x1590/academy_electronic_item_kinds_0".equals(tag)) {
            return new AcademyElectronicItemKindsBinding2300x1590Impl(component, view);
          }
          if("layout/academy_electronic_item_kinds_0".equals(tag)) {
            return new AcademyElectronicItemKindsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for academy_electronic_item_kinds is invalid. Received: " + tag);
        }
        case  LAYOUT_ACADEMYELECTRONICITEMSEARCH: {
          if("layout/academy_electronic_item_search_0".equals(tag)) {
            return new AcademyElectronicItemSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for academy_electronic_item_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACADEMYITEMAUDIOVIDEOALBUM: {
          if("layout/academy_item_audiovideo_album_0".equals(tag)) {
            return new AcademyItemAudiovideoAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for academy_item_audiovideo_album is invalid. Received: " + tag);
        }
        // The same three folder variants as above, tested in a different order, which again cannot
        // change which class is built.
        case  LAYOUT_ACADEMYITEMBOOKCASE: {
          if("layout/academy_item_bookcase_0".equals(tag)) {
            return new AcademyItemBookcaseBindingImpl(component, view);
          }
          if("layout-2300x1590/academy_item_bookcase_0".equals(tag)) {
            return new AcademyItemBookcaseBinding2300x1590Impl(component, view);
          }
          if("layout-land/academy_item_bookcase_0".equals(tag)) {
            return new AcademyItemBookcaseBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for academy_item_bookcase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACADEMYITEMCONTENTPOPUP: {
          if("layout/academy_item_content_popup_0".equals(tag)) {
            return new AcademyItemContentPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for academy_item_content_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACADEMYITEMFILEKINDS: {
          if("layout/academy_item_file_kinds_0".equals(tag)) {
            return new AcademyItemFileKindsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for academy_item_file_kinds is invalid. Received: " + tag);
        }
        // Three variants, with the 2300x1590 tag tested first. A tag for this layout with no
        // folder suffix matches the second test and gets the default binding.
        case  LAYOUT_ACADEMYITEMHOTBOOKS: {
          if("layout-2300x1590/academy_item_hot_books_0".equals(tag)) {
            return new AcademyItemHotBooksBinding2300x1590Impl(component, view);
          }
          if("layout/academy_item_hot_books_0".equals(tag)) {
            return new AcademyItemHotBooksBindingImpl(component, view);
          }
          if("layout-land/academy_item_hot_books_0".equals(tag)) {
            return new AcademyItemHotBooksBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for academy_item_hot_books is invalid. Received: " + tag);
        }
        case  LAYOUT_ACADEMYITEMREFLECTIONLIST: {
          if("layout/academy_item_reflection_list_0".equals(tag)) {
            return new AcademyItemReflectionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for academy_item_reflection_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDREFLECTION: {
          if("layout/activity_add_reflection_0".equals(tag)) {
            return new ActivityAddReflectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_reflection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALBUMVIDEOPLAY: {
          if("layout/activity_album_video_play_0".equals(tag)) {
            return new ActivityAlbumVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOBOOK: {
          if("layout/activity_audio_book_0".equals(tag)) {
            return new ActivityAudioBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIODETAIL: {
          if("layout/activity_audio_detail_0".equals(tag)) {
            return new ActivityAudioDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOVIDEOALBUM: {
          if("layout/activity_audio_video_album_0".equals(tag)) {
            return new ActivityAudioVideoAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_video_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOVIDEOBOOK: {
          if("layout/activity_audio_video_book_0".equals(tag)) {
            return new ActivityAudioVideoBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_video_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOVIDEOSEARCH: {
          if("layout/activity_audio_video_search_0".equals(tag)) {
            return new ActivityAudioVideoSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_video_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKDETAILS: {
          if("layout/activity_book_details_0".equals(tag)) {
            return new ActivityBookDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_details is invalid. Received: " + tag);
        }
        // Only the default and landscape variants exist here. A layout-2300x1590 tag for this
        // layout matches neither and reaches the throw.
        case  LAYOUT_ACTIVITYBOOKCASE: {
          if("layout/activity_bookcase_0".equals(tag)) {
            return new ActivityBookcaseBindingImpl(component, view);
          }
          if("layout-land/activity_bookcase_0".equals(tag)) {
            return new ActivityBookcaseBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bookcase is invalid. Received: " + tag);
        }
        // Two variants, landscape and default. Each tag maps to its own binding class, and both
        // classes share the one layout id.
        case  LAYOUT_ACTIVITYELECTRONICLIBRARY: {
          if("layout-land/activity_electronic_library_0".equals(tag)) {
            return new ActivityElectronicLibraryBindingLandImpl(component, view);
          }
          if("layout/activity_electronic_library_0".equals(tag)) {
            return new ActivityElectronicLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_electronic_library is invalid. Received: " + tag);
        }
        // Default and landscape variants, tested in the opposite order from the case above; the
        // outcome is the same for any tag.
        case  LAYOUT_ACTIVITYELECTRONICSEARCH: {
          if("layout/activity_electronic_search_0".equals(tag)) {
            return new ActivityElectronicSearchBindingImpl(component, view);
          }
          if("layout-land/activity_electronic_search_0".equals(tag)) {
            return new ActivityElectronicSearchBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_electronic_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEDATABASE: {
          if("layout/activity_file_database_0".equals(tag)) {
            return new ActivityFileDatabaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_database is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEDATABASESEARCH: {
          if("layout/activity_file_database_search_0".equals(tag)) {
            return new ActivityFileDatabaseSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_database_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTENBOOK: {
          if("layout/activity_listen_book_0".equals(tag)) {
            return new ActivityListenBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_listen_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFLECTIONLIST: {
          if("layout/activity_reflection_list_0".equals(tag)) {
            return new ActivityReflectionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reflection_list is invalid. Received: " + tag);
        }
        // Default and 2300x1590 variants only. A layout-land tag for this layout is rejected with
        // an IllegalArgumentException.
        case  LAYOUT_ACTIVITYVIDEODETAIL: {
          if("layout/activity_video_detail_0".equals(tag)) {
            return new ActivityVideoDetailBindingImpl(component, view);
          }
          if("layout-2300x1590/activity_video_detail_0".equals(tag)) {
            return new ActivityVideoDetailBinding2300x1590Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
        }
        // Landscape, 2300x1590 and default variants. These are the same three folders that
        // InnerLayoutIdLookup lists for R.layout.fragment_academy.
        case  LAYOUT_FRAGMENTACADEMY: {
          if("layout-land/fragment_academy_0".equals(tag)) {
            return new FragmentAcademyBindingLandImpl(component, view);
          }
          if("layout-2300x1590/fragment_academy_0".equals(tag)) {
            return new FragmentAcademyBinding2300x1590Impl(component, view);
          }
          if("layout/fragment_academy_0".equals(tag)) {
            return new FragmentAcademyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_academy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAFTERREADING: {
          if("layout/fragment_after_reading_0".equals(tag)) {
            return new FragmentAfterReadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_after_reading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOVIDEOKINDS: {
          if("layout/fragment_audio_video_kinds_0".equals(tag)) {
            return new FragmentAudioVideoKindsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_video_kinds is invalid. Received: " + tag);
        }
        // Landscape and default variants only. Any other folder prefix on this layout's tag
        // throws.
        case  LAYOUT_FRAGMENTELECTRONICLIBRARYKINDS: {
          if("layout-land/fragment_electronic_library_kinds_0".equals(tag)) {
            return new FragmentElectronicLibraryKindsBindingLandImpl(component, view);
          }
          if("layout/fragment_electronic_library_kinds_0".equals(tag)) {
            return new FragmentElectronicLibraryKindsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_electronic_library_kinds is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEKINDS: {
          if("layout/fragment_file_kinds_0".equals(tag)) {
            return new FragmentFileKindsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_kinds is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGMWEB: {
          if("layout/fragment_gm_web_0".equals(tag)) {
            return new FragmentGmWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gm_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBRARY: {
          if("layout/fragment_library_0".equals(tag)) {
            return new FragmentLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWLIBRARY: {
          if("layout/fragment_new_library_0".equals(tag)) {
            return new FragmentNewLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_library is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id absent from INTERNAL_LAYOUT_ID_LOOKUP; the null result means
    // this mapper does not handle the layout.
    return null;
  }

  // No layout here uses merge roots, so only the tag check is done.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that does not throw ends here, whether the layout is known or not and whatever
    // the tag holds.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. 0 is not a valid Android resource id, so
    // callers can treat it as not found.
    if (tag == null) {
      return 0;
    }
    // Several tags can resolve to one id: layout-land/fragment_academy_0,
    // layout-2300x1590/fragment_academy_0 and layout/fragment_academy_0 all give
    // R.layout.fragment_academy. An unknown tag gets null from the map, which the ternary turns
    // into 0 instead of unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 3 resolve to names. Any other id gives null, since SparseArray.get returns null for
    // a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Every call builds a new list holding five new mapper instances. The capacity of 5 matches
    // the five adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The data binding base adapters mapper comes first, followed by mappers from four other
    // packages, always in this fixed order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.tencent.zx.base.DataBinderMapperImpl());
    result.add(new com.tencent.zx.res.DataBinderMapperImpl());
    result.add(new com.tencent.zx.service.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to their names through sKeys. This is a static holder and is never
   * instantiated.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // SparseArray keeps its keys sorted and looks them up by binary search. Id 0 holds the
      // special name _all, and ids 1 to 3 hold the variable names.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "referInfo");
      sKeys.put(3, "viewModel");
    }

    /**
     * Private, so only the static table can be used and no instance is ever created.
     */
    private InnerBrLookup() {}
  }

  /**
   * Holds the tag-to-layout mappings that getLayoutId reads: one entry for each of the 49 tags
   * that getDataBinder accepts, each mapped to its layout's R.layout id. The 27 single-variant
   * layouts give 27 entries, and nine layouts with two or three variants give the other 22.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Each key must equal, character for character, the tag literal tested in getDataBinder. A
      // variant accepted there but missing here makes getLayoutId return 0 for that tag.
      sKeys.put("layout/academy_after_reading_0", R.layout.academy_after_reading);
      sKeys.put("layout/academy_after_reading_item_0", R.layout.academy_after_reading_item);
      sKeys.put("layout/academy_after_reading_search_0", R.layout.academy_after_reading_search);
      sKeys.put("layout/academy_audio_book_library_0", R.layout.academy_audio_book_library);
      sKeys.put("layout-land/academy_electronic_item_kinds_0", R.layout.academy_electronic_item_kinds);
      sKeys.put("layout-2300x1590/academy_electronic_item_kinds_0", R.layout.academy_electronic_item_kinds);
      sKeys.put("layout/academy_electronic_item_kinds_0", R.layout.academy_electronic_item_kinds);
      sKeys.put("layout/academy_electronic_item_search_0", R.layout.academy_electronic_item_search);
      sKeys.put("layout/academy_item_audiovideo_album_0", R.layout.academy_item_audiovideo_album);
      sKeys.put("layout/academy_item_bookcase_0", R.layout.academy_item_bookcase);
      sKeys.put("layout-2300x1590/academy_item_bookcase_0", R.layout.academy_item_bookcase);
      sKeys.put("layout-land/academy_item_bookcase_0", R.layout.academy_item_bookcase);
      sKeys.put("layout/academy_item_content_popup_0", R.layout.academy_item_content_popup);
      sKeys.put("layout/academy_item_file_kinds_0", R.layout.academy_item_file_kinds);
      sKeys.put("layout-2300x1590/academy_item_hot_books_0", R.layout.academy_item_hot_books);
      sKeys.put("layout/academy_item_hot_books_0", R.layout.academy_item_hot_books);
      sKeys.put("layout-land/academy_item_hot_books_0", R.layout.academy_item_hot_books);
      sKeys.put("layout/academy_item_reflection_list_0", R.layout.academy_item_reflection_list);
      sKeys.put("layout/activity_add_reflection_0", R.layout.activity_add_reflection);
      sKeys.put("layout/activity_album_video_play_0", R.layout.activity_album_video_play);
      sKeys.put("layout/activity_audio_book_0", R.layout.activity_audio_book);
      sKeys.put("layout/activity_audio_detail_0", R.layout.activity_audio_detail);
      sKeys.put("layout/activity_audio_video_album_0", R.layout.activity_audio_video_album);
      sKeys.put("layout/activity_audio_video_book_0", R.layout.activity_audio_video_book);
      sKeys.put("layout/activity_audio_video_search_0", R.layout.activity_audio_video_search);
      sKeys.put("layout/activity_book_details_0", R.layout.activity_book_details);
      sKeys.put("layout/activity_bookcase_0", R.layout.activity_bookcase);
      sKeys.put("layout-land/activity_bookcase_0", R.layout.activity_bookcase);
      sKeys.put("layout-land/activity_electronic_library_0", R.layout.activity_electronic_library);
      sKeys.put("layout/activity_electronic_library_0", R.layout.activity_electronic_library);
      sKeys.put("layout/activity_electronic_search_0", R.layout.activity_electronic_search);
      sKeys.put("layout-land/activity_electronic_search_0", R.layout.activity_electronic_search);
      sKeys.put("layout/activity_file_database_0", R.layout.activity_file_database);
      sKeys.put("layout/activity_file_database_search_0", R.layout.activity_file_database_search);
      sKeys.put("layout/activity_listen_book_0", R.layout.activity_listen_book);
      sKeys.put("layout/activity_reflection_list_0", R.layout.activity_reflection_list);
      sKeys.put("layout/activity_video_detail_0", R.layout.activity_video_detail);
      sKeys.put("layout-2300x1590/activity_video_detail_0", R.layout.activity_video_detail);
      sKeys.put("layout-land/fragment_academy_0", R.layout.fragment_academy);
      sKeys.put("layout-2300x1590/fragment_academy_0", R.layout.fragment_academy);
      sKeys.put("layout/fragment_academy_0", R.layout.fragment_academy);
      sKeys.put("layout/fragment_after_reading_0", R.layout.fragment_after_reading);
      sKeys.put("layout/fragment_audio_video_kinds_0", R.layout.fragment_audio_video_kinds);
      sKeys.put("layout-land/fragment_electronic_library_kinds_0", R.layout.fragment_electronic_library_kinds);
      sKeys.put("layout/fragment_electronic_library_kinds_0", R.layout.fragment_electronic_library_kinds);
      sKeys.put("layout/fragment_file_kinds_0", R.layout.fragment_file_kinds);
      sKeys.put("layout/fragment_gm_web_0", R.layout.fragment_gm_web);
      sKeys.put("layout/fragment_library_0", R.layout.fragment_library);
      sKeys.put("layout/fragment_new_library_0", R.layout.fragment_new_library);
    }

    /**
     * Private, as in InnerBrLookup, so this holder is used only through its static map.
     */
    private InnerLayoutIdLookup() {}
  }
}
