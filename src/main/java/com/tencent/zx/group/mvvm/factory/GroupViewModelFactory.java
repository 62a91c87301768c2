/*
 * Hands out one shared ViewModel factory and builds the group module's view models, pairing each
 * with a new model created from the same Application. getInstance creates the factory lazily,
 * using double-checked locking on the class, and keeps the first Application it receives.
 * destroyInstance drops the reference so that the next getInstance call builds a new factory.
 * create tests the requested class against each known view model in a fixed order and throws for
 * anything else.
 */
package com.tencent.zx.group.mvvm.factory;

import android.annotation.SuppressLint;
import android.app.Application;

import com.tencent.zx.group.mvvm.model.AddSelfGroupNoticeModel;
import com.tencent.zx.group.mvvm.model.ApplyListModel;
import com.tencent.zx.group.mvvm.model.AppointmentListModel;
import com.tencent.zx.group.mvvm.model.ChoiceTimeModel;
import com.tencent.zx.group.mvvm.model.DigestTotalModel;
import com.tencent.zx.group.mvvm.model.GroupChildModel;
import com.tencent.zx.group.mvvm.model.GroupModel;
import com.tencent.zx.group.mvvm.model.GroupNoticesListModel;
import com.tencent.zx.group.mvvm.model.GroupNoticesSearchModel;
import com.tencent.zx.group.mvvm.model.ReadGroupDetailModel;
import com.tencent.zx.group.mvvm.model.ReadingGroupListModel;
import com.tencent.zx.group.mvvm.model.ReadingGroupNewModel;
import com.tencent.zx.group.mvvm.model.ReadingGroupSearchModel;
import com.tencent.zx.group.mvvm.model.RecommendBookModel;
import com.tencent.zx.group.mvvm.model.SelfGroupApplyModel;
import com.tencent.zx.group.mvvm.model.SelfGroupNoticeModel;
import com.tencent.zx.group.mvvm.viewmodel.AddSelfGroupNoticeVM;
import com.tencent.zx.group.mvvm.viewmodel.ApplyListVM;
import com.tencent.zx.group.mvvm.viewmodel.AppointmentDetailVM;
import com.tencent.zx.group.mvvm.viewmodel.AppointmentListVM;
import com.tencent.zx.group.mvvm.viewmodel.ChoiceTimeVM;
import com.tencent.zx.group.mvvm.viewmodel.DigestTotalVM;
import com.tencent.zx.group.mvvm.viewmodel.GroupChildViewModel;
import com.tencent.zx.group.mvvm.viewmodel.GroupNoticesListVM;
import com.tencent.zx.group.mvvm.viewmodel.GroupNoticesSearchVM;
import com.tencent.zx.group.mvvm.viewmodel.GroupVM;
import com.tencent.zx.group.mvvm.viewmodel.ReadGroupDetailVM;
import com.tencent.zx.group.mvvm.viewmodel.ReadingGroupListVM;
import com.tencent.zx.group.mvvm.viewmodel.ReadingGroupNewVM;
import com.tencent.zx.group.mvvm.viewmodel.ReadingGroupSearchVM;
import com.tencent.zx.group.mvvm.viewmodel.RecommendBookVM;
import com.tencent.zx.group.mvvm.viewmodel.SelfGroupApplyVM;
import com.tencent.zx.group.mvvm.viewmodel.SelfGroupNoticeVM;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class  GroupViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Volatile, so a thread that reads it outside the lock sees a fully constructed factory. The
     * lint suppression covers holding the Application in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile GroupViewModelFactory INSTANCE;
    /**
     * The single Application handed to every view model and model this factory builds.
     */
    private final Application mApplication;

    /**
     * The argument is used only while no instance exists. Later calls return the existing factory
     * even when given another Application: getInstance(a) followed by getInstance(b) returns the
     * factory holding a both times.
     */
    public static GroupViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (GroupViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GroupViewModelFactory(application);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Not synchronized and only clears the reference. Holders of the old factory keep it, and view
     * models it already made are untouched.
     */
    public static void destroyInstance(){
        INSTANCE = null;
    }


    private GroupViewModelFactory(Application application) {
        this.mApplication = application;
    }

    /**
     * modelClass.isAssignableFrom(X) is true when X is modelClass or a subclass of it, so the
     * first matching branch wins. Asking for a class that several of these view models extend
     * returns whichever is listed first. Each branch builds a new model instance, so no model is
     * shared between view models. The (T) casts are unchecked. A null modelClass throws at the
     * first isAssignableFrom call.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(GroupVM.class)) {
            return (T) new GroupVM(mApplication, new GroupModel(mApplication));
        }if (modelClass.isAssignableFrom(ReadingGroupListVM.class)) {
            return (T) new ReadingGroupListVM(mApplication, new ReadingGroupListModel(mApplication));
        }if (modelClass.isAssignableFrom(ReadGroupDetailVM.class)) {
            return (T) new ReadGroupDetailVM(mApplication, new ReadGroupDetailModel(mApplication));
        }if (modelClass.isAssignableFrom(GroupChildViewModel.class)) {
            return (T) new GroupChildViewModel(mApplication, new GroupChildModel(mApplication));
        }if (modelClass.isAssignableFrom(ReadingGroupNewVM.class)) {
            return (T) new ReadingGroupNewVM(mApplication, new ReadingGroupNewModel(mApplication));
        }if (modelClass.isAssignableFrom(ReadingGroupSearchVM.class)) {
            return (T) new ReadingGroupSearchVM(mApplication, new ReadingGroupSearchModel(mApplication));
        }if (modelClass.isAssignableFrom(GroupNoticesListVM.class)) {
            return (T) new GroupNoticesListVM(mApplication, new GroupNoticesListModel(mApplication));
        }if (modelClass.isAssignableFrom(GroupNoticesSearchVM.class)) {
            return (T) new GroupNoticesSearchVM(mApplication, new GroupNoticesSearchModel(mApplication));
        }
        if (modelClass.isAssignableFrom(AppointmentListVM.class)) {
            return (T) new AppointmentListVM(mApplication, new AppointmentListModel(mApplication));
        }
        if (modelClass.isAssignableFrom(SelfGroupNoticeVM.class)) {
            return (T) new SelfGroupNoticeVM(mApplication, new SelfGroupNoticeModel(mApplication));
        }
        if (modelClass.isAssignableFrom(AddSelfGroupNoticeVM.class)) {
            return (T) new AddSelfGroupNoticeVM(mApplication, new AddSelfGroupNoticeModel(mApplication));
        }
        if (modelClass.isAssignableFrom(SelfGroupApplyVM.class)) {
            return (T) new SelfGroupApplyVM(mApplication, new SelfGroupApplyModel(mApplication));
        }
        if (modelClass.isAssignableFrom(RecommendBookVM.class)) {
            return (T) new RecommendBookVM(mApplication, new RecommendBookModel(mApplication));
        }
        if (modelClass.isAssignableFrom(ChoiceTimeVM.class)) {
            return (T) new ChoiceTimeVM(mApplication, new ChoiceTimeModel(mApplication));
        }
        if (modelClass.isAssignableFrom(ApplyListVM.class)) {
            return (T) new ApplyListVM(mApplication, new ApplyListModel(mApplication));
        }
        if (modelClass.isAssignableFrom(AppointmentDetailVM.class)) {
            // AppointmentDetailVM is paired with ReadGroupDetailModel, the same model type
            // ReadGroupDetailVM receives, which holds the appointment detail and member requests.
            return (T) new AppointmentDetailVM(mApplication, new ReadGroupDetailModel(mApplication));
        }
        if (modelClass.isAssignableFrom(DigestTotalVM.class)) {
            return (T) new DigestTotalVM(mApplication, new DigestTotalModel(mApplication));
        }
        // Reached for any class that no branch matches, such as an unrelated ViewModel subclass.
        // The message names the requested class.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
