/*
 * Carries the three bind strings (app id, client id, client token) on top of the parent's fields,
 * writing and reading them under fixed keys through a CommandSerializer. The parent's writeFields
 * and readFields run first each time.
 */
package unnamed;

public final class BindCommand extends ReqStatusMessage {
   public String appId;
   public String clientId;
   public String clientToken;

   /**
    * The method code goes straight to the parent; PushCommandParser builds this class with code 10
    * or 11.
    */
   public BindCommand(final int method) {
      super(method);
   }

   @Override
   public final void writeFields(final CommandSerializer cmd) {
      super.writeFields(cmd);
      cmd.putString("app_id", appId);
      cmd.putString("client_id", clientId);
      cmd.putString("client_token", clientToken);
   }

   @Override
   public final void readFields(final CommandSerializer cmd) {
      super.readFields(cmd);
      appId = cmd.getString("app_id");
      clientId = cmd.getString("client_id");
      clientToken = cmd.getString("client_token");
   }

   public final String getAppId() {
      return appId;
   }

   public final String getClientToken() {
      return clientToken;
   }

   @Override
   public final String toString() {
      return "OnBindCommand";
   }
}
