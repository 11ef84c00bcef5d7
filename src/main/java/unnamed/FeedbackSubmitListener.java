/*
 * Validates the feedback form when submit is tapped, then starts the send loader. The checks run
 * in order: empty content, length over 500 (from the watcher-maintained inputLength), then network
 * availability. The first check that fails shows the shared prompt and stops the submit.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.R;
import com.bravodex.check.ui.InfoFeedbackUI;
import com.tools.net.NetworkState;

/**
 * 
 * 类描述: 意见反馈提交监听类
 */
public final class FeedbackSubmitListener implements View.OnClickListener {
	final InfoFeedbackUI ui;

	public FeedbackSubmitListener(InfoFeedbackUI infoFeedbackUI) {
		ui = infoFeedbackUI;
	}

	@Override
	public final void onClick(View view) {
		// The warning icon is set first so both validation messages use it; only the network
		// branch switches to the error icon.
		ui.promptView.setIcon(R.drawable.tools_prompt_warning);

    	// 检查参数是否正确
		if(InfoFeedbackUI.isEmptyText(ui.contentEdit.getText().toString())){
			ui.promptView.setMessage("请输入反馈信息");
			ui.promptView.show();
			return;
		}else if(ui.inputLength > 500){
			ui.promptView.setMessage("输入范围不能大于500");
			ui.promptView.show();
			return;
		}

        NetworkState netState = new NetworkState(InfoFeedbackUI.getUiActivity(ui));
        // 网络连接不可用
        if (!netState.isAvailable()) {
        	ui.promptView.setIcon(R.drawable.tools_prompt_error);
			ui.promptView.setMessage("无网络连接");
			ui.promptView.show();
            return;
        }

        // The loader reads the edit text itself.
        InfoFeedbackUI.startLoaderWithId(ui, ui.defaultRequestCode);
		
	}
}
