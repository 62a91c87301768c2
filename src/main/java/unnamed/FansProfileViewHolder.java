package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.sns.fansclub.views.FansProfileView;

/**
 * A place of the managers grid (FansProfileAdapter): shows the item's user with its role name on a
 * FansProfileView; an empty place (itemType 2) opens its qurl when tapped.
 */
public class FansProfileViewHolder extends RecyclerView.ViewHolder {

    public FansProfileViewHolder(FansProfileView itemView) {
        super(itemView);
    }

    public void bind(final FansDynamicItem item) {
        FansProfileView view = (FansProfileView) itemView;
        FansProfileView.ProfileItem profile = new FansProfileView.ProfileItem();
        profile.userNode = item.userNode;
        profile.valueText = item.roleName;
        view.bindItemSimple(profile);
        if (item.itemType == 2 && !TextUtils.isEmpty(item.qurl)) {
            View.OnClickListener openQurl = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getContext() instanceof Activity) {
                        URLCenter.excuteURL((Activity) v.getContext(), item.qurl);
                    }
                }
            };
            view.avatarImg.setOnClickListener(openQurl);
            view.nameView.setOnClickListener(openQurl);
        }
    }
}
