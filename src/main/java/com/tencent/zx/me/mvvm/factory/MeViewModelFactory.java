/*
 * Builds this package's view models for androidx ViewModelProvider. One shared factory holds the
 * Application. create() tests the requested class against a fixed chain of view model types, then
 * builds the matching view model with a new model of its paired type, and gives both the same
 * Application. Callers reach the factory only through getInstance(). destroyInstance() drops the
 * shared instance, so the next getInstance() builds a new one from the Application it is given. A
 * class that matches no branch ends in an IllegalArgumentException.
 */
package com.tencent.zx.me.mvvm.factory;

import android.annotation.SuppressLint;
import android.app.Application;

import com.tencent.zx.me.mvvm.model.AboutRBModel;
import com.tencent.zx.me.mvvm.model.AlterPINModel;
import com.tencent.zx.me.mvvm.model.AlterPwdModel;
import com.tencent.zx.me.mvvm.model.CollectDetailModel;
import com.tencent.zx.me.mvvm.model.CreateReadBookPlaneModel;
import com.tencent.zx.me.mvvm.model.DownloadModel;
import com.tencent.zx.me.mvvm.model.FontSettingModel;
import com.tencent.zx.me.mvvm.model.HelpAndFeedModel;
import com.tencent.zx.me.mvvm.model.HistoryModel;
import com.tencent.zx.me.mvvm.model.JoinOfflineReadModel;
import com.tencent.zx.me.mvvm.model.MeModel;
import com.tencent.zx.me.mvvm.model.MyAccountModel;
import com.tencent.zx.me.mvvm.model.MyCollectModel;
import com.tencent.zx.me.mvvm.model.MyReadBookModel;
import com.tencent.zx.me.mvvm.model.PersonModel;
import com.tencent.zx.me.mvvm.model.ReadPlaneModel;
import com.tencent.zx.me.mvvm.model.ReadReportDetailModel;
import com.tencent.zx.me.mvvm.model.StudyReportModel;
import com.tencent.zx.me.mvvm.model.SuggestFeedbackModel;
import com.tencent.zx.me.mvvm.model.SystemSettingModel;
import com.tencent.zx.me.mvvm.viewmodel.AboutRBVM;
import com.tencent.zx.me.mvvm.viewmodel.AlterPINVM;
import com.tencent.zx.me.mvvm.viewmodel.AlterPwdVM;
import com.tencent.zx.me.mvvm.viewmodel.CollectDetailVM;
import com.tencent.zx.me.mvvm.viewmodel.CreateReadBookPlaneVM;
import com.tencent.zx.me.mvvm.viewmodel.DownloadVM;
import com.tencent.zx.me.mvvm.viewmodel.FontSettingViewModel;
import com.tencent.zx.me.mvvm.viewmodel.HelpAndFeedVM;
import com.tencent.zx.me.mvvm.viewmodel.HistoryViewModel;
import com.tencent.zx.me.mvvm.viewmodel.JoinOfflineReadVM;
import com.tencent.zx.me.mvvm.viewmodel.MeVM;
import com.tencent.zx.me.mvvm.viewmodel.MyAccoutVM;
import com.tencent.zx.me.mvvm.viewmodel.MyCollectVM;
import com.tencent.zx.me.mvvm.viewmodel.MyReadBookVM;
import com.tencent.zx.me.mvvm.viewmodel.PersonVM;
import com.tencent.zx.me.mvvm.viewmodel.ReadPlaneVM;
import com.tencent.zx.me.mvvm.viewmodel.ReadReportDetailVM;
import com.tencent.zx.me.mvvm.viewmodel.StudyReportVM;
import com.tencent.zx.me.mvvm.viewmodel.SuggestFeedbackVM;
import com.tencent.zx.me.mvvm.viewmodel.SystemSettingVM;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Overrides create() completely and never calls the base version, which lets it build view models
 * whose constructors take arguments.
 */
public class MeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * Lint reports a static field that reaches a context, here the Application through
     * mApplication, and this annotation silences that report. volatile makes the write in
     * getInstance() visible to threads doing the unlocked null check.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile MeViewModelFactory INSTANCE;

    /**
     * Set once in the constructor and handed to every view model and model that create() builds.
     */
    private final Application mApplication;

    private MeViewModelFactory(Application application) {
        mApplication = application;
    }

    /**
     * Only clears the static reference. View models that were already built keep their own
     * Application.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * The Application argument matters only on the call that constructs the factory. For example,
     * getInstance(appA) followed by getInstance(appB) returns the factory holding appA both times,
     * until destroyInstance() runs.
     */
    public static MeViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (MeViewModelFactory.class) {
                // Second check under the lock. Two threads that both saw null above wait here, the
                // first one in constructs the factory, and the second finds the field already set.
                if (INSTANCE == null) {
                    INSTANCE = new MeViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The unchecked casts are needed because the compiler cannot prove a concrete view model is a
     * T. Each cast holds when modelClass is exactly that branch's class.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true when modelClass equals the listed class or is one of its
        // supertypes. So the first branch in this order wins for a supertype shared by several
        // listed view models.
        if (modelClass.isAssignableFrom(MeVM.class)) {
            // Every call builds a new model, so view models share nothing except the Application.
            return (T) new MeVM(mApplication, new MeModel(mApplication));
        } else if (modelClass.isAssignableFrom(AboutRBVM.class)) {
            return (T) new AboutRBVM(mApplication, new AboutRBModel(mApplication));
        } else if (modelClass.isAssignableFrom(DownloadVM.class)) {
            return (T) new DownloadVM(mApplication, new DownloadModel(mApplication));
        } else if (modelClass.isAssignableFrom(HelpAndFeedVM.class)) {
            return (T) new HelpAndFeedVM(mApplication, new HelpAndFeedModel(mApplication));
        } else if (modelClass.isAssignableFrom(MyAccoutVM.class)) {
            return (T) new MyAccoutVM(mApplication, new MyAccountModel(mApplication));
        } else if (modelClass.isAssignableFrom(SystemSettingVM.class)) {
            return (T) new SystemSettingVM(mApplication, new SystemSettingModel(mApplication));
        } else if (modelClass.isAssignableFrom(PersonVM.class)) {
            return (T) new PersonVM(mApplication, new PersonModel(mApplication));
        } else if (modelClass.isAssignableFrom(AlterPwdVM.class)) {
            return (T) new AlterPwdVM(mApplication, new AlterPwdModel(mApplication));
        } else if (modelClass.isAssignableFrom(SuggestFeedbackVM.class)) {
            return (T) new SuggestFeedbackVM(mApplication, new SuggestFeedbackModel(mApplication));
        } else if (modelClass.isAssignableFrom(FontSettingViewModel.class)) {
            return (T) new FontSettingViewModel(mApplication, new FontSettingModel(mApplication));
        } else if (modelClass.isAssignableFrom(HistoryViewModel.class)) {
            return (T) new HistoryViewModel(mApplication, new HistoryModel(mApplication));
        } else if (modelClass.isAssignableFrom(StudyReportVM.class)) {
            return (T) new StudyReportVM(mApplication, new StudyReportModel(mApplication));
        } else if(modelClass.isAssignableFrom(MyCollectVM.class)) {
            return (T) new MyCollectVM(mApplication, new MyCollectModel(mApplication));
        } else if(modelClass.isAssignableFrom(CollectDetailVM.class)) {
            return (T) new CollectDetailVM(mApplication, new CollectDetailModel(mApplication));
        } else if(modelClass.isAssignableFrom(MyReadBookVM.class)) {
            return (T) new MyReadBookVM(mApplication, new MyReadBookModel(mApplication));
        } else if(modelClass.isAssignableFrom(ReadReportDetailVM.class)) {
            return (T) new ReadReportDetailVM(mApplication, new ReadReportDetailModel(mApplication));
        } else if (modelClass.isAssignableFrom(JoinOfflineReadVM.class)) {
            return (T) new JoinOfflineReadVM(mApplication, new JoinOfflineReadModel(mApplication));
        } else if (modelClass.isAssignableFrom(ReadPlaneVM.class)) {
            return (T) new ReadPlaneVM(mApplication, new ReadPlaneModel(mApplication));
        } else if (modelClass.isAssignableFrom(CreateReadBookPlaneVM.class)) {
            return (T) new CreateReadBookPlaneVM(mApplication, new CreateReadBookPlaneModel(mApplication));
        } else if (modelClass.isAssignableFrom(AlterPINVM.class)) {
            return (T) new AlterPINVM(mApplication, new AlterPINModel(mApplication));
        }

        // Reached for any class not in the chain, for example a view model from another package.
        // The message ends with that class's fully qualified name.
        throw new IllegalArgumentException("Unknown ViewModel class: " +
                modelClass.getName());
    }
}
