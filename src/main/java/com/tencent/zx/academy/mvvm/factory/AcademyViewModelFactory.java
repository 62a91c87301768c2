/*
 * Builds the listed academy view models from one shared factory, giving each a new model object
 * that wraps the same Application. getInstance creates that single factory lazily with
 * double-checked locking and keeps the Application from the first call. destroyInstance drops the
 * factory so the next getInstance builds a new one. create tests the requested class against a
 * fixed chain of view model types and returns the first match with its paired model. A class not
 * in the chain makes it throw.
 */
package com.tencent.zx.academy.mvvm.factory;

import android.annotation.SuppressLint;
import android.app.Application;

import com.tencent.zx.academy.mvvm.model.AcademyModel;
import com.tencent.zx.academy.mvvm.model.AddReflectionModel;
import com.tencent.zx.academy.mvvm.model.AfterReadingModel;
import com.tencent.zx.academy.mvvm.model.AudioAndVideoKindsModel;
import com.tencent.zx.academy.mvvm.model.AudioAndVideoModel;
import com.tencent.zx.academy.mvvm.model.AudioBookLibraryModel;
import com.tencent.zx.academy.mvvm.model.AudioDetailModel;
import com.tencent.zx.academy.mvvm.model.AudioVideoAlbumModel;
import com.tencent.zx.academy.mvvm.model.BookDetailsModel;
import com.tencent.zx.academy.mvvm.model.BookcaseModel;
import com.tencent.zx.academy.mvvm.model.ElectricLibraryKindsModel;
import com.tencent.zx.academy.mvvm.model.ElectronicLibraryModel;
import com.tencent.zx.academy.mvvm.model.ElectronicSearchModel;
import com.tencent.zx.academy.mvvm.model.FileDatabaseModel;
import com.tencent.zx.academy.mvvm.model.FileKindsModel;
import com.tencent.zx.academy.mvvm.model.GmWebModel;
import com.tencent.zx.academy.mvvm.model.LibraryModel;
import com.tencent.zx.academy.mvvm.model.ListenBookModel;
import com.tencent.zx.academy.mvvm.model.MusemVideoPalyModel;
import com.tencent.zx.academy.mvvm.model.ReflectionListModel;
import com.tencent.zx.academy.mvvm.model.VideoDetailModel;
import com.tencent.zx.academy.mvvm.viewmodel.AcademyVM;
import com.tencent.zx.academy.mvvm.viewmodel.AddReflectionVM;
import com.tencent.zx.academy.mvvm.viewmodel.AfterReadingListVM;
import com.tencent.zx.academy.mvvm.viewmodel.AfterReadingVM;
import com.tencent.zx.academy.mvvm.viewmodel.AudioAndVideoKindsVM;
import com.tencent.zx.academy.mvvm.viewmodel.AudioAndVideoVM;
import com.tencent.zx.academy.mvvm.viewmodel.AudioBookLibraryVM;
import com.tencent.zx.academy.mvvm.viewmodel.AudioDetailVM;
import com.tencent.zx.academy.mvvm.viewmodel.AudioVideoAlbumVM;
import com.tencent.zx.academy.mvvm.viewmodel.BookDetailsViewModel;
import com.tencent.zx.academy.mvvm.viewmodel.BookcaseVM;
import com.tencent.zx.academy.mvvm.viewmodel.ElectricLibraryKindsVM;
import com.tencent.zx.academy.mvvm.viewmodel.ElectronicLibraryVM;
import com.tencent.zx.academy.mvvm.viewmodel.ElectronicSearchVM;
import com.tencent.zx.academy.mvvm.viewmodel.FileDatabaseVM;
import com.tencent.zx.academy.mvvm.viewmodel.FileKindsVM;
import com.tencent.zx.academy.mvvm.viewmodel.GmWebVM;
import com.tencent.zx.academy.mvvm.viewmodel.LibraryVM;
import com.tencent.zx.academy.mvvm.viewmodel.ListenBookVM;
import com.tencent.zx.academy.mvvm.viewmodel.MusemVideoPlayVM;
import com.tencent.zx.academy.mvvm.viewmodel.ReflectionListVM;
import com.tencent.zx.academy.mvvm.viewmodel.VideoDetailVM;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Overrides create because every type built here needs the Application in its constructor;
 * ViewModelProvider calls create only when it has no stored view model for the requested key.
 */
public class AcademyViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * The static field holds a factory that keeps an Application, which lives as long as the
     * process, so the lint warning about a static context is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AcademyViewModelFactory INSTANCE;
    /**
     * Passed unchanged to every view model and model this factory creates.
     */
    private final Application mApplication;
    private AcademyViewModelFactory(Application application) {
        this.mApplication = application;
    }

    /**
     * Only clears the reference; view models created earlier are not touched, and the next
     * getInstance call builds a factory around whatever Application it receives.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    public static AcademyViewModelFactory getInstance(Application application) {
        // The first check skips the lock once an instance exists. The second check, inside the
        // lock, stops two threads that both saw null from building two factories. volatile makes
        // the finished object visible to other threads. A later call with a different Application
        // still returns the factory built with the first one.
        if (INSTANCE == null) {
            synchronized (AcademyViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AcademyViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true when the requested class is the listed type or one of its
        // supertypes, so the branches are tried in order and the first match wins. Example: asking
        // for LibraryVM.class reaches the second branch unless LibraryVM is a supertype of
        // AcademyVM, and yields a LibraryVM with a new LibraryModel. The (T) casts are unchecked
        // and rely on the test just before them.
        if (modelClass.isAssignableFrom(AcademyVM.class)) {
            return (T) new AcademyVM(mApplication, new AcademyModel(mApplication));
        }else  if (modelClass.isAssignableFrom(LibraryVM.class)) {
            return (T) new LibraryVM(mApplication, new LibraryModel(mApplication));
        }else if (modelClass.isAssignableFrom(ElectronicLibraryVM.class)) {
            return (T) new ElectronicLibraryVM(mApplication, new ElectronicLibraryModel(mApplication));
        }else if (modelClass.isAssignableFrom(ElectricLibraryKindsVM.class)) {
            return (T) new ElectricLibraryKindsVM(mApplication, new ElectricLibraryKindsModel(mApplication));
        }else if (modelClass.isAssignableFrom(BookcaseVM.class)) {
            return (T) new BookcaseVM(mApplication, new BookcaseModel(mApplication));
        }else if (modelClass.isAssignableFrom(AudioBookLibraryVM.class)) {
            return (T) new AudioBookLibraryVM(mApplication, new AudioBookLibraryModel(mApplication));
        }else if (modelClass.isAssignableFrom(FileDatabaseVM.class)) {
            return (T) new FileDatabaseVM(mApplication, new FileDatabaseModel(mApplication));
        }else if (modelClass.isAssignableFrom(FileKindsVM.class)) {
            return (T) new FileKindsVM(mApplication, new FileKindsModel(mApplication));
        }else if (modelClass.isAssignableFrom(AudioAndVideoVM.class)) {
            return (T) new AudioAndVideoVM(mApplication, new AudioAndVideoModel(mApplication));
        }else if (modelClass.isAssignableFrom(AudioAndVideoKindsVM.class)) {
            return (T) new AudioAndVideoKindsVM(mApplication, new AudioAndVideoKindsModel(mApplication));
        }else if (modelClass.isAssignableFrom(BookDetailsViewModel.class)) {
            return (T) new BookDetailsViewModel(mApplication, new BookDetailsModel(mApplication));
        }else if (modelClass.isAssignableFrom(AudioDetailVM.class)) {
            return (T) new AudioDetailVM(mApplication, new AudioDetailModel(mApplication));
        }else if (modelClass.isAssignableFrom(VideoDetailVM.class)) {
            return (T) new VideoDetailVM(mApplication, new VideoDetailModel(mApplication));
        }else if (modelClass.isAssignableFrom(ElectronicSearchVM.class)) {
            return (T) new ElectronicSearchVM(mApplication, new ElectronicSearchModel(mApplication));
        }else if (modelClass.isAssignableFrom(ReflectionListVM.class)) {
            return (T) new ReflectionListVM(mApplication, new ReflectionListModel(mApplication));
        }else if (modelClass.isAssignableFrom(AddReflectionVM.class)) {
            return (T) new AddReflectionVM(mApplication, new AddReflectionModel(mApplication));
        }
        else if (modelClass.isAssignableFrom(ListenBookVM.class)) {
            return (T) new ListenBookVM(mApplication, new ListenBookModel(mApplication));
        } else if (modelClass.isAssignableFrom(GmWebVM.class)) {
            return (T) new GmWebVM(mApplication, new GmWebModel(mApplication));
        } else if (modelClass.isAssignableFrom(AudioVideoAlbumVM.class)) {
            return (T) new AudioVideoAlbumVM(mApplication, new AudioVideoAlbumModel(mApplication));
        } else if (modelClass.isAssignableFrom(MusemVideoPlayVM.class)) {
            return (T) new MusemVideoPlayVM(mApplication, new MusemVideoPalyModel(mApplication));
        } else if (modelClass.isAssignableFrom(AfterReadingVM.class)) {
            return (T) new AfterReadingVM(mApplication, new AfterReadingModel(mApplication));
        } else if (modelClass.isAssignableFrom(AfterReadingListVM.class)) {
            // AfterReadingVM and AfterReadingListVM both take an AfterReadingModel, but each call
            // builds its own, so the two share no model object through this factory.
            return (T) new AfterReadingListVM(mApplication, new AfterReadingModel(mApplication));
        }else {
            // Reached by any requested class that no branch accepts; the message carries its full
            // name.
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }
}
