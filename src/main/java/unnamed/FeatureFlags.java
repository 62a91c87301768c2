/*
 * Process-wide mutable settings held in static fields that other code reads and writes directly.
 * The mode helpers compare the shared mode value against 1, 2 or 3.
 */
package unnamed;

import android.os.Build;

public class FeatureFlags {
   public static int mode = 1;
   public static boolean useDarkTheme = false;
   public static boolean enableFlip = true;
   public static boolean useLandscape = false;
   public static boolean enableTts = false;
   public static boolean enableVoice = false;
   public static boolean enablePageTurnAnim = false;
   public static boolean enableHardwareRender = true;
   public static boolean useNightMode = false;
   public static boolean useFullScreen = false;


   public static boolean isModeTwoEnabled() {
      return mode == 2;
   }

   public static boolean isModeThree() {
      return mode == 3;
   }

   public static boolean isModeOne() {
      return mode == 1;
   }

   public static boolean isModeTwo() {
      return isModeTwoEnabled();
   }

   /**
    * Hardware rendering needs both the flag and Android KitKat (API 19) or later, so it stays off
    * on older devices even when the flag is true.
    */
   public static boolean canUseHardwareRender() {
      return enableHardwareRender && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
   }
}
