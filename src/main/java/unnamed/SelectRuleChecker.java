/*
 * Decides whether an image or video may join the current picker selection and maps the outcome to
 * a tip. validateItem returns 0 when the item is allowed and a code from 1 to 7 otherwise.
 * getTipText turns that code into a localized message; for code 2 it instead asks the presenter to
 * show its own over-limit tip and returns an empty string.
 */
package unnamed;

import android.content.Context;

import com.ypx.imagepicker.R;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;

public class SelectRuleChecker {

    /**
     * Checks run in a fixed order and the first hit wins. Shielding comes first; a video is then
     * checked for the image-or-video rule, maximum and minimum duration, and the one-video rule;
     * an image is checked for the image-or-video rule. The count limit is checked last for both.
     * For example, an unshielded video longer than the maximum gets 5 even when the selection is
     * full. When showTip is true, codes 7 and 2 are skipped.
     */
    public static int validateItem(ImageItem item, BaseSelectConfig selectConfig, ArrayList<ImageItem> selectedArrayList, boolean showTip) {
        //屏蔽条件检查
        boolean shieldFlag = selectConfig.isShieldItem(item);
        int checkCode = shieldFlag ? 1 : 0;
        if (item.isVideo()) {
            if (shieldFlag) {
                checkCode = 1;
            } else if (selectConfig.isSinglePickImageOrVideoType() && firstIsImage(selectedArrayList)) {
                checkCode = 3;
            } else if (checkCode == 0 && item.duration > selectConfig.getMaxVideoDuration()) {//最长视频检查
                checkCode = 5;
            } else if (checkCode == 0 && item.duration < selectConfig.getMinVideoDuration()) {//最短视频检查
                checkCode = 6;
            } else if (checkCode == 0 && selectConfig.isVideoSinglePick() && containsVideo(selectedArrayList) && !showTip) {   //只能选一个视频
                checkCode = 7;
            }
        } else {
            //视频，单图片选择
            if (checkCode == 0 && selectConfig.isSinglePickImageOrVideoType() && firstIsVideo(selectedArrayList)) {
                checkCode = 4;
            }
        }
        //超出个数
        if (checkCode == 0 && hasItems(selectedArrayList) && selectedArrayList.size() >= selectConfig.getMaxCount() && !showTip) {
            checkCode = 2;
        }
        return checkCode;
    }

    /**
     * Codes outside 1–7, including 0, return the empty string.
     */
    public static String getTipText(Context context, int checkCode, IPickerPresenter selectPresenter, BaseSelectConfig config) {
        String tip = "";
        switch (checkCode) {
            case 1:
                tip = context.getString(R.string.picker_str_tip_shield);
                break;
            case 2:
                selectPresenter.overMaxCountTip(context, config.getMaxCount());
                break;
            case 3:
                tip = context.getString(R.string.picker_str_tip_only_select_image);
                break;
            case 4:
                tip = context.getString(R.string.picker_str_tip_only_select_video);
                break;
            case 5:
                tip = context.getString(R.string.picker_str_str_video_over_max_duration)
                        + config.getMaxVideoDurationFormat(context);
                break;
            case 6:
                tip = context.getString(R.string.picker_str_tip_video_less_min_duration)
                        + config.getMinVideoDurationFormat(context);
                break;
            case 7:
                tip = context.getString(R.string.picker_str_tip_only_select_one_video);
                break;
        }
        return tip;
    }

    public static boolean hasItems(ArrayList<ImageItem> selected) {
        return selected != null && selected.size() > 0;
    }

    /**
     * Unlike hasItems, this expects a non-null list.
     */
    public static boolean containsVideo(ArrayList<ImageItem> selected) {
        for (ImageItem item : selected) {
            if (item.isVideo()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null first entry counts as neither image nor video, here and in firstIsVideo.
     */
    public static boolean firstIsImage(ArrayList<ImageItem> selected) {
        return hasItems(selected)
                && selected.get(0) != null
                && !selected.get(0).isVideo();
    }

    public static boolean firstIsVideo(ArrayList<ImageItem> selected) {
        return hasItems(selected)
                && selected.get(0) != null
                && selected.get(0).isVideo();
    }
}
