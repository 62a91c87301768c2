/*
 * Turns an Intent into a push command and hands commands to factories that build the model and
 * view tasks. toRequest reads a command code, builds the matching command object and fills it from
 * the intent's extras through a CommandSerializer.
 */
package unnamed;

import android.content.Intent;

public final class PushCommandParser implements RequestConverter {

    /**
     * 将intent解析为对应的command
     */
    @Override
    public final BaseMessage3 toRequest(final Intent intent) {
        // The "command" extra wins when it is non-negative; otherwise "method" is read, and -1 in
        // both means no command. For example, with command absent and method 10, the result is
        // BindCommand(10).
        final int type = intent.getIntExtra("command", -1);
        int command = -1;
        if (type >= 0) {
            command = type;
        } else {
            command = intent.getIntExtra("method", -1);
        }
        final BaseMessage3 cmd;
        switch (command) {
            // Codes 1 and 2 share one type, as do 10 and 11; those constructors keep the code so
            // the two stay distinguishable.
            case 1:
            case 2:
                cmd = new TagPayload(command);
                break;
            case 3:
                cmd = new SetAliasCommand();
                break;
            case 4:
                cmd = new DelTagsCommand();
                break;
            case 5:
                cmd = new SetTagsCommand();
                break;
            case 6:
                cmd = new UnsetAliasCommand();
                break;
            case 7:
                cmd = new UnsetAccountCommand();
                break;
            case 8:
                cmd = new AddNotificationCommand();
                break;
            case 9:
                cmd = new ClearNotificationCommand();
                break;
            case 10:
            case 11:
                cmd = new BindCommand(command);
                break;
            case 12:
                cmd = new SetAccountCommand();
                break;
            case 20:
                cmd = new SetHttpDomainCommand();
                break;
            // Unknown codes, including 13 to 19, return null without reading any extras.
            default:
                cmd = null;
        }
        if (null != cmd) {
            // 将intent中的参数逐个付给PushCommand,并将PushCommand返回
            CommandSerializer serializer = CommandSerializer.fromIntent(intent);
            // When no serializer can be built, the command is still returned, only with its fields
            // unset.
            if (serializer == null) {
                Logger4.log("PushCommand", "bundleWapper is null");
            } else {
                cmd.load(serializer);
            }
        }
        return cmd;
    }

    @Override
    public final PushTask2 toModel(BaseMessage3 m) {
        return CommandProcessors.createPushTask(m);
    }

    @Override
    public final BaseTask toView(BaseMessage3 m) {
        return CommandProcessors.createBaseTask(m);
    }
}
