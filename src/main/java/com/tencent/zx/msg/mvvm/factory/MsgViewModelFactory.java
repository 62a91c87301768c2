/*
 * Builds the message module's view models, each paired with a model, for the AndroidX
 * ViewModelProvider. One process-wide factory is created lazily by getInstance under
 * double-checked locking and keeps the Application it was first given; destroyInstance drops it so
 * the next getInstance builds a fresh one. When a provider needs a view model it calls create with
 * the requested class, which walks a fixed chain of isAssignableFrom tests and constructs the
 * first match from the stored Application plus a newly made model. A requested class that no
 * branch matches ends in an IllegalArgumentException.
 */
package com.tencent.zx.msg.mvvm.factory;

import android.annotation.SuppressLint;
import android.app.Application;

import com.tencent.zx.msg.mvvm.model.AcademyAnnouncementsModel;
import com.tencent.zx.msg.mvvm.model.AddAddressForBookModel;
import com.tencent.zx.msg.mvvm.model.AddGroupNoticeModel;
import com.tencent.zx.msg.mvvm.model.AddressListForBookModel;
import com.tencent.zx.msg.mvvm.model.AnnualReportModel;
import com.tencent.zx.msg.mvvm.model.ApplyFriendModel;
import com.tencent.zx.msg.mvvm.model.AudienceListModel;
import com.tencent.zx.msg.mvvm.model.ChatBackgroundModel;
import com.tencent.zx.msg.mvvm.model.ChatHistorySearchModel;
import com.tencent.zx.msg.mvvm.model.ChatModel;
import com.tencent.zx.msg.mvvm.model.DataSearchModel;
import com.tencent.zx.msg.mvvm.model.DigestListModel;
import com.tencent.zx.msg.mvvm.model.DigestModel;
import com.tencent.zx.msg.mvvm.model.FoldConversationModel;
import com.tencent.zx.msg.mvvm.model.FriendApplicationListModel;
import com.tencent.zx.msg.mvvm.model.FriendProfileModel;
import com.tencent.zx.msg.mvvm.model.GroupLiveHistoryDetailModel;
import com.tencent.zx.msg.mvvm.model.GroupLiveHistoryModel;
import com.tencent.zx.msg.mvvm.model.GroupLiveHistorySearchModel;
import com.tencent.zx.msg.mvvm.model.GroupMemberSearchModel;
import com.tencent.zx.msg.mvvm.model.GroupMembersManageModel;
import com.tencent.zx.msg.mvvm.model.GroupMsgLookDetailModel;
import com.tencent.zx.msg.mvvm.model.GroupMsgLookListModel;
import com.tencent.zx.msg.mvvm.model.GroupMsgLookModel;
import com.tencent.zx.msg.mvvm.model.GroupMsgReadStateModel;
import com.tencent.zx.msg.mvvm.model.GroupMsgSettingsModel;
import com.tencent.zx.msg.mvvm.model.GroupNoticeListModel;
import com.tencent.zx.msg.mvvm.model.GroupSettingsModel;
import com.tencent.zx.msg.mvvm.model.HistoryFileSearchModel;
import com.tencent.zx.msg.mvvm.model.LeadReadingListModel;
import com.tencent.zx.msg.mvvm.model.LeadReadingModel;
import com.tencent.zx.msg.mvvm.model.LiveDetailModel;
import com.tencent.zx.msg.mvvm.model.MapModel;
import com.tencent.zx.msg.mvvm.model.MessageTopListModel;
import com.tencent.zx.msg.mvvm.model.MsgModel;
import com.tencent.zx.msg.mvvm.model.MsgReadStateModel;
import com.tencent.zx.msg.mvvm.model.PicAndImageSearchModel;
import com.tencent.zx.msg.mvvm.model.ReadingGuideModel;
import com.tencent.zx.msg.mvvm.model.ReadingGuideNewModel;
import com.tencent.zx.msg.mvvm.model.ReadingGuideSearchModel;
import com.tencent.zx.msg.mvvm.model.ReportModel;
import com.tencent.zx.msg.mvvm.model.SelectBooksModel;
import com.tencent.zx.msg.mvvm.model.SignUpListModel;
import com.tencent.zx.msg.mvvm.model.SpeakingListModel;
import com.tencent.zx.msg.mvvm.model.SpeakingModel;
import com.tencent.zx.msg.mvvm.model.TimedMsgModel;
import com.tencent.zx.msg.mvvm.viewmodel.AcademyAnnouncementsVM;
import com.tencent.zx.msg.mvvm.viewmodel.AcademyNoticesSearchVM;
import com.tencent.zx.msg.mvvm.viewmodel.AddAddressForBookVM;
import com.tencent.zx.msg.mvvm.viewmodel.AddGroupNoticeVM;
import com.tencent.zx.msg.mvvm.viewmodel.AddressListForBookVM;
import com.tencent.zx.msg.mvvm.viewmodel.AnnualReportVM;
import com.tencent.zx.msg.mvvm.viewmodel.ApplyFriendVM;
import com.tencent.zx.msg.mvvm.viewmodel.AudienceListVM;
import com.tencent.zx.msg.mvvm.viewmodel.ChatBackgroundVM;
import com.tencent.zx.msg.mvvm.viewmodel.ChatHistorySearchVM;
import com.tencent.zx.msg.mvvm.viewmodel.ChatVM;
import com.tencent.zx.msg.mvvm.viewmodel.DataSearchVM;
import com.tencent.zx.msg.mvvm.viewmodel.DigestListVM;
import com.tencent.zx.msg.mvvm.viewmodel.DigestVM;
import com.tencent.zx.msg.mvvm.viewmodel.FoldConversationVM;
import com.tencent.zx.msg.mvvm.viewmodel.FriendApplicationListVM;
import com.tencent.zx.msg.mvvm.viewmodel.FriendProfileVM;
import com.tencent.zx.msg.mvvm.viewmodel.GroupLiveHistoryDetailVM;
import com.tencent.zx.msg.mvvm.viewmodel.GroupLiveHistorySearchVM;
import com.tencent.zx.msg.mvvm.viewmodel.GroupLiveHistoryVM;
import com.tencent.zx.msg.mvvm.viewmodel.GroupLookMemberSearchViewModel;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMemberSearchViewModel;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMembersManageVM;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMembersSelectVM;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMembersVM;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMsgLookDetailVM;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMsgLookListVM;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMsgLookVM;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMsgReadStateVM;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMsgSettingsVM;
import com.tencent.zx.msg.mvvm.viewmodel.GroupNoticeListVM;
import com.tencent.zx.msg.mvvm.viewmodel.GroupSearchMsgLookDetailVM;
import com.tencent.zx.msg.mvvm.viewmodel.GroupSettingsVM;
import com.tencent.zx.msg.mvvm.viewmodel.HistoryFileSearchVM;
import com.tencent.zx.msg.mvvm.viewmodel.LeadReadingListVM;
import com.tencent.zx.msg.mvvm.viewmodel.LeadReadingVM;
import com.tencent.zx.msg.mvvm.viewmodel.LiveDetailVM;
import com.tencent.zx.msg.mvvm.viewmodel.MainMembersVM;
import com.tencent.zx.msg.mvvm.viewmodel.MapVM;
import com.tencent.zx.msg.mvvm.viewmodel.MessageTopListVM;
import com.tencent.zx.msg.mvvm.viewmodel.MsgReadStateVM;
import com.tencent.zx.msg.mvvm.viewmodel.MsgTopDetailVM;
import com.tencent.zx.msg.mvvm.viewmodel.MsgVM;
import com.tencent.zx.msg.mvvm.viewmodel.PicAndVideoSearchVM;
import com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideNewVM;
import com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideSearchVM;
import com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideVM;
import com.tencent.zx.msg.mvvm.viewmodel.ReportVM;
import com.tencent.zx.msg.mvvm.viewmodel.SelectBooksVM;
import com.tencent.zx.msg.mvvm.viewmodel.SighUpListVM;
import com.tencent.zx.msg.mvvm.viewmodel.SpeakingListVM;
import com.tencent.zx.msg.mvvm.viewmodel.SpeakingVM;
import com.tencent.zx.msg.mvvm.viewmodel.TimedMsgListVM;
import com.tencent.zx.msg.mvvm.viewmodel.TimedMsgVM;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Extending NewInstanceFactory lets this object be passed anywhere ViewModelProvider expects a
 * factory. create is overridden without calling super, so every request is answered by the
 * explicit chain below rather than by reflective no-argument construction, which these
 * two-argument constructors could not use anyway.
 */
public class MsgViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * The lint warning is suppressed because a static field holds a context; that context is
     * always the Application given to getInstance, not an Activity. The field is volatile so a
     * thread doing the unlocked null check in getInstance sees either null or a fully constructed
     * factory, never a partly built one.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile MsgViewModelFactory INSTANCE;

    /**
     * Set once in the constructor and handed to every view model and every model that create
     * builds; it is the Application from the getInstance call that created this instance.
     */
    private final Application mApplication;

    /**
     * Private, so getInstance is the only way to obtain a factory and the singleton rule holds.
     */
    private MsgViewModelFactory(Application application) {
        mApplication = application;
    }

    /**
     * Returns the shared factory, creating it on first use. The argument matters only on the call
     * that creates the instance: getInstance(appA) followed by getInstance(appB) returns the same
     * factory, still holding appA, until destroyInstance is called.
     */
    public static MsgViewModelFactory getInstance(Application application) {

        // Fast path: once the instance exists, callers return it without taking the lock.
        if (INSTANCE == null) {
            // Locking on the class object serialises threads that all saw null at the same moment.
            synchronized (MsgViewModelFactory.class) {
                // Second check inside the lock: a thread that waited here while another thread
                // created the instance must not build a second factory and overwrite the first.
                if (INSTANCE == null) {
                    INSTANCE = new MsgViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Clears the shared factory so the next getInstance constructs a new one with whatever
     * Application it receives. View models already created keep the Application and models they
     * were built with; nothing here touches them.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * ViewModelProvider calls this when its store has no instance for the requested key. Each call
     * builds a new view model and a new model object, so two view models never share one model
     * instance even when they use the same model type. The unchecked cast to T holds because a
     * branch returns only when the requested class is the built class or one of its supertypes.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass.isAssignableFrom(X.class) is true when the requested class is X itself or a
        // supertype of X. So a request for a type that several of these view models extend is
        // answered by whichever of them appears first in this chain; the order of branches decides
        // the result in that case.
        if (modelClass.isAssignableFrom(MsgVM.class)) {
            // Each branch follows the same shape: the view model gets the Application and its own
            // model, and the model is also built from that same Application.
            return (T) new MsgVM(mApplication, new MsgModel(mApplication));
        } else if (modelClass.isAssignableFrom(LeadReadingVM.class)) {
            return (T) new LeadReadingVM(mApplication, new LeadReadingModel(mApplication));
        } else if (modelClass.isAssignableFrom(ChatVM.class)) {
            return (T) new ChatVM(mApplication, new ChatModel(mApplication));
        } else if (modelClass.isAssignableFrom(LeadReadingListVM.class)) {
            return (T) new LeadReadingListVM(mApplication, new LeadReadingListModel(mApplication));
        } else if (modelClass.isAssignableFrom(SpeakingVM.class)) {
            return (T) new SpeakingVM(mApplication, new SpeakingModel(mApplication));
        } else if (modelClass.isAssignableFrom(SpeakingListVM.class)) {
            return (T) new SpeakingListVM(mApplication, new SpeakingListModel(mApplication));
        } else if (modelClass.isAssignableFrom(AddAddressForBookVM.class)) {
            return (T) new AddAddressForBookVM(mApplication, new AddAddressForBookModel(mApplication));
        } else if (modelClass.isAssignableFrom(AddressListForBookVM.class)) {
            return (T) new AddressListForBookVM(mApplication, new AddressListForBookModel(mApplication));
        }else if (modelClass.isAssignableFrom(SighUpListVM.class)){
            // Pairing is fixed by the constructor call in each branch, not by matching names; here
            // SighUpListVM receives a SignUpListModel.
            return (T)new SighUpListVM(mApplication,new SignUpListModel(mApplication));
        }else if (modelClass.isAssignableFrom(GroupSettingsVM.class)){
            return (T)new GroupSettingsVM(mApplication,new GroupSettingsModel(mApplication));
        }else if (modelClass.isAssignableFrom(GroupMembersManageVM.class)){
            return (T)new GroupMembersManageVM(mApplication,new GroupMembersManageModel(mApplication));
        }else if (modelClass.isAssignableFrom(GroupNoticeListVM.class)){
            return (T)new GroupNoticeListVM(mApplication,new GroupNoticeListModel(mApplication));
        }else if (modelClass.isAssignableFrom(GroupMsgLookVM.class)){
            return (T)new GroupMsgLookVM(mApplication,new GroupMsgLookModel(mApplication));
        }else if (modelClass.isAssignableFrom(GroupMsgLookListVM.class)){
            return (T)new GroupMsgLookListVM(mApplication,new GroupMsgLookListModel(mApplication));
        }else if (modelClass.isAssignableFrom(DigestVM.class)){
            return (T)new DigestVM(mApplication,new DigestModel(mApplication));
        }else if (modelClass.isAssignableFrom(DigestListVM.class)){
            return (T)new DigestListVM(mApplication,new DigestListModel(mApplication));
        }else if (modelClass.isAssignableFrom(ReadingGuideVM.class)){
            return (T)new ReadingGuideVM(mApplication,new ReadingGuideModel(mApplication));
        }else if (modelClass.isAssignableFrom(AcademyAnnouncementsVM.class)){
            return (T)new AcademyAnnouncementsVM(mApplication,new AcademyAnnouncementsModel(mApplication));
        }else if (modelClass.isAssignableFrom(TimedMsgVM.class)){
            // TimedMsgVM and the list view model in the next branch both take the TimedMsgModel
            // type, each getting its own new instance.
            return (T)new TimedMsgVM(mApplication,new TimedMsgModel(mApplication));
        }else if (modelClass.isAssignableFrom(TimedMsgListVM.class)){
            // Same model type as the branch above, so any change to TimedMsgModel's constructor or
            // behaviour affects both view models.
            return (T)new TimedMsgListVM(mApplication,new TimedMsgModel(mApplication));
        }else if (modelClass.isAssignableFrom(ReportVM.class)){
            return (T)new ReportVM(mApplication,new ReportModel(mApplication));
        }else if (modelClass.isAssignableFrom(AnnualReportVM.class)){
            return (T)new AnnualReportVM(mApplication,new AnnualReportModel(mApplication));
        }else if (modelClass.isAssignableFrom(GroupMsgLookDetailVM.class)){
            return (T)new GroupMsgLookDetailVM(mApplication,new GroupMsgLookDetailModel(mApplication));
        }else if (modelClass.isAssignableFrom(ChatHistorySearchVM.class)){
            return (T)new ChatHistorySearchVM(mApplication,new ChatHistorySearchModel(mApplication));
        }else if (modelClass.isAssignableFrom(HistoryFileSearchVM.class)){
            return (T)new HistoryFileSearchVM(mApplication,new HistoryFileSearchModel(mApplication));
        }else if (modelClass.isAssignableFrom(PicAndVideoSearchVM.class)){
            // Another pairing where the names differ: PicAndVideoSearchVM is built with a
            // PicAndImageSearchModel.
            return (T)new PicAndVideoSearchVM(mApplication,new PicAndImageSearchModel(mApplication));
        }else if (modelClass.isAssignableFrom(ReadingGuideSearchVM.class)){
            return (T)new ReadingGuideSearchVM(mApplication,new ReadingGuideSearchModel(mApplication));
        }else if (modelClass.isAssignableFrom(AcademyNoticesSearchVM.class)){
            // AcademyNoticesSearchVM reuses the model type of AcademyAnnouncementsVM rather than
            // having its own.
            return (T)new AcademyNoticesSearchVM(mApplication,new AcademyAnnouncementsModel(mApplication));
        }else if (modelClass.isAssignableFrom(GroupMsgSettingsVM.class)){
            return (T)new GroupMsgSettingsVM(mApplication,new GroupMsgSettingsModel(mApplication));
        }else if (modelClass.isAssignableFrom(ChatBackgroundVM.class)){
            return (T)new ChatBackgroundVM(mApplication,new ChatBackgroundModel(mApplication));
        }else if (modelClass.isAssignableFrom(HistoryFileSearchVM.class)){
            return (T)new HistoryFileSearchVM(mApplication,new HistoryFileSearchModel(mApplication));
        }else if (modelClass.isAssignableFrom(DataSearchVM.class)){
            return (T)new DataSearchVM(mApplication,new DataSearchModel(mApplication));
        }else if (modelClass.isAssignableFrom(MapVM.class)){
            return (T)new MapVM(mApplication,new MapModel(mApplication));
        }else if (modelClass.isAssignableFrom(AudienceListVM.class)){
            return (T)new AudienceListVM(mApplication,new AudienceListModel(mApplication));
        }else if (modelClass.isAssignableFrom(LiveDetailVM.class)){
            return (T)new LiveDetailVM(mApplication,new LiveDetailModel(mApplication));
        }else if (modelClass.isAssignableFrom(GroupLiveHistoryVM.class)){
            return (T)new GroupLiveHistoryVM(mApplication,new GroupLiveHistoryModel(mApplication));
        }else if (modelClass.isAssignableFrom(GroupLiveHistorySearchVM.class)){
            return (T)new GroupLiveHistorySearchVM(mApplication,new GroupLiveHistorySearchModel(mApplication));
        }else if (modelClass.isAssignableFrom(GroupLiveHistoryDetailVM.class)){
            return (T)new GroupLiveHistoryDetailVM(mApplication,new GroupLiveHistoryDetailModel(mApplication));
        }else if (modelClass.isAssignableFrom(GroupMemberSearchViewModel.class)){
            // GroupMemberSearchViewModel and GroupLookMemberSearchViewModel in the next branch are
            // both built with a GroupMemberSearchModel.
            return (T)new GroupMemberSearchViewModel(mApplication,new GroupMemberSearchModel(mApplication));
        }else if (modelClass.isAssignableFrom(GroupLookMemberSearchViewModel.class)){
            return (T)new GroupLookMemberSearchViewModel(mApplication,new GroupMemberSearchModel(mApplication));
        }else if (modelClass.isAssignableFrom(ReadingGuideNewVM.class)){
            return (T)new ReadingGuideNewVM(mApplication,new ReadingGuideNewModel(mApplication));
        }else if (modelClass.isAssignableFrom(GroupMembersVM.class)){
            // GroupMembersManageModel is the model type for four view models:
            // GroupMembersManageVM, GroupMembersVM, GroupMembersSelectVM and MainMembersVM at the
            // end of the chain.
            return (T)new GroupMembersVM(mApplication,new GroupMembersManageModel(mApplication));
        }else if (modelClass.isAssignableFrom(GroupMembersSelectVM.class)){
            return (T)new GroupMembersSelectVM(mApplication,new GroupMembersManageModel(mApplication));
        }else if (modelClass.isAssignableFrom(GroupSearchMsgLookDetailVM.class)){
            // Shares the GroupMsgLookDetailModel type with GroupMsgLookDetailVM further up.
            return (T)new GroupSearchMsgLookDetailVM(mApplication,new GroupMsgLookDetailModel(mApplication));
        }else if (modelClass.isAssignableFrom(MessageTopListVM.class)){
            return (T)new MessageTopListVM(mApplication,new MessageTopListModel(mApplication));
        }else if (modelClass.isAssignableFrom(MsgTopDetailVM.class)){
            // The detail view model is built with MessageTopListModel, the same model type as
            // MessageTopListVM in the branch before it.
            return (T)new MsgTopDetailVM(mApplication,new MessageTopListModel(mApplication));
        }else if (modelClass.isAssignableFrom(AddGroupNoticeVM.class)){
            return (T)new AddGroupNoticeVM(mApplication,new AddGroupNoticeModel(mApplication));
        }else if (modelClass.isAssignableFrom(GroupMsgReadStateVM.class)){
            return (T)new GroupMsgReadStateVM(mApplication,new GroupMsgReadStateModel(mApplication));
        }else if (modelClass.isAssignableFrom(MsgReadStateVM.class)){
            return (T)new MsgReadStateVM(mApplication,new MsgReadStateModel(mApplication));
        }else if (modelClass.isAssignableFrom(SelectBooksVM.class)){
            return (T)new SelectBooksVM(mApplication,new SelectBooksModel(mApplication));
        }else if (modelClass.isAssignableFrom(FoldConversationVM.class)){
            return (T)new FoldConversationVM(mApplication,new FoldConversationModel(mApplication));
        }else if (modelClass.isAssignableFrom(FriendProfileVM.class)){
            return (T)new FriendProfileVM(mApplication,new FriendProfileModel(mApplication));
        }else if (modelClass.isAssignableFrom(ApplyFriendVM.class)){
            return (T)new ApplyFriendVM(mApplication,new ApplyFriendModel(mApplication));
        }else if (modelClass.isAssignableFrom(FriendApplicationListVM.class)){
            return (T) new FriendApplicationListVM(mApplication,new FriendApplicationListModel(mApplication));
        }else if (modelClass.isAssignableFrom(MainMembersVM.class)){
            // Last branch; a new view model needs its own branch somewhere in this chain, and its
            // position matters only if it shares a supertype with other entries.
            return (T) new MainMembersVM(mApplication,new GroupMembersManageModel(mApplication));
        }
        // Reached only when no branch matched; the message carries the fully qualified class name
        // so the failing request can be identified from the stack trace.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
