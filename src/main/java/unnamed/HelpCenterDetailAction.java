package unnamed;

import android.app.Activity;

import com.qq.reader.component.logger.Logger;

import java.util.List;
import java.util.Map;

public class HelpCenterDetailAction extends ActionTask {

	public HelpCenterDetailAction(Activity activity, String host, String url) {
		super(activity, host, url);
	}

	@Override
	public void addActions(List<String> actions) {
		actions.add("detail");
		actions.add("helpcenterdetail");
	}

	@Override
	public boolean handleUrl() throws Exception {
		String action = getAction();
		Map<String,String> params = getParams();
		// "detail" (helpcenter server) and "helpcenterdetail" (client server) are handled,
		// case-insensitively. A missing or non-numeric qid is logged, and the page opens with id 0.
		if("detail".equalsIgnoreCase(action) || "helpcenterdetail".equalsIgnoreCase(action)){
			int _id = 0 ;
			try{
				String qid = params.get("qid");
				_id = Integer.valueOf(qid);
			}catch(Exception e){
				Logger.e("goHelpCenterDetail", e.getMessage());
			}
			ReaderNavigator.openHelpCenterDetail(getActivity(), _id, getJumpParams());
			return true;
		}
		// Other actions are left to other handlers.
		return false;
	}

}
