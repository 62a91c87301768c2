/*
 * Builds the ViewModels of the shared MVVM layer from one process-wide factory. getInstance
 * creates the single instance that holds the Application. create matches the requested class
 * against a fixed list and builds each ViewModel with a fresh model that gets the same
 * Application. As a ViewModelProvider.NewInstanceFactory it is handed to a ViewModelProvider,
 * which calls create when it has no stored instance. destroyInstance clears the singleton, so the
 * next getInstance call builds a new one around the Application it is then given.
 */
package com.tencent.zx.base.mvvm.factory;

import android.annotation.SuppressLint;
import android.app.Application;

import com.tencent.zx.base.mvvm.model.FontUserLoginModel;
import com.tencent.zx.base.mvvm.model.LoginModel;
import com.tencent.zx.base.mvvm.model.PhoneLoginModel;
import com.tencent.zx.base.mvvm.model.PinDownloadModel;
import com.tencent.zx.base.mvvm.model.ReadOfficeModel;
import com.tencent.zx.base.mvvm.model.RichtextModel;
import com.tencent.zx.base.mvvm.model.SearchModel;
import com.tencent.zx.base.mvvm.model.VideoPlayModel;
import com.tencent.zx.base.mvvm.model.WebViewModel;
import com.tencent.zx.base.mvvm.viewmodel.FontUserLoginVM;
import com.tencent.zx.base.mvvm.viewmodel.LoginVM;
import com.tencent.zx.base.mvvm.viewmodel.PhoneLoginVM;
import com.tencent.zx.base.mvvm.viewmodel.PinDownloadVM;
import com.tencent.zx.base.mvvm.viewmodel.ReadOfficeVM;
import com.tencent.zx.base.mvvm.viewmodel.RichTextVM;
import com.tencent.zx.base.mvvm.viewmodel.SearchViewModel;
import com.tencent.zx.base.mvvm.viewmodel.VideoPlayVM;
import com.tencent.zx.base.mvvm.viewmodel.WebViewVM;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class BaseViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * 单例实例
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile BaseViewModelFactory INSTANCE;
    /**
     * 用来传递给ViewModel构造函数的application
     */
    private final Application mApplication;

    private BaseViewModelFactory(Application application) {
        this.mApplication = application;
    }

    /**
     * Only drops the static reference; ViewModels already created keep their own Application and
     * models, and the next getInstance call constructs a new factory.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * @param application 通常是Activity中的getApplication()
     * @return 单例模式实例
     */
    public static BaseViewModelFactory getInstance(Application application) {
        // The application argument is used only on the first call, or the first after
        // destroyInstance; later calls return the existing instance and ignore it. The outer check
        // skips locking once the instance exists, and the inner one stops two threads that both
        // passed the outer check from each building an instance.
        if (INSTANCE == null) {
            synchronized (BaseViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BaseViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 此函数动态获取你需要创建的viewmodel类型，并且获取model对象，传递给viewmodel
     *
     * @throws IllegalArgumentException 此异常一般是不能创建新的viewmodel类型时，
     *                                  例如新的viewmodel类型还没有在这里注册
     * @return 新建的ViewModel
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true when modelClass is the named class or one of its supertypes, so
        // branch order settles overlaps: asking for ViewModel.class matches here and yields a
        // WebViewVM. The unchecked (T) cast holds because the created object is always an instance
        // of the matched modelClass. A new model is built on every call, so two ViewModels never
        // share one.
        if (modelClass.isAssignableFrom(WebViewVM.class)) {
            return (T) new WebViewVM(mApplication, new WebViewModel(mApplication));
        }
        if (modelClass.isAssignableFrom(RichTextVM.class)) {
            return (T) new RichTextVM(mApplication, new RichtextModel(mApplication));
        }
        if (modelClass.isAssignableFrom(ReadOfficeVM.class)) {
            return (T) new ReadOfficeVM(mApplication, new ReadOfficeModel(mApplication));
        }
        if (modelClass.isAssignableFrom(VideoPlayVM.class)) {
            return (T) new VideoPlayVM(mApplication, new VideoPlayModel(mApplication));
        }
        if (modelClass.isAssignableFrom(LoginVM.class)) {
            return (T) new LoginVM(mApplication, new LoginModel(mApplication));
        }
        if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            return (T) new SearchViewModel(mApplication, new SearchModel(mApplication));
        }
        if (modelClass.isAssignableFrom(FontUserLoginVM.class)) {
            return (T) new FontUserLoginVM(mApplication, new FontUserLoginModel(mApplication));
        }
        if (modelClass.isAssignableFrom(PhoneLoginVM.class)) {
            return (T) new PhoneLoginVM(mApplication, new PhoneLoginModel(mApplication));
        }
        if (modelClass.isAssignableFrom(PinDownloadVM.class)) {
            return (T) new PinDownloadVM(mApplication, new PinDownloadModel(mApplication));
        }
        // Reached for any class not matched above, so a new ViewModel type needs its own branch
        // before this line.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
