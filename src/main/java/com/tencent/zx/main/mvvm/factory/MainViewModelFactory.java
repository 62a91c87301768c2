/*
 * Builds each view model of the main module from one shared Application, pairing it with a freshly
 * created model object. One factory exists per process until destroyInstance drops it, and
 * getInstance creates it lazily with double-checked locking. create walks a fixed chain of class
 * checks and returns the first match. It throws IllegalArgumentException when no branch applies.
 */
package com.tencent.zx.main.mvvm.factory;

import android.annotation.SuppressLint;
import android.app.Application;

import com.tencent.zx.main.mvvm.model.AddAnswerModel;
import com.tencent.zx.main.mvvm.model.AddQuestionModel;
import com.tencent.zx.main.mvvm.model.AddReadingShareModel;
import com.tencent.zx.main.mvvm.model.AnswerDetailModel;
import com.tencent.zx.main.mvvm.model.AnswerModel;
import com.tencent.zx.main.mvvm.model.DraftListModel;
import com.tencent.zx.main.mvvm.model.ForumModel;
import com.tencent.zx.main.mvvm.model.MainHomeModel;
import com.tencent.zx.main.mvvm.model.MainModel;
import com.tencent.zx.main.mvvm.model.MusemVideoPalyModel;
import com.tencent.zx.main.mvvm.model.MuseumModel;
import com.tencent.zx.main.mvvm.model.PersonalAnswerModel;
import com.tencent.zx.main.mvvm.model.PersonalModel;
import com.tencent.zx.main.mvvm.model.PersonalQuestionModel;
import com.tencent.zx.main.mvvm.model.QADraftListModel;
import com.tencent.zx.main.mvvm.model.QAListModel;
import com.tencent.zx.main.mvvm.model.QAWindowDetailModel;
import com.tencent.zx.main.mvvm.model.QuestionAndAnswerModel;
import com.tencent.zx.main.mvvm.model.ReadingRecommendModel;
import com.tencent.zx.main.mvvm.model.ReadingShareDetailModel;
import com.tencent.zx.main.mvvm.model.ReadingShareListModel;
import com.tencent.zx.main.mvvm.model.ReadingShareModel;
import com.tencent.zx.main.mvvm.model.ShareVideoDetailModel;
import com.tencent.zx.main.mvvm.viewmodel.AddAnswerVM;
import com.tencent.zx.main.mvvm.viewmodel.AddQuestionVM;
import com.tencent.zx.main.mvvm.viewmodel.AddReadingShareVM;
import com.tencent.zx.main.mvvm.viewmodel.AnswerDetailVM;
import com.tencent.zx.main.mvvm.viewmodel.AnswerVM;
import com.tencent.zx.main.mvvm.viewmodel.DraftListVM;
import com.tencent.zx.main.mvvm.viewmodel.ForumVM;
import com.tencent.zx.main.mvvm.viewmodel.MainHomeVM;
import com.tencent.zx.main.mvvm.viewmodel.MainVM;
import com.tencent.zx.main.mvvm.viewmodel.MusemVideoPlayVM;
import com.tencent.zx.main.mvvm.viewmodel.MuseumVM;
import com.tencent.zx.main.mvvm.viewmodel.PersonalAnswerVM;
import com.tencent.zx.main.mvvm.viewmodel.PersonalQuestionVM;
import com.tencent.zx.main.mvvm.viewmodel.PersonalVM;
import com.tencent.zx.main.mvvm.viewmodel.QADraftListVM;
import com.tencent.zx.main.mvvm.viewmodel.QAListVM;
import com.tencent.zx.main.mvvm.viewmodel.QAWindowDetailVM;
import com.tencent.zx.main.mvvm.viewmodel.QuestionAndAnswerVM;
import com.tencent.zx.main.mvvm.viewmodel.ReadingRecommendListVM;
import com.tencent.zx.main.mvvm.viewmodel.ReadingRecommendVM;
import com.tencent.zx.main.mvvm.viewmodel.ReadingShareDetailVM;
import com.tencent.zx.main.mvvm.viewmodel.ReadingShareListVM;
import com.tencent.zx.main.mvvm.viewmodel.ReadingShareVM;
import com.tencent.zx.main.mvvm.viewmodel.ShareVideoDetailVM;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Overrides create without calling the base version. A class outside the chain therefore throws
 * instead of being built by its no-argument constructor.
 */
public class MainViewModelFactory extends ViewModelProvider.NewInstanceFactory {

  /**
   * Volatile, so a thread that sees a non-null value in getInstance's unsynchronized check also
   * sees a fully constructed factory. The lint warning is suppressed because the field holds an
   * Application, which lives as long as the process.
   */
  @SuppressLint("StaticFieldLeak")
  private static volatile MainViewModelFactory INSTANCE;

  /**
   * Passed to every view model and model that create builds.
   */
  private final Application mApplication;


  private MainViewModelFactory(Application application) {
    mApplication = application;
  }

  /**
   * Clears the singleton, so the next getInstance builds a new factory, possibly with a different
   * Application. References already handed out still point to the old factory.
   */
  public static void destroyInstance(){
    INSTANCE = null;
  }

  /**
   * The application argument matters only on the call that creates the instance. Later calls
   * return the existing factory and ignore the argument.
   */
  public static MainViewModelFactory getInstance(Application application) {
    // This first check skips locking once the instance exists.
    if (INSTANCE == null) {
      synchronized (MainViewModelFactory.class) {
        // This second check, inside the lock, stops two threads that both passed the first check
        // from each creating a factory.
        if (INSTANCE == null) {
          INSTANCE = new MainViewModelFactory(application);
        }
      }
    }

    return INSTANCE;
  }

  /**
   * Every call returns a new view model with its own new model; nothing is cached here.
   */
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // isAssignableFrom is true when modelClass is the listed class or one of its supertypes. Order
    // therefore matters: a request for a shared supertype gets the first listed subclass. The
    // chain has 24 branches. For example, create(QAListVM.class) fails the 15 checks above it and
    // returns a QAListVM built on a new QAListModel. ReadingRecommendListVM is paired with
    // ReadingShareListModel, not with a model of its own name.
    if (modelClass.isAssignableFrom(MainVM.class)){
      //noinspection unchecked
      return (T) new MainVM(mApplication,new MainModel(mApplication));
    } else if (modelClass.isAssignableFrom(MainHomeVM.class)){
      //noinspection unchecked
      return (T) new MainHomeVM(mApplication,new MainHomeModel(mApplication));
    } else if (modelClass.isAssignableFrom(MuseumVM.class)){
      //noinspection unchecked
      return (T) new MuseumVM(mApplication,new MuseumModel(mApplication));
    }else if (modelClass.isAssignableFrom(MusemVideoPlayVM.class)){
      //noinspection unchecked
      return (T) new MusemVideoPlayVM(mApplication,new MusemVideoPalyModel(mApplication));
    } else if (modelClass.isAssignableFrom(ForumVM.class)){
      //noinspection unchecked
      return (T) new ForumVM(mApplication,new ForumModel(mApplication));
    } else if (modelClass.isAssignableFrom(ReadingShareVM.class)){
      //noinspection unchecked
      return (T) new ReadingShareVM(mApplication,new ReadingShareModel(mApplication));
    } else if (modelClass.isAssignableFrom(ReadingShareListVM.class)){
      //noinspection unchecked
      return (T) new ReadingShareListVM(mApplication,new ReadingShareListModel(mApplication));
    } else if (modelClass.isAssignableFrom(AddReadingShareVM.class)){
      //noinspection unchecked
      return (T) new AddReadingShareVM(mApplication,new AddReadingShareModel(mApplication));
    } else if (modelClass.isAssignableFrom(DraftListVM.class)){
      //noinspection unchecked
      return (T) new DraftListVM(mApplication,new DraftListModel(mApplication));
    } else if (modelClass.isAssignableFrom(ReadingShareDetailVM.class)){
      //noinspection unchecked
      return (T) new ReadingShareDetailVM(mApplication, new ReadingShareDetailModel(mApplication));
    } else if (modelClass.isAssignableFrom(AnswerVM.class)){
      //noinspection unchecked
      return (T) new AnswerVM(mApplication, new AnswerModel(mApplication));
    } else if (modelClass.isAssignableFrom(ShareVideoDetailVM.class)) {
      //noinspection unchecked
      return (T) new ShareVideoDetailVM(mApplication,new ShareVideoDetailModel(mApplication));
    } else if (modelClass.isAssignableFrom(ReadingRecommendListVM.class)){
      //noinspection unchecked
      return (T) new ReadingRecommendListVM(mApplication,new ReadingShareListModel(mApplication));
    } else if (modelClass.isAssignableFrom(ReadingRecommendVM.class)){
      //noinspection unchecked
      return (T) new ReadingRecommendVM(mApplication,new ReadingRecommendModel(mApplication));
    } else if (modelClass.isAssignableFrom(QuestionAndAnswerVM.class)){
      //noinspection unchecked
      return (T) new QuestionAndAnswerVM(mApplication,new QuestionAndAnswerModel(mApplication));
    } else if (modelClass.isAssignableFrom(QAListVM.class)){
      //noinspection unchecked
      return (T) new QAListVM(mApplication,new QAListModel(mApplication));
    } else if (modelClass.isAssignableFrom(QAWindowDetailVM.class)){
      //noinspection unchecked
      return (T) new QAWindowDetailVM(mApplication,new QAWindowDetailModel(mApplication));
    } else if (modelClass.isAssignableFrom(AddQuestionVM.class)){
      //noinspection unchecked
      return (T) new AddQuestionVM(mApplication,new AddQuestionModel(mApplication));
    } else if (modelClass.isAssignableFrom(AddAnswerVM.class)){
      //noinspection unchecked
      return (T) new AddAnswerVM(mApplication,new AddAnswerModel(mApplication));
    } else if (modelClass.isAssignableFrom(AnswerDetailVM.class)) {
      //noinspection unchecked
      return (T) new AnswerDetailVM(mApplication,new AnswerDetailModel(mApplication));
    } else if (modelClass.isAssignableFrom(QADraftListVM.class)) {
      //noinspection unchecked
      return (T) new QADraftListVM(mApplication, new QADraftListModel(mApplication));
    } else if (modelClass.isAssignableFrom(PersonalVM.class)) {
      //noinspection unchecked
      return (T) new PersonalVM(mApplication, new PersonalModel(mApplication));
    } else if (modelClass.isAssignableFrom(PersonalAnswerVM.class)) {
      //noinspection unchecked
      return (T) new PersonalAnswerVM(mApplication, new PersonalAnswerModel(mApplication));
    } else if (modelClass.isAssignableFrom(PersonalQuestionVM.class)) {
      //noinspection unchecked
      return (T) new PersonalQuestionVM(mApplication, new PersonalQuestionModel(mApplication));
    }
    // Reached for any class that matches no branch; the message carries the fully qualified class
    // name.
    throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
  }
}
