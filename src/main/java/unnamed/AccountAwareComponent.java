/*
 * Base for components that sign themselves up with the account switch handler as soon as they are
 * constructed.
 */
package unnamed;

import com.qq.reader.appconfig.account.AccountSwitchHandler;

public abstract class AccountAwareComponent implements AccountObserver {
    public AccountAwareComponent() {
        AccountSwitchHandler.getInstance().addListener(this);
    }
}
