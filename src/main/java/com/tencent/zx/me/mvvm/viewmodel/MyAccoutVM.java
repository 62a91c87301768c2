/*
 * Account screen view model whose public fields the view must set before either click. The two
 * commands open the password and PIN change pages, passing those fields as extras.
 */
package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.binding.command.BindingAction;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.me.mvvm.model.MyAccountModel;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @description 该类的作用: 我的账号
 */
public class MyAccoutVM extends BaseViewModel<MyAccountModel> {
    /**
     * Forwarded unchanged to the password page, and it defaults to 0 if never set.
     */
    public int accountType;
    /**
     * Sent to both change pages and is null if the view never assigned it.
     */
    public String account;

    public MyAccoutVM(Application application, MyAccountModel model) {
        super(application, model);
    }

    //修改密码
    public BindingCommand onAlterPwdClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Postcard postcard = ARouter.getInstance().build("/me/AlterPwdActivity");
            postcard.withInt("accountType",accountType);
            postcard.withString("account",account);
            postcard.navigation();
        }
    });

    //修改PIN
    public BindingCommand onAlterPinClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Only the account is passed here, so the PIN page never receives accountType.
            Postcard postcard = ARouter.getInstance().build("/me/AlterPinActivity");
            postcard.withString("account",account);
            postcard.navigation();
        }
    });
}
